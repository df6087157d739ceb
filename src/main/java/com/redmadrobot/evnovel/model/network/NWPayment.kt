package com.redmadrobot.evnovel.model.network

import com.google.gson.annotations.SerializedName

/**
 * Organization payment full information entity
 */
data class NWPayment(
        @SerializedName("limits") val limits: List<NWPaymentLimit>? = null,
        @SerializedName("tipsLimits") val tipsLimits: NWTipsLimits? = null,
        @SerializedName("cards") val cards: List<NWPaymentCard>? = null,
        @SerializedName("cashPaymentVerification") val cashPaymentVerification: Boolean? = null
)
