/*
 * Returns a new EnterNameView$$State instance on every getViewState call, so each caller gets its
 * own view state rather than a shared one.
 */
package ru.evnovel.guestapp.presentation.presenter.auth

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState
import ru.evnovel.guestapp.presentation.view.auth.`EnterNameView$$State`

class `EnterNamePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `EnterNameView$$State`()
    }
}
