package ru.evnovel.guestapp.ui.features.perform_navigation

import com.b.a.b.a.d_2
import com.b.a.b.a_2
import com.b.a.b.b_2

class `PerformNavigationView$$State` : a_2<PerformNavigationView>(), PerformNavigationView {

    /**
     * The command is stored before any view is checked, so a view attached later still receives
     * the error.
     */
    override fun showErrorWithRetry(message: String) {
        val command = ShowErrorWithRetryCommand(message)
        mViewCommands.a(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showErrorWithRetry(message)
        }

        // After delivery to all attached views, the command is passed to the second command-queue
        // call.
        mViewCommands.b(command)
    }

    inner class ShowErrorWithRetryCommand(val message: String): b_2<PerformNavigationView>("showErrorWithRetry", d_2::class.java) {

        override fun apply(view: PerformNavigationView) {
            view.showErrorWithRetry(message)
        }
    }
}
