package com.redmadrobot.plazius.extensions

import com.redmadrobot.evnovel.extensions.CurrencyFormatter
import com.redmadrobot.evnovel.extensions.defaultCurrency
import com.redmadrobot.evnovel.extensions.currencySymbol
import com.redmadrobot.evnovel.extensions.monthName
import com.redmadrobot.evnovel.model.app.CurrencyInfo
import com.redmadrobot.plazius.push.ResourceProvider

/**
 * [amount] in minor units as money of [currencyInfo], e.g. "1 200 ₽".
 */
fun formatCurrency(amount: Int, currencyInfo: CurrencyInfo): String = CurrencyFormatter.format(amount, currencyInfo)

/**
 * The app's default currency, which the money formatters take as their "locale".
 */
fun provideLocale(): CurrencyInfo = defaultCurrency

/**
 * Name of this 1-based month in the genitive ("января").
 */
fun Int.formatMonth(): String = monthName(this)

/**
 * Symbol of this currency ("₽"), or its code when it has none.
 */
fun CurrencyInfo.reservationUseCase(resourceManager: ResourceProvider): String =
    currencySymbol(this, resourceManager)
