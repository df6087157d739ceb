package ru.evnovel.guestapp.model.db

import ru.evnovel.guestapp.model.place.WorkingHours

/**
 * A short place record keyed by idAfisha; idEvnovel may be null, while name, address and
 * coordinates are always present.
 */
data class DBShortPlace(
    var idAfisha: Long,
    var idEvnovel: String?,
    var name: String,
    var address: String,
    var cityId: Long?,
    var coverUrl: String?,
    var logoUrl: String?,

    var tags: Map<Int, DBPlaceTag>,

    var rating: Double?,
    var verdict: String?,

    var workingHours: List<WorkingHours>?,
    var isFavorites: Boolean,

    val reservationUrl: String?,

    var network: DBNetwork?,
    var currency: DBCurrencyInfo?,
    var coordinates: DBCoordinates,

    )
