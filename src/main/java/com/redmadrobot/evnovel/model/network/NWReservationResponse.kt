package com.redmadrobot.evnovel.model.network

import com.google.gson.annotations.SerializedName

/**
 * Reservation times result
 **/
data class NWReservationResponse(
    @SerializedName("data")
    val data: NWReservationTimes? = null
)
