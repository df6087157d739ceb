/*
 * Wraps an Abonement with its date text, Float progress and count text as one list row.
 */
package ru.evnovel.guestapp.ui_data.place

import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import ru.evnovel.guestapp.core.model.Abonement

data class AbonementListItem(
    val abonement: Abonement,
    val date: String,
    val progress: Float,
    val count: String
) : DisplayableItem
