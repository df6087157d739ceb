/*
 * Declares the calls a tag-selection screen accepts: show tags, enable or disable the apply
 * button, and return with or without selected tag IDs.
 */
package ru.evnovel.guestapp.presentation.view.tagselection

import com.redmadrobot.plazius.presentation.views.RootView
import com.redmadrobot.plazius.ui.adapter.tagselection.TagWrapperAdapterItem

interface SelectTagView: RootView {

    fun showTags(tags: List<TagWrapperAdapterItem>)

    fun returnTagSelectionResult(selectedTagIds: Set<Int>)

    fun returnWithoutResult()

    fun toggleApplyButtonState(enabled: Boolean)
}
