/*
 * Gson model of a campaign activation result: a code and a message, both nullable strings.
 */
package com.redmadrobot.evnovel.model.network.promocode

import com.google.gson.annotations.SerializedName

data class NWActivateCampaignResult(

    @SerializedName("code")
    val resultCode: String?,

    @SerializedName("message")
    val resultMessage: String?
)
