/*
 * Supplies Moxy with a new PlaceView$$State, the MvpViewState that holds view commands for
 * PlacePresenter.
 */
package ru.evnovel.guestapp.ui.features.place

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `PlacePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `PlaceView$$State`()
    }
}
