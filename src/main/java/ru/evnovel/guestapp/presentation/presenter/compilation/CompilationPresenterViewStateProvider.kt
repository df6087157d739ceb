/*
 * Gives Moxy a new CompilationView$$State on each getViewState call, which replays commands to
 * CompilationPresenter's views.
 */
package ru.evnovel.guestapp.presentation.presenter.compilation

import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.MvpView

import ru.evnovel.guestapp.presentation.view.compilation.`CompilationView$$State`

class `CompilationPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `CompilationView$$State`()
}
