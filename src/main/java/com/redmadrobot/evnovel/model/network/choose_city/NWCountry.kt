package com.redmadrobot.evnovel.model.network.choose_city

/**
 * Property names double as JSON keys; id is the one the cities refer to by countryId.
 */
data class NWCountry(
    val id: Int?,
    val name: String?
)
