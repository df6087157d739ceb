/*
 * Replays photo viewer calls to attached views through Moxy's view state. Each of the three
 * methods wraps its arguments in a command, passes it to beforeApply, forwards the call to all
 * attached views, and finishes with afterApply. With no view attached it stops after queuing.
 * Every command uses AddToEndSingleStrategy, so the queue keeps one command of each kind, in the
 * order of their latest calls, and a reattached view receives them in that order.
 */
package ru.evnovel.guestapp.presentation.view.places.gallery

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import ru.evnovel.guestapp.model.GalleryItem

class `PhotoView$$State` : MvpViewState<PhotoView>(), PhotoView {
    override fun loadPhotos(photos: List<GalleryItem>) {
        val command = LoadPhotosCommand(photos)

        this.mViewCommands.beforeApply(command)

        if (mViews.isNullOrEmpty()) {
            return
        }

        for (view in this.mViews) {
            view.loadPhotos(photos)
        }

        this.mViewCommands.afterApply(command)
    }

    /**
     * Example: loadPhotos(list), showPhotoAt(2), showPhotoAt(5) leaves the queue as
     * loadPhotos(list), showPhotoAt(5). Calling loadPhotos(list2) afterwards gives showPhotoAt(5),
     * loadPhotos(list2), so a replay then applies the position first.
     */
    override fun showPhotoAt(position: Int) {
        val command = ShowPhotoAtCommand(position)

        this.mViewCommands.beforeApply(command)

        if (mViews.isNullOrEmpty()) {
            return
        }

        for (view in this.mViews) {
            view.showPhotoAt(position)
        }

        this.mViewCommands.afterApply(command)
    }

    override fun updateToolbarTitle(title: String) {
        val command = UpdateToolbarTitleCommand(title)

        this.mViewCommands.beforeApply(command)

        if (mViews.isNullOrEmpty()) {
            return
        }

        for (view in this.mViews) {
            view.updateToolbarTitle(title)
        }

        this.mViewCommands.afterApply(command)
    }

    /**
     * Holds the title so it can be reapplied when a view attaches; a newer title removes the
     * queued one and goes to the end.
     */
    inner class UpdateToolbarTitleCommand(
        val title: String
    ) : ViewCommand<PhotoView>("updateToolbarTitle", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy::class.java) {
        override fun apply(view: PhotoView) {
            view.updateToolbarTitle(title)
        }
    }

    inner class ShowPhotoAtCommand(
        val position: Int
    ) : ViewCommand<PhotoView>("showPhotoAt", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy::class.java) {
        override fun apply(view: PhotoView) {
            view.showPhotoAt(position)
        }
    }

    inner class LoadPhotosCommand(
        val photos: List<GalleryItem>
    ) : ViewCommand<PhotoView>("loadPhotos", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy::class.java) {
        override fun apply(view: PhotoView) {
            view.loadPhotos(photos)
        }
    }
}
