package ru.evnovel.guestapp.model.search

import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import ru.evnovel.guestapp.model.tag.PlaceTagGroup

/**
 * Recycler list item pairing a PlaceTagGroup with a count that may be null.
 */
data class TagGroupMoreItem(
    val count: Int?,
    val group: PlaceTagGroup
) : DisplayableItem
