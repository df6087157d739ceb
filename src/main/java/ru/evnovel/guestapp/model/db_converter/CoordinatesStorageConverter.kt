/*
 * Room type converter between stored coordinates and app coordinates. It copies latitude and
 * longitude in each direction with no other change.
 */
package ru.evnovel.guestapp.model.db_converter

import androidx.room.TypeConverter
import com.redmadrobot.evnovel.model.app.Coordinates

import ru.evnovel.guestapp.model.db.DBCoordinates

object CoordinatesStorageConverter {
    @TypeConverter
    fun fromDatabase(source: DBCoordinates): Coordinates {
        return Coordinates(source.lat, source.lon)
    }

    @TypeConverter
    fun toDatabase(source: Coordinates): DBCoordinates {
        return DBCoordinates(source.lat, source.lon)
    }
}
