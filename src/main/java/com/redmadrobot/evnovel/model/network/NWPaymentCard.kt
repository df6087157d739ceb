package com.redmadrobot.evnovel.model.network

import com.google.gson.annotations.SerializedName

/**
 * Payment card: its type and a fragment of the card number
 */
data class NWPaymentCard(
        @SerializedName("cardType") val cardType: String? = null,
        @SerializedName("panFragment") val panFragment: String? = null
)
