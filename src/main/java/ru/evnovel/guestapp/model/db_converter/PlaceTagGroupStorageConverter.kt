/*
 * Converts tag groups between the app model and the Room relation object, handing each tag to
 * PlaceTagStorageConverter. The list methods map elements one by one through the single-group
 * methods.
 */
package ru.evnovel.guestapp.model.db_converter

import androidx.room.TypeConverter
import ru.evnovel.guestapp.model.db.DBPlaceTagGroup
import ru.evnovel.guestapp.model.db.pojo.PlaceTagGroupWithTags
import ru.evnovel.guestapp.model.tag.PlaceTagGroup

object PlaceTagGroupStorageConverter {

    @TypeConverter
    fun fromDatabaseList(source: List<PlaceTagGroupWithTags>): List<PlaceTagGroup> {
        return source.map { fromDatabase(it) }
    }

    @TypeConverter
    fun fromDatabase(source: PlaceTagGroupWithTags): PlaceTagGroup {
        // The argument order here is id, name, type, tags, weight, which differs from
        // DBPlaceTagGroup's order of id, name, weight, type, tag ids.
        return PlaceTagGroup(
            source.placeTagGroup.id,
            source.placeTagGroup.name,
            source.placeTagGroup.type,
            source.tags.map { PlaceTagStorageConverter.fromDatabase(it) },
            source.placeTagGroup.weight
        )
    }

    @TypeConverter
    fun toDatabaseList(source: List<PlaceTagGroup>): List<PlaceTagGroupWithTags> {
        return source.map { toDatabase(it) }
    }

    @TypeConverter
    fun toDatabase(source: PlaceTagGroup): PlaceTagGroupWithTags {
        // Null tags become an empty list, and the group's tagIds is then empty as well.
        val tags = source.tags?.map { PlaceTagStorageConverter.toDatabase(it) } ?: listOf()
        return PlaceTagGroupWithTags(
            DBPlaceTagGroup(
                source.id,
                source.name,
                source.weight,
                source.type,
                tags.map { it -> it.id }
            ), tags
        )
    }
}
