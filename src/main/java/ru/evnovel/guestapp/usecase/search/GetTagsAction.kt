/*
 * Models the three outcomes of loading place tags: nothing, tag groups to display, or an error
 * message.
 */
package ru.evnovel.guestapp.usecase.search

import ru.evnovel.guestapp.model.tag.PlaceTagGroup

sealed class GetTagsAction {
    object Empty : GetTagsAction()
    data class ShowTags(val tagGroups: List<PlaceTagGroup>) : GetTagsAction()
    data class ShowError(val message: String) : GetTagsAction()
}
