/*
 * Tab data block of displayable items with a title that may be null.
 */
package ru.evnovel.guestapp.ui.model.organization

import com.redmadrobot.evnovel.model.recycler.DisplayableItem

data class HorizontalListWithTitleBlock(val title: String?, val data: List<DisplayableItem>): PlaceTabData()
