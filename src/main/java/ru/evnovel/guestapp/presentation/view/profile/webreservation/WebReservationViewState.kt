/*
 * Implements WebReservationView by turning each call into a command object. The call is first
 * handed to the command queue, then relayed to every attached view, and finally the queue is told
 * it was applied. Queued commands replay on views that attach later, so the strategy on each
 * command decides what a newly attached view sees.
 */
package ru.evnovel.guestapp.presentation.view.profile.webreservation

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.redmadrobot.evnovel.strategy.ViewListUpdater

// Records each call as a command for views attached later and forwards it to the attached views.
class `WebReservationView$$State` : MvpViewState<WebReservationView>(), WebReservationView {
    override fun loadContent(url: String) {
        val viewCommand = LoadContentCommand(url)
        // The command is queued before the view check, so a call made while no view is attached is
        // still kept for replay, and the return below then skips afterApply.
        mViewCommands.beforeApply(viewCommand)
        if (mViews.isNullOrEmpty()) {
            return
        }
        for (view in mViews) {
            view.loadContent(url)
        }
        mViewCommands.afterApply(viewCommand)
    }

    /**
     * With AddToEndSingleStrategy, only the latest command of this class stays in the queue, so a
     * reattached view gets only the last url that was loaded.
     */
    inner class LoadContentCommand internal constructor(@JvmField val url: String) : ViewCommand<WebReservationView>("loadContent", AddToEndSingleStrategy::class.java) {
        override fun apply(view: WebReservationView) {
            view.loadContent(url)
        }
    }

    override fun showContent() {
        val viewCommand = ShowContentCommand()
        mViewCommands.beforeApply(viewCommand)
        if (mViews.isNullOrEmpty()) {
            return
        }
        for (view in mViews) {
            view.showContent()
        }
        mViewCommands.afterApply(viewCommand)
    }

    /**
     * This shares the AddToEndSingle strategy with showLoading and showStub, but each is its own
     * class, so all three can sit in the queue at once in the order of their latest calls. For
     * example, showLoading, showContent, showLoading leaves ShowContent followed by ShowLoading.
     */
    inner class ShowContentCommand internal constructor() : ViewCommand<WebReservationView>("showContent", AddToEndSingleStrategy::class.java) {
        override fun apply(view: WebReservationView) {
            view.showContent()
        }
    }

    override fun showLoading() {
        val viewCommand = ShowLoadingCommand()
        mViewCommands.beforeApply(viewCommand)
        if (mViews.isNullOrEmpty()) {
            return
        }
        for (view in mViews) {
            view.showLoading()
        }
        mViewCommands.afterApply(viewCommand)
    }

    inner class ShowLoadingCommand internal constructor() : ViewCommand<WebReservationView>("showLoading", AddToEndSingleStrategy::class.java) {
        override fun apply(view: WebReservationView) {
            view.showLoading()
        }
    }

    override fun showStub() {
        val viewCommand = ShowStubCommand()
        mViewCommands.beforeApply(viewCommand)
        if (mViews.isNullOrEmpty()) {
            return
        }
        for (view in mViews) {
            view.showStub()
        }
        mViewCommands.afterApply(viewCommand)
    }

    inner class ShowStubCommand internal constructor() : ViewCommand<WebReservationView>("showStub", AddToEndSingleStrategy::class.java) {
        override fun apply(view: WebReservationView) {
            view.showStub()
        }
    }

    override fun switchToPdfViewer(url: String, onErrorText: String) {
        val viewCommand = SwitchToPdfViewerCommand(url, onErrorText)
        mViewCommands.beforeApply(viewCommand)
        if (mViews.isNullOrEmpty()) {
            return
        }
        for (view in mViews) {
            view.switchToPdfViewer(url, onErrorText)
        }
        mViewCommands.afterApply(viewCommand)
    }

    /**
     * This command uses ViewListUpdater instead of AddToEndSingleStrategy, so its queue handling
     * and replay come from that strategy rather than from the latest-wins rule of the other
     * commands.
     */
    inner class SwitchToPdfViewerCommand internal constructor(@JvmField val url: String,
                                         @JvmField val onErrorText: String) : ViewCommand<WebReservationView>("switchToPdfViewer", ViewListUpdater::class.java) {
        override fun apply(view: WebReservationView) {
            view.switchToPdfViewer(url, onErrorText)
        }
    }
}
