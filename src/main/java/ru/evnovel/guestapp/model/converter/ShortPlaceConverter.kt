/*
 * Builds a ShortPlace from its network record. Core fields such as id, name, coordinates and
 * address go through getOrDie, while network, tag, currency and opening-hours data go to their own
 * converters. Network, tags and currency are treated as optional: a ConvertException from their
 * converter is logged with Timber and the field becomes null.
 */
package ru.evnovel.guestapp.model.converter

import com.redmadrobot.evnovel.model.app.Coordinates
import com.redmadrobot.evnovel.model.converter.CurrencyInfoConverter
import com.redmadrobot.evnovel.model.converter.OpeningHoursConverter
import com.redmadrobot.evnovel.model.converter.getOrDie

import timber.log.Timber

import ru.evnovel.guestapp.exception.XException
import ru.evnovel.guestapp.model.network.NWShortPlace
import ru.evnovel.guestapp.model.place.ShortPlace

object ShortPlaceConverter {
    /**
     * Opening hours are not wrapped in try/catch, so errors from OpeningHoursConverter are not
     * caught here, unlike those for network, tags and currency.
     */
    fun fromNetwork(source: NWShortPlace) = ShortPlace(
        idAfisha = source.id.getOrDie("idAfisha").toLong(),
        idEvnovel = source.idpl,
        network = source.network?.let {
            try {
                NetworkConverter.fromNetwork(it)
            } catch (e: XException.ConvertException) {
                Timber.e(e)
                null
            }
        },
        cityId = source.cityId,
        name = source.name.getOrDie("name"),
        rating = source.rating,
        coordinates = Coordinates(
            lat = source.lat.getOrDie("lat"),
            lon = source.lon.getOrDie("lon")
        ),
        address = source.address.getOrDie("address"),
        coverUrl = source.coverUrl,
        logoUrl = source.logoUrl,
        tags = source.tags?.let {
            // The whole tag list goes through one converter call, so a single bad tag drops every
            // tag. That null result, or a missing list, ends up as an empty map.
            try {
                PlaceTagsConverter.fromNetwork(it)
            } catch (e: XException.ConvertException) {
                Timber.e(e)
                null
            }
        } ?: mapOf(),
        currency = source.currency?.let {
            try {
                CurrencyInfoConverter.fromNetwork(it)
            } catch (e: XException.ConvertException) {
                Timber.e(e)
                null
            }
        },
        verdict = source.verdict,
        workingHours = source.openingHours?.map { OpeningHoursConverter.fromNetwork(it) },
        reservationUrl = source.reservationUrl
    )

    /**
     * A null list gives an empty list instead of null.
     */
    fun fromNetwork(list: List<NWShortPlace>?): List<ShortPlace> = list?.map(::fromNetwork) ?: listOf()
}
