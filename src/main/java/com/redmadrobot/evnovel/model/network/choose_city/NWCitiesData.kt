/*
 * Holds nullable city and country lists; with no SerializedName, Gson matches JSON keys to the
 * property names.
 */
package com.redmadrobot.evnovel.model.network.choose_city

data class NWCitiesData(
    val cities: List<NWCity>?,
    val countries: List<NWCountry>?
)
