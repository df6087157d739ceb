/*
 * Builds the default currency once from string resources and returns that instance under every
 * name below.
 */
package com.redmadrobot.evnovel.extensions

import com.redmadrobot.evnovel.App
import com.redmadrobot.evnovel.model.app.CurrencyInfo
import ru.evnovel.meyramgroup.R

/**
 * The currency is built on first read, so App.context is touched only then. A cents count that
 * isn't an Int makes that read throw.
 */
private val defaultCurrencyLazy = lazy {
    CurrencyInfo(
        App.context.getString(R.string.app_currency),
        App.context.getString(R.string.app_currency_short),
        App.context.getString(R.string.app_currency_symbol),
        App.context.getString(R.string.app_cents_count).toInt()
    )
}
val defaultCurrency: CurrencyInfo
    get() = defaultCurrencyLazy.value

/**
 * The app's default currency under the names callers read it by.
 */
object LocaleProvider {

    /**
     * Renamed on the JVM because its default getter name would clash with getLocale() below.
     */
    @get:JvmName("locale0")
    val locale: CurrencyInfo
        get() = defaultCurrency

    val currentLocale: CurrencyInfo
        get() = defaultCurrency

    val localeCurrency: CurrencyInfo
        get() = defaultCurrency

    fun locale(): CurrencyInfo = defaultCurrency

    fun getLocale(): CurrencyInfo = defaultCurrency

    fun currentLocale(): CurrencyInfo = defaultCurrency

    fun getDefaultCurrency2(): CurrencyInfo = defaultCurrency
}
