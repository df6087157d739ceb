package ru.evnovel.guestapp.ui.features.abonement

import com.b.a.b.a_2
import com.registry.i_2
import com.registry.m

/**
 * Supplies the view state that records commands such as showAbonement and replays them to a
 * reattached view.
 */
class `AbonementPresenter$$ViewStateProvider` : m() {
    override fun getViewState(): a_2<out i_2> = `AbonementView$$State`()
}
