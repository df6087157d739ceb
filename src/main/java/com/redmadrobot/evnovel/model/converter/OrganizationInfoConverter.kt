/*
 * Converts full and short organization descriptions between network and app models. For the full
 * form, fromNetwork requires id, name, coordinates, type, features, currency and source through
 * getOrDie. It converts nested currency, opening hours, detail info and social networks with their
 * own converters, and replaces missing lists with empty ones. toNetwork maps the app model back
 * field by field. Nested list items that are null are left out, and items whose conversion throws
 * XException.ConvertException are logged and left out, so one bad entry does not fail the
 * organization.
 */
package com.redmadrobot.evnovel.model.converter

import com.redmadrobot.evnovel.model.app.Coordinates
import com.redmadrobot.plazius.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.OrganizationInfoShort
import com.redmadrobot.evnovel.model.network.NWOrganizationInfo
import com.redmadrobot.evnovel.model.network.NWOrganizationInfoShort
import timber.log.Timber
import ru.evnovel.guestapp.exception.XException

object OrganizationInfoConverter {
    fun fromNetwork(source: NWOrganizationInfo): OrganizationInfo {
        // Coordinates are read and converted to Double before the constructor call, under the
        // labels lat and lon rather than the network field names.
        val lat = source.latitude.getOrDie("lat").toDouble()
        val lon = source.longitude.getOrDie("lon").toDouble()
        // Blank lines are filtered out of formattedWorkingHours, so ["9-18", " ", ""] becomes
        // ["9-18"]. A missing formatted-hours, images, opening-hours or social-network list
        // becomes an empty list.
        return OrganizationInfo(
            id = source.id.getOrDie("id"),
            name = source.name.getOrDie("name"),
            description = source.description,
            logoImageUrl = source.logoImageUrl,
            promoImageUrl = source.promoImageUrl,
            address = source.address,
            coordinates = Coordinates(
                lat = lat,
                lon = lon
            ),
            phone = source.phone,
            website = source.website,
            averageCheque = source.averageCheque,
            organizationType = source.organizationType.getOrDie("organizationType"),
            supportedFeatures = source.supportedFeatures.getOrDie("supportedFeatures"),
            distance = source.distance,
            networkId = source.networkId,
            currency = CurrencyInfoConverter.fromNetwork(source.currency.getOrDie("currency")),
            workingHours = source.openingHours?.mapNotNull {
                // A null entry yields null from let and is dropped by mapNotNull, the same as an
                // entry whose conversion fails.
                it?.let { hours ->
                    try {
                        OpeningHoursConverter.fromNetwork(hours)
                    } catch (e: XException.ConvertException) {
                        Timber.e(e)
                        null
                    }
                }
            } ?: emptyList(),
            images = source.images ?: emptyList(),
            source = source.source.getOrDie("source"),
            detailInfo = source.detailInfo?.let { OrganizationDetailInfoConverter.fromNetwork(it) },
            formattedWorkingHours = source.formattedWorkingHours?.filter { it.isNotBlank() } ?: emptyList(),
            socialNetworks = source.socialNetworks?.mapNotNull {
                it?.let { network ->
                    try {
                        SocialNetworkConverter.fromNetwork(network)
                    } catch (e: XException.ConvertException) {
                        Timber.e(e)
                        null
                    }
                }
            } ?: emptyList()
        )
    }

    /**
     * Because fromNetwork turns missing lists into empty ones, a round trip sends empty lists back
     * where the network had none.
     */
    fun toNetwork(source: OrganizationInfo): NWOrganizationInfo = NWOrganizationInfo(
        id = source.id,
        name = source.name,
        description = source.description,
        logoImageUrl = source.logoImageUrl,
        promoImageUrl = source.promoImageUrl,
        address = source.address,
        latitude = source.coordinates.lat,
        longitude = source.coordinates.lon,
        phone = source.phone,
        website = source.website,
        averageCheque = source.averageCheque,
        openingHours = source.workingHours.mapNotNull {
            // App-side hour entries are also treated as nullable, and both null ones and those
            // that throw XException.ConvertException are left out of openingHours.
            it?.let { hours ->
                try {
                    OpeningHoursConverter.toNetwork(hours)
                } catch (e: XException.ConvertException) {
                    Timber.e(e)
                    null
                }
            }
        },
        organizationType = source.organizationType,
        supportedFeatures = source.supportedFeatures,
        currency = CurrencyInfoConverter.toNetwork(source.currency),
        distance = source.distance,
        networkId = source.networkId,
        images = source.images,
        source = source.source,
        formattedWorkingHours = source.formattedWorkingHours,
        socialNetworks = source.socialNetworks.mapNotNull {
            it?.let { network ->
                try {
                    SocialNetworkConverter.toNetwork(network)
                } catch (e: XException.ConvertException) {
                    Timber.e(e)
                    null
                }
            }
        }
    )

    /**
     * The short form requires only id and name, while network, logo and address fields are copied
     * as they are.
     */
    fun fromNetwork(source: NWOrganizationInfoShort): OrganizationInfoShort = OrganizationInfoShort(
        id = source.id.getOrDie("id"),
        name = source.name.getOrDie("name"),
        networkId = source.networkId,
        networkName = source.networkName,
        logoImageUrl = source.logoImageUrl,
        address = source.address,
    )
}
