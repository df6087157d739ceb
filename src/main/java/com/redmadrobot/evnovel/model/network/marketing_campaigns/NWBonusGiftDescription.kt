/*
 * Gson model of a gift's bonus, holding one integer value.
 */
package com.redmadrobot.evnovel.model.network.marketing_campaigns

import com.google.gson.annotations.SerializedName

data class NWBonusGiftDescription(
    @SerializedName("value")
    val value: Int
)
