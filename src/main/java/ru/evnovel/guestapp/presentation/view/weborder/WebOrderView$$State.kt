package ru.evnovel.guestapp.presentation.view.weborder

import com.b.a.b.a.c_2
import com.b.a.b.a.d_2
import com.b.a.b.a.e_2
import com.b.a.b.a_2
import com.b.a.b.b_2
import com.redmadrobot.evnovel.checkout.CheckParams
import com.redmadrobot.evnovel.strategy.ViewListUpdater
import ru.evnovel.guestapp.model.web_order.WebOrderInitResult

/**
 * State class for WebOrderView: every call becomes a command, is kept, and goes to all attached
 * views.
 */
class `WebOrderView$$State` : a_2<WebOrderView>(), WebOrderView {

    override fun showContent(webOrderInitResult: WebOrderInitResult) {
        val command = ShowContentCommand(webOrderInitResult)
        // The command is handed over before the no-view check, so navigation and errors sent while
        // no view is attached are still recorded.
        mViewCommands.a(command)
        // Returning early skips mViewCommands.b, which is otherwise called only after every view
        // got the call.
        if (hasNotView()) return
        mViews.forEach { it.showContent(webOrderInitResult) }
        mViewCommands.b(command)
    }

    override fun showStub() {
        val command = ShowStubCommand()
        mViewCommands.a(command)
        if (hasNotView()) return
        mViews.forEach { it.showStub() }
        mViewCommands.b(command)
    }

    override fun showError(message: String) {
        val command = ShowErrorCommand(message)
        mViewCommands.a(command)
        if (hasNotView()) return
        mViews.forEach { it.showError(message) }
        mViewCommands.b(command)
    }

    override fun showErrorWithRetry(message: String) {
        val command = ShowErrorWithRetryCommand(message)
        mViewCommands.a(command)
        if (hasNotView()) return
        mViews.forEach { it.showErrorWithRetry(message) }
        mViewCommands.b(command)
    }

    override fun switchToPaymentScreen(params: CheckParams) {
        val command = SwitchToPaymentScreenCommand(params)
        mViewCommands.a(command)
        if (hasNotView()) return
        mViews.forEach { it.switchToPaymentScreen(params) }
        mViewCommands.b(command)
    }

    override fun showErrorAndClose(message: String) {
        val command = ShowErrorAndCloseCommand(message)
        mViewCommands.a(command)
        if (hasNotView()) return
        mViews.forEach { it.showErrorAndClose(message) }
        mViewCommands.b(command)
    }

    override fun close() {
        val command = CloseCommand()
        mViewCommands.a(command)
        if (hasNotView()) return
        mViews.forEach { it.close() }
        mViewCommands.b(command)
    }

    override fun clearDataAndSwitchToMainScreen() {
        val command = ClearDataAndSwitchToMainScreenCommand()
        mViewCommands.a(command)
        if (hasNotView()) return
        mViews.forEach { it.clearDataAndSwitchToMainScreen() }
        mViewCommands.b(command)
    }

    override fun showExitDialog() {
        val command = ShowExitDialogCommand()
        mViewCommands.a(command)
        if (hasNotView()) return
        mViews.forEach { it.showExitDialog() }
        mViewCommands.b(command)
    }

    /**
     * showLoading and hideLoading both use c_2, so the two loading commands share one strategy
     * class.
     */
    override fun showLoading() {
        val command = ShowLoadingCommand()
        mViewCommands.a(command)
        if (hasNotView()) return
        mViews.forEach { it.showLoading() }
        mViewCommands.b(command)
    }

    override fun hideLoading() {
        val command = HideLoadingCommand()
        mViewCommands.a(command)
        if (hasNotView()) return
        mViews.forEach { it.hideLoading() }
        mViewCommands.b(command)
    }

    /**
     * showContent and showStub both use e_2, so the two content commands share one strategy class.
     */
    inner class ShowContentCommand(
        val webOrderInitResult: WebOrderInitResult
    ) : b_2<WebOrderView>(
        "showContent",
        e_2::class.java
    ) {
        override fun apply(view: WebOrderView) {
            view.showContent(webOrderInitResult)
        }
    }

    inner class ShowStubCommand : b_2<WebOrderView>(
        "showStub",
        e_2::class.java
    ) {
        override fun apply(view: WebOrderView) {
            view.showStub()
        }
    }

    /**
     * Both error messages use com.b.a.b.a.a_2, not e_2, so errors do not share a strategy class
     * with content commands.
     */
    inner class ShowErrorCommand(
        val message: String
    ) : b_2<WebOrderView>(
        "showError",
        com.b.a.b.a.a_2::class.java
    ) {
        override fun apply(view: WebOrderView) {
            view.showError(message)
        }
    }

    inner class ShowErrorWithRetryCommand(
        val message: String
    ) : b_2<WebOrderView>(
        "showErrorWithRetry",
        com.b.a.b.a.a_2::class.java
    ) {
        override fun apply(view: WebOrderView) {
            view.showErrorWithRetry(message)
        }
    }

    /**
     * Payment, error-and-close, close and clear-and-switch all use ViewListUpdater, the same
     * strategy class as the result calls of the tag screen.
     */
    inner class SwitchToPaymentScreenCommand(
        val params: CheckParams
    ) : b_2<WebOrderView>(
        "switchToPaymentScreen",
        ViewListUpdater::class.java
    ) {
        override fun apply(view: WebOrderView) {
            view.switchToPaymentScreen(params)
        }
    }

    inner class ShowErrorAndCloseCommand(
        val message: String
    ) : b_2<WebOrderView>(
        "showErrorAndClose",
        ViewListUpdater::class.java
    ) {
        override fun apply(view: WebOrderView) {
            view.showErrorAndClose(message)
        }
    }

    inner class CloseCommand : b_2<WebOrderView>(
        "close",
        ViewListUpdater::class.java
    ) {
        override fun apply(view: WebOrderView) {
            view.close()
        }
    }

    inner class ClearDataAndSwitchToMainScreenCommand : b_2<WebOrderView>(
        "clearDataAndSwitchToMainScreen",
        ViewListUpdater::class.java
    ) {
        override fun apply(view: WebOrderView) {
            view.clearDataAndSwitchToMainScreen()
        }
    }

    /**
     * The exit dialog alone uses d_2, separate from every other command here.
     */
    inner class ShowExitDialogCommand : b_2<WebOrderView>(
        "showExitDialog",
        d_2::class.java
    ) {
        override fun apply(view: WebOrderView) {
            view.showExitDialog()
        }
    }

    /**
     * Loading commands take no argument; a replay only repeats the show or hide call.
     */
    inner class ShowLoadingCommand : b_2<WebOrderView>(
        "showLoading",
        c_2::class.java
    ) {
        override fun apply(view: WebOrderView) {
            view.showLoading()
        }
    }

    inner class HideLoadingCommand : b_2<WebOrderView>(
        "hideLoading",
        c_2::class.java
    ) {
        override fun apply(view: WebOrderView) {
            view.hideLoading()
        }
    }

}
