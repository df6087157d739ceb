package ru.evnovel.guestapp.presentation.view.places.gallery

import com.b.a.b.a.e_2
import com.b.a.b.a_2
import com.b.a.b.b_2
import com.redmadrobot.evnovel.strategy.ViewListUpdater
import ru.evnovel.guestapp.model.GalleryItem

/**
 * Records gallery calls as commands and forwards them to each attached view.
 */
class `GalleryView$$State` : a_2<GalleryView>(), GalleryView {


    override fun showPhotos(photos: List<GalleryItem>) {
        val command = ShowPhotosCommand(photos)

        // Recorded first, so showPhotos with no view attached is still replayed when one attaches.
        this.mViewCommands.a(command)

        if (this.hasNotView()) {
            return
        }

        for (view in this.mViews) {
            view.showPhotos(photos)
        }

        this.mViewCommands.b(command)
    }

    /**
     * Uses the e_2 class as its strategy, unlike the photo-screen command.
     */
    inner class ShowPhotosCommand(
        val photos: List<GalleryItem>
    ) : b_2<GalleryView>("showPhotos", e_2::class.java) {
        override fun apply(view: GalleryView) {
            view.showPhotos(photos)
        }
    }

    /**
     * Same steps as showPhotos, but the command carries the ViewListUpdater strategy.
     */
    override fun switchToPhotoScreen(photo: GalleryItem) {
        val command = SwitchToPhotoScreenCommand(photo)

        this.mViewCommands.a(command)

        if (this.hasNotView()) {
            return
        }

        for (view in this.mViews) {
            view.switchToPhotoScreen(photo)
        }

        this.mViewCommands.b(command)
    }

    /**
     * ViewListUpdater decides how this navigation command sits among the recorded ones.
     */
    inner class SwitchToPhotoScreenCommand(
        val photo: GalleryItem
    ) : b_2<GalleryView>("switchToPhotoScreen", ViewListUpdater::class.java) {
        override fun apply(view: GalleryView) {
            view.switchToPhotoScreen(photo)
        }
    }

}
