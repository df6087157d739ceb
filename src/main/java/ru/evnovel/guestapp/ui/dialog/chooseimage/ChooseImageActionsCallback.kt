/*
 * A host implements this to learn which picture source was picked.
 */
package ru.evnovel.guestapp.ui.dialog.chooseimage

/**
 * Host of ChooseImageActionsDialog: told which source of a picture the user chose.
 */
interface ChooseImageActionsCallback {

    fun onSelectFromGalleryChosen()

    fun onMakePhotoChosen()
}
