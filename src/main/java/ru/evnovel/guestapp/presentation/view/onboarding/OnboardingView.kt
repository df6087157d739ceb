/*
 * Defines the onboarding screen contract: one callback that hands the view a list of dishes to
 * show.
 */
package ru.evnovel.guestapp.presentation.view.onboarding

import com.redmadrobot.evnovel.model.app.onboarding.DishView
import com.redmadrobot.plazius.presentation.views.RootView

interface OnboardingView : RootView {

    fun showDishes(dishes: List<DishView>)
}
