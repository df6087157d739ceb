/*
 * Gson-mapped network model for one keyed history parameter.
 */
package com.redmadrobot.evnovel.model.network

import com.google.gson.annotations.SerializedName
import com.redmadrobot.evnovel.model.network.history.NWHistoryCurrencyValue

/**
 * The key is a non-nullable String, while the string, decimal and currency value fields are all
 * nullable.
 */
data class NWHistoryParam(
	@SerializedName("key") val key: String,
	@SerializedName("stringValue") val stringValue: String?,
	@SerializedName("decimalValue") val decimalValue: Double?,
	@SerializedName("currencyValue") val currencyValue: NWHistoryCurrencyValue?
)
