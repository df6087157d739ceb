package com.redmadrobot.evnovel.model.network

import com.google.gson.annotations.SerializedName
import com.redmadrobot.evnovel.model.enum_to_splitt.PaymentCardBindingStatus

/**
 * Result of binding a payment card
 */
data class NWPaymentCardBindResult(
        @SerializedName("authData") val authData: NWAuthData? = null,
        @SerializedName("error") val error: String? = null,
        @SerializedName("nextRetryMs") val nextRetryMs: Int? = null, //in milliseconds
        @SerializedName("paymentState") val paymentState: PaymentCardBindingStatus? = null
)
