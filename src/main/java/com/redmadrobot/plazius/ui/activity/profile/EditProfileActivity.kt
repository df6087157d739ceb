/*
 * Runs the profile edit screen. Form fields are filled from a UserInfo the presenter supplies, and
 * each edit or dialog choice is pushed back into editPresenter. On a reported successful save the
 * screen finishes with RESULT_OK. A new avatar comes from an image picker activity started with
 * request code 100; the returned URI goes to the presenter and is decoded straight into the avatar
 * view. Gender and birthday use dialogs whose callbacks, showGender and onDateSet, update both the
 * field and the presenter.
 */
package com.redmadrobot.plazius.ui.activity.profile

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Patterns
import androidx.core.app.ActivityCompat
import com.jakewharton.rxbinding2.view.focusChanges
import com.jakewharton.rxbinding2.widget.afterTextChangeEvents
import com.redmadrobot.evnovel.App
import com.redmadrobot.evnovel.extensions.DateFormatter
import com.redmadrobot.plazius.extensions.KeyboardUtils
import com.redmadrobot.plazius.extensions.addFragment
import com.redmadrobot.evnovel.extensions.addMask
import com.redmadrobot.evnovel.extensions.setVisible
import com.redmadrobot.plazius.extensions.withHintAnimationDisabled
import com.redmadrobot.plazius.mvp.view.ProfileEditView
import com.redmadrobot.evnovel.model.app.UserInfo
import com.redmadrobot.evnovel.model.common.Url
import com.redmadrobot.evnovel.model.enum_to_splitt.Gender
import com.redmadrobot.evnovel.presenter.profile.EditProfilePresenter
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import com.redmadrobot.evnovel.ui.debounceClick
import com.redmadrobot.evnovel.ui.dialog.DatePickerFragment
import com.redmadrobot.evnovel.ui.dialog.exit.GenderDialog
import com.redmadrobot.plazius.ui.fragment.profile.AvatarVariantsFragment
import com.redmadrobot.plazius.ui.fragment.profile.AvatarVariantsListener
import com.redmadrobot.plazius.ui.profile.getResourceId
import com.redmadrobot.plazius.ui.view.profile.avatar.AvatarView
import com.redmadrobot.rxcropimagepicker.ImageSource2
import com.redmadrobot.rxcropimagepicker.RxImageCropActivity
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import java.io.IOException
import java.io.InputStream
import kotlinx.android.synthetic.main.activity_edit_profile_layout.*
import org.joda.time.LocalDate
import ru.evnovel.meyramgroup.R

class EditProfileActivity : BaseActivity(), ProfileEditView, GenderDialog.Listener, AvatarVariantsListener,
        DatePickerDialog.OnDateSetListener {

    /**
     * Every listener, dialog callback and onActivityResult calls through this property; reading it
     * before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var editPresenter: EditProfilePresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_profile_layout)
        setupToolbar()
        // The tag given here is the one showAvatarVariants uses to find this fragment again, so
        // the two must stay the same.
        addFragment(AvatarVariantsFragment.newInstance(), AvatarVariantsFragment.fragmentTag())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The presenter hears every result code, whatever the request code or data.
        editPresenter.onActivityResult(resultCode)

        // Request code 100 is the code launchImagePicker uses. A cancelled picker, another request
        // code, or extras without "image_uri" leave the avatar as it is.
        val isImageFromGalleryResponse = resultCode == RESULT_OK && requestCode == 100
        if (isImageFromGalleryResponse && data != null) {
            data.extras?.apply {
                val bitmapUri = getParcelable<Uri>("image_uri")
                bitmapUri?.apply {
                    editPresenter.setBitmapUri(this)
                    loadAvatarBitmap(edit_avatar_view, this)
                }
            }
        }
    }

    override fun showContent() {
        loading_container.showContent()
    }

    override fun showContent(userInfo: UserInfo) {
        bindUserInfo(userInfo)
        loadAvatar(userInfo.imageUrl)
    }

    private fun loadAvatar(avatarUrl: Url?) {
        edit_avatar_view.showCameraButton()
        // When the URL is null the view keeps whatever avatar it already shows.
        avatarUrl?.apply { edit_avatar_view.setAvatarUrl(value) }
        edit_avatar_view.setOnCameraClickListener { editPresenter.onChangeAvatarClick() }
        edit_avatar_view.showCameraButton()
    }

    /**
     * Any failure while opening or decoding is only logged, and the avatar stays as before. The
     * stream is closed in its own try so that a close error cannot hide the result.
     */
    private fun loadAvatarBitmap(avatarView: AvatarView, bitmapUri: Uri) {
        var stream: InputStream? = null
        try {
            stream = contentResolver.openInputStream(bitmapUri)
            avatarView.setAvatarBitmap(BitmapFactory.decodeStream(stream))

        } catch (e: Exception) {
            timber.log.Timber.tag("EditProfileActivity").w("Unable to open content: $bitmapUri")
        } finally {
            try {
                stream?.close()
            } catch (e: IOException) {
                timber.log.Timber.tag("EditProfileActivity").w("Unable to close content: $bitmapUri")
            }
        }
    }

    private fun bindUserInfo(userInfo: UserInfo) {
        edit_text_name_container.withHintAnimationDisabled {
            edit_text_name.setText(userInfo.name)
        }

        // RxBinding's afterTextChangeEvents emits the current text on subscribe, so the presenter
        // gets the value just bound as well as later edits.
        safeSubscribe { edit_text_name.afterTextChangeEvents().subscribe { editPresenter.setUserName(it.editable().toString()) } }
        // Focusing the field tells the presenter that editing has begun; losing focus emits false
        // and is ignored.
        safeSubscribe { edit_text_name.focusChanges().subscribe { if (it) editPresenter.onEditClicked() } }

        edit_text_surname_container.withHintAnimationDisabled { edit_text_surname.setText(userInfo.lastName) }

        safeSubscribe { edit_text_surname.afterTextChangeEvents().subscribe { editPresenter.setUserSurname(it.editable().toString()) } }
        safeSubscribe { edit_text_surname.focusChanges().subscribe { if (it) editPresenter.onEditClicked() } }

        edit_text_gender_container.withHintAnimationDisabled {
            // The tag holds the current Gender so the click handler can pass it to the dialog;
            // showGender updates it after each pick.
            edit_text_gender.tag = userInfo.sex
            edit_text_gender.setText(getString(userInfo.sex.getResourceId()))
        }

        edit_text_gender.setOnClickListener {
            // Focus moves off the text fields before a dialog opens, so no edit field stays
            // focused under it.
            focus_item.requestFocus()
            debounceClick {
                editPresenter.onEditClicked()
                GenderDialog.newInstance(edit_text_gender.tag as Gender)
                        .show(supportFragmentManager, "GenderDialog")
            }
        }

        edit_layout_email.withHintAnimationDisabled {
            edit_text_email.setText(userInfo.email)
        }

        safeSubscribe { edit_text_email.afterTextChangeEvents().subscribe { editPresenter.setEmail(it.editable().toString()) } }

        edit_text_birth_day_container.withHintAnimationDisabled {
            // A missing birthday or an empty value falls back to the "not set" text rather than a
            // blank field.
            edit_text_birth_day.setText(userInfo.birthday?.value?.let {
                DateFormatter.formatDate(it)
            } ?: getString(R.string.profile_birthday_date_not_set))
        }

        edit_text_birth_day.setOnClickListener {
            focus_item.requestFocus()
            debounceClick {
                editPresenter.onEditClicked()
                val birthdayDialogData = editPresenter.buildBirthdayDialogData()
                // When the presenter cannot build the dialog data, the user sees an error snackbar
                // and no picker opens.
                if (birthdayDialogData != null) {
                    birthdayDialogData.show(fragmentManager, DatePickerFragment.getLogTag())
                } else {
                    showErrorSnackMessage(getString(R.string.profile_error_not_loaded))
                }
            }
        }

        edit_text_phone_container.withHintAnimationDisabled {
            // The mask is applied before setText, so the stored phone passes through the mask when
            // it is shown.
            edit_text_phone.addMask(getString(R.string.profile_edit_phone_mask))
            edit_text_phone.setText(userInfo.phone)
        }

        view_toolbar_right_icon.setOnClickListener {
            KeyboardUtils.hideKeyboard(this)
            // An invalid email shows an error on its layout and does not call the presenter; the
            // keyboard is hidden first either way.
            if (!isEmailValid()) {
                edit_layout_email.error = getString(R.string.profile_error_email_edit)
            } else {
                editPresenter.onSaveClicked()
            }
        }
    }

    private fun setupToolbar() {
        view_toolbar_left_icon.setOnClickListener { finish() }
        setVisible(view_toolbar_left_icon)

        view_toolbar_right_icon.setImageResource(R.drawable.ic_check)
        setVisible(view_toolbar_right_icon)
    }

    override fun showLoading() {
        loading_container.showLoading()
    }

    override fun onEditSuccess() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onDateSet(view: DatePickerDialog, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        // The picked date becomes a DateTime at the start of that day in the default zone. The
        // same value goes to the presenter and to the field.
        val newBirthDate = LocalDate(year, monthOfYear, dayOfMonth).toDateTimeAtStartOfDay()
        editPresenter.setBirthday(newBirthDate)
        edit_text_birth_day.setText(DateFormatter.formatDate(newBirthDate))
    }

    private fun isEmailValid(): Boolean {
        val text = edit_text_email.text
        return TextUtils.isEmpty(text) || Patterns.EMAIL_ADDRESS.matcher(text).matches()
    }

    override fun showError(message: String) {
        showErrorSnackMessage(message)
    }

    /**
     * Only the text fields are blanked; the gender field and its tag are left alone.
     */
    override fun clearState() {
        edit_text_name_container.withHintAnimationDisabled { edit_text_name.setText("") }
        edit_text_surname_container.withHintAnimationDisabled { edit_text_surname.setText("") }
        edit_layout_email.withHintAnimationDisabled { edit_text_email.setText("") }
        edit_text_birth_day_container.withHintAnimationDisabled { edit_text_birth_day.setText("") }
        edit_text_phone_container.withHintAnimationDisabled { edit_text_phone.setText("") }
    }

    /**
     * Only the birthday field is restored from userInfo; all other fields keep their current text.
     */
    override fun resetState(userInfo: UserInfo) {
        edit_text_birth_day_container.withHintAnimationDisabled {
            edit_text_birth_day.setText(userInfo.birthday?.value?.let {
                DateFormatter.formatDate(it)
            } ?: getString(R.string.profile_birthday_date_not_set))
        }
    }


    override fun showGender(gender: Gender) {
        edit_text_gender.tag = gender
        edit_text_gender.setText(getString(gender.getResourceId()))
        // The field, its tag and the presenter are updated together, so the next dialog opens with
        // this gender.
        editPresenter.setGender(gender)
    }

    /**
     * Forwards the avatar fragment's callback to the presenter, which decides what to show next.
     */
    override fun onAvatarSaved() {
        editPresenter.onAvatarClick()
    }

    override fun showCamera() {
        launchImagePicker(ImageSource2.CAMERA)
    }

    override fun onAvatarCleared() {
        editPresenter.onCameraClick()
    }

    /**
     * Returns without opening the picker only when canSkipPermission is true, no rationale should
     * be shown, and storage write permission is not granted. If all three hold, nothing opens; if
     * any one fails, the gallery picker starts.
     */
    override fun showGallery(canSkipPermission: Boolean) {
        if (canSkipPermission
                && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            return
        }

        launchImagePicker(ImageSource2.GALLERY)
    }

    override fun showAvatarVariants() {
        // The non-null cast throws if the fragment added in onCreate cannot be found under its
        // tag.
        val fragment = supportFragmentManager.findFragmentByTag(AvatarVariantsFragment.fragmentTag()) as AvatarVariantsFragment
        fragment.showVariants()
    }

    private fun launchImagePicker(imageSource: ImageSource2) {
        // Asks for a single cropped image. The source is sent as the enum ordinal, so the picker
        // reads it back by that same ordering of ImageSource2.
        val intent = Intent(App.getAppContext(), RxImageCropActivity::class.java).apply {
            putExtra("allow_multiple_images", false)
            putExtra("need_to_crop", true)
            putExtra("image_source", imageSource.ordinal)
        }
        startActivityForResult(intent, 100)
    }

    companion object {
        /**
         * The caller can start this intent for a result and check for RESULT_OK, which
         * onEditSuccess sets before finishing.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, EditProfileActivity::class.java)
        }
    }
}
