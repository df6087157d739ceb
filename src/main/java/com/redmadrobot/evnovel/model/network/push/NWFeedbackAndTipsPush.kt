/*
 * Gson model of a push body that carries one nullable orderId key.
 */
package com.redmadrobot.evnovel.model.network.push

import com.google.gson.annotations.SerializedName

data class NWFeedbackAndTipsPush(
        @SerializedName("orderId") val orderId: String? = null
)
