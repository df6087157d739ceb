/*
 * Pairs an integer bonus range, given as minimum and maximum limits, with its currency.
 */
package com.redmadrobot.evnovel.model.app.loyalty

import com.redmadrobot.evnovel.model.app.CurrencyInfo

import java.io.Serializable

data class BonusInfo(
    val maxLimit: Int,
    val minLimit: Int,
    val currency: CurrencyInfo
): Serializable
