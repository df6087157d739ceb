/*
 * Converts favorite places, pairing the required creation time with a short place built from the
 * required nested place.
 */
package ru.evnovel.guestapp.model.converter

import com.redmadrobot.evnovel.model.converter.getOrDie

import ru.evnovel.guestapp.model.FavoritePlace
import ru.evnovel.guestapp.model.network.NWFavoritePlace

object FavoritesConverter {

    fun fromNetwork(source: NWFavoritePlace): FavoritePlace {
        return FavoritePlace(
            getOrDie(source.timeCreated, "favoritePlace.timeCreated"),
            ShortPlaceConverter.fromNetwork(getOrDie(source.place, "favoritePlace.place"))
        )
    }

    /**
     * A null list gives an empty list; any element missing timeCreated or place fails the whole
     * call.
     */
    fun fromNetwork(list: List<NWFavoritePlace>?): List<FavoritePlace> {
        return list?.map { fromNetwork(it) } ?: emptyList()
    }

}
