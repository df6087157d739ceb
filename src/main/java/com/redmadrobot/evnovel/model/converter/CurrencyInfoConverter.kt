/*
 * Converts currency details between network and app models; when reading, only currencyName passes
 * through getOrDie and a missing centsCount gets a default.
 */
package com.redmadrobot.evnovel.model.converter

import com.redmadrobot.evnovel.model.app.CurrencyInfo
import com.redmadrobot.evnovel.model.network.NWCurrencyInfo

object CurrencyInfoConverter {
    /**
     * A null centsCount reads as 1, while shortName and symbol are copied across unchanged.
     */
    fun fromNetwork(source: NWCurrencyInfo): CurrencyInfo =
        CurrencyInfo(
            currencyName = source.currencyName.getOrDie("currencyName"),
            shortName = source.shortName,
            symbol = source.symbol,
            centsCount = source.centsCount ?: 1
        )

    fun toNetwork(source: CurrencyInfo): NWCurrencyInfo =
        NWCurrencyInfo(
            currencyName = source.currencyName,
            shortName = source.shortName,
            symbol = source.symbol,
            centsCount = source.centsCount
        )
}
