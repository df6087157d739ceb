/*
 * Wraps a PlaceCurrentRank with its rank name, cashback and archive sum, all as strings, for one
 * list row.
 */
package ru.evnovel.guestapp.ui_data.place

import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import ru.evnovel.guestapp.model.place.PlaceCurrentRank

data class CurrentRankListItem(
    val placeCurrentRank: PlaceCurrentRank,
    val rankName: String,
    val cashback: String,
    val archiveSum: String
) : DisplayableItem
