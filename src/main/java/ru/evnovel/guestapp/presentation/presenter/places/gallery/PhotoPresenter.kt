/*
 * Drives a full-screen photo pager. On first attach it sends the whole list, then the starting
 * position, then a counter for the toolbar. The view reports later page changes through
 * onItemChanged. resourceManager is injected from the gallery component in init, so it is set
 * before onFirstViewAttach reads it.
 */
package ru.evnovel.guestapp.presentation.presenter.places.gallery

import com.redmadrobot.plazius.push.ResourceProvider
import com.redmadrobot.plazius.di.ComponentRegistry
import com.redmadrobot.plazius.presentation.presenters.BasePresenter
import javax.inject.Inject
import ru.evnovel.guestapp.model.GalleryItem
import ru.evnovel.guestapp.presentation.view.places.gallery.PhotoView
import ru.evnovel.meyramgroup.R

class PhotoPresenter(
        private val photos: List<GalleryItem>,
        private val currentItem: Int
) : BasePresenter<PhotoView>() {

    @Inject lateinit var resourceManager: ResourceProvider

    init {
        ComponentRegistry.instance.componentManager.getGalleryComponent().inject(this)
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadPhotos(photos)
        showPhoto(currentItem)
        onItemChanged(currentItem)
    }

    /**
     * Вызывается, чтобы обновить текущую позицию
     * в списке фотографий.
     * */
    fun onItemChanged(position: Int) {
        val template = resourceManager.getString(R.string.gallery_toolbar_photo_template)
        // Positions start at zero, so the title shows the position plus one. For example, position
        // 0 of 5 photos fills the template with 1 and 5.
        val numberInfo = String.format(template, position + 1, photos.size)
        viewState.updateToolbarTitle(numberInfo)
    }

    /**
     * Отправляет список фотографий во view.
     * */
    private fun loadPhotos(photos: List<GalleryItem>?) {
        if (photos != null) {
            // The view gets a new mutable copy and not the original list.
            viewState.loadPhotos(photos.toMutableList())
        }
    }

    /**
     * Отправляет во view позицию фотографии, которую
     * нужно отобразить на экране в первую очередь.
     * */
    private fun showPhoto(position: Int) {
        viewState.showPhotoAt(position)
    }

}
