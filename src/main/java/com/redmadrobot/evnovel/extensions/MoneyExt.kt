/*
 * Extension and top-level aliases that all delegate to CurrencyFormatter.format. The forms taking
 * a ResourceProvider label the amount with the resolved symbol; the others use symbol, shortName
 * or currencyName.
 */
package com.redmadrobot.evnovel.extensions

import com.redmadrobot.evnovel.model.app.CurrencyInfo
import com.redmadrobot.plazius.push.ResourceProvider

/**
 * This amount in minor units as money of [currencyInfo], e.g. "1 200 ₽".
 */
fun Int.asMoney(currencyInfo: CurrencyInfo, resourceManager: ResourceProvider): String =
    CurrencyFormatter.format(this, currencyInfo, resourceManager)

/**
 * Compiles to the same static format(int, CurrencyInfo, ResourceProvider) as the top-level format
 * below, which is why that one carries a JVM name.
 */
fun Int.format(currencyInfo: CurrencyInfo, resourceManager: ResourceProvider): String =
    CurrencyFormatter.format(this, currencyInfo, resourceManager)

fun Int.format(currencyInfo: CurrencyInfo): String = CurrencyFormatter.format(this, currencyInfo)

/**
 * The same, with the amount first, for callers that do not call it on the amount.
 */
@JvmName("formatAmount")
fun format(amount: Int, currencyInfo: CurrencyInfo, resourceManager: ResourceProvider): String =
    CurrencyFormatter.format(amount, currencyInfo, resourceManager)

fun Int.asCurrency(currencyInfo: CurrencyInfo): String = CurrencyFormatter.format(this, currencyInfo)

/**
 * The app's default currency, which the money formatters take as their "locale".
 */
fun getLocale(): CurrencyInfo = defaultCurrency
