package ru.evnovel.guestapp.presentation.view.user_activities

import com.b.a.b.a_2
import com.b.a.b.b_2

/**
 * Keeps each call as a command and relays it to every attached view.
 */
class `UserActivitiesView$$State` : a_2<UserActivitiesView>(), UserActivitiesView {

    override fun applyScrollElevationOnTabLayout(scroll: Int) {
        val command = ApplyScrollElevationOnTabLayoutCommand(scroll)
        // Recorded before the no-view check, so a scroll value sent while no view is attached is
        // still kept.
        mViewCommands.a(command)
        if (hasNotView()) return
        mViews.forEach { it.applyScrollElevationOnTabLayout(scroll) }
        // mViewCommands.b is reached only when at least one view was present and called.
        mViewCommands.b(command)
    }

    inner class ApplyScrollElevationOnTabLayoutCommand(
        val scroll: Int
    ) : b_2<UserActivitiesView>(
        "applyScrollElevationOnTabLayout",
        com.b.a.b.a.a_2::class.java
    ) {
        override fun apply(view: UserActivitiesView) {
            view.applyScrollElevationOnTabLayout(scroll)
        }
    }
}
