/*
 * Supplies a new `WebOrderView$$State` whenever a view state is requested, so the presenter's view
 * commands are routed through that state object.
 */
package ru.evnovel.guestapp.presentation.presenter.weborder

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState
import ru.evnovel.guestapp.presentation.view.weborder.`WebOrderView$$State`

open class `WebOrderPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `WebOrderView$$State`()
    }
}
