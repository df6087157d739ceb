/*
 * Runs the feedback screen: on first attach it reads one profile state and shows either content or
 * a stub. sendFeedback validates the message and email, then either reports a field error to the
 * view or logs an analytics event and uploads a FeedbackInfo. The upload result becomes a success
 * callback or an error text. Each Rx chain runs inside safeSubscribe and uses applyIoToMain, so
 * consumers update viewState on the main thread. Picture, permission, camera and gallery methods
 * only forward the request to the view.
 */
package com.redmadrobot.plazius.k

import com.redmadrobot.evnovel.analytics.AnalyticsTracker
import com.redmadrobot.plazius.push.ResourceProvider
import com.redmadrobot.plazius.di.ComponentRegistry
import com.redmadrobot.evnovel.extensions.applyIoToMain
import com.redmadrobot.evnovel.extensions.exhaustive
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.model.app.feedback.FeedbackInfo
import com.redmadrobot.evnovel.model.app.feedback.ImageInfo
import com.redmadrobot.plazius.presentation.presenters.BasePresenter
import com.redmadrobot.evnovel.feedback.FeedbackView
import com.redmadrobot.evnovel.usecase.feedback.FeedbackValidation
import com.redmadrobot.evnovel.usecase.feedback.SendFeedbackResult as SendFeedbackAction
import com.redmadrobot.evnovel.usecase.feedback.SendFeedbackUseCase
import com.redmadrobot.plazius.profile.presenter.ProfileState as GetUserInfoAction
import com.redmadrobot.plazius.profile.presenter.ProfilePresenter
import javax.inject.Inject
import ru.evnovel.meyramgroup.R

class FeedbackPresenter : BasePresenter<FeedbackView>() {
    @Inject
    lateinit var resourceManager: ResourceProvider

    @Inject
    lateinit var feedbackUseCase: SendFeedbackUseCase

    @Inject
    lateinit var profileInfoUseCase: ProfilePresenter

    @Inject
    lateinit var analytics: AnalyticsTracker

    /**
     * Injection runs in the constructor, so every lateinit field is set before onFirstViewAttach
     * reads analytics or profileInfoUseCase.
     */
    init {
        ComponentRegistry.instance.componentManager.getProfileComponent().inject(this)
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        analytics.trackEvent(Events.FEEDBACK_OPEN)

        // firstOrError takes only the first emitted state and then disposes, so later profile
        // changes do not redraw this screen.
        safeSubscribe {
            profileInfoUseCase.observeUserState()
                .firstOrError()
                .applyIoToMain()
                .subscribe(FeedbackFunctionConsumer {
                    processGetUserInfo(it)
                })
        }
    }


    fun reloadProfileInfo() {
        viewState.showLoading()
        // Clears the cache and shows loading, then takes the next user state for the view.
        profileInfoUseCase.clearCache()
        // skip(1) drops the first emission, so the view is updated from the second one; if the
        // stream completes before a second item arrives, firstOrError ends with an error instead.
        safeSubscribe {
            profileInfoUseCase.observeUserState()
                .skip(1).firstOrError()
                .applyIoToMain()
                .subscribe(FeedbackFunctionConsumer {
                    processGetUserInfo(it)
                })
        }
    }

    fun sendFeedback(message: String, email: String, images: List<ImageInfo>, isUserAuthenticated: Boolean) {

        // Only FeedbackFilled leads to an upload; for EmailError, isEmpty true selects
        // feedback_error_email_empty and false selects feedback_error_email_edit.
        when (val validation = feedbackUseCase.validateFeedback(message, email)) {
            is FeedbackValidation.FeedbackEmpty -> viewState.showDescriptionError()
            is FeedbackValidation.FeedbackFilled -> submitFeedback(
                message,
                email,
                images,
                isUserAuthenticated
            )
            is FeedbackValidation.EmailError -> viewState.showEmailError(
                if (validation.isEmpty) resourceManager.getString(R.string.feedback_error_email_empty) else resourceManager.getString(
                    R.string.feedback_error_email_edit
                )
            )
        }.exhaustive
    }

    private fun submitFeedback(
        feedback: String,
        email: String,
        images: List<ImageInfo>,
        isUserAuthenticated: Boolean
    ) {
        // The event is tracked before the request starts, so it is logged even when the upload
        // later fails; photosCount is the number of attached images, e.g. 3 for three ImageInfo
        // items.
        analytics.trackEvent(
            Events.feedbackSendEvent(
                isBad = isUserAuthenticated,
                text = feedback,
                hasEmail = email.isNotBlank(),
                photosCount = images.size
            )
        )
        val appVersion = "5.46.7"
        // The message string is the receiver, and the fixed appVersion goes into buildVersion.
        val feedbackInfo = feedback.createFeedbackInfo(email, images, appVersion)

        safeSubscribe {
            feedbackUseCase.sendFeedback(feedbackInfo)
                .applyIoToMain()
                .doOnSubscribe {
                    viewState.showUploadingProgress()
                }
                .subscribe(FeedbackFunctionConsumer {
                    processSendFeedBackAction(it)
                })
        }

    }

    fun pickPicture() {
        viewState.showPickPictureBottomSheet()
    }

    fun requestStoragePermission() {
        viewState.requestWriteExternalStoragePermission()
    }

    fun requestCameraPermission() {
        viewState.requestCameraPermission()
    }

    fun openCamera() {
        viewState.navigateToCamera()
    }

    fun openGallery() {
        viewState.navigateToGallery()
    }

    fun showMaxAttachmentsError() {
        viewState.showError(resourceManager.getString(R.string.feedback_error_max_attachments))
    }

    /**
     * Forwards the input to trackEmailChange and changes no view state.
     */
    fun updateDescription(input: String) {
        feedbackUseCase.trackEmailChange(input)
    }

    // The name the feedback screens subscribe to the finished email input by.
    fun onEmailInputFinished(email: String) = updateDescription(email)

    fun updateSendButtonState(feedback: String, email: String) {
        // The use case decides whether the button is enabled from both texts; this method only
        // passes its result to the view.
        val isFeedbackSendable = feedbackUseCase.isFeedbackSendable(feedback, email)
        viewState.setSendFeedBackButtonEnabled(isFeedbackSendable)
    }

    private fun processSendFeedBackAction(sendFeedbackAction: SendFeedbackAction) {
        // Only Success calls onSuccessUpload; NetworkError and UnknownError both go to showError
        // with different strings.
        when (sendFeedbackAction) {
            is SendFeedbackAction.Success -> viewState.onSuccessUpload()
            is SendFeedbackAction.NetworkError -> viewState.showError(resourceManager.getString(R.string.error_server_no_connection_text))
            is SendFeedbackAction.UnknownError -> viewState.showError(resourceManager.getString(R.string.feedback_error))
        }
    }

    private fun processGetUserInfo(state: GetUserInfoAction) {
        // Loaded passes state.userInfo to showContent; Empty shows the stub.
        when (state) {
            is GetUserInfoAction.Loaded -> viewState.showContent(state.userInfo)
            is GetUserInfoAction.Empty -> viewState.showStub()
        }
    }

    /**
     * A blank email such as "  " becomes null in FeedbackInfo, which matches hasEmail = false in
     * the analytics event.
     */
    private fun String.createFeedbackInfo(
        email: String,
        images: List<ImageInfo>,
        appVersion: String
    ) = FeedbackInfo(
        message = this,
        email = if (email.isNotBlank()) email else null,
        images = images,
        buildVersion = appVersion
    )
}
