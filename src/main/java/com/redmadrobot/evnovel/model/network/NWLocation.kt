/*
 * Gson-mapped geographic point whose latitude and longitude are nullable and default to null.
 */
package com.redmadrobot.evnovel.model.network

import com.google.gson.annotations.SerializedName

data class NWLocation(
	@SerializedName("latitude") val latitude : Double? = null,
    @SerializedName("longitude") val longitude: Double? = null
)
