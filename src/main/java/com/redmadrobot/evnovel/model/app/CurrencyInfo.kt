/*
 * Currency description with optional short name and symbol; Serializable.
 */
package com.redmadrobot.evnovel.model.app

import java.io.Serializable

data class CurrencyInfo(
    val currencyName: String,
    val shortName: String?,
    val symbol: String?,
    val centsCount: Int
) : Serializable
