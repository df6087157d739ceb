/*
 * Tells the MVP library which view-state class to build for the tag selection presenter, returning
 * a fresh SelectTagView$$State each call.
 */
package ru.evnovel.guestapp.presentation.presenter.tagselection

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

import ru.evnovel.guestapp.presentation.view.tagselection.`SelectTagView$$State`

open class `SelectTagPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `SelectTagView$$State`()
}
