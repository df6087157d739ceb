/*
 * Returns a fresh SearchView$$State each call, drawn from the main_search view package, so every
 * SearchPresenter records commands into state it alone owns.
 */
package ru.evnovel.guestapp.presentation.presenter.search

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

import ru.evnovel.guestapp.presentation.view.main_search.`SearchView$$State`

/**
 * Supplies the view state that records and replays the commands for SearchView.
 */
class `SearchPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `SearchView$$State`()
}
