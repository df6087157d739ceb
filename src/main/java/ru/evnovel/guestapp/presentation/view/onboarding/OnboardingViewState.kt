/*
 * Buffers showDishes calls in a Moxy view state. Each call is forwarded to every attached view and
 * is also stored as a command, so a view that attaches later gets the dish list replayed.
 */
package ru.evnovel.guestapp.presentation.view.onboarding

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.redmadrobot.evnovel.model.app.onboarding.DishView

class `OnboardingView$$State` : MvpViewState<OnboardingView>(), OnboardingView {
    override fun showDishes(dishes: List<DishView>) {
        val command = ShowDishesCommand(dishes)

        this.mViewCommands.beforeApply(command)

        // When no view is attached, the method returns here and skips afterApply. beforeApply has
        // already queued the command, so it is still replayed on attach.
        if (mViews.isNullOrEmpty()) {
            return
        }

        for (view in this.mViews) {
            view.showDishes(dishes)
        }

        this.mViewCommands.afterApply(command)
    }

    /**
     * Under AddToEndSingleStrategy a newer showDishes replaces the queued one, so only the latest
     * dish list is replayed.
     */
    inner class ShowDishesCommand(
        val dishes: List<DishView>
    ) : ViewCommand<OnboardingView>("showDishes", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy::class.java) {
        override fun apply(view: OnboardingView) {
            view.showDishes(dishes)
        }
    }
}
