/*
 * Wraps one ContentFilter so it can appear as a displayable list entry.
 */
package ru.evnovel.guestapp.ui.model.feed

import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import ru.evnovel.guestapp.model.feed.ContentFilter

data class PlaceFilterListItem(
        val filter: ContentFilter
) : DisplayableItem
