package ru.evnovel.guestapp.ui.features.perform_navigation

import com.b.a.b.a_2
import com.registry.i_2
import com.registry.m

/**
 * Supplies the view state that queues commands for the view.
 */
class `PerformNavigationPresenter$$ViewStateProvider` : m() {

    override fun getViewState(): a_2<out i_2> {
        return `PerformNavigationView$$State`()
    }
}
