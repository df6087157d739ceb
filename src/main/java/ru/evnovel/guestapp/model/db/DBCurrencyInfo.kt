/*
 * Holds a currency's full name, optional short name and symbol, and cents count.
 */
package ru.evnovel.guestapp.model.db

data class DBCurrencyInfo(
    var currencyName: String,
    var shortName: String?,
    var symbol: String?,
    var centsCount: Int
)
