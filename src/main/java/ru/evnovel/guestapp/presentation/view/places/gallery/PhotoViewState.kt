package ru.evnovel.guestapp.presentation.view.places.gallery

import com.b.a.b.a_2
import com.b.a.b.b_2
import ru.evnovel.guestapp.model.GalleryItem

/**
 * Records photo-viewer calls and forwards them to attached views; all three commands use the same
 * strategy class.
 */
class `PhotoView$$State` : a_2<PhotoView>(), PhotoView {
    override fun loadPhotos(photos: List<GalleryItem>) {
        val command = LoadPhotosCommand(photos)

        // Recorded before the view check, so the photo list survives until a view attaches.
        this.mViewCommands.a(command)

        if (this.hasNotView()) {
            return
        }

        for (view in this.mViews) {
            view.loadPhotos(photos)
        }

        this.mViewCommands.b(command)
    }

    /**
     * The position is passed through unchecked; its range depends on the list given to loadPhotos.
     */
    override fun showPhotoAt(position: Int) {
        val command = ShowPhotoAtCommand(position)

        this.mViewCommands.a(command)

        if (this.hasNotView()) {
            return
        }

        for (view in this.mViews) {
            view.showPhotoAt(position)
        }

        this.mViewCommands.b(command)
    }

    /**
     * With no views attached, the title is only recorded and is shown once a view attaches.
     */
    override fun updateToolbarTitle(title: String) {
        val command = UpdateToolbarTitleCommand(title)

        this.mViewCommands.a(command)

        if (this.hasNotView()) {
            return
        }

        for (view in this.mViews) {
            view.updateToolbarTitle(title)
        }

        this.mViewCommands.b(command)
    }

    /**
     * Each command keeps its argument so apply can repeat the original call on a late view.
     */
    inner class UpdateToolbarTitleCommand(
        val title: String
    ) : b_2<PhotoView>("updateToolbarTitle", com.b.a.b.a.a_2::class.java) {
        override fun apply(view: PhotoView) {
            view.updateToolbarTitle(title)
        }
    }

    inner class ShowPhotoAtCommand(
        val position: Int
    ) : b_2<PhotoView>("showPhotoAt", com.b.a.b.a.a_2::class.java) {
        override fun apply(view: PhotoView) {
            view.showPhotoAt(position)
        }
    }

    inner class LoadPhotosCommand(
        val photos: List<GalleryItem>
    ) : b_2<PhotoView>("loadPhotos", com.b.a.b.a.a_2::class.java) {
        override fun apply(view: PhotoView) {
            view.loadPhotos(photos)
        }
    }
}
