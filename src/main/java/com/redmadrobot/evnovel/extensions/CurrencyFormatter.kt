/*
 * Turns amounts in minor units into money text. formatAmount splits the amount by centsCount into
 * a grouped major part and an optional zero-padded fraction, and each public form appends a
 * currency label. With a ResourceProvider the label is the resolved symbol, or else currencyName.
 * Without one it is symbol, then shortName, then currencyName. formatWithCurrencyCode always uses
 * currencyName.
 */
package com.redmadrobot.evnovel.extensions

import com.redmadrobot.evnovel.model.app.CurrencyInfo
import com.redmadrobot.plazius.push.ResourceProvider
import kotlin.math.abs

/**
 * Amounts come in minor units: with centsCount 100, 123450 is "1 234,50" and 120000 is "1 200".
 */
object CurrencyFormatter {

    fun format(amount: Int, currencyInfo: CurrencyInfo, resourceManager: ResourceProvider): String =
        "${formatAmount(amount, currencyInfo)} ${getCurrencySymbol(currencyInfo, resourceManager) ?: currencyInfo.currencyName}"

    fun format(amount: Int, currencyInfo: CurrencyInfo): String =
        "${formatAmount(amount, currencyInfo)} ${currencyInfo.symbol ?: currencyInfo.shortName ?: currencyInfo.currencyName}"

    fun formatMoney(amount: Int, currencyInfo: CurrencyInfo, resourceManager: ResourceProvider): String =
        format(amount, currencyInfo, resourceManager)

    fun formatWithCurrencyCode(priceMinor: Int, currencyInfo: CurrencyInfo, resourceManager: ResourceProvider): String =
        "${formatAmount(priceMinor, currencyInfo)} ${currencyInfo.currencyName}"

    fun formatBonusValueWithPlusPrefix(amount: Int, currencyInfo: CurrencyInfo): String =
        "+" + format(amount, currencyInfo)

    private fun formatAmount(amount: Int, currencyInfo: CurrencyInfo): String {
        // Floored at 1, so a zero or negative centsCount cannot divide by zero.
        val centsCount = currencyInfo.centsCount.coerceAtLeast(1)
        // Truncating division makes -50 / 100 equal 0 and drops the minus, so the minus is added
        // here only for amounts between -centsCount and 0; -50 then gives "-0,50".
        val sign = if (amount < 0 && amount > -centsCount) "-" else ""
        val major = sign + groupDigits(amount / centsCount)
        val minor = abs(amount % centsCount)
        if (minor == 0) return major
        // This is the digit count of the largest remainder: centsCount 100 gives 2, so a remainder
        // of 5 prints as "05".
        val width = (centsCount - 1).toString().length
        return "$major,${minor.toString().padStart(width, '0')}"
    }
}
