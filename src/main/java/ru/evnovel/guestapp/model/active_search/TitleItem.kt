/*
 * A list row that carries only a section heading text.
 */
package ru.evnovel.guestapp.model.active_search

import com.redmadrobot.evnovel.model.recycler.DisplayableItem

data class TitleItem(
        val text: String
) : DisplayableItem
