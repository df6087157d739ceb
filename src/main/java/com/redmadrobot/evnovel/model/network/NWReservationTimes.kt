/*
 * Gson reads the JSON times array as a list of strings, and an absent key leaves it null.
 */
package com.redmadrobot.evnovel.model.network

import com.google.gson.annotations.SerializedName

data class NWReservationTimes(
    @SerializedName("times")
    val times: List<String>? = null
)
