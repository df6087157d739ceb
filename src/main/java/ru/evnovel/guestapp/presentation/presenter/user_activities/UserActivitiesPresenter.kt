/*
 * Presenter that sends tab scroll positions to its view state so the tab layout's elevation can
 * follow scrolling.
 */
package ru.evnovel.guestapp.presentation.presenter.user_activities

import com.redmadrobot.plazius.presentation.presenters.BasePresenter
import ru.evnovel.guestapp.presentation.view.user_activities.UserActivitiesView

class UserActivitiesPresenter: BasePresenter<UserActivitiesView>() {
    fun onTabScroll(position: Int) {
        viewState.applyScrollElevationOnTabLayout(position)
    }
}
