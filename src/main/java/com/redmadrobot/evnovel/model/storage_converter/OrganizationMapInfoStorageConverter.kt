/*
 * Maps organization map info between the domain model and its database entity, flattening
 * coordinates into latitude and longitude, the feature list into one comma-joined string, the
 * source enum into its name and the logo Url into its value.
 */
package com.redmadrobot.evnovel.model.storage_converter

import com.redmadrobot.evnovel.model.app.Coordinates
import com.redmadrobot.evnovel.model.app.OrganizationMapInfo
import com.redmadrobot.evnovel.model.common.Url
import com.redmadrobot.evnovel.model.converter.getOrDie
import com.redmadrobot.evnovel.model.database.DBOrganizationMapInfo
import com.redmadrobot.evnovel.model.database.DBOrganizationMapInfoEntity
import com.redmadrobot.evnovel.model.enum_to_splitt.OrganizationDataSource
import com.redmadrobot.evnovel.model.enum_to_splitt.OrganizationFeatureCode

/**
 * Конвертер информации об организации с карты для БД
 *
 * @see DBOrganizationMapInfo
 */
object OrganizationMapInfoStorageConverter {
    fun fromDatabase(source: DBOrganizationMapInfo): OrganizationMapInfo {
        // Required fields go through getOrDie with a label naming the field; address and
        // logoImageUrl pass through as nullable.
        val lat = source.latitude.getOrDie("lat")
        val lon = source.longitude.getOrDie("lon")
        val id = source.id.getOrDie("id")
        val name = source.name.getOrDie("name")

        // Features are read back from the string toDatabase joins: "A,B" splits into two names,
        // blanks are dropped so an empty string yields an empty list, and valueOf throws on any
        // unknown name, as it does for source.
        return OrganizationMapInfo(
            id = id,
            name = name,
            address = source.address,
            logoImageUrl = source.logoImageUrl?.let(::Url),
            coordinates = Coordinates(lat = lat.toDouble(), lon = lon.toDouble()),
            supportedFeatures = source.supportedFeatures.getOrDie("supportedFeatures")
                .split(",")
                .filter(String::isNotBlank)
                .map(OrganizationFeatureCode::valueOf),
            source = OrganizationDataSource.valueOf(source.source)
        )
    }

    fun toDatabase(source: OrganizationMapInfo): DBOrganizationMapInfo = DBOrganizationMapInfoEntity().apply {
        id = source.id
        name = source.name
        address = source.address
        logoImageUrl = source.logoImageUrl?.value
        latitude = source.coordinates.lat
        longitude = source.coordinates.lon
        supportedFeatures = source.supportedFeatures.joinToString(",")
        this.source = source.source.name
    }
}
