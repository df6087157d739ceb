/*
 * Assembles the full Place model from a network place, delegating nested parts to the tag,
 * opening-hours, contact, gallery, network and currency converters. Required fields throw through
 * getOrDie, and lat and lon are turned into doubles. Tags, network and currency are treated as
 * optional: a ConvertException from their converters is logged and replaced by a default, so a bad
 * sub-object does not drop the whole place.
 */
package ru.evnovel.guestapp.model.converter

import com.redmadrobot.evnovel.model.app.Coordinates
import com.redmadrobot.evnovel.model.converter.CurrencyInfoConverter
import com.redmadrobot.evnovel.model.converter.OpeningHoursConverter
import com.redmadrobot.evnovel.model.converter.getOrDie

import timber.log.Timber

import ru.evnovel.guestapp.exception.XException
import ru.evnovel.guestapp.model.network.NWPlace
import ru.evnovel.guestapp.model.place.Place

object PlaceConverter {

    /**
     * The id comes from idAfisha, not idEvnovel, and must be numeric. Required fields throw
     * through getOrDie.
     */
    fun fromNetwork(source: NWPlace): Place = Place(
        idAfisha = getOrDie(source.idAfisha, "place.afishaId").toLong(),
        idEvnovel = source.idEvnovel,
        name = getOrDie(source.name, "place.name"),
        tags = try {
            // A null tags field and a failed tag conversion both end up as an empty map, never
            // null, through the elvis below.
            source.tags?.let { PlaceTagsConverter.fromNetwork(it) }
        } catch (e: XException.ConvertException) {
            Timber.e(e)
            null
        } ?: emptyMap(),
        address = getOrDie(source.address, "place.address"),
        coordinates = Coordinates(
            lat = getOrDie(source.lat, "place.lat").toDouble(),
            lon = getOrDie(source.lon, "place.lon").toDouble()
        ),
        workingHours = source.openingHours?.map { OpeningHoursConverter.fromNetwork(it) },
        logoUrl = source.logoUrl,
        state = source.state,
        contacts = source.contacts?.map { ContactConverter.fromNetwork(it) },
        verdict = source.verdict,
        description = source.description,
        photos = source.photos?.map { GalleryItemConverter.fromNetwork(it) },
        modified = source.modified,
        shareUrl = source.shareUrl,
        network = source.network?.let {
            // A network that fails conversion becomes null instead of failing the place, the same
            // result as a missing network.
            try {
                NetworkConverter.fromNetwork(it)
            } catch (e: XException.ConvertException) {
                Timber.e(e)
                null
            }
        },
        cityId = source.cityId,
        rating = source.rating,
        coverUrl = source.coverUrl,
        currency = source.currency?.let {
            // Currency follows the same pattern; contacts and photos above have no such catch, so
            // one bad contact or photo still fails the whole place.
            try {
                CurrencyInfoConverter.fromNetwork(it)
            } catch (e: XException.ConvertException) {
                Timber.e(e)
                null
            }
        },
        reservationUrl = source.reservationURL
    )
}
