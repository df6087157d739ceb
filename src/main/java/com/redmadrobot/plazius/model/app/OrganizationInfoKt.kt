/*
 * Turns a full OrganizationInfo into narrower map, check-in and search-result models, copying only
 * the fields each one takes.
 */
@file:JvmName("OrganizationInfoKt")

package com.redmadrobot.plazius.model.app

import com.redmadrobot.plazius.location.defaultCoordinates
import com.redmadrobot.evnovel.model.app.CurrencyInfo
import com.redmadrobot.evnovel.model.app.OrganizationMapInfo
import com.redmadrobot.evnovel.model.app.checkin.OrganizationCheckInInfo
import com.redmadrobot.evnovel.model.app.search.FoundOrganization

/**
 * Copies identity, address, logo, coordinates, features and source, and drops the rest, such as
 * phone, hours and currency.
 */
fun OrganizationInfo.toMapPlaceInfo(): OrganizationMapInfo =
    OrganizationMapInfo(
        id = id,
        name = name,
        address = address,
        logoImageUrl = logoImageUrl,
        coordinates = coordinates ?: defaultCoordinates(),
        supportedFeatures = supportedFeatures,
        source = source,
    )


fun OrganizationInfo.toCheckInPlaceInfo() = OrganizationCheckInInfo(
    id = id,
    name = name,
    logoImageUrl = logoImageUrl,
    currency = currency,
    supportedFeatures = supportedFeatures
)

/**
 * Arguments are positional, so their order must match FoundOrganization's constructor; a missing
 * logo becomes an empty string, and the last argument is always null.
 */
fun OrganizationInfo.toFoundOrganization() = FoundOrganization(
    address,
    distance,
    id,
    name,
    logoImageUrl?.value.orEmpty(),
    null
)

/**
 * The map model has no currency, so the caller passes one in to build the same check-in model as
 * the OrganizationInfo version.
 */
fun OrganizationMapInfo.toCheckInPlaceInfo(currency: CurrencyInfo) = OrganizationCheckInInfo(
    id = id,
    name = name,
    logoImageUrl = logoImageUrl,
    currency = currency,
    supportedFeatures = supportedFeatures
)
