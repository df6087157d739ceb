/*
 * Gson model of a currency: full name, short name, symbol and cents count, all nullable and null
 * by default.
 */
package com.redmadrobot.evnovel.model.network

import com.google.gson.annotations.SerializedName

data class NWCurrencyInfo(
    @SerializedName("currencyName")
    val currencyName: String? = null,
    @SerializedName("shortName")
    val shortName: String? = null,
    @SerializedName("symbol")
    val symbol: String? = null,
    @SerializedName("centsCount")
    val centsCount: Int? = null
)
