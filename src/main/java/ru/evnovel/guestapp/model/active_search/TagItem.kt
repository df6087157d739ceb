/*
 * A list row for a tag, given by its numeric id and name.
 */
package ru.evnovel.guestapp.model.active_search

import com.redmadrobot.evnovel.model.recycler.DisplayableItem

data class TagItem(
        val id: Int,
        val name: String
) : DisplayableItem
