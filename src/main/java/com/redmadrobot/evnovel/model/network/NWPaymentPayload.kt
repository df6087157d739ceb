/*
 * Gson maps the JSON key googlePayEncryptedData onto token, which is null when the key is absent.
 */
package com.redmadrobot.evnovel.model.network

import com.google.gson.annotations.SerializedName

data class NWPaymentPayload(
    @SerializedName("googlePayEncryptedData")
    val token:String? = null
)
