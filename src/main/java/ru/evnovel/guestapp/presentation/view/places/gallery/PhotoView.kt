/*
 * Photo viewer contract: load the photo list, move to a position in it, and set the toolbar title.
 */
package ru.evnovel.guestapp.presentation.view.places.gallery

import com.redmadrobot.plazius.presentation.views.RootView
import ru.evnovel.guestapp.model.GalleryItem

interface PhotoView : RootView {

    fun showPhotoAt(position: Int)
    fun loadPhotos(photos: List<GalleryItem>)
    fun updateToolbarTitle(title: String)

}
