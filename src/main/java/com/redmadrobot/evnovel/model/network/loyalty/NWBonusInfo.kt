/*
 * network model for bonus limits and their currency, parsed by gson.
 */
package com.redmadrobot.evnovel.model.network.loyalty

import com.google.gson.annotations.SerializedName
import com.redmadrobot.evnovel.model.network.NWCurrencyInfo

/**
 * each field stays null when its json key is absent.
 */
data class NWBonusInfo(
        @SerializedName("maxLimit")
        val maxLimit: Int? = null,
        @SerializedName("minLimit")
        val minLimit: Int? = null,
        @SerializedName("currency")
        val currency: NWCurrencyInfo? = null
)
