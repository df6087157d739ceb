/*
 * Bundles a country id with user location data into one Serializable value, which
 * SwitchToCitySelection carries to the address-entry screen.
 */
package ru.evnovel.guestapp.usecase.city_select

import java.io.Serializable

data class CitySelectionData(val countryId: Int, val userLocationData: UserLocationData): Serializable
