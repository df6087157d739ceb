/*
 * Requests a pre-cheque for a user's order; force has no default, so every caller must choose it
 * explicitly.
 */
package com.redmadrobot.evnovel.network.request

import com.google.gson.annotations.SerializedName

class PreChequeRequest(
        @field:SerializedName("userId") val userId: String,
        @field:SerializedName("orderId") val orderId: String,
        @field:SerializedName("force") val force: Boolean
)
