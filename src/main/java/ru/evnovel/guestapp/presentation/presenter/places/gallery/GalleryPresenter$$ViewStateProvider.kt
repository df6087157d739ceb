/*
 * Gives Moxy a new GalleryView$$State for the gallery presenter, which records view commands and
 * replays them to views that reattach.
 */
package ru.evnovel.guestapp.presentation.presenter.places.gallery

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState
import ru.evnovel.guestapp.presentation.view.places.gallery.`GalleryView$$State`

open class `GalleryPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `GalleryView$$State`()
    }

}
