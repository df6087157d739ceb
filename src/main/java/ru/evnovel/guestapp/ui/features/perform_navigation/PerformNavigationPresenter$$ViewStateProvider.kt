/*
 * Gives the MVP library a new PerformNavigationView$$State each time it asks for this presenter's
 * view state.
 */
package ru.evnovel.guestapp.ui.features.perform_navigation

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider

class `PerformNavigationPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `PerformNavigationView$$State`()
    }
}
