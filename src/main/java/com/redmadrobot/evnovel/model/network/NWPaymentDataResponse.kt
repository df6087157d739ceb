package com.redmadrobot.evnovel.model.network

import com.google.gson.annotations.SerializedName

/**
 * Total API response (it combines both get payment information and buying process)
* */
data class NWPaymentDataResponse(
    @SerializedName("payment")
    val payment: NWPayment? = null,
    @SerializedName("order")
    val order: NWOrder? = null
)
