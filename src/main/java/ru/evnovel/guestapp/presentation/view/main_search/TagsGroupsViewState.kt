/*
 * Records each call made on a tag-groups screen as a Moxy view command and forwards it to every
 * attached view. Each method wraps its arguments in a command and passes it to
 * mViewCommands.beforeApply, which stores it in the queue under the command's strategy. If views
 * are attached, the method then calls the same method on each of them and finally calls
 * afterApply. If no view is attached, the method returns right after queuing, so the stored
 * command can be replayed to a view that attaches later. The nested command classes hold the
 * arguments and re-issue the call in apply.
 */
package ru.evnovel.guestapp.presentation.view.main_search

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.evnovel.strategy.ViewListUpdater
import com.redmadrobot.evnovel.ui.adapter.DataDiffResult
import ru.evnovel.guestapp.model.tag.PlaceTagGroup

/**
 * Acts as the TagsGroupsView the presenter talks to, standing between it and the real views held
 * in mViews.
 */
class `TagsGroupsView$$State` : MvpViewState<TagsGroupsView>(), TagsGroupsView {

    override fun showContent(diff: DataDiffResult<List<DisplayableItem>>) {
        val command = ShowContentCommand(diff)
        mViewCommands.beforeApply(command)
        // With no view attached, this return skips afterApply. The command is already queued by
        // beforeApply and reaches a view only when one attaches.
        if (mViews.isNullOrEmpty()) {
            return
        }
        for (view in mViews) {
            view.showContent(diff)
        }
        // afterApply lets the command's strategy decide whether to keep or drop the command now
        // that it has run on the views.
        mViewCommands.afterApply(command)
    }

    override fun updateSelectedTags(selectedTagsId: Set<Int>) {
        val command = UpdateSelectedTagsCommand(selectedTagsId)
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) {
            return
        }
        for (view in mViews) {
            view.updateSelectedTags(selectedTagsId)
        }
        mViewCommands.afterApply(command)
    }

    override fun toggleCleanTagsButton(visible: Boolean) {
        val command = ToggleCleanTagsButtonCommand(visible)
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) {
            return
        }
        for (view in mViews) {
            view.toggleCleanTagsButton(visible)
        }
        mViewCommands.afterApply(command)
    }

    override fun close() {
        val command = CloseCommand()
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) {
            return
        }
        for (view in mViews) {
            view.close()
        }
        mViewCommands.afterApply(command)
    }

    override fun closeWithResult(selectedTags: Set<Int>) {
        val command = CloseWithResultCommand(selectedTags)
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) {
            return
        }
        for (view in mViews) {
            view.closeWithResult(selectedTags)
        }
        mViewCommands.afterApply(command)
    }

    override fun toggleApplyButton(visible: Boolean) {
        val command = ToggleApplyButtonCommand(visible)
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) {
            return
        }
        for (view in mViews) {
            view.toggleApplyButton(visible)
        }
        mViewCommands.afterApply(command)
    }

    override fun switchToTagsScreen(group: PlaceTagGroup, selectedTagsId: Set<Int>) {
        val command = SwitchToTagsScreenCommand(group, selectedTagsId)
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) {
            return
        }
        for (view in mViews) {
            view.switchToTagsScreen(group, selectedTagsId)
        }
        mViewCommands.afterApply(command)
    }

    override fun setResult(selectedTags: Set<Int>) {
        val command = SetResultCommand(selectedTags)
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) {
            return
        }
        for (view in mViews) {
            view.setResult(selectedTags)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * AddToEndSingleStrategy keeps only the latest setResult in the queue, so a view attaching
     * later gets only the most recent set. For example, setResult({1}) followed by
     * setResult({1,2}) replays just {1,2}.
     */
    inner class SetResultCommand(val selectedTags: Set<Int>) :
        ViewCommand<TagsGroupsView>("setResult", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy::class.java) {

        override fun apply(view: TagsGroupsView) {
            view.setResult(selectedTags)
        }
    }

    /**
     * The navigation and close commands use ViewListUpdater rather than AddToEndSingleStrategy, so
     * whether they stay queued after running depends on that strategy.
     */
    inner class SwitchToTagsScreenCommand(val group: PlaceTagGroup, val selectedTagsId: Set<Int>) :
        ViewCommand<TagsGroupsView>("switchToTagsScreen", ViewListUpdater::class.java) {

        override fun apply(view: TagsGroupsView) {
            view.switchToTagsScreen(group, selectedTagsId)
        }
    }

    inner class ToggleApplyButtonCommand(val visible: Boolean) :
        ViewCommand<TagsGroupsView>("toggleApplyButton", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy::class.java) {

        override fun apply(view: TagsGroupsView) {
            view.toggleApplyButton(visible)
        }
    }

    inner class CloseWithResultCommand(val selectedTags: Set<Int>) :
        ViewCommand<TagsGroupsView>("closeWithResult", ViewListUpdater::class.java) {

        override fun apply(view: TagsGroupsView) {
            view.closeWithResult(selectedTags)
        }
    }

    inner class CloseCommand : ViewCommand<TagsGroupsView>("close", ViewListUpdater::class.java) {

        override fun apply(view: TagsGroupsView) {
            view.close()
        }
    }

    /**
     * Repeated toggles collapse to the last one. For example, toggleCleanTagsButton(true) followed
     * by toggleCleanTagsButton(false) leaves only false to replay.
     */
    inner class ToggleCleanTagsButtonCommand(val visible: Boolean) :
        ViewCommand<TagsGroupsView>("toggleCleanTagsButton", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy::class.java) {

        override fun apply(view: TagsGroupsView) {
            view.toggleCleanTagsButton(visible)
        }
    }

    inner class UpdateSelectedTagsCommand(val selectedTagsId: Set<Int>) :
        ViewCommand<TagsGroupsView>("updateSelectedTags", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy::class.java) {

        override fun apply(view: TagsGroupsView) {
            view.updateSelectedTags(selectedTagsId)
        }
    }

    /**
     * Only the newest diff stays queued, so a view attaching later receives that single diff
     * rather than the whole chain of earlier ones.
     */
    inner class ShowContentCommand(val diff: DataDiffResult<List<DisplayableItem>>) : ViewCommand<TagsGroupsView>("showContent", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy::class.java) {

        override fun apply(view: TagsGroupsView) {
            view.showContent(diff)
        }
    }
}
