/*
 * Gallery screen contract: receive the photo list to show, and be told to open one photo on its
 * own screen.
 */
package ru.evnovel.guestapp.presentation.view.places.gallery

import com.redmadrobot.plazius.presentation.views.RootView
import ru.evnovel.guestapp.model.GalleryItem

interface GalleryView : RootView {
    fun showPhotos(photos: List<GalleryItem>)
    fun switchToPhotoScreen(photo: GalleryItem)
}
