package ru.evnovel.guestapp.presentation.presenter.city_select

import com.b.a.b.a_2
import com.registry.i_2
import com.registry.m
import ru.evnovel.guestapp.presentation.view.city_select.`CountriesView$$State`

/**
 * Provides the view state object MVP uses to hold CountriesView commands for this presenter.
 */
open class `CountrySelectionPresenter$$ViewStateProvider` : m() {

    override fun getViewState(): a_2<out i_2?> = `CountriesView$$State`()
}
