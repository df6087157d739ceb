/*
 * A flat list row for a place found by search; its location, place rating and cost rating may each
 * be null.
 */
package ru.evnovel.guestapp.model.active_search

import android.location.Location
import com.redmadrobot.evnovel.model.recycler.DisplayableItem

data class ShortPlaceItem(
        val afishaId: Long,
        val name: String,
        val location: Location?,
        val address: String,
        val placeRate: Double?,
        val costRate: Int?
) : DisplayableItem
