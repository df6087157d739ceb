/*
 * Supplies the view-state framework with a new `FavoritesView$$State` instance each time the
 * favorites presenter's view state is requested.
 */
package ru.evnovel.guestapp.ui.features.favorites

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

open class `FavoritesPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `FavoritesView$$State`()

}
