/*
 * Gson request body pairing a user, order and code; chequeCode serializes under key code.
 */
package com.redmadrobot.evnovel.network.request

import com.google.gson.annotations.SerializedName

data class ValidateCodeRequest(
    @SerializedName("userId")
    val userId: String,
    @SerializedName("code")
    val chequeCode: String,
    @SerializedName("orderId")
    val orderId: String,
)
