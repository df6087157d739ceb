/*
 * Displayable feed entry that holds only a title string.
 */
package ru.evnovel.guestapp.ui.model.feed

import com.redmadrobot.evnovel.model.recycler.DisplayableItem

data class PlacesTitleItem(
        val title: String
) : DisplayableItem
