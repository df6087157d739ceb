/*
 * Implements the compilations view by wrapping each call in a ViewCommand, running it through the
 * inherited command queue's beforeApply, forwarding it to every attached view and then calling
 * afterApply. The strategy class named in each command's constructor decides how beforeApply
 * changes the stored queue, and so what a view that attaches later is replayed. The queue in
 * mViewCommands and the view set in mViews come from MvpViewState and are shared by every method.
 */
package ru.evnovel.guestapp.presentation.view.feed

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.redmadrobot.evnovel.model.AdapterItem
import com.redmadrobot.evnovel.strategy.ViewListUpdater
import ru.evnovel.guestapp.model.compilation.Compilation
import ru.evnovel.guestapp.model.compilation.ShortCompilation

// Records every view call as a command so views attached later can have it replayed.
class `CompilationsListView$$State` : MvpViewState<CompilationsListView>(), CompilationsListView {

    /**
     * The command is queued before the attached-view check, so content set while no screen is
     * attached is still shown once one attaches.
     */
    override fun showContent(data: List<AdapterItem<Compilation>>) {
        val command = ShowContentCommand(data)
        mViewCommands.beforeApply(command)

        // With no view attached nothing is forwarded and afterApply is skipped; the command stays
        // in the queue for replay.
        if (mViews.isNullOrEmpty()) return

        for (view in mViews) {
            view.showContent(data)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Loading, stub and empty commands carry no data; each class keeps at most one queued
     * instance, but the three can coexist, so replay runs them in the order they were last called.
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

    override fun showStub() {
        val command = ShowStubCommand()
        mViewCommands.beforeApply(command)

        if (mViews.isNullOrEmpty()) return

        for (view in mViews) {
            view.showStub()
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

    override fun showError(message: String) {
        val command = ShowErrorCommand(message)
        mViewCommands.beforeApply(command)

        if (mViews.isNullOrEmpty()) return

        for (view in mViews) {
            view.showError(message)
        }

        mViewCommands.afterApply(command)
    }

    override fun switchToCompilationScreen(compilation: ShortCompilation) {
        val command = SwitchToCompilationScreenCommand(compilation)
        mViewCommands.beforeApply(command)

        if (mViews.isNullOrEmpty()) return

        for (view in mViews) {
            view.switchToCompilationScreen(compilation)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Unlike the display commands, repeated clearState calls pile up in the queue rather than
     * replacing one another.
     */
    override fun clearState() {
        val command = ClearStateCommand()
        mViewCommands.beforeApply(command)

        if (mViews.isNullOrEmpty()) return

        for (view in mViews) {
            view.clearState()
        }

        mViewCommands.afterApply(command)
    }

    override fun switchToSearchScreen() {
        val command = SwitchToSearchScreenCommand()
        mViewCommands.beforeApply(command)

        if (mViews.isNullOrEmpty()) return

        for (view in mViews) {
            view.switchToSearchScreen()
        }

        mViewCommands.afterApply(command)
    }


    /**
     * AddToEndSingleStrategy drops any earlier queued command of this class before appending, so
     * only the newest list is replayed while commands of other classes keep their order. Example:
     * showLoading, showContent(A), showLoading, showContent(B) leaves the queue as showLoading,
     * showContent(B).
     */
    inner class ShowContentCommand(val data: List<AdapterItem<Compilation>>) :
        ViewCommand<CompilationsListView>("showContent", AddToEndSingleStrategy::class.java) {

        /**
         * Replays the list captured at call time, so a reattached view gets the same list object
         * the presenter passed.
         */
        override fun apply(view: CompilationsListView) {
            view.showContent(data)
        }
    }

    inner class ShowLoadingCommand :
        ViewCommand<CompilationsListView>("showLoading", AddToEndSingleStrategy::class.java) {

        override fun apply(view: CompilationsListView) {
            view.showLoading()
        }
    }


    inner class ShowStubCommand :
        ViewCommand<CompilationsListView>("showStub", AddToEndSingleStrategy::class.java) {

        override fun apply(view: CompilationsListView) {
            view.showStub()
        }
    }


    inner class ShowEmptyCommand :
        ViewCommand<CompilationsListView>("showEmpty", AddToEndSingleStrategy::class.java) {

        override fun apply(view: CompilationsListView) {
            view.showEmpty()
        }
    }


    /**
     * Uses ViewListUpdater from the app's own strategy package, so how error commands are kept for
     * replay is set by that class, not by the MVP library's built-in strategies.
     */
    inner class ShowErrorCommand(val message: String) :
        ViewCommand<CompilationsListView>("showError", ViewListUpdater::class.java) {

        override fun apply(view: CompilationsListView) {
            view.showError(message)
        }
    }

    /**
     * Navigation to a compilation shares the ViewListUpdater strategy with showError and
     * switchToSearchScreen.
     */
    inner class SwitchToCompilationScreenCommand(val shortCompilation: ShortCompilation) :
        ViewCommand<CompilationsListView>("switchToCompilationScreen", ViewListUpdater::class.java) {

        override fun apply(view: CompilationsListView) {
            view.switchToCompilationScreen(shortCompilation)
        }
    }

    /**
     * AddToEndStrategy appends every call without removing earlier ones, so each clearState is
     * replayed at its original position among the other queued commands.
     */
    inner class ClearStateCommand :
        ViewCommand<CompilationsListView>("clearState", AddToEndStrategy::class.java) {

        override fun apply(view: CompilationsListView) {
            view.clearState()
        }
    }

    inner class SwitchToSearchScreenCommand :
        ViewCommand<CompilationsListView>("switchToSearchScreen", ViewListUpdater::class.java) {

        override fun apply(view: CompilationsListView) {
            view.switchToSearchScreen()
        }
    }
}
