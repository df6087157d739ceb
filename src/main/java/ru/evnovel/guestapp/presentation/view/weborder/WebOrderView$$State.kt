/*
 * Turns each WebOrderView call into a ViewCommand, passes it to mViewCommands.beforeApply,
 * forwards the call to every attached view, then calls mViewCommands.afterApply. The strategy
 * class named in each command decides what mViewCommands keeps for views that attach later:
 * SingleStateStrategy for content and stub, AddToEndSingleStrategy for the two plain errors,
 * AddToEndStrategy for loading, OneExecutionStateStrategy for the exit dialog and ViewListUpdater
 * for the navigation and closing calls. Each command stores its arguments, so a later apply
 * repeats the call with the same values.
 */
package ru.evnovel.guestapp.presentation.view.weborder

import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.redmadrobot.evnovel.checkout.CheckParams
import com.redmadrobot.evnovel.strategy.ViewListUpdater
import ru.evnovel.guestapp.model.web_order.WebOrderInitResult

class `WebOrderView$$State` : MvpViewState<WebOrderView>(), WebOrderView {

    /**
     * SingleStateStrategy clears every queued command before adding this one, so after
     * showLoading, showError("x") and showContent(r), a view that attaches later receives only
     * showContent(r).
     */
    override fun showContent(webOrderInitResult: WebOrderInitResult) {
        val command = ShowContentCommand(webOrderInitResult)
        mViewCommands.beforeApply(command)
        // Returning early skips mViewCommands.afterApply, which is otherwise called only after every view
        // got the call.
        if (mViews.isNullOrEmpty()) return
        mViews.forEach { it.showContent(webOrderInitResult) }
        mViewCommands.afterApply(command)
    }

    /**
     * Clears the queue the same way showContent does, so of the two only the later one, plus
     * anything issued after it, survives for a newly attached view.
     */
    override fun showStub() {
        val command = ShowStubCommand()
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) return
        mViews.forEach { it.showStub() }
        mViewCommands.afterApply(command)
    }

    /**
     * AddToEndSingleStrategy drops an earlier queued showError before appending, so showError("a")
     * followed by showError("b") leaves only "b" to replay.
     */
    override fun showError(message: String) {
        val command = ShowErrorCommand(message)
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) return
        mViews.forEach { it.showError(message) }
        mViewCommands.afterApply(command)
    }

    /**
     * Replaces only an earlier showErrorWithRetry command, not a queued showError, so both
     * messages can be replayed together.
     */
    override fun showErrorWithRetry(message: String) {
        val command = ShowErrorWithRetryCommand(message)
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) return
        mViews.forEach { it.showErrorWithRetry(message) }
        mViewCommands.afterApply(command)
    }

    /**
     * What stays in mViewCommands for this call is decided by ViewListUpdater, the strategy shared
     * with showErrorAndClose, close and clearDataAndSwitchToMainScreen.
     */
    override fun switchToPaymentScreen(params: CheckParams) {
        val command = SwitchToPaymentScreenCommand(params)
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) return
        mViews.forEach { it.switchToPaymentScreen(params) }
        mViewCommands.afterApply(command)
    }

    override fun showErrorAndClose(message: String) {
        val command = ShowErrorAndCloseCommand(message)
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) return
        mViews.forEach { it.showErrorAndClose(message) }
        mViewCommands.afterApply(command)
    }

    override fun close() {
        val command = CloseCommand()
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) return
        mViews.forEach { it.close() }
        mViewCommands.afterApply(command)
    }

    override fun clearDataAndSwitchToMainScreen() {
        val command = ClearDataAndSwitchToMainScreenCommand()
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) return
        mViews.forEach { it.clearDataAndSwitchToMainScreen() }
        mViewCommands.afterApply(command)
    }

    /**
     * OneExecutionStateStrategy removes the command in afterApply; because the early return skips
     * afterApply when no view is attached, a dialog requested while detached stays queued and is
     * shown once on the next attach.
     */
    override fun showExitDialog() {
        val command = ShowExitDialogCommand()
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) return
        mViews.forEach { it.showExitDialog() }
        mViewCommands.afterApply(command)
    }

    /**
     * showLoading and hideLoading both use AddToEndStrategy, so the two loading commands share one strategy
     * class.
     */
    override fun showLoading() {
        // AddToEndStrategy appends every call without removing any, so showLoading, hideLoading,
        // showLoading leaves three commands that replay in that order and end with loading shown.
        val command = ShowLoadingCommand()
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) return
        mViews.forEach { it.showLoading() }
        mViewCommands.afterApply(command)
    }

    /**
     * Does not remove a queued showLoading; a view that attaches late sees loading hidden only
     * because this command replays after it. A later showContent or showStub clears both.
     */
    override fun hideLoading() {
        val command = HideLoadingCommand()
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) return
        mViews.forEach { it.hideLoading() }
        mViewCommands.afterApply(command)
    }

    /**
     * showContent and showStub both use SingleStateStrategy, so the two content commands share one strategy class.
     */
    inner class ShowContentCommand(
        val webOrderInitResult: WebOrderInitResult
    ) : ViewCommand<WebOrderView>(
        "showContent",
        SingleStateStrategy::class.java
    ) {
        /**
         * Runs when mViewCommands replays this command, repeating showContent with the result
         * captured when the command was issued.
         */
        override fun apply(view: WebOrderView) {
            view.showContent(webOrderInitResult)
        }
    }

    inner class ShowStubCommand : ViewCommand<WebOrderView>(
        "showStub",
        SingleStateStrategy::class.java
    ) {
        override fun apply(view: WebOrderView) {
            view.showStub()
        }
    }

    /**
     * Both error messages use com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy, not SingleStateStrategy, so errors do not share a strategy class
     * with content commands.
     */
    inner class ShowErrorCommand(
        val message: String
    ) : ViewCommand<WebOrderView>(
        "showError",
        com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: WebOrderView) {
            view.showError(message)
        }
    }

    inner class ShowErrorWithRetryCommand(
        val message: String
    ) : ViewCommand<WebOrderView>(
        "showErrorWithRetry",
        com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: WebOrderView) {
            view.showErrorWithRetry(message)
        }
    }

    inner class SwitchToPaymentScreenCommand(
        val params: CheckParams
    ) : ViewCommand<WebOrderView>(
        "switchToPaymentScreen",
        ViewListUpdater::class.java
    ) {
        /**
         * Passes the CheckParams stored at call time, so a replay uses those params rather than
         * any newer ones.
         */
        override fun apply(view: WebOrderView) {
            view.switchToPaymentScreen(params)
        }
    }

    inner class ShowErrorAndCloseCommand(
        val message: String
    ) : ViewCommand<WebOrderView>(
        "showErrorAndClose",
        ViewListUpdater::class.java
    ) {
        override fun apply(view: WebOrderView) {
            view.showErrorAndClose(message)
        }
    }

    inner class CloseCommand : ViewCommand<WebOrderView>(
        "close",
        ViewListUpdater::class.java
    ) {
        override fun apply(view: WebOrderView) {
            view.close()
        }
    }

    inner class ClearDataAndSwitchToMainScreenCommand : ViewCommand<WebOrderView>(
        "clearDataAndSwitchToMainScreen",
        ViewListUpdater::class.java
    ) {
        override fun apply(view: WebOrderView) {
            view.clearDataAndSwitchToMainScreen()
        }
    }

    /**
     * The exit dialog alone uses OneExecutionStateStrategy, separate from every other command here.
     */
    inner class ShowExitDialogCommand : ViewCommand<WebOrderView>(
        "showExitDialog",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: WebOrderView) {
            view.showExitDialog()
        }
    }

    inner class ShowLoadingCommand : ViewCommand<WebOrderView>(
        "showLoading",
        AddToEndStrategy::class.java
    ) {
        override fun apply(view: WebOrderView) {
            view.showLoading()
        }
    }

    inner class HideLoadingCommand : ViewCommand<WebOrderView>(
        "hideLoading",
        AddToEndStrategy::class.java
    ) {
        override fun apply(view: WebOrderView) {
            view.hideLoading()
        }
    }

}
