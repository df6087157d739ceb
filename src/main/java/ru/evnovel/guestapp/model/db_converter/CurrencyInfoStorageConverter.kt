/*
 * Room type converter between the stored currency record and the app currency model. It copies
 * name, short name, symbol and cents count field by field, so both types must keep these four
 * fields.
 */
package ru.evnovel.guestapp.model.db_converter

import androidx.room.TypeConverter
import com.redmadrobot.evnovel.model.app.CurrencyInfo

import ru.evnovel.guestapp.model.db.DBCurrencyInfo

object CurrencyInfoStorageConverter {
    @TypeConverter
    fun fromDatabase(source: DBCurrencyInfo): CurrencyInfo {
        return CurrencyInfo(source.currencyName, source.shortName, source.symbol, source.centsCount)
    }

    @TypeConverter
    fun toDatabase(source: CurrencyInfo): DBCurrencyInfo {
        return DBCurrencyInfo(source.currencyName, source.shortName, source.symbol, source.centsCount)
    }
}
