/*
 * Pairs a place id with its map marker options and display state.
 */
package ru.evnovel.guestapp.ui.model

import com.google.android.gms.maps.model.MarkerOptions

data class MarkerIconData(
        val placeId: String,
        val icon: MarkerOptions,
        val state: MarkerState
)
