/*
 * Pairs a short place with the time it was created, which is kept as a raw string.
 */
package ru.evnovel.guestapp.model

import ru.evnovel.guestapp.model.place.ShortPlace

data class FavoritePlace(val timeCreated: String, val place: ShortPlace)
