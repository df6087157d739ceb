/*
 * Screen contract extending RootView for a feedback form, covering loading, stub, error and
 * content states, camera and storage permission requests, camera or gallery navigation and upload
 * progress.
 */
package com.redmadrobot.evnovel.feedback

import com.redmadrobot.evnovel.model.app.UserInfo
import com.redmadrobot.plazius.presentation.views.RootView

interface FeedbackView : RootView {
    fun showContent(userInfo: UserInfo)
    fun showStub()
    fun showError(description: String)
    fun showLoading()
    fun requestCameraPermission()
    fun requestWriteExternalStoragePermission()
    fun navigateToCamera()
    fun navigateToGallery()
    fun showPickPictureBottomSheet()
    fun showUploadingProgress()
    fun showDescriptionError()
    /**
     * Unlike showDescriptionError, this one receives the error text to show.
     */
    fun showEmailError(error: String)
    fun setSendFeedBackButtonEnabled(isEnabled: Boolean)
    fun onSuccessUpload()
}
