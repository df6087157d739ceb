/*
 * Wraps a diffed list of displayable items as one horizontal row of the feed.
 */
package ru.evnovel.guestapp.ui.model.feed

import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.evnovel.ui.adapter.DataDiffResult

data class PlaceCheckInFeedListItem(override val items: DataDiffResult<List<DisplayableItem>>) :
        HorizontalItems(items)
