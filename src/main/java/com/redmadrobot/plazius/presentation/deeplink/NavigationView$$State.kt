/*
 * Sits between the navigation presenter and its views. Each call becomes a command that its
 * strategy queues, that runs on every attached view, and that is replayed from the queue when a
 * view attaches later. AddToEndSingleStrategy keeps only the newest showContent, while
 * one-execution commands leave the queue once they are applied.
 */
package com.redmadrobot.plazius.presentation.deeplink

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import ru.evnovel.guestapp.usecase.user.deep_link.NavigationAction

/**
 * Records the commands for a NavigationView and replays them to views attached later; the error
 * and the navigation are delivered once, showing the content is kept.
 */
class `NavigationView$$State` : MvpViewState<NavigationView>(), NavigationView {

    override fun showContent() {
        val command = ShowContentCommand()
        // Queued before any view is touched, so the command survives even when no view is
        // attached.
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) {
            // Returning here skips afterApply, so a one-execution command stays queued until a
            // view attaches and receives it.
            return
        }
        for (view in mViews) {
            view.showContent()
        }
        // afterApply lets the strategy drop a one-execution command now that the views have run
        // it.
        mViewCommands.afterApply(command)
    }

    override fun showErrorWithRetry(message: String) {
        val command = ShowErrorWithRetryCommand(message)
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) {
            return
        }
        for (view in mViews) {
            view.showErrorWithRetry(message)
        }
        mViewCommands.afterApply(command)
    }

    override fun navigate(action: NavigationAction) {
        val command = NavigateCommand(action)
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) {
            return
        }
        for (view in mViews) {
            view.navigate(action)
        }
        mViewCommands.afterApply(command)
    }

    inner class ShowContentCommand : ViewCommand<NavigationView>("showContent", AddToEndSingleStrategy::class.java) {

        override fun apply(view: NavigationView) {
            view.showContent()
        }
    }

    inner class ShowErrorWithRetryCommand(val message: String) : ViewCommand<NavigationView>("showErrorWithRetry", OneExecutionStateStrategy::class.java) {

        override fun apply(view: NavigationView) {
            view.showErrorWithRetry(message)
        }
    }

    inner class NavigateCommand(val action: NavigationAction) : ViewCommand<NavigationView>("navigate", OneExecutionStateStrategy::class.java) {

        override fun apply(view: NavigationView) {
            view.navigate(action)
        }
    }
}
