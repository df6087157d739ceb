/*
 * Gives the presenter a new UserActivitiesView$$State each time getViewState is called; that
 * object is what the presenter's view commands pass through.
 */
package ru.evnovel.guestapp.presentation.presenter.user_activities

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState
import ru.evnovel.guestapp.presentation.view.user_activities.`UserActivitiesView$$State`

open class `UserActivitiesPresenter$$ViewStateProvider`: ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `UserActivitiesView$$State`()
}
