/*
 * Pairs an integer amount with its CurrencyInfo; unlike the other history models here, both fields
 * are non-null and have no defaults.
 */
package com.redmadrobot.evnovel.model.network.history

import com.google.gson.annotations.SerializedName
import com.redmadrobot.evnovel.model.app.CurrencyInfo

data class NWHistoryCurrencyValue(
    @SerializedName("value") val value: Int,
    @SerializedName("currency") val currency: CurrencyInfo
)
