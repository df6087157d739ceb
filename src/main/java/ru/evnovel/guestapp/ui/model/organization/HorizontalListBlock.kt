/*
 * Tab data block that wraps a plain list of displayable items, with no title.
 */
package ru.evnovel.guestapp.ui.model.organization

import com.redmadrobot.evnovel.model.recycler.DisplayableItem

data class HorizontalListBlock(val data: List<DisplayableItem>) : PlaceTabData()
