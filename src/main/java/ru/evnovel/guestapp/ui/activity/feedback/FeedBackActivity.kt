/*
 * Runs the feedback form. It collects a description, a reply email, a problem-or-idea choice and
 * image attachments, and passes them to the presenter, which answers through the FeedbackView
 * methods to show loading, errors, a prefilled email or success. Field edits flow through
 * RxBinding subscriptions into the presenter, which uses them for the send-button state and for
 * email validation. Attaching an image is a chain: the attachments container asks the presenter, a
 * source dialog opens, the chosen source requests its runtime permission, and only after the grant
 * does a gallery or camera picker start. Picker results arrive in onActivityResult and reach the
 * shared imagePickerCallback, which adds the image to the container. The camera output path is
 * saved with the instance state.
 */
package ru.evnovel.guestapp.ui.activity.feedback

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.inputmethod.EditorInfo
import com.jakewharton.rxbinding2.widget.afterTextChangeEvents
import com.jakewharton.rxbinding2.widget.editorActions
import com.kbeanie.multipicker.api.CameraImagePicker
import com.kbeanie.multipicker.api.ImagePicker
import com.kbeanie.multipicker.api.callbacks.ImagePickerCallback
import com.kbeanie.multipicker.api.entity.ChosenImage
import com.redmadrobot.plazius.extensions.KeyboardUtils
import com.redmadrobot.evnovel.extensions.setNavigationIconColor
import com.redmadrobot.evnovel.extensions.subscribeIgnore
import com.redmadrobot.evnovel.model.app.UserInfo
import com.redmadrobot.evnovel.model.app.feedback.ImageInfo
import com.redmadrobot.plazius.k.FeedbackPresenter
import com.redmadrobot.evnovel.feedback.FeedbackView
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import kotlinx.android.synthetic.main.activity_feedback_layout_x.*
import timber.log.Timber
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.RuntimePermissions
import java.util.concurrent.TimeUnit
import ru.evnovel.guestapp.ui.dialog.chooseimage.ChooseImageActionsCallback
import ru.evnovel.guestapp.ui.dialog.chooseimage.ChooseImageActionsDialog
import ru.evnovel.meyramgroup.R

/**
 * Экран обратной связи
 */
@RuntimePermissions
class FeedBackActivity : BaseActivity(), FeedbackView, ChooseImageActionsCallback {

    /**
     * Names which of the two toggle views is checked; applyState keeps exactly one of them
     * checked.
     */
    enum class CheckState {
        PROBLEM, IMPROVEMENT
    }

    companion object {
        /**
         * Passed to ensureMaxSize as both the width and the height limit for gallery images.
         */
        private const val IMAGES_SIZE_LIMIT_IN_PX = 1920

        /**
         * Extra key under which onSuccessUpload returns the success text to the calling screen.
         */
        const val REQUEST_MESSAGE_KEY = "_message_key"
        const val TAG = "FeedBackActivity"

        /**
         * Для открытия экрана
         */
        fun getIntent(context: Context): Intent {
            return Intent(context, FeedBackActivity::class.java)
        }
    }

    /**
     * Assigned by the generated presenters binder, which is why it is internal rather than
     * private.
     */
    internal lateinit var presenter: FeedbackPresenter

    private lateinit var galleryImagePicker: ImagePicker
    /**
     * Nullable because onActivityResult may rebuild it from a restored path, and navigateToCamera
     * creates it if it is missing.
     */
    private var cameraImagePicker: CameraImagePicker? = null
    /**
     * Output path returned by pickImage when the camera starts. It is saved and restored with the
     * instance state.
     */
    private var cameraImagePath: String? = null

    /**
     * Коллбэк для получения выбранной картинки
     */
    private val imagePickerCallback = object : ImagePickerCallback {

        override fun onImagesChosen(images: List<ChosenImage>) {
            // Only the first chosen image is attached per pick, with its original path and size.
            val attachedImg = ImageInfo(images[0].originalPath, images[0].size)
            activity_feedback_attachments_container.addImage(attachedImg)
        }

        override fun onError(message: String) {
            Timber.tag(Companion.TAG).d(message)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feedback_layout_x)
        initToolbar()
        initViews()
    }

    fun initToolbar() {
        setSupportActionBar(toolbar)

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
        }

        toolbar.setNavigationOnClickListener { onBackPressed() }
        toolbar.setNavigationIconColor(R.color.black)

        setTitle(R.string.feedback_toolbar_title)
    }

    fun initViews() {
        // The gallery picker scales images to fit the limit on each side and skips thumbnails. Its
        // callback is attached later, in navigateToGallery.
        galleryImagePicker = ImagePicker(this)
        galleryImagePicker.apply {
            ensureMaxSize(IMAGES_SIZE_LIMIT_IN_PX, IMAGES_SIZE_LIMIT_IN_PX)
            shouldGenerateThumbnails(false)
        }

        cameraImagePicker = CameraImagePicker(this)

        // Leaving either field clears its error, and so does any text change through the
        // subscriptions below.
        activity_feedback_layout_edit_text.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) edit_text_desc_container.error = ""
        }

        email_to_response.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) edit_text_email_container.error = ""
        }

        safeSubscribe {
            email_to_response
                .afterTextChangeEvents()
                .subscribe { edit_text_email_container.error = "" }
        }

        safeSubscribe {
            activity_feedback_layout_edit_text
                .afterTextChangeEvents()
                .subscribe { edit_text_desc_container.error = "" }
        }

        // Starts in problem mode so that exactly one toggle is checked before the user touches
        // either of them.
        applyState(CheckState.PROBLEM)

        activity_feedback_layout_title.requestFocus()

        activity_feedback_layout_report_problem_view.setOnClickListener { applyState(CheckState.PROBLEM) }

        activity_feedback_layout_improve_idea_view.setOnClickListener { applyState(CheckState.IMPROVEMENT) }

        activity_feedback_layout_send_feedback.setOnClickListener { sendFeedback() }

        // combineLatest waits until both fields have emitted once, then sends the latest
        // description and email pair on every change to either field. RxBinding emits each field's
        // current text on subscribe, so the presenter gets the initial state at once.
        safeSubscribe {
            Observable
                .combineLatest(
                    activity_feedback_layout_edit_text
                        .afterTextChangeEvents()
                        .map { it.editable().toString() },
                    email_to_response
                        .afterTextChangeEvents()
                        .map { it.editable().toString() },
                    BiFunction<String, String, Pair<String, String>> { feedback, email -> feedback to email }
                )
                .subscribeIgnore { (desc, email) ->
                    presenter.updateSendButtonState(
                        desc,
                        email
                    )
                }
        }

        // Done on the description keyboard sends the form, just as the send button does.
        safeSubscribe {
            activity_feedback_layout_edit_text
                .editorActions()
                .subscribe { actionId ->
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        sendFeedback()
                    }
                }
        }

        stub_refresh_button.setOnClickListener { presenter.reloadProfileInfo() }

        /**
         * Выбор изображения из галереи/камеры
         */
        activity_feedback_attachments_container.addClickListener = {
            presenter.pickPicture()
        }

        activity_feedback_attachments_container.sizeImagesObserver = {
            presenter.showMaxAttachmentsError()
        }

        // skip(1) drops the text emitted on subscribe, and debounce waits for 300 ms of quiet. For
        // example, typing "a" and then "ab" within 300 ms gives one onEmailInputFinished call with
        // "ab".
        safeSubscribe {
            email_to_response
                .afterTextChangeEvents()
                .skip(1)
                .debounce(300, TimeUnit.MILLISECONDS)
                .map { it.view().text.toString() }
                .subscribe(presenter::onEmailInputFinished)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // результат выбора из галереи
        if (resultCode == Activity.RESULT_OK && requestCode == 3111) {
            // submit hands the returned intent to the picker, which reports the image through
            // imagePickerCallback. Cancelled picks never get this far.
            galleryImagePicker.submit(data)
        }

        // результат съёмки камерой
        if (resultCode == Activity.RESULT_OK && requestCode == 4222) {
            // After process death initViews' picker has no path, so it is rebuilt from the path
            // restored in onRestoreInstanceState and the callback is attached again; without this
            // the photo result would be dropped.
            if (cameraImagePath != null) {
                cameraImagePicker = CameraImagePicker(this, cameraImagePath)
                cameraImagePicker?.setImagePickerCallback(imagePickerCallback)
            }

            Timber.tag(Companion.TAG).d("onActivityResult $cameraImagePath")
            // If no path was restored, the existing picker from navigateToCamera or initViews is
            // used as it is.
            cameraImagePicker?.submit(data)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards the result to the PermissionsDispatcher-generated handler, so the
        // @NeedsPermission methods run once the user grants the permission.
        onRequestPermissionsResult(requestCode, grantResults)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Stored under the same key that onRestoreInstanceState reads back.
        outState.putString("photo_path", cameraImagePath)
        super.onSaveInstanceState(outState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle?) {
        cameraImagePath = savedInstanceState?.getString("photo_path")
        Timber.tag(Companion.TAG).d("onRestoreInstanceState $cameraImagePath")
        super.onRestoreInstanceState(savedInstanceState)
    }

    override fun setSendFeedBackButtonEnabled(enabled: Boolean) {
        // Sets the activated state rather than enabled, so the click listener and the Done action
        // still call sendFeedback whatever this flag is.
        activity_feedback_layout_send_feedback.isActivated = enabled
    }

    private fun sendFeedback() {
        KeyboardUtils.hideKeyboard(this)
        val descText = activity_feedback_layout_edit_text.text.toString()
        val email = email_to_response.text.toString()

        val imagePathsList = activity_feedback_attachments_container.imagesPaths

        // Because applyState keeps the toggles exclusive, true means a problem report and false
        // means an improvement idea.
        val reportSelected = activity_feedback_layout_report_problem_view.isChecked
        presenter.sendFeedback(descText, email, imagePathsList, reportSelected)
    }

    override fun showEmailError(text: String) {
        KeyboardUtils.hideKeyboard(email_to_response)
        edit_text_email_container.error = text
    }

    override fun showDescriptionError() {
        KeyboardUtils.hideKeyboard(activity_feedback_layout_edit_text)
        edit_text_desc_container.error = " "
    }

    fun applyState(state: CheckState) {
        val problem = state === CheckState.PROBLEM

        activity_feedback_layout_report_problem_view.isChecked = problem
        activity_feedback_layout_improve_idea_view.isChecked = !problem
    }

    override fun showUploadingProgress() {
        activity_feedback_layout_loading_container.showLoading()
    }

    override fun onSuccessUpload() {
        activity_feedback_layout_loading_container.showContent()
        // Returns RESULT_FIRST_USER with the success text under REQUEST_MESSAGE_KEY, then closes
        // the screen.
        val intent = Intent()
        intent.putExtra(REQUEST_MESSAGE_KEY, getString(R.string.feedback_success))
        setResult(Activity.RESULT_FIRST_USER, intent)
        finish()
    }

    override fun showError(message: String) {
        // Brings back the form behind the loading overlay before showing the error, so the user
        // can edit it and send again.
        activity_feedback_layout_loading_container.showContent()
        showErrorSnackMessage(this, message)
    }

    override fun showContent(userInfo: UserInfo) {
        // A null profile email leaves the field as it is. Setting the text fires the
        // afterTextChangeEvents subscriptions, so the button state and the email check see the
        // prefilled value.
        userInfo.email?.let { email ->
            email_to_response.setText(email)
        }
        activity_feedback_layout_loading_container.showContent()
    }

    override fun showStub() {
        activity_feedback_layout_loading_container.showStub()
    }

    override fun showLoading() {
        activity_feedback_layout_loading_container.showLoading()
    }

    /**
     * Выбор источника изображения
     */
    override fun showPickPictureBottomSheet() {
        val pickDialog = ChooseImageActionsDialog.newInstance()
        pickDialog.show(supportFragmentManager, "FeedBackActivity.pick.image")
    }

    /**
     * Запрос разрешения для использования камеры (Os Android)
     */
    override fun requestCameraPermission() {
        // Calls the generated wrapper, which asks for CAMERA if it is needed and runs
        // onCameraPermissionGranted only when it is granted.
        onCameraPermissionGrantedWithCheck()
    }

    /**
     * Reached only through the generated permission check.
     */
    @NeedsPermission(Manifest.permission.CAMERA)
    fun onCameraPermissionGranted() {
        presenter.openCamera()
    }

    override fun navigateToCamera() {
        if (cameraImagePicker == null) {
            cameraImagePicker = CameraImagePicker(this)
        }
        // The callback is attached before pickImage because the result comes back later through
        // submit in onActivityResult.
        cameraImagePicker?.setImagePickerCallback(imagePickerCallback)

        // Keeps the returned path so that onSaveInstanceState can save it across process death.
        cameraImagePath = cameraImagePicker?.pickImage()
    }

    /**
     * Запрос разрешения для использования галереи (Os Android)
     */
    override fun requestWriteExternalStoragePermission() {
        // Works like the camera request, but for WRITE_EXTERNAL_STORAGE before the gallery opens.
        onWriteExternalStoragePermissionGrantedWithCheck()
    }

    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    fun onWriteExternalStoragePermissionGranted() {
        presenter.openGallery()
    }

    override fun navigateToGallery() {
        galleryImagePicker.setImagePickerCallback(imagePickerCallback)
        galleryImagePicker.pickImage()
    }

    /**
     * Both dialog choices go through the presenter, so each permission request starts there rather
     * than in the view.
     */
    override fun onSelectFromGalleryChosen() {
        presenter.requestStoragePermission()
    }

    override fun onMakePhotoChosen() {
        presenter.requestCameraPermission()
    }
}
