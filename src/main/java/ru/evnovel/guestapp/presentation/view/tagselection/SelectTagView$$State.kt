package ru.evnovel.guestapp.presentation.view.tagselection

import com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.redmadrobot.evnovel.strategy.ViewListUpdater
import com.redmadrobot.plazius.ui.adapter.tagselection.TagWrapperAdapterItem

/**
 * Relays every view call to all attached views and keeps it as a command for views that attach
 * later.
 */
class `SelectTagView$$State` : MvpViewState<SelectTagView>(), SelectTagView {

    override fun showTags(tags: List<TagWrapperAdapterItem>) {
        val command = ShowTagsCommand(tags)
        // The command goes to mViewCommands.beforeApply before the no-view check, so it is kept even when no
        // view is attached.
        mViewCommands.beforeApply(command)
        // With no view attached, the call ends here: no view is invoked and mViewCommands.afterApply is
        // never reached.
        if (mViews.isNullOrEmpty()) return
        mViews.forEach { it.showTags(tags) }
        // mViewCommands.afterApply runs only after every attached view has received showTags.
        mViewCommands.afterApply(command)
    }

    /**
     * Follows the same order as showTags: hand to mViewCommands.beforeApply, stop if no view, call the
     * views, then mViewCommands.afterApply.
     */
    override fun returnTagSelectionResult(selectedTagIds: Set<Int>) {
        val command = ReturnTagSelectionResultCommand(selectedTagIds)
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) return
        mViews.forEach { it.returnTagSelectionResult(selectedTagIds) }
        mViewCommands.afterApply(command)
    }

    override fun returnWithoutResult() {
        val command = ReturnWithoutResultCommand()
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) return
        mViews.forEach { it.returnWithoutResult() }
        mViewCommands.afterApply(command)
    }

    override fun toggleApplyButtonState(enabled: Boolean) {
        val command = ToggleApplyButtonStateCommand(enabled)
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) return
        mViews.forEach { it.toggleApplyButtonState(enabled) }
        mViewCommands.afterApply(command)
    }

    /**
     * Holds the list as given; a replay shows exactly these items, with no fresh lookup.
     */
    inner class ShowTagsCommand(
        val list: List<TagWrapperAdapterItem>
    ) : ViewCommand<SelectTagView>(
        "showTags",
        SingleStateStrategy::class.java
    ) {
        override fun apply(view: SelectTagView) {
            view.showTags(list)
        }
    }

    /**
     * Built with ViewListUpdater, like ReturnWithoutResultCommand, so both result-returning calls
     * share one strategy.
     */
    inner class ReturnTagSelectionResultCommand(
        val selectedTagIds: Set<Int>
    ) : ViewCommand<SelectTagView>(
        "returnTagSelectionResult",
        ViewListUpdater::class.java
    ) {
        override fun apply(view: SelectTagView) {
            view.returnTagSelectionResult(selectedTagIds)
        }
    }

    inner class ReturnWithoutResultCommand : ViewCommand<SelectTagView>(
        "returnWithoutResult",
        ViewListUpdater::class.java
    ) {
        override fun apply(view: SelectTagView) {
            view.returnWithoutResult()
        }
    }

    /**
     * Built with a strategy class different from ShowTagsCommand's, so button state and tag list
     * are kept apart.
     */
    inner class ToggleApplyButtonStateCommand(
        val enabled: Boolean
    ) : ViewCommand<SelectTagView>(
        "toggleApplyButtonState",
        com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: SelectTagView) {
            view.toggleApplyButtonState(enabled)
        }
    }
}
