/*
 * Implements the history view the same way: each call becomes a ViewCommand that runs through the
 * queue's beforeApply, is sent to every attached view, then goes through afterApply. Here the
 * strategies differ more from command to command, and together they decide what a reattaching view
 * sees. Some commands pile up, some keep only their newest instance, two wipe the whole queue, and
 * one is dropped after a single delivery.
 */
package ru.evnovel.guestapp.presentation.view.history

import android.content.Intent
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy
import com.redmadrobot.evnovel.model.AdapterItem
import ru.evnovel.guestapp.dto.HistoryDetailParams
import ru.evnovel.guestapp.ui.adapters.history.AdapterItemHistory

// Records every view call as a command so views attached later can have it replayed.
class `HistoryListView$$State` : MvpViewState<HistoryListView>(), HistoryListView {

    /**
     * Like every method here, this returns before afterApply when no view is attached, so the
     * queued command waits for the next view.
     */
    override fun showLoading() {
        val command = ShowLoadingCommand()
        mViewCommands.beforeApply(command)

        if (mViews.isNullOrEmpty()) return

        for (view in mViews) {
            view.showLoading()
        }

        mViewCommands.afterApply(command)
    }

    override fun showStub(error: String) {
        val command = ShowStubCommand(error)
        mViewCommands.beforeApply(command)

        if (mViews.isNullOrEmpty()) return

        for (view in mViews) {
            view.showStub(error)
        }

        mViewCommands.afterApply(command)
    }

    override fun showEmpty() {
        val command = ShowEmptyCommand()
        mViewCommands.beforeApply(command)

        if (mViews.isNullOrEmpty()) return

        for (view in mViews) {
            view.showEmpty()
        }

        mViewCommands.afterApply(command)
    }

    override fun showContent(items: List<AdapterItem<AdapterItemHistory>>) {
        val command = ShowContentCommand(items)
        mViewCommands.beforeApply(command)

        if (mViews.isNullOrEmpty()) return

        for (view in mViews) {
            view.showContent(items)
        }

        mViewCommands.afterApply(command)
    }

    override fun clearState() {
        val command = ClearStateCommand()
        mViewCommands.beforeApply(command)

        if (mViews.isNullOrEmpty()) return

        for (view in mViews) {
            view.clearState()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * SingleStateStrategy empties the queue in beforeApply, so everything shown before navigating
     * is forgotten for replay.
     */
    override fun switchToOrderDetailsScreen(params: HistoryDetailParams) {
        val command = SwitchToOrderDetailsScreenCommand(params)
        mViewCommands.beforeApply(command)

        if (mViews.isNullOrEmpty()) return

        for (view in mViews) {
            view.switchToOrderDetailsScreen(params)
        }

        mViewCommands.afterApply(command)
    }

    override fun close() {
        val command = CloseCommand()
        mViewCommands.beforeApply(command)

        if (mViews.isNullOrEmpty()) return

        for (view in mViews) {
            view.close()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * With OneExecutionStateStrategy it is afterApply that removes the command; if no view is
     * attached, the early return keeps it queued, so the call screen opens on the next attach
     * instead.
     */
    override fun openCallScreen(intent: Intent) {
        val command = OpenCallScreenCommand(intent)
        mViewCommands.beforeApply(command)

        if (mViews.isNullOrEmpty()) return

        for (view in mViews) {
            view.openCallScreen(intent)
        }

        mViewCommands.afterApply(command)
    }

    override fun showError(message: String) {
        val command = ShowErrorCommand(message)
        mViewCommands.beforeApply(command)

        if (mViews.isNullOrEmpty()) return

        for (view in mViews) {
            view.showError(message)
        }

        mViewCommands.afterApply(command)
    }


    /**
     * AddToEndStrategy keeps every error, so a view that attaches later is replayed all of them in
     * order, not only the latest. Example: showError, showError, then showContent replays as
     * error, error, content.
     */
    inner class ShowErrorCommand(val message: String) :
        ViewCommand<HistoryListView>("showError", AddToEndStrategy::class.java) {

        override fun apply(view: HistoryListView) {
            view.showError(message)
        }
    }

    /**
     * The Intent is kept by reference inside the command and delivered to a view only once.
     */
    inner class OpenCallScreenCommand(val intent: Intent) :
        ViewCommand<HistoryListView>("openCallScreen", OneExecutionStateStrategy::class.java) {

        override fun apply(view: HistoryListView) {
            view.openCallScreen(intent)
        }
    }

    /**
     * SingleStateStrategy clears all queued commands before adding this one, so after close a new
     * view is replayed only close and whatever follows it.
     */
    inner class CloseCommand :
        ViewCommand<HistoryListView>("close", SingleStateStrategy::class.java) {

        override fun apply(view: HistoryListView) {
            view.close()
        }
    }

    /**
     * Also SingleStateStrategy: any queued list, stub or error is discarded, and replay starts
     * with this navigation.
     */
    inner class SwitchToOrderDetailsScreenCommand(val params: HistoryDetailParams) :
        ViewCommand<HistoryListView>("switchToOrderDetailsScreen", SingleStateStrategy::class.java) {

        override fun apply(view: HistoryListView) {
            view.switchToOrderDetailsScreen(params)
        }
    }

    /**
     * Accumulates like ShowContentCommand: each clearState call stays queued until a single-state
     * command clears the queue.
     */
    inner class ClearStateCommand :
        ViewCommand<HistoryListView>("clearState", AddToEndStrategy::class.java) {

        override fun apply(view: HistoryListView) {
            view.clearState()
        }
    }

    /**
     * Unlike the feed screen, content uses AddToEndStrategy, so every list passed to showContent
     * stays queued and all of them are replayed in call order, each held by reference.
     */
    inner class ShowContentCommand(val items: List<AdapterItem<AdapterItemHistory>>) :
        ViewCommand<HistoryListView>("showContent", AddToEndStrategy::class.java) {

        override fun apply(view: HistoryListView) {
            view.showContent(items)
        }
    }

    /**
     * showEmpty, showStub and showLoading each keep only their newest call through
     * AddToEndSingleStrategy.
     */
    inner class ShowEmptyCommand :
        ViewCommand<HistoryListView>("showEmpty", AddToEndSingleStrategy::class.java) {

        override fun apply(view: HistoryListView) {
            view.showEmpty()
        }
    }

    /**
     * Keeps the error text so the stub can be rebuilt on replay; an earlier ShowStubCommand is
     * removed, so only the latest text survives.
     */
    inner class ShowStubCommand(val error: String) :
        ViewCommand<HistoryListView>("showStub", AddToEndSingleStrategy::class.java) {

        override fun apply(view: HistoryListView) {
            view.showStub(error)
        }
    }

    inner class ShowLoadingCommand :
        ViewCommand<HistoryListView>("showLoading", AddToEndSingleStrategy::class.java) {

        override fun apply(view: HistoryListView) {
            view.showLoading()
        }
    }
}
