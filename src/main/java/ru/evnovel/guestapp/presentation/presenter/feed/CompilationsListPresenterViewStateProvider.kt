/*
 * Supplies the MVP framework with a new CompilationsListView$$State, which serves as the
 * presenter's view state.
 */
package ru.evnovel.guestapp.presentation.presenter.feed

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState
import ru.evnovel.guestapp.presentation.view.feed.`CompilationsListView$$State`

class `CompilationsListPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `CompilationsListView$$State`()
    }
}
