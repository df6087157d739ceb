/*
 * Records gallery screen calls as Moxy commands and forwards them to attached views. Each public
 * method builds its command and lets beforeApply update the stored queue under that command's
 * strategy. It then calls the same method on every attached view and finishes with afterApply. The
 * queue is what a newly attached view receives, so each command's strategy decides what survives:
 * showPhotos follows SingleStateStrategy, while switchToPhotoScreen follows ViewListUpdater.
 */
package ru.evnovel.guestapp.presentation.view.places.gallery

import com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.redmadrobot.evnovel.strategy.ViewListUpdater
import ru.evnovel.guestapp.model.GalleryItem

class `GalleryView$$State` : MvpViewState<GalleryView>(), GalleryView {


    override fun showPhotos(photos: List<GalleryItem>) {
        val command = ShowPhotosCommand(photos)

        // With SingleStateStrategy, beforeApply empties the queue before adding this command, so
        // any queued command is discarded. For example, a queue holding switchToPhotoScreen(a)
        // ends up holding only showPhotos(list).
        this.mViewCommands.beforeApply(command)

        if (mViews.isNullOrEmpty()) {
            return
        }

        for (view in this.mViews) {
            view.showPhotos(photos)
        }

        this.mViewCommands.afterApply(command)
    }

    /**
     * Uses the SingleStateStrategy class as its strategy, unlike the photo-screen command.
     */
    inner class ShowPhotosCommand(
        val photos: List<GalleryItem>
    ) : ViewCommand<GalleryView>("showPhotos", SingleStateStrategy::class.java) {
        override fun apply(view: GalleryView) {
            view.showPhotos(photos)
        }
    }

    override fun switchToPhotoScreen(photo: GalleryItem) {
        val command = SwitchToPhotoScreenCommand(photo)

        // The command is handed to beforeApply before the no-view check, so it is stored under its
        // strategy even when nothing is attached yet.
        this.mViewCommands.beforeApply(command)

        if (mViews.isNullOrEmpty()) {
            return
        }

        for (view in this.mViews) {
            view.switchToPhotoScreen(photo)
        }

        this.mViewCommands.afterApply(command)
    }

    inner class SwitchToPhotoScreenCommand(
        val photo: GalleryItem
    ) : ViewCommand<GalleryView>("switchToPhotoScreen", ViewListUpdater::class.java) {
        override fun apply(view: GalleryView) {
            view.switchToPhotoScreen(photo)
        }
    }

}
