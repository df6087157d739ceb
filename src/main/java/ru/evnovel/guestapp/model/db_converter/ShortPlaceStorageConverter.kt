/*
 * Converts places between the domain ShortPlace and the stored DBShortPlace field by field,
 * handing nested values to the network, coordinates, place tag and currency converters. Both
 * directions follow one pattern: the optional network and currency are converted only when
 * present, and a ConvertException from either is logged and turns into null instead of failing the
 * whole place. Coordinates and tags have no catch, so an exception from their converters leaves
 * the call. A field added to one function needs a matching line in the other, or it is lost on a
 * round trip.
 */
package ru.evnovel.guestapp.model.db_converter

import timber.log.Timber
import ru.evnovel.guestapp.exception.XException
import ru.evnovel.guestapp.model.db.DBShortPlace
import ru.evnovel.guestapp.model.place.ShortPlace

object ShortPlaceStorageConverter {
    fun fromDatabase(source: DBShortPlace): ShortPlace =
        ShortPlace(
            idAfisha = source.idAfisha,
            idEvnovel = source.idEvnovel,
            network = source.network?.let {
                // A network that fails to convert is reported through Timber.e and dropped to null,
                // so the place itself still loads.
                try {
                    NetworkStorageConverter.fromDatabase(it)
                } catch (e: XException.ConvertException) {
                    Timber.e(e)
                    null
                }
            },
            name = source.name,
            rating = source.rating,
            coordinates = source.coordinates.let { CoordinatesStorageConverter.fromDatabase(it) },
            address = source.address,
            coverUrl = source.coverUrl,
            logoUrl = source.logoUrl,
            tags = source.tags.map { it.key to PlaceTagStorageConverter.fromDatabase(it.value) }.toMap(),
            currency = source.currency?.let {
                try {
                    CurrencyInfoStorageConverter.fromDatabase(it)
                } catch (e: XException.ConvertException) {
                    Timber.e(e)
                    null
                }
            },
            verdict = source.verdict,
            workingHours = source.workingHours,
            isFavorite = source.isFavorites,
            cityId = source.cityId,
            reservationUrl = source.reservationUrl
        )

    fun toDatabase(source: ShortPlace): DBShortPlace =
        DBShortPlace(
            idAfisha = source.idAfisha,
            network = source.network?.let {
                // On this side a failed conversion saves the place with a null network, so later
                // reads of that row get no network either.
                try {
                    NetworkStorageConverter.toDatabase(it)
                } catch (e: XException.ConvertException) {
                    Timber.e(e)
                    null
                }
            },
            name = source.name,
            address = source.address,
            coverUrl = source.coverUrl,
            logoUrl = source.logoUrl,
            tags = source.tags.map { it.key to PlaceTagStorageConverter.toDatabase(it.value) }.toMap(),
            currency = source.currency?.let {
                try {
                    CurrencyInfoStorageConverter.toDatabase(it)
                } catch (e: XException.ConvertException) {
                    Timber.e(e)
                    null
                }
            },
            coordinates = source.coordinates.let { CoordinatesStorageConverter.toDatabase(it) },
            rating = source.rating,
            idEvnovel = source.idEvnovel,
            verdict = source.verdict,
            workingHours = source.workingHours,
            cityId = source.cityId,
            isFavorites = source.isFavorite,
            reservationUrl = source.reservationUrl
        )
}
