/*
 * A feed row holding just a title string, so data class equality compares only that title.
 */
package ru.evnovel.guestapp.ui.model.feed

import com.redmadrobot.evnovel.model.recycler.DisplayableItem

data class FeedStubListItem(val title: String) : DisplayableItem
