/*
 * Shows a profile edit screen that fills its fields from a UserInfo, forwards each edit to
 * EditProfilePresenter and carries out the view commands the presenter sends back. Name, surname
 * and email changes reach the presenter through text-change subscriptions. Gender and birthday are
 * picked in dialogs whose callbacks set both the field and the presenter value. The avatar is
 * loaded by URL with Glide, or replaced by an image picked and cropped in RxImageCropActivity,
 * whose returned URI goes to the presenter and to the preview. editPresenter must be bound before
 * any listener set up in initViews fires.
 */
package ru.evnovel.guestapp.ui.activity.profile.edit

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
import android.widget.ImageView

import androidx.core.app.ActivityCompat

import com.bumptech.glide.Glide
import com.jakewharton.rxbinding2.view.focusChanges
import com.jakewharton.rxbinding2.widget.afterTextChangeEvents
import com.redmadrobot.evnovel.extensions.DateFormatter
import com.redmadrobot.evnovel.extensions.DimenUtils
import com.redmadrobot.plazius.extensions.KeyboardUtils
import com.redmadrobot.evnovel.extensions.addMask
import com.redmadrobot.evnovel.extensions.setVisible
import com.redmadrobot.plazius.extensions.withHintAnimationDisabled
import com.redmadrobot.evnovel.model.app.UserInfo
import com.redmadrobot.evnovel.model.common.Url
import com.redmadrobot.evnovel.model.enum_to_splitt.Gender
import com.redmadrobot.evnovel.presenter.profile.EditProfilePresenter
import com.redmadrobot.plazius.mvp.view.ProfileEditView
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import com.redmadrobot.evnovel.ui.debounceClick
import com.redmadrobot.evnovel.ui.dialog.DatePickerFragment
import com.redmadrobot.plazius.ui.profile.getResourceId
import com.redmadrobot.rxcropimagepicker.ImageSource2 as ImageSource
import com.redmadrobot.rxcropimagepicker.RxImageCropActivity
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog

import java.io.IOException
import java.io.InputStream

import timber.log.Timber

import kotlinx.android.synthetic.main.activity_edit_profile_layout_x.*

import org.joda.time.LocalDate

import ru.evnovel.guestapp.ui.dialog.chooseimage.ChooseImageActionsCallback
import ru.evnovel.guestapp.ui.dialog.chooseimage.ChooseImageActionsDialog
import ru.evnovel.guestapp.ui.dialog.profile.edit.SelectGenderCallback
import ru.evnovel.guestapp.ui.dialog.profile.edit.SelectGenderDialog
import ru.evnovel.meyramgroup.R

class EditProfileActivity : BaseActivity(), ProfileEditView, DatePickerDialog.OnDateSetListener,
    ChooseImageActionsCallback, SelectGenderCallback {

    /**
     * Assigned by EditProfileActivity$$PresentersBinder; because it is lateinit, any use before
     * binding throws.
     */
    internal lateinit var editPresenter: EditProfilePresenter

    companion object {

        private const val DEFAULT_TOOLBAR_NO_ELEVATION = 0f
        private const val IMAGE_PICKER_REQUEST_CODE = 100
        private const val TAG = "EditProfileActivity"
        private val DEFAULT_TOOLBAR_ELEVATION = DimenUtils.dp(4)

        fun getIntent(context: Context): Intent = Intent(context, EditProfileActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is set before initToolbar and initViews because both reach views through the
        // synthetic properties of this layout.
        setContentView(R.layout.activity_edit_profile_layout_x)
        initToolbar()
        initViews()
    }

    override fun showContent() {
        edit_profile_state_view.showContent()
    }

    /**
     * Once initViews has subscribed, each setText below for name, surname and email also fires its
     * text-change subscription, so the presenter receives these loaded values too.
     */
    override fun showContent(userInfo: UserInfo) {
        with(userInfo) {

            edit_text_name_container.withHintAnimationDisabled {
                edit_text_name.setText(name)
            }

            edit_text_surname_container.withHintAnimationDisabled {
                edit_text_surname.setText(lastName)
            }

            edit_text_gender_container.withHintAnimationDisabled {
                // The selected Gender is kept in the view's tag, and the visible text comes from
                // that Gender's string resource.
                edit_text_gender.tag = sex
                edit_text_gender.setText(getString(sex.getResourceId()))
            }

            edit_layout_email.withHintAnimationDisabled {
                edit_text_email.setText(email)
            }

            edit_text_birth_day_container.withHintAnimationDisabled {
                // A missing birthday, or one whose value is null, shows the "not set" string
                // instead of a date.
                birthday?.value?.let {
                    edit_text_birth_day.setText(DateFormatter.formatDate(it))

                } ?: run {

                    edit_text_birth_day.setText(getString(R.string.profile_birthday_date_not_set))
                }
            }

            edit_text_phone_container.withHintAnimationDisabled {
                // The mask is attached before the number is set. Unlike name, surname and email,
                // the phone field has no subscription forwarding its edits to the presenter.
                edit_text_phone.addMask(getString(R.string.profile_edit_phone_mask))
                edit_text_phone.setText(phone)
            }

            loadAvatar(imageUrl)
        }
    }

    private fun initViews() {

        // Tapping the avatar holder goes to the presenter, which decides what to show next.
        edit_avatar_holder.setOnClickListener { editPresenter.onChangeAvatarClick() }

        safeSubscribe {
            edit_text_name.afterTextChangeEvents().subscribe {
                editPresenter.setUserName(it.editable().toString())
            }
        }

        safeSubscribe {
            // Gaining focus in name or surname tells the presenter that editing has begun; losing
            // focus is ignored.
            edit_text_name.focusChanges().subscribe { hasFocus ->
                if (hasFocus) {
                    editPresenter.onEditClicked()
                }
            }
        }

        safeSubscribe {
            edit_text_surname.afterTextChangeEvents().subscribe {
                editPresenter.setUserSurname(it.editable().toString())
            }
        }

        safeSubscribe {
            edit_text_surname.focusChanges().subscribe { hasFocus ->
                if (hasFocus) {
                    editPresenter.onEditClicked()
                }
            }
        }

        edit_text_gender.setOnClickListener {

            //to focus out text fields
            debounceClick {

                // Focus moves to focus_item and the text containers are cleared, so no text field
                // keeps focus while the gender dialog is open.
                focus_item.requestFocus()
                clearFocus()

                editPresenter.onEditClicked()

                // The chosen value comes back through onGenderSelected.
                SelectGenderDialog.newInstance()
                        .show(supportFragmentManager, "EditProfileActivity.select.gender")
            }

        }

        safeSubscribe {
            edit_text_email.afterTextChangeEvents().subscribe {
                editPresenter.setEmail(it.editable().toString())
            }
        }

        //value changes by selecting in datePickerDialog
        edit_text_birth_day.setOnClickListener {

            //to focus out text fields
            debounceClick {
                clearFocus()
                focus_item.requestFocus()
                editPresenter.onEditClicked()
                // When buildBirthdayDialogData returns null, a "not loaded" error snackbar is
                // shown instead of the dialog. A chosen date comes back through onDateSet.
                editPresenter.buildBirthdayDialogData()?.
                    show(supportFragmentManager, DatePickerFragment.logTag) ?:
                        showErrorSnackRes(this, R.string.profile_error_not_loaded)
            }
        }

        view_toolbar_right_icon.setOnClickListener {
            KeyboardUtils.hideKeyboard(this)

            if (!checkIsEmailCorrect()) {
                showErrorSnackRes(this, R.string.profile_error_email_edit)
                edit_layout_email.error = getString(R.string.profile_error_email_edit)

            }
            else {
                editPresenter.onSaveClicked()
            }

        }

        content.viewTreeObserver.addOnScrollChangedListener {
            // Elevation grows by a quarter pixel per scrolled pixel and is capped at 6dp. For
            // example, scrollY 20 gives 5px, and on a density-2 screen the 12px cap is reached at
            // scrollY 48.
            layout_toolbar.elevation =
                    (content.scrollY.toFloat() / 4)
                            .coerceAtMost(DimenUtils.dpToPxFloat(6))
        }
    }

    private fun loadAvatar(url: Url?) {
        // Placeholder and error both use the default avatar, so a null or failing URL leaves that
        // image in place.
        Glide.with(this)
                .load(url?.value)
                .asBitmap()
                .dontAnimate()
                .placeholder(R.drawable.ic_user_avatar)
                .error(R.drawable.ic_user_avatar)
                .into(edit_avatar_view)
    }

    /**
     * Decodes the picked image straight from its content URI. If the data can't be decoded,
     * BitmapFactory returns null and the view is cleared. An exception while opening or decoding
     * is only logged, and the view is left as it was.
     */
    private fun setImage(imageView: ImageView, uri: Uri) {

        var contentStream: InputStream? = null
        try {
            contentStream = contentResolver.openInputStream(uri)
            val bitmap = BitmapFactory.decodeStream(contentStream)
            imageView.setImageBitmap(bitmap)
            // After a local image is shown, tapping the avatar view itself goes to onAvatarClick.
            imageView.setOnClickListener { editPresenter.onAvatarClick() }
        } catch (exception: Exception) {
            Timber.tag(TAG).w("Unable to open content: $uri")
        } finally {
            // The stream is closed in finally whether or not decoding succeeded; a failure to
            // close is logged and swallowed.
            try {
                contentStream?.close()
            } catch (exception: IOException) {
                Timber.tag(TAG).w("Unable to close content: $uri")
            }
        }
    }

    /**
     * Clears focus from the email, surname and name containers only; the gender, birthday and
     * phone fields are not touched.
     */
    fun clearFocus() {
        edit_layout_email.clearFocus()
        edit_text_surname_container.clearFocus()
        edit_text_name_container.clearFocus()
    }

    private fun initToolbar() {
        view_toolbar_left_icon.setOnClickListener { finish() }
        view_toolbar_left_icon.setVisible()
        view_toolbar_right_icon.setImageResource(R.drawable.ic_check)
        view_toolbar_right_icon.setVisible()
    }

    override fun showLoading() {
        edit_profile_state_view.showLoading()
    }

    override fun onEditSuccess() {
        // RESULT_OK tells the starting screen that the profile was saved before this one closes.
        setResult(Activity.RESULT_OK)
        finish()
    }

    fun onEditFailure(message: String) {
        showErrorSnackMessageDefaults(this, message)
    }

    override fun onDateSet(view: DatePickerDialog?,
                           year: Int,
                           month: Int,
                           day: Int) {

        // The picked date becomes a DateTime at the start of that day in the default time zone. It
        // is stored in the presenter and then formatted into the field.
        val birthDayDate = LocalDate(year, month, day).toDateTimeAtStartOfDay()
        editPresenter.setBirthday(birthDayDate)
        edit_text_birth_day.setText(DateFormatter.formatDate(birthDayDate))
    }

    private fun checkIsEmailCorrect(): Boolean {

        val text: CharSequence? = edit_text_email.text
        // An empty or null field counts as correct; otherwise the whole text must match Android's
        // EMAIL_ADDRESS pattern.
        return TextUtils.isEmpty(text) || Patterns.EMAIL_ADDRESS.matcher(text).matches()
    }

    override fun showError(message: String) {
        showErrorSnackMessageDefaults(this, message)
    }

    /**
     * Each setText("") here also sends an empty name, surname or email to the presenter through
     * the text-change subscriptions. The gender text and its tag are left unchanged.
     */
    override fun clearState() {
        edit_text_name_container.withHintAnimationDisabled {
            edit_text_name.setText("")
        }

        edit_text_surname_container.withHintAnimationDisabled {
            edit_text_surname.setText("")
        }

        edit_layout_email.withHintAnimationDisabled {
            edit_text_email.setText("")
        }

        edit_text_birth_day_container.withHintAnimationDisabled {
            edit_text_birth_day.setText("")
        }

        edit_text_phone_container.withHintAnimationDisabled {
            edit_text_phone.setText("")
        }

    }

    /**
     * Only the birthday field is restored from userInfo; the other fields keep their current text.
     */
    override fun resetState(userInfo: UserInfo) {
        edit_text_birth_day_container.withHintAnimationDisabled {
            userInfo.birthday?.value?.let {
                edit_text_birth_day.setText(DateFormatter.formatDate(it))

            } ?: run {

                edit_text_birth_day.setText(getString(R.string.profile_birthday_date_not_set))
            }
        }
    }

    override fun onGenderSelected(gender: Gender) {
        // Tag, visible text and presenter value are updated together, matching what showContent
        // sets for gender.
        edit_text_gender.tag = gender
        edit_text_gender.setText(getString(gender.getResourceId()))
        editPresenter.setGender(gender)

    }

    private fun imagePicker(imageSource: ImageSource) {
        val intent = Intent(applicationContext, RxImageCropActivity::class.java)
        // The picker is asked for a single image with cropping on. The source is passed as the
        // enum ordinal, so reordering ImageSource constants changes which source is requested.
        intent.putExtra("allow_multiple_images", false)

        intent.putExtra("need_to_crop", true)

        intent.putExtra("image_source", imageSource.ordinal)
        startActivityForResult(intent, IMAGE_PICKER_REQUEST_CODE)
    }

    override fun showCamera() {
        imagePicker(ImageSource.CAMERA)
    }

    override fun showGallery(withPermissionCheck: Boolean) {
        // With withPermissionCheck set, the method returns without opening the picker when no
        // rationale is due and storage write permission is not granted. In every other case,
        // including when the flag is false, the gallery picker opens.
        if (withPermissionCheck &&
                !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
            return
        imagePicker(ImageSource.GALLERY)
    }

    override fun showAvatarVariants() {
        val chooseImageActionsDialog = ChooseImageActionsDialog.newInstance()
        chooseImageActionsDialog.show(supportFragmentManager, "EditProfileActivity.change.avatar")
    }

    /**
     * Both dialog choices go back to the presenter rather than opening the picker directly.
     */
    override fun onSelectFromGalleryChosen() {
        editPresenter.onAvatarClick()
    }

    override fun onMakePhotoChosen() {
        editPresenter.onCameraClick()
    }

    override fun onActivityResult(requestCode: Int,
                                  resultCode: Int,
                                  data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The presenter hears every result code, for any request code, before the image branch
        // runs.
        editPresenter.onActivityResult(resultCode)

        if (resultCode == Activity.RESULT_OK) {
            // The avatar changes only on an OK result for the picker request whose data carries an
            // "image_uri" extra. The URI goes to the presenter first and is then decoded into the
            // preview.
            if (requestCode == IMAGE_PICKER_REQUEST_CODE && data != null) {

                //Получаем обрезанное фото из интента
                data.extras?.getParcelable<Uri>("image_uri")?.let { uri ->
                    editPresenter.setBitmapUri(uri)
                    setImage(edit_avatar_view, uri)
                }
            }

        }
    }
}
