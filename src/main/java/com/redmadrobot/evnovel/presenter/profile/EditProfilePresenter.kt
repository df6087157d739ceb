/*
 * Drives the profile edit screen: it loads the current user once, collects edits through setters,
 * and sends them as one update request. Each setter stores its value in a nullable field, and most
 * also raise a flag in fieldsChanged. When saving, those flags are sent to analytics and cleared
 * before the request starts. Loading and saving both run through safeSubscribe on I/O with results
 * on the main thread. They show loading first, then content or an error. A save needs a loaded
 * userInfo; without one the view only shows an error.
 */
package com.redmadrobot.evnovel.presenter.profile

import android.app.Activity
import android.net.Uri
import com.redmadrobot.evnovel.analytics.AnalyticsTracker
import com.redmadrobot.plazius.push.ResourceProvider
import com.redmadrobot.plazius.di.ComponentRegistry
import com.redmadrobot.plazius.profile.presenter.ProfileUseCase
import com.redmadrobot.evnovel.extensions.applyIoToMain
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.model.app.UserInfo
import com.redmadrobot.evnovel.model.app.profile.UserInfoToEdit
import com.redmadrobot.evnovel.model.enum_to_splitt.Gender
import com.redmadrobot.plazius.presentation.presenters.BasePresenter
import com.redmadrobot.plazius.mvp.view.ProfileEditView
import com.redmadrobot.evnovel.ui.dialog.DatePickerFragment
import org.joda.time.DateTime
import ru.evnovel.guestapp.exception.XException
import ru.evnovel.guestapp.utils.getErrorMessage
import ru.evnovel.meyramgroup.R
import java.net.UnknownHostException
import javax.inject.Inject

class EditProfilePresenter : BasePresenter<ProfileEditView>() {

    @Inject
    lateinit var profileEditUseCase: ProfileUseCase

    @Inject
    lateinit var resourceManager: ResourceProvider

    @Inject
    lateinit var analytics: AnalyticsTracker

    @Inject
    lateinit var crashReporter: CrashReporter

    init {
        ComponentRegistry.instance.componentManager.getProfileComponent().inject(this)
    }

    /**
     * Set only by a successful load; saving and the birthday dialog depend on it.
     */
    private var userInfo: UserInfo? = null

    /**
     * Edited values stay null until their setter runs and are sent as they are, null included.
     */
    private var userName: String? = null
    private var userSurname: String? = null
    private var email: String? = null
    private var birthday: DateTime? = null

    private var bitmapUri: Uri? = null
    private var gender: Gender? = null

    /**
     * Holds one flag per text or date field; gender and avatar changes are not flagged. The flags
     * are sent and reset on each save.
     */
    private val fieldsChanged = mutableMapOf(
            ProfileField.NAME to false,
            ProfileField.SURNAME to false,
            ProfileField.EMAIL to false,
            ProfileField.BIRTHDAY to false
    )

    enum class ProfileField {
        NAME, SURNAME, EMAIL, BIRTHDAY
    }

    /**
     * The view is cleared before tracking and loading, so the loaded profile is drawn on an empty
     * state.
     */
    override fun onFirstViewAttach() {
        viewState.clearState()
        trackProfileEditOpen()
        loadProfile()
    }

    fun buildBirthdayDialogData(): DatePickerFragment? {
        // Latest date the picker allows: the current date minus MIN_USER_AGE_YEARS years.
        val userAgeLimit = DateTime().minusYears(MIN_USER_AGE_YEARS)
        // An edited birthday wins over the loaded one. With neither an edit nor a loaded profile,
        // no dialog is returned.
        return birthday?.let { DatePickerFragment.newInstanceWithLimits(it, maxDate = userAgeLimit) }
                ?: userInfo?.let { DatePickerFragment.newInstanceWithLimits(it.birthday?.value, maxDate = userAgeLimit) }
    }

    fun onSaveClicked() {
        userInfo?.let {
            saveProfile(it)
        }
                ?: viewState.showError(resourceManager.getString(R.string.profile_error_not_saved))
    }

    fun onAvatarClick() {
        // Forces a use-case refresh when editing succeeds, then passes the result to the view's
        // gallery on the main thread.
        profileEditUseCase.observeEditing()
                .doOnSuccess { profileEditUseCase.forceRefresh() }.applyIoToMain().subscribe(ConsumerWrapper(viewState::showGallery))
    }

    fun onChangeAvatarClick() {
        trackAvatarChange()
        viewState.showAvatarVariants()
    }

    fun onCameraClick() {
        viewState.showCamera()
    }

    fun onEditClicked() {
        trackEdit()
    }

    fun onActivityResult(requestCode: Int) {
        if (requestCode != Activity.RESULT_OK) {
            loadProfile()
        }
    }

    fun setUserName(userName: String) {
        this.userName = userName
        fieldsChanged[ProfileField.NAME] = true
    }

    fun setUserSurname(userSurname: String) {
        this.userSurname = userSurname
        fieldsChanged[ProfileField.SURNAME] = true
    }

    fun setEmail(email: String) {
        this.email = email
        fieldsChanged[ProfileField.EMAIL] = true
    }

    fun setBitmapUri(bitmapUri: Uri) {
        // The avatar change is tracked but not flagged in fieldsChanged.
        trackAvatarChanged()
        this.bitmapUri = bitmapUri
    }

    fun setBirthday(birthday: DateTime?) {
        // Null is stored too and still counts as a birthday change.
        this.birthday = birthday
        fieldsChanged[ProfileField.BIRTHDAY] = true
    }

    fun setGender(gender: Gender) {
        this.gender = gender
    }

    private fun saveProfile(userInfo: UserInfo) {
        // Flags are sent and cleared before the request, so a failed save does not carry them into
        // the next attempt.
        resetFieldChanges()
        safeSubscribe {
            // The payload is built from the current fields; fields never set go as null.
            profileEditUseCase.updateProfile(buildUserInfoToEdit())
                    .applyIoToMain()
                    .doOnSubscribe { viewState.showLoading() }
                    .subscribe({ viewState.onEditSuccess() },
                            { commonError ->
                                viewState.showContent()

                                // No network gives a connection message, XException gives its own
                                // message, and any other error gives the generic not-saved text.
                                when (commonError) {
                                    is UnknownHostException -> viewState.showError(resourceManager.getString(R.string.error_server_no_connection_text))
                                    is XException -> {
                                        when (commonError) {
                                            is XException.AuthException.AttemptsCountExceededException -> {
                                                // When too many attempts are made, the edited
                                                // birthday is dropped and the view is reset to the
                                                // loaded profile before the error shows.
                                                birthday = null
                                                viewState.resetState(userInfo)
                                            }
                                            else -> {}
                                        }

                                        viewState.showError(commonError.getErrorMessage(resourceManager, crashReporter, "EditInfoPresenter"))
                                    }
                                    else -> viewState.showError(resourceManager.getString(R.string.profile_error_not_saved))
                                }
                            })
        }
    }

    private fun loadProfile() {
        safeSubscribe {
            profileEditUseCase.observeUserInfo()
                    .firstOrError().applyIoToMain()
                    .doOnSubscribe { viewState.showLoading() }
                    .doOnEvent { _: UserInfo?, _: Throwable? -> viewState.showContent() }
                    .subscribe(
                            {
                                userInfo = it
                                viewState.showContent(it)
                            },
                            {
                                // Failure leaves userInfo as it was, so a later save without any
                                // earlier load still reports not-saved.
                                viewState.showError(resourceManager.getString(R.string.profile_error_not_loaded))
                            }
                    )
        }
    }

    private fun resetFieldChanges() {
        trackProfileSave(fieldsChanged)
        ProfileField.values().forEach {
            fieldsChanged[it] = false
        }
    }

    private fun buildUserInfoToEdit(): UserInfoToEdit = UserInfoToEdit(userName, userSurname, email, birthday, gender, bitmapUri)

    private fun trackProfileEditOpen() = analytics.trackEvent(Events.PROFILE_EDIT_OPEN)

    private fun trackAvatarChange() = analytics.trackEvent(Events.PROFILE_CHANGE_AVATAR)

    private fun trackProfileSave(map: Map<ProfileField, Boolean>) {
        // Missing keys count as unchanged.
        analytics.trackEvent(Events.profileSave(
                map[ProfileField.NAME] ?: false,
                map[ProfileField.SURNAME] ?: false,
                map[ProfileField.EMAIL] ?: false,
                map[ProfileField.BIRTHDAY] ?: false))
    }

    private fun trackEdit() = analytics.trackEvent(Events.PROFILE_EDIT)

    private fun trackAvatarChanged() = analytics.trackEvent(Events.PROFILE_CHANGE_AVATAR_CHANGED)

    companion object {
        // Minimum user age used to cap the birthday picker.
        private const val MIN_USER_AGE_YEARS = 18
    }
}
