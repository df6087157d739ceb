/*
 * Owns the app's Room database and preference setup, and hands out the storage objects built on
 * them. Kotlin runs initialisers in source order, so gson is created first, then the database is
 * built, then the init block sets up the two preference singletons and the common and secure
 * storages. The database carries a callback that seeds default tags when its file is first
 * created. Common and secure storage are single shared instances. Each call for search, tag or
 * report storage returns a new wrapper over DAOs from the same database.
 */
package com.redmadrobot.plazius.storage

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import com.google.gson.reflect.TypeToken
import com.redmadrobot.plazius.push.ResourceProvider
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.evnovel.model.storage.ActiveSearchStorage
import com.redmadrobot.evnovel.model.storage.CommonStorage
import com.redmadrobot.evnovel.model.storage.PersistentStorage
import com.redmadrobot.evnovel.model.storage.PlaceTagStorage
import com.redmadrobot.evnovel.model.storage.ReportsStorage
import com.redmadrobot.evnovel.model.storage.SecureStorage
import com.redmadrobot.plazius.network.GsonFactory
import com.redmadrobot.evnovel.resources.AppResources
import com.redmadrobot.evnovel.storage.CommonStorageImpl
import com.redmadrobot.plazius.storage.prefs.PreferenceStore
import com.redmadrobot.prefs.AppPreferences
import ru.evnovel.guestapp.model.converter.PlaceTagsConverter
import ru.evnovel.guestapp.model.db.pojo.PlaceTagGroupWithTags
import ru.evnovel.guestapp.model.db_converter.PlaceTagGroupStorageConverter
import ru.evnovel.guestapp.model.network.tag.NWPlaceTagGroup
import ru.evnovel.guestapp.model.tag.PlaceTagGroup
import ru.evnovel.guestapp.storage.db.Database

class PersistentStorageImpl(private val context: Context,
                            gsonFactory: GsonFactory,
                            private val resourceManager: ResourceProvider,
                            private val crashReporter: CrashReporter) : PersistentStorage {
    /**
     * Shared by both preference stores and by the seeding callback, which uses it to parse
     * default_tags.json.
     */
    val gson = gsonFactory.createProperties()

    private val database: Database = createDatabase()
    private val commonStorage: CommonStorage
    private val secureStorage: SecureStorage


    /**
     * Runs after gson and database are assigned, because property initialisers and init blocks
     * execute in the order they appear.
     */
    init {
        AppPreferences.init(gson, context)
        PreferenceStore.init(gson, context)

        commonStorage = CommonStorageImpl(context, crashReporter)
        secureStorage = SecureStorageImpl()
    }

    override fun storage(): CommonStorage {
        return commonStorage
    }

    override fun secureStorage(): SecureStorage {
        return secureStorage
    }

    /**
     * A new instance is made on every call. It holds nothing but the DAOs, so nothing is lost
     * between instances.
     */
    override fun activeSearchStorage(): ActiveSearchStorage {
        return ActiveSearchStorageImpl(
                database.daoActiveSearch(),
                database.daoShortPlace(),
                database.daoPlaceTag()
        )
    }

    override fun placeTagStorage(): PlaceTagStorage {
        return DbPlaceTagStorage(
                database.daoPlaceTagGroup(),
                database.daoPlaceTag()
        )
    }

    override fun reportsStorage(): ReportsStorage {
        return ReportsDbStorage(database.daoReport())
    }

    private fun createDatabase(): Database {
        // The file name is the app_name string followed by .db. fallbackToDestructiveMigration
        // makes Room drop all existing data when it finds no migration for a schema version
        // change.
        return Room.databaseBuilder(context.applicationContext, Database::class.java, AppResources.StringResources.app_name.let { resourceManager.getString(it) } + ".db")
                .fallbackToDestructiveMigration()
                .addCallback(createLaunchCallback())
                .build()
    }

    // Fills the freshly created database with the default tags bundled in assets
    private fun createLaunchCallback() = object : RoomDatabase.Callback() {
        // Room calls this when the database file is first created. The bundled JSON is read
        // through getCachePath, parsed into network tag groups, converted to domain groups and
        // then to group-with-tags rows.
        override fun onCreate(db: SupportSQLiteDatabase) {
            val networkTagList: List<NWPlaceTagGroup> = gson.fromJson(resourceManager.getCachePath("default_tags.json"), object : TypeToken<List<NWPlaceTagGroup>>() {}.type)

            val singleTagList: List<PlaceTagGroup> = networkTagList.map { PlaceTagsConverter.fromNetwork(it) }

            val groupWithTags: List<PlaceTagGroupWithTags> = PlaceTagGroupStorageConverter.toDatabaseList(singleTagList)

            // All group and tag rows go into one transaction. If any insert throws,
            // setTransactionSuccessful is skipped and endTransaction rolls back, so the seed is
            // applied in full or not at all.
            db.beginTransaction()

            try {
                groupWithTags.forEach {
                    with(it.placeTagGroup.toInsertField()) {
                        // toInsertField yields a triple that lines up with insert's table,
                        // conflict algorithm and values arguments. Each group row is written
                        // before its tags.
                        db.insert(first, second, third)
                    }

                    it.tags.forEach { place ->
                        with(place.toInsertField()) {
                            db.insert(first, second, third)
                        }
                    }
                }

                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        }
    }

    companion object
}
