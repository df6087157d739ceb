/*
 * Declares what a tag-group selection screen must do when driven by its presenter: render list
 * diffs, reflect and return sets of selected tag ids, show or hide its action buttons, and either
 * open one group or close.
 */
package ru.evnovel.guestapp.presentation.view.main_search

import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.plazius.presentation.views.RootView
import com.redmadrobot.evnovel.ui.adapter.DataDiffResult
import ru.evnovel.guestapp.model.tag.PlaceTagGroup

interface TagsGroupsView : RootView {

    fun showContent(diff: DataDiffResult<List<DisplayableItem>>)

    fun updateSelectedTags(selectedTagsId: Set<Int>)

    fun toggleCleanTagsButton(visible: Boolean)

    fun close()

    fun closeWithResult(selectedTags: Set<Int>)

    fun toggleApplyButton(visible: Boolean)

    fun switchToTagsScreen(group: PlaceTagGroup, selectedTagsId: Set<Int>)

    fun setResult(selectedTags: Set<Int>)
}
