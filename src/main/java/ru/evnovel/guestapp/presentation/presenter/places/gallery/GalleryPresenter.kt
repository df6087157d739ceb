/*
 * Shows a fixed list of gallery items and handles taps: only photo items open the photo screen,
 * and other item types are ignored. The shared gallery component is fetched when the presenter is
 * created and cleared when it is destroyed.
 */
package ru.evnovel.guestapp.presentation.presenter.places.gallery

import com.redmadrobot.plazius.di.ComponentRegistry
import com.redmadrobot.plazius.presentation.presenters.BasePresenter
import ru.evnovel.guestapp.model.GalleryItem
import ru.evnovel.guestapp.model.GalleryItemType
import ru.evnovel.guestapp.presentation.view.places.gallery.GalleryView

class GalleryPresenter(private val photos: List<GalleryItem>) : BasePresenter<GalleryView>() {

    init {
        ComponentRegistry.instance.componentManager.getGalleryComponent().inject(this)
    }

    override fun onFirstViewAttach() {
        viewState.showPhotos(photos)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The gallery component is released only after the base cleanup has run.
        ComponentRegistry.instance.componentManager.clearGalleryComponent()
    }

    fun onItemClicked(item: GalleryItem) {
        when (item.type) {
            GalleryItemType.PHOTO -> viewState.switchToPhotoScreen(item)
            else -> Unit
        }
    }
}
