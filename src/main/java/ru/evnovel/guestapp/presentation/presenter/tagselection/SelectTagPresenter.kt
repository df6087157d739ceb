/*
 * Lets the user toggle the tags of one group on a working copy of the incoming selection. The
 * apply button is enabled only while the copy differs from the original set. Apply returns the
 * copy, and back returns no result.
 */
package ru.evnovel.guestapp.presentation.presenter.tagselection

import com.redmadrobot.plazius.presentation.presenters.BasePresenter
import com.redmadrobot.plazius.ui.adapter.tagselection.TagWrapperAdapterItem

import ru.evnovel.guestapp.model.tag.PlaceTag
import ru.evnovel.guestapp.model.tag.PlaceTagGroup
import ru.evnovel.guestapp.presentation.view.tagselection.SelectTagView

class SelectTagPresenter(
    private val group: PlaceTagGroup,
    private val selectedSet: Set<Int>,
) : BasePresenter<SelectTagView>() {

    /**
     * A mutable copy, so toggles never touch the caller's set. Because the copy starts equal to
     * the original, the first apply-state check always disables the button.
     */
    private val localSelectedSet = selectedSet.toMutableSet()

    override fun onFirstViewAttach() {
        // A group whose tag list is null shows an empty list.
        val tagWrappers: List<TagWrapperAdapterItem> = group.tags?.map { tag -> TagWrapperAdapterItem(tag, localSelectedSet.contains(tag.id)) } ?: emptyList()
        viewState.showTags(tagWrappers)
        viewState.toggleApplyButtonState(selectedSet != localSelectedSet)
    }

    fun onTagClicked(tag: PlaceTag) {
        if (localSelectedSet.contains(tag.id)) {
            localSelectedSet.remove(tag.id)
        } else {
            localSelectedSet.add(tag.id)
        }
        viewState.toggleApplyButtonState(selectedSet != localSelectedSet)
    }

    fun onApplyClicked() = viewState.returnTagSelectionResult(localSelectedSet)

    fun onBackPressed() = viewState.returnWithoutResult()
}
