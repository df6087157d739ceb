/*
 * Wraps the activation result found under the JSON key "result".
 */
package com.redmadrobot.evnovel.model.network.promocode

import com.google.gson.annotations.SerializedName

data class NWActivateCampaignResultData(

    @SerializedName("result")
    val result: NWActivateCampaignResult
)
