/*
 * Gson model of a push body that gives an orderId plus nullable flags that enable tips and
 * feedback.
 */
package com.redmadrobot.evnovel.model.network.push

import com.google.gson.annotations.SerializedName

data class NWFeedbackPush(
        @SerializedName("orderId") val orderId: String? = null,
        @SerializedName("isTipsEnabled") val isTipsEnabled: Boolean? = null,
        @SerializedName("isFeedbackEnabled") val isFeedbackEnabled: Boolean? = null
)
