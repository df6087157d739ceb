/*
 * Records each applyScrollElevationOnTabLayout call as a command in mViewCommands and forwards it
 * to every attached view. AddToEndSingleStrategy keeps only the newest command of this kind, so a
 * view that attaches after scrolls of 10 and then 40 is replayed only 40.
 */
package ru.evnovel.guestapp.presentation.view.user_activities

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand

class `UserActivitiesView$$State` : MvpViewState<UserActivitiesView>(), UserActivitiesView {

    override fun applyScrollElevationOnTabLayout(scroll: Int) {
        val command = ApplyScrollElevationOnTabLayoutCommand(scroll)
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) return
        mViews.forEach { it.applyScrollElevationOnTabLayout(scroll) }
        // mViewCommands.afterApply is reached only when at least one view was present and called.
        mViewCommands.afterApply(command)
    }

    inner class ApplyScrollElevationOnTabLayoutCommand(
        val scroll: Int
    ) : ViewCommand<UserActivitiesView>(
        "applyScrollElevationOnTabLayout",
        com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy::class.java
    ) {
        /**
         * Replays the scroll value captured when the command was created.
         */
        override fun apply(view: UserActivitiesView) {
            view.applyScrollElevationOnTabLayout(scroll)
        }
    }
}
