/*
 * Screen that gathers a feedback message, a reply email and picture attachments and hands them to
 * FeedbackPresenter, which drives the screen back through the FeedbackView methods. Text fields
 * feed Rx streams that clear field errors, keep the send button state current and report a settled
 * email once typing pauses. An attachment comes from a bottom sheet choice, then a permission
 * request, then a gallery or camera picker. Picker results return through onActivityResult into
 * one shared callback that adds the image to the attachments container. The camera photo path is
 * kept in the saved state so the camera picker can be rebuilt when its result arrives after
 * recreation.
 */
package com.redmadrobot.plazius.ui.activity.feedback

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.RadioButton
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatEditText
import com.flipboard.bottomsheet.commons.MenuSheetView
import com.google.android.material.textfield.TextInputLayout
import com.jakewharton.rxbinding2.widget.afterTextChangeEvents
import com.jakewharton.rxbinding2.widget.editorActions
import com.kbeanie.multipicker.api.CameraImagePicker
import com.kbeanie.multipicker.api.ImagePicker
import com.kbeanie.multipicker.api.callbacks.ImagePickerCallback
import com.kbeanie.multipicker.api.entity.ChosenImage
import com.redmadrobot.plazius.R.id.*
import com.redmadrobot.plazius.extensions.KeyboardUtils
import com.redmadrobot.evnovel.extensions.setVisible
import com.redmadrobot.plazius.k.FeedbackPresenter
import com.redmadrobot.evnovel.feedback.FeedbackView
import com.redmadrobot.evnovel.model.app.UserInfo
import com.redmadrobot.evnovel.model.app.feedback.ImageInfo
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import com.redmadrobot.plazius.ui.view.RippleImageView
import com.redmadrobot.plazius.ui.view.feedback.PreviewPickerButtonsContainer
import com.redmadrobot.view.loading.UploadingViewGroup
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import ru.evnovel.guestapp.ui.view.StateViewGroup
import ru.evnovel.meyramgroup.R
import timber.log.Timber
import java.util.concurrent.TimeUnit

class FeedBackActivity : BaseActivity(), FeedbackView {

    /**
     * Used by the Rx subscriptions made in initViews, and the combined text stream fires as soon
     * as it is subscribed, so this must be assigned before onCreate reaches initViews.
     */
    lateinit var presenter: FeedbackPresenter

    private lateinit var galleryImagePicker: ImagePicker
    /**
     * Nullable because onActivityResult may replace it with a picker built from the saved photo
     * path, and navigateToCamera recreates it when it is missing.
     */
    private var cameraImagePicker: CameraImagePicker? = null
    /**
     * Path returned when the camera is launched; it is saved under "photo_path" so it survives
     * recreation of the activity while the camera is in front.
     */
    private var photoPath: String? = null

    /**
     * Only drives the radio buttons and the hint; submitFeedback sends a Boolean that is true for
     * PROBLEM, not this type.
     */
    enum class FeedbackType {
        PROBLEM, IMPROVEMENT
    }

    companion object {
        fun createIntent(context: Context) = Intent(context, FeedBackActivity::class.java)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feedback_layout)
        initToolbar()
        initViews()
    }


    private fun initToolbar() {

        // Each lookup goes through the toolbar view because the title and left icon are found
        // inside it; the left icon is made visible and then acts as back.
        findViewById<View>(activity_feedback_layout_toolbar)
                .findViewById<TextView>(view_toolbar_text_view_title)
                .text = getString(R.string.feedback_toolbar_title)

        findViewById<View>(activity_feedback_layout_toolbar)
                .findViewById<RippleImageView>(view_toolbar_left_icon)
                .setVisible()
        findViewById<View>(activity_feedback_layout_toolbar)
                .findViewById<RippleImageView>(view_toolbar_left_icon)
                .setOnClickListener { onBackPressed() }
    }

    private fun initViews() {
        galleryImagePicker = ImagePicker(this)
        // Caps chosen gallery images at 1920 by 1920.
        galleryImagePicker.ensureMaxSize(1920, 1920)
        galleryImagePicker.a(false)

        // Created here without a callback; navigateToCamera attaches imagePickerCallback before
        // each pick.
        cameraImagePicker = CameraImagePicker(this)
  
        findViewById<AppCompatEditText>(activity_feedback_layout_edit_text).apply {
            // Losing focus resets the container error, so a mark set by showDescriptionError does
            // not stay after the user leaves the field.
            onFocusChangeListener = View.OnFocusChangeListener { _, gotFocus ->
                if (!gotFocus) {
                    this@FeedBackActivity.findViewById<TextInputLayout>(edit_text_desc_container).error = ""
                }
            }
        }

        findViewById<AppCompatEditText>(email_to_response).apply {
            onFocusChangeListener = View.OnFocusChangeListener { _, gotFocus ->
                if (!gotFocus) {
                    this@FeedBackActivity.findViewById<TextInputLayout>(edit_text_email_container).error = ""
                }
            }
        }

        // Any edit to the email also resets its error, including the edit made when showContent
        // fills in the profile email.
        safeSubscribe {
            findViewById<AppCompatEditText>(email_to_response)
                    .afterTextChangeEvents()
                    .subscribe {
                        findViewById<TextInputLayout>(edit_text_email_container)
                                .error = ""
                    }
        }

        safeSubscribe {
            val change =  findViewById<AppCompatEditText>(activity_feedback_layout_edit_text)
                    .afterTextChangeEvents()

            change.subscribe {
                findViewById<TextInputLayout>(edit_text_desc_container)
                        .error = ""
            }

        }

        // Starts in PROBLEM mode so one radio button is checked and the matching hint is shown
        // before the user chooses; focus goes to the title rather than to an input.
        setFeedbackType (FeedbackType.PROBLEM)
        findViewById<TextView>(activity_feedback_layout_title).requestFocus()
        findViewById<RadioButton>(activity_feedback_layout_report_problem_view).setOnClickListener { setFeedbackType(FeedbackType.PROBLEM) }
        findViewById<RadioButton>(activity_feedback_layout_improve_idea_view).setOnClickListener { setFeedbackType(FeedbackType.IMPROVEMENT) }
        findViewById<Button>(activity_feedback_layout_send_feedback).setOnClickListener { submitFeedback() }

        safeSubscribe {
            // Each source emits its current text on subscription, so this fires once at start and
            // then on every edit of either field with the latest pair. For example, editing only
            // the email still pairs it with the current description, letting the presenter
            // recompute the send button state.
            Observable.combineLatest(
                    findViewById<AppCompatEditText>(activity_feedback_layout_edit_text)
                            .afterTextChangeEvents().map { it.editable().toString() },

                    findViewById<AppCompatEditText>(email_to_response)
                            .afterTextChangeEvents().map { it.editable().toString() },

                    BiFunction<String, String, Pair<String, String>> { desc, email -> Pair(desc, email) }
            ).subscribe {
                presenter.updateSendButtonState(it.first, it.second)
            }
        }

        safeSubscribe {
            findViewById<AppCompatEditText>(activity_feedback_layout_edit_text).editorActions()
                    .subscribe {
                        // Only the Done action submits; other IME actions from the description
                        // field are ignored.
                        if (it == EditorInfo.IME_ACTION_DONE) {
                            submitFeedback()
                        }
                    }
        }

        // The retry button inside the stub state shown by showStub asks the presenter to load the
        // profile again.
        findViewById<View>(stub).findViewById<Button>(view_zero_text_view_action)
                .setOnClickListener {
                    presenter.reloadProfileInfo()
                }

        findViewById<PreviewPickerButtonsContainer>(activity_feedback_attachments_container)
                .setAddClickListener {
                    presenter.pickPicture()
                }

        // The container reports when the attachment limit is reached, and the presenter decides
        // which error to show.
        findViewById<PreviewPickerButtonsContainer>(activity_feedback_attachments_container)
                .setSizeImagesObserver {
                    presenter.showMaxAttachmentsError()
                }

        // skip(1) drops the value emitted on subscription, and debounce waits until 300 ms pass
        // with no further edit. Typing "a", "ab", "abc" in quick succession therefore yields a
        // single call with "abc".
        safeSubscribe {
            findViewById<AppCompatEditText>(email_to_response)
                    .afterTextChangeEvents()
                    .skip(1)
                    .debounce(300, TimeUnit.MILLISECONDS)
                    .map { it.view().text.toString() }
                    .subscribe(presenter::onEmailInputFinished)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Results with request code 3111 are handed to the gallery picker; cancelled results are
        // ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 3111) {
            galleryImagePicker.submit(data)
        }

        if (resultCode == Activity.RESULT_OK
                && requestCode == 4222) {
            // After recreation the picker made in initViews has no callback and no path, so a new
            // one is built from the restored photoPath and wired to imagePickerCallback.
            if (photoPath != null) {
                cameraImagePicker = CameraImagePicker(this, photoPath)
                cameraImagePicker?.setImagePickerCallback(imagePickerCallback)
            }

            Timber.tag("FeedBackActivity").d("onActivityResult $photoPath")
            cameraImagePicker?.submit(data)
        }
    }

    /**
     * Shared by both pickers. Only the first chosen image is added, so the code assumes a
     * non-empty list, and errors are only logged.
     */
    private val imagePickerCallback = object : ImagePickerCallback {
        override fun onImagesChosen(images: List<ChosenImage>) {
            val imagePath = images[0].originalPath
            val imageSize = images[0].size

            findViewById<PreviewPickerButtonsContainer>(activity_feedback_attachments_container).
                    addImage(ImageInfo(imagePath, imageSize))
        }

        override fun onError(message: String) {
            Timber.tag("FeedBackActivity").d(message)
        }
    }


    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<out String>,
            grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        FeedBackPermissionHelper.onRequestPermissionsResult(this, requestCode, grantResults)
    }


    override fun onSaveInstanceState(outState: Bundle) {
        // Stored before super so it lands in the same bundle; onRestoreInstanceState reads it back
        // under the same key.
        outState.putString("photo_path", photoPath)
        super.onSaveInstanceState(outState)
    }


    override fun onRestoreInstanceState(savedInstanceState: Bundle?) {
        photoPath = savedInstanceState?.getString("photo_path")
        Timber.tag("FeedBackActivity").d("onRestoreInstanceState $photoPath")
        super.onRestoreInstanceState(savedInstanceState)
    }

    override fun setSendFeedBackButtonEnabled(isEnabled: Boolean) {
        // Sets activated rather than enabled, so the button changes look but stays clickable and
        // taps still reach submitFeedback.
        findViewById<Button>(activity_feedback_layout_send_feedback).isActivated = isEnabled
    }

    private fun submitFeedback() {
        KeyboardUtils.hideKeyboard(this)
        val desc = findViewById<AppCompatEditText>(activity_feedback_layout_edit_text).text.toString()
        val email = findViewById<AppCompatEditText>(email_to_response).text.toString()
        val attachments = findViewById<PreviewPickerButtonsContainer>(activity_feedback_attachments_container).imagesPaths
        // True when the problem option is checked and false for an improvement idea; the presenter
        // receives this Boolean as the type.
        val feedbackType = findViewById<RadioButton>(activity_feedback_layout_report_problem_view).isChecked

        presenter.sendFeedback(desc, email, attachments, feedbackType)
    }
 
    override fun showEmailError(text: String) {
        KeyboardUtils.hideKeyboardFrom(findViewById<AppCompatEditText>(email_to_response))
        findViewById<TextInputLayout>(edit_text_email_container)
                .error = text
    }

    override fun showDescriptionError() {
        KeyboardUtils.hideKeyboardFrom(findViewById<AppCompatEditText>(activity_feedback_layout_edit_text))
        // A single space puts the container into its error state with no visible message, unlike
        // showEmailError, which shows the presenter's text.
        findViewById<TextInputLayout>(edit_text_desc_container)
                .error = " "
    }

    fun setFeedbackType(state: FeedbackType) {
        // Both buttons are set explicitly so exactly one is checked, and the description hint
        // follows the chosen type.
        val isReport = state == FeedbackType.PROBLEM
        findViewById<RadioButton>(activity_feedback_layout_report_problem_view).isChecked = isReport
        findViewById<RadioButton>(activity_feedback_layout_improve_idea_view).isChecked = !isReport
        findViewById<TextInputLayout>(edit_text_desc_container).hint =
                if (isReport) getString(R.string.feedback_error_hint) else getString(R.string.feedback_improvement_hint)
    }

    override fun showUploadingProgress() {
        findViewById<UploadingViewGroup>(activity_feedback_layout_uploading_container).showProgress()
    }

    override fun onSuccessUpload() {
        findViewById<UploadingViewGroup>(activity_feedback_layout_uploading_container).hideProgress()
        Toast.makeText(this, R.string.feedback_success, Toast.LENGTH_SHORT).show()
        // Progress is hidden and the toast shown before finish closes the screen.
        finish()
    }

    override fun showError(message: String) {
        findViewById<UploadingViewGroup>(activity_feedback_layout_uploading_container).hideProgress()
        showErrorInternalDefaults(message)
    }

    override fun showContent(userInfo: UserInfo) {
        // The email is prefilled only when the profile has one. setText fires the text streams, so
        // the email error resets, the send state is recomputed and onEmailInputFinished follows
        // 300 ms later.
        userInfo.email?.let {
            findViewById<AppCompatEditText>(email_to_response).setText(it)
        }
        findViewById<StateViewGroup>(activity_feedback_layout_loading_container).showContent()
    }

    override fun showStub() {
        findViewById<StateViewGroup>(activity_feedback_layout_loading_container).showStub()
    }

    override fun showLoading() {
        findViewById<StateViewGroup>(activity_feedback_layout_loading_container).showLoading()
    }

    override fun showPickPictureBottomSheet() {
        val menuSheetView = MenuSheetView(
                this,
                MenuSheetView.MenuType.LIST,
                "") {

            // The sheet is dismissed before the choice is handled, and returning true marks the
            // click as handled. Both options start with a permission request through the
            // presenter.
            dismissSheetInternal(R.id.main_container)
            when (it.itemId) {
                R.id.bottom_sheet_menu_feedback_take_photo_item -> presenter.requestCameraPermission()
                R.id.bottom_sheet_menu_feedback_take_choose_from_gallery_item -> presenter.requestStoragePermission()
            }
            true
        }
        menuSheetView.setListItemLayoutRes(R.layout.bottom_sheet_list_item)
        menuSheetView.inflateMenu(R.menu.bottom_sheet_menu_feedback)
        showBottomSheetInternal(menuSheetView, R.id.main_container)
    }

    override fun requestCameraPermission() {
        FeedBackPermissionHelper.requestCameraPermission(this)
    }

    /**
     * Public so that a camera grant can be passed to the presenter from outside this class.
     */
    fun onCameraPermissionGranted() {
        presenter.onCameraPermissionGranted()
    }

    override fun navigateToCamera() {
        if (cameraImagePicker == null) {
            cameraImagePicker = CameraImagePicker(this)
        }

        cameraImagePicker?.setImagePickerCallback(imagePickerCallback)
        // The path from pickImage is kept in photoPath so onActivityResult can rebuild the picker
        // after recreation.
        photoPath = cameraImagePicker?.pickImage()
    }

    override fun requestWriteExternalStoragePermission() {
        FeedBackPermissionHelper.requestStoragePermission(this)
    }

    fun onStoragePermissionGranted() {
        presenter.onStoragePermissionGranted()
    }

    override fun navigateToGallery() {
        // The callback is attached before every pick; gallery picks need no saved path.
        galleryImagePicker.setImagePickerCallback(imagePickerCallback)
        galleryImagePicker.pickImage()
    }
}
