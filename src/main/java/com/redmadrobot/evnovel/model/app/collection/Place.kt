/*
 * Holds one place as a flat immutable record of ratings, address and yes/no flags.
 */
package com.redmadrobot.evnovel.model.app.collection

/**
 * Every property is non-null, so absent values must be filled before construction.
 */
data class Place(
        val id: Long,
        val image: String,
        val name: String,
        val type: String,
        val priceRating: Int,
        val rating: Double,
        val address: String,
        val worksUpTo: String,
        val isCheckInAvailable: Boolean,
        val isReservationAvailable: Boolean,
        val isPreorderAvailable: Boolean,
        val isFavorites: Boolean,
        val isPromo: Boolean,
        val isNew: Boolean
)
