/*
 * City entry tied to a country through countryId, with a center location and highlight flag; every
 * field is nullable.
 */
package com.redmadrobot.evnovel.model.network.choose_city

import com.redmadrobot.evnovel.model.network.NWLocation

data class NWCity(
    val id: Int?,
    val name: String?,
    val countryId: Int?,
    val center: NWLocation?,
    val highlight: Boolean?
)
