/*
 * Lets a presenter push a scroll value for tab-layout elevation.
 */
package ru.evnovel.guestapp.presentation.view.user_activities

import com.redmadrobot.plazius.presentation.views.RootView

interface UserActivitiesView: RootView {

    fun applyScrollElevationOnTabLayout(scroll: Int)
}
