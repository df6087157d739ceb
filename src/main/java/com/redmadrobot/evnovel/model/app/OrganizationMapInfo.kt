/*
 * Describes an organization placed on the map at given coordinates, with its data source and
 * feature codes.
 */
package com.redmadrobot.evnovel.model.app

import com.redmadrobot.evnovel.model.enum_to_splitt.OrganizationDataSource
import com.redmadrobot.evnovel.model.enum_to_splitt.OrganizationFeatureCode
import com.redmadrobot.evnovel.model.common.Url
import java.io.Serializable

data class OrganizationMapInfo(
    val id: String,
    val name: String,
    val address: String?,
    val logoImageUrl: Url?,
    val coordinates: Coordinates,
    override val supportedFeatures: List<OrganizationFeatureCode>,
    val source: OrganizationDataSource
) : Serializable, OrganizationWithFeatures
