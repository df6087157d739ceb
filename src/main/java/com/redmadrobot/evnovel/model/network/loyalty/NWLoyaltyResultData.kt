/*
 * Envelope whose "data" key carries the loyalty result, which may be null.
 */
package com.redmadrobot.evnovel.model.network.loyalty

import com.google.gson.annotations.SerializedName

data class NWLoyaltyResultData(
    @SerializedName("data")
    val data: NWLoyaltyResult? = null
)
