package ru.evnovel.guestapp.presentation.presenter.profile.wallets

import com.b.a.b.a_2
import com.registry.i_2
import com.registry.m
import ru.evnovel.guestapp.presentation.view.profile.wallets.`WalletsView$$State`

/**
 * Supplies a fresh WalletsView$$State as this presenter's view state.
 */
class `WalletsPresenter$$ViewStateProvider` : m() {
    override fun getViewState(): a_2<out i_2> = `WalletsView$$State`()
}
