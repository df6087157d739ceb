/*
 * A list row that holds one search suggestion as plain text.
 */
package ru.evnovel.guestapp.model.active_search

import com.redmadrobot.evnovel.model.recycler.DisplayableItem

data class SuggestItem(
        val text: String
) : DisplayableItem
