/*
 * Returns a new NavigationView$$State on each call, matching StartPresenter's NavigationView type,
 * so start-screen commands are held while no view is attached.
 */
package ru.evnovel.guestapp.ui.features.start

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState
import com.redmadrobot.plazius.presentation.deeplink.`NavigationView$$State`

/**
 * Supplies the view state that queues commands for the start screen.
 */
class `StartPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `NavigationView$$State`()
    }
}
