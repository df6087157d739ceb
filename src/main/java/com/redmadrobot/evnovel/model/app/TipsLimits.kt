/*
 * Serializable integer minimum and maximum tip amounts paired with a CurrencyInfo.
 */
package com.redmadrobot.evnovel.model.app

import java.io.Serializable

data class TipsLimits(
        val minLimit: Int,
        val maxLimit: Int,
        val currency: CurrencyInfo
) : Serializable
