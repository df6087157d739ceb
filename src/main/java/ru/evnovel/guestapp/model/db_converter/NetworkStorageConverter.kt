/*
 * Room type converter between the stored network record and the app network model. It copies id
 * and name in each direction.
 */
package ru.evnovel.guestapp.model.db_converter

import androidx.room.TypeConverter
import com.redmadrobot.evnovel.model.app.Network

import ru.evnovel.guestapp.model.db.DBNetwork

object NetworkStorageConverter {
    @TypeConverter
    fun fromDatabase(source: DBNetwork): Network {
        return Network(source.id, source.name)
    }

    @TypeConverter
    fun toDatabase(source: Network): DBNetwork {
        return DBNetwork(source.id, source.name)
    }
}
