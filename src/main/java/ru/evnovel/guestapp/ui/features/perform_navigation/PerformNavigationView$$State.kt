/*
 * Passes presenter calls on to the views. showErrorWithRetry records a command in the command
 * queue, sends the message to each attached view, and then lets the queue settle the command.
 */
package ru.evnovel.guestapp.ui.features.perform_navigation

import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand

class `PerformNavigationView$$State` : MvpViewState<PerformNavigationView>(), PerformNavigationView {

    override fun showErrorWithRetry(message: String) {
        val command = ShowErrorWithRetryCommand(message)
        mViewCommands.beforeApply(command)

        // With no view attached, it returns before afterApply, so the queued command stays pending
        // for a view that attaches later.
        if (mViews.isNullOrEmpty()) {
            return
        }

        for (view in mViews) {
            view.showErrorWithRetry(message)
        }

        mViewCommands.afterApply(command)
    }

    inner class ShowErrorWithRetryCommand(val message: String): ViewCommand<PerformNavigationView>("showErrorWithRetry", OneExecutionStateStrategy::class.java) {

        override fun apply(view: PerformNavigationView) {
            view.showErrorWithRetry(message)
        }
    }
}
