/*
 * Gives the MVP library the view state for this presenter. Each call returns a new
 * CampaignsListView$$State, which keeps commands for the attached view.
 */
package ru.evnovel.guestapp.presentation.presenter.feed

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState
import ru.evnovel.guestapp.presentation.view.feed.`CampaignsListView$$State`

open class `CampaignsListPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `CampaignsListView$$State`()
}
