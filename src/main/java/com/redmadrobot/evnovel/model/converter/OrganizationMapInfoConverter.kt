/*
 * Converts an organization map pin between network and app models. fromNetwork requires id, name,
 * coordinates, supported features and source through getOrDie, and turns latitude and longitude
 * into a Coordinates pair of Doubles. toNetwork writes the pair back as separate latitude and
 * longitude fields and copies the rest unchanged.
 */
package com.redmadrobot.evnovel.model.converter

import com.redmadrobot.evnovel.model.app.Coordinates
import com.redmadrobot.evnovel.model.app.OrganizationMapInfo
import com.redmadrobot.evnovel.model.network.NWOrganizationMapInfo

object OrganizationMapInfoConverter {
    fun fromNetwork(source: NWOrganizationMapInfo): OrganizationMapInfo {
        val lat = source.latitude.getOrDie("lat").toDouble()
        val lon = source.longitude.getOrDie("lon").toDouble()
        return OrganizationMapInfo(
            id = source.id.getOrDie("id"),
            name = source.name.getOrDie("name"),
            address = source.address,
            logoImageUrl = source.logoImageUrl,
            coordinates = Coordinates(
                lat = lat,
                lon = lon
            ),
            supportedFeatures = source.supportedFeatures.getOrDie("supportedFeatures"),
            source = source.source.getOrDie("source")
        )
    }

    /**
     * No field is checked in this direction, so nullable address and logo pass through as they
     * are.
     */
    fun toNetwork(source: OrganizationMapInfo): NWOrganizationMapInfo = NWOrganizationMapInfo(
        id = source.id,
        name = source.name,
        address = source.address,
        logoImageUrl = source.logoImageUrl,
        latitude = source.coordinates.lat,
        longitude = source.coordinates.lon,
        supportedFeatures = source.supportedFeatures,
        source = source.source
    )
}
