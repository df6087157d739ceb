/*
 * Defines the SQLite storage behind Room for five tables: place tags, tag groups, short place
 * records, reports and active search history entries. createOpenHelper builds a schema delegate at
 * version 4, and Room's open helper calls it to create, drop, validate and open that schema before
 * handing the result to the configured helper factory. When a database opens, the delegate stores
 * it and starts the invalidation tracker, whose table list matches the five created tables.
 * clearAllTables empties every table in one transaction. The DAO accessors lazily build one
 * implementation each, bound to this database.
 */
package ru.evnovel.guestapp.storage.db;

import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.DatabaseConfiguration;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import ru.evnovel.guestapp.storage.db.dao.DaoActiveSearch;
import ru.evnovel.guestapp.storage.db.dao.DaoActiveSearch_Impl;
import ru.evnovel.guestapp.storage.db.dao.DaoPlaceTag;
import ru.evnovel.guestapp.storage.db.dao.DaoPlaceTagGroup;
import ru.evnovel.guestapp.storage.db.dao.DaoPlaceTagGroup_Impl;
import ru.evnovel.guestapp.storage.db.dao.DaoPlaceTag_Impl;
import ru.evnovel.guestapp.storage.db.dao.DaoReport;
import ru.evnovel.guestapp.storage.db.dao.DaoReport_Impl;
import ru.evnovel.guestapp.storage.db.dao.DaoShortPlace;
import ru.evnovel.guestapp.storage.db.dao.DaoShortPlace_Impl;

/**
 * Concrete database returned by Room for the abstract Database; each DAO accessor here overrides
 * an abstract method of that parent.
 */
public final class Database_Impl extends Database {
    /**
     * Each DAO field starts null and is set at most once under the instance lock; volatile lets
     * the unlocked first check in the getters see a fully built instance published by another
     * thread.
     */
    private volatile DaoActiveSearch _daoActiveSearch;

    private volatile DaoPlaceTag _daoPlaceTag;

    private volatile DaoPlaceTagGroup _daoPlaceTagGroup;

    private volatile DaoReport _daoReport;

    private volatile DaoShortPlace _daoShortPlace;

    @Override // androidx.room.RoomDatabase
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 4 passed here is the schema version; Room compares it with the version stored on
        // disk to decide between createAllTables, a migration followed by validateMigration, or a
        // drop and recreate.
        RoomOpenHelper.Delegate delegate = new RoomOpenHelper.Delegate(4) {
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `place_tag` (`place_tag_id` INTEGER NOT NULL, `place_tag_name` TEXT NOT NULL, `place_tag_weight` INTEGER NOT NULL, `place_tag_type` INTEGER NOT NULL, PRIMARY KEY(`place_tag_id`))");
                // Keyed by short_place_afisha_id. The network, currency and coordinate columns sit
                // flat in the same row, so one place maps to exactly one row. Only the two
                // coordinates among them are NOT NULL.
                db.execSQL("CREATE TABLE IF NOT EXISTS `short_place` (`short_place_afisha_id` INTEGER NOT NULL, `short_place_evnovel_id` TEXT, `short_place_name` TEXT NOT NULL, `short_place_address` TEXT NOT NULL, `short_place_city_id` INTEGER, `short_place_cover_url` TEXT, `short_place_logo_url` TEXT, `short_place_tags` TEXT NOT NULL, `short_place_rating` REAL, `short_place_verdict` TEXT, `short_place_opening_hours` TEXT, `short_place_is_favorite` INTEGER NOT NULL, `short_place_reservation_url` TEXT, `network_id` TEXT, `network_name` TEXT, `currency_name` TEXT, `currency_short_name` TEXT, `currency_symbol` TEXT, `currency_cents_count` INTEGER, `coordinate_lat` REAL NOT NULL, `coordinate_lon` REAL NOT NULL, PRIMARY KEY(`short_place_afisha_id`))");
                // report_time is the primary key, so two reports stored with the same time value
                // cannot coexist as separate rows.
                db.execSQL("CREATE TABLE IF NOT EXISTS `table_reports` (`report_event_type` INTEGER NOT NULL, `report_time` INTEGER NOT NULL, `report_error_text` TEXT NOT NULL, `report_organization_id` TEXT, `report_mobile_request_id` TEXT, `report_request` TEXT, `report_response` TEXT, `report_stack_info` TEXT NOT NULL, `report_error_code` TEXT, `report_duration` TEXT, `report_metric_name` TEXT, PRIMARY KEY(`report_time`))");
                // place_tag_tags_ids is a single NOT NULL TEXT column, so the list of tag ids for
                // a group is kept in one string value, not in a join table.
                db.execSQL("CREATE TABLE IF NOT EXISTS `place_tag_group` (`place_tag_group_id` INTEGER NOT NULL, `place_tag_group_name` TEXT NOT NULL, `place_tag_group_weight` INTEGER NOT NULL, `place_tag_group_type` INTEGER NOT NULL, `place_tag_tags_ids` TEXT NOT NULL, PRIMARY KEY(`place_tag_group_id`))");
                // Only this table has an AUTOINCREMENT key, so its ids are assigned by SQLite and
                // never reused after a delete.
                db.execSQL("CREATE TABLE IF NOT EXISTS `active_search_history_item` (`active_search_history_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `active_search_history_place_id` INTEGER, `active_search_history_tag_id` INTEGER, `active_search_history_suggest` TEXT)");
                // These three unique indexes stop the same place, tag or suggest text from
                // appearing twice in history. SQLite treats NULLs as distinct in a unique index,
                // so many rows may leave place_id null, e.g. rows that only carry a suggest
                // string.
                db.execSQL("CREATE UNIQUE INDEX `index_active_search_history_item_active_search_history_place_id` ON `active_search_history_item` (`active_search_history_place_id`)");
                db.execSQL("CREATE UNIQUE INDEX `index_active_search_history_item_active_search_history_tag_id` ON `active_search_history_item` (`active_search_history_tag_id`)");
                db.execSQL("CREATE UNIQUE INDEX `index_active_search_history_item_active_search_history_suggest` ON `active_search_history_item` (`active_search_history_suggest`)");
                // Room reads this bookkeeping table on later opens to check that the on-disk
                // schema matches the one this class expects.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The stored value is the same string passed as the first hash to RoomOpenHelper
                // below, so the two must change together whenever the schema changes.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"7915003befb2d6cbcb4f340385b5e774\")");
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Drops the same five tables that createAllTables creates, but not
                // room_master_table; Room calls this before recreating the schema when a
                // destructive migration is allowed.
                db.execSQL("DROP TABLE IF EXISTS `place_tag`");
                db.execSQL("DROP TABLE IF EXISTS `short_place`");
                db.execSQL("DROP TABLE IF EXISTS `table_reports`");
                db.execSQL("DROP TABLE IF EXISTS `place_tag_group`");
                db.execSQL("DROP TABLE IF EXISTS `active_search_history_item`");
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            protected void onCreate(SupportSQLiteDatabase db) {
                // Callbacks come from the database builder and may be absent, hence the null
                // check; each registered callback sees the freshly created database in
                // registration order.
                List list = Database_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) Database_Impl.this.mCallbacks.get(i)).onCreate(db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onOpen(SupportSQLiteDatabase db) {
                // The database is stored and the invalidation tracker set up before user callbacks
                // run, so a callback that queries or writes through this instance finds it ready.
                Database_Impl.this.mDatabase = db;
                Database_Impl.this.internalInitInvalidationTracker(db);
                List list = Database_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) Database_Impl.this.mCallbacks.get(i)).onOpen(db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            protected void validateMigration(SupportSQLiteDatabase db) {
                // Each table is checked the same way: build the expected columns, foreign keys and
                // indexes, read the actual ones from SQLite with TableInfo.read, and throw if they
                // differ. The last argument of Column is the primary key position, with 1 for the
                // key column and 0 for all others.
                HashMap hashMap = new HashMap(4);
                hashMap.put("place_tag_id", new TableInfo.Column("place_tag_id", "INTEGER", true, 1));
                hashMap.put("place_tag_name", new TableInfo.Column("place_tag_name", "TEXT", true, 0));
                hashMap.put("place_tag_weight", new TableInfo.Column("place_tag_weight", "INTEGER", true, 0));
                hashMap.put("place_tag_type", new TableInfo.Column("place_tag_type", "INTEGER", true, 0));
                // The first empty set is the expected foreign keys and the second the expected
                // indexes; place_tag declares neither, so the table must have none either.
                HashSet hashSet = new HashSet(0);
                HashSet hashSet2 = new HashSet(0);
                TableInfo tableInfo = new TableInfo("place_tag", hashMap, hashSet, hashSet2);
                TableInfo tableInfo2 = TableInfo.read(db, "place_tag");
                // A mismatch means a migration left the table in a shape that differs from
                // createAllTables. Throwing here stops Room from opening a database that the DAOs
                // would then misread.
                if (!tableInfo.equals(tableInfo2)) {
                    throw new IllegalStateException("Migration didn't properly handle place_tag(ru.evnovel.guestapp.model.db.DBPlaceTag).\n Expected:\n" + tableInfo + "\n Found:\n" + tableInfo2);
                }
                // Expects 21 columns, the same count as the short_place CREATE statement. A column
                // added there without a matching entry here makes every migrated database fail
                // this check.
                HashMap hashMap2 = new HashMap(21);
                hashMap2.put("short_place_afisha_id", new TableInfo.Column("short_place_afisha_id", "INTEGER", true, 1));
                hashMap2.put("short_place_evnovel_id", new TableInfo.Column("short_place_evnovel_id", "TEXT", false, 0));
                hashMap2.put("short_place_name", new TableInfo.Column("short_place_name", "TEXT", true, 0));
                hashMap2.put("short_place_address", new TableInfo.Column("short_place_address", "TEXT", true, 0));
                hashMap2.put("short_place_city_id", new TableInfo.Column("short_place_city_id", "INTEGER", false, 0));
                hashMap2.put("short_place_cover_url", new TableInfo.Column("short_place_cover_url", "TEXT", false, 0));
                hashMap2.put("short_place_logo_url", new TableInfo.Column("short_place_logo_url", "TEXT", false, 0));
                hashMap2.put("short_place_tags", new TableInfo.Column("short_place_tags", "TEXT", true, 0));
                hashMap2.put("short_place_rating", new TableInfo.Column("short_place_rating", "REAL", false, 0));
                hashMap2.put("short_place_verdict", new TableInfo.Column("short_place_verdict", "TEXT", false, 0));
                hashMap2.put("short_place_opening_hours", new TableInfo.Column("short_place_opening_hours", "TEXT", false, 0));
                hashMap2.put("short_place_is_favorite", new TableInfo.Column("short_place_is_favorite", "INTEGER", true, 0));
                hashMap2.put("short_place_reservation_url", new TableInfo.Column("short_place_reservation_url", "TEXT", false, 0));
                hashMap2.put("network_id", new TableInfo.Column("network_id", "TEXT", false, 0));
                hashMap2.put("network_name", new TableInfo.Column("network_name", "TEXT", false, 0));
                hashMap2.put("currency_name", new TableInfo.Column("currency_name", "TEXT", false, 0));
                hashMap2.put("currency_short_name", new TableInfo.Column("currency_short_name", "TEXT", false, 0));
                hashMap2.put("currency_symbol", new TableInfo.Column("currency_symbol", "TEXT", false, 0));
                hashMap2.put("currency_cents_count", new TableInfo.Column("currency_cents_count", "INTEGER", false, 0));
                hashMap2.put("coordinate_lat", new TableInfo.Column("coordinate_lat", "REAL", true, 0));
                hashMap2.put("coordinate_lon", new TableInfo.Column("coordinate_lon", "REAL", true, 0));
                HashSet hashSet3 = new HashSet(0);
                HashSet hashSet4 = new HashSet(0);
                TableInfo tableInfo3 = new TableInfo("short_place", hashMap2, hashSet3, hashSet4);
                TableInfo tableInfo4 = TableInfo.read(db, "short_place");
                if (!tableInfo3.equals(tableInfo4)) {
                    throw new IllegalStateException("Migration didn't properly handle short_place(ru.evnovel.guestapp.model.db.DBShortPlace).\n Expected:\n" + tableInfo3 + "\n Found:\n" + tableInfo4);
                }
                HashMap hashMap3 = new HashMap(11);
                hashMap3.put("report_event_type", new TableInfo.Column("report_event_type", "INTEGER", true, 0));
                // Position 1 marks report_time as the sole primary key column, matching PRIMARY
                // KEY(`report_time`) in the CREATE statement.
                hashMap3.put("report_time", new TableInfo.Column("report_time", "INTEGER", true, 1));
                hashMap3.put("report_error_text", new TableInfo.Column("report_error_text", "TEXT", true, 0));
                hashMap3.put("report_organization_id", new TableInfo.Column("report_organization_id", "TEXT", false, 0));
                hashMap3.put("report_mobile_request_id", new TableInfo.Column("report_mobile_request_id", "TEXT", false, 0));
                hashMap3.put("report_request", new TableInfo.Column("report_request", "TEXT", false, 0));
                hashMap3.put("report_response", new TableInfo.Column("report_response", "TEXT", false, 0));
                hashMap3.put("report_stack_info", new TableInfo.Column("report_stack_info", "TEXT", true, 0));
                hashMap3.put("report_error_code", new TableInfo.Column("report_error_code", "TEXT", false, 0));
                hashMap3.put("report_duration", new TableInfo.Column("report_duration", "TEXT", false, 0));
                hashMap3.put("report_metric_name", new TableInfo.Column("report_metric_name", "TEXT", false, 0));
                HashSet hashSet5 = new HashSet(0);
                HashSet hashSet6 = new HashSet(0);
                TableInfo tableInfo5 = new TableInfo("table_reports", hashMap3, hashSet5, hashSet6);
                TableInfo tableInfo6 = TableInfo.read(db, "table_reports");
                if (!tableInfo5.equals(tableInfo6)) {
                    throw new IllegalStateException("Migration didn't properly handle table_reports(ru.evnovel.guestapp.model.db.DBReport).\n Expected:\n" + tableInfo5 + "\n Found:\n" + tableInfo6);
                }
                HashMap hashMap4 = new HashMap(5);
                hashMap4.put("place_tag_group_id", new TableInfo.Column("place_tag_group_id", "INTEGER", true, 1));
                hashMap4.put("place_tag_group_name", new TableInfo.Column("place_tag_group_name", "TEXT", true, 0));
                hashMap4.put("place_tag_group_weight", new TableInfo.Column("place_tag_group_weight", "INTEGER", true, 0));
                hashMap4.put("place_tag_group_type", new TableInfo.Column("place_tag_group_type", "INTEGER", true, 0));
                hashMap4.put("place_tag_tags_ids", new TableInfo.Column("place_tag_tags_ids", "TEXT", true, 0));
                HashSet hashSet7 = new HashSet(0);
                HashSet hashSet8 = new HashSet(0);
                TableInfo tableInfo7 = new TableInfo("place_tag_group", hashMap4, hashSet7, hashSet8);
                TableInfo tableInfo8 = TableInfo.read(db, "place_tag_group");
                if (!tableInfo7.equals(tableInfo8)) {
                    throw new IllegalStateException("Migration didn't properly handle place_tag_group(ru.evnovel.guestapp.model.db.DBPlaceTagGroup).\n Expected:\n" + tableInfo7 + "\n Found:\n" + tableInfo8);
                }
                // active_search_history_item is the only table whose expected index set is
                // non-empty, so here a migration must also recreate the three unique indexes with
                // the exact names and uniqueness used in createAllTables.
                HashMap hashMap5 = new HashMap(4);
                hashMap5.put("active_search_history_id", new TableInfo.Column("active_search_history_id", "INTEGER", true, 1));
                hashMap5.put("active_search_history_place_id", new TableInfo.Column("active_search_history_place_id", "INTEGER", false, 0));
                hashMap5.put("active_search_history_tag_id", new TableInfo.Column("active_search_history_tag_id", "INTEGER", false, 0));
                hashMap5.put("active_search_history_suggest", new TableInfo.Column("active_search_history_suggest", "TEXT", false, 0));
                HashSet hashSet9 = new HashSet(0);
                // Index names must match exactly, because the comparison covers name, uniqueness
                // and column list.
                HashSet hashSet10 = new HashSet(3);
                hashSet10.add(new TableInfo.Index("index_active_search_history_item_active_search_history_place_id", true, Arrays.asList("active_search_history_place_id")));
                hashSet10.add(new TableInfo.Index("index_active_search_history_item_active_search_history_tag_id", true, Arrays.asList("active_search_history_tag_id")));
                hashSet10.add(new TableInfo.Index("index_active_search_history_item_active_search_history_suggest", true, Arrays.asList("active_search_history_suggest")));
                TableInfo tableInfo9 = new TableInfo("active_search_history_item", hashMap5, hashSet9, hashSet10);
                TableInfo tableInfo10 = TableInfo.read(db, "active_search_history_item");
                if (!tableInfo9.equals(tableInfo10)) {
                    throw new IllegalStateException("Migration didn't properly handle active_search_history_item(ru.evnovel.guestapp.model.db.DBActiveSearchHistoryItem).\n Expected:\n" + tableInfo9 + "\n Found:\n" + tableInfo10);
                }
            }
        };
        // The helper is configured with the database name from the Room configuration; a null name
        // gives an in-memory database in the Android SQLite helper.
        SupportSQLiteOpenHelper.Configuration.Builder configurationBuilder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
        configurationBuilder.name(configuration.name);
        // RoomOpenHelper wraps the delegate: it runs create, migrate, validate and open at the
        // right times and checks the stored identity hash against the first string; the second
        // string is also accepted as a match.
        configurationBuilder.callback(new RoomOpenHelper(configuration, delegate, "7915003befb2d6cbcb4f340385b5e774", "866c9f1b583ac09527f5403b0e4d3ce0"));
        // The factory comes from the builder configuration, so the actual SQLite helper used is
        // chosen outside this class.
        return configuration.sqliteOpenHelperFactory.create(configurationBuilder.build());
    }

    @Override // androidx.room.RoomDatabase
    protected InvalidationTracker createInvalidationTracker() {
        // The listed tables are the ones the tracker watches for changes; a table added to the
        // schema but left off here would not notify observers of its changes.
        return new InvalidationTracker(this, "place_tag", "short_place", "table_reports", "place_tag_group", "active_search_history_item");
    }

    @Override // androidx.room.RoomDatabase
    public void clearAllTables() {
        // Throws when called on the main thread unless the builder allowed main thread queries,
        // because deleting all rows and vacuuming can block.
        super.assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            // All five deletes share one transaction, so either every table is emptied or, if a
            // delete throws, none of them are.
            super.beginTransaction();
            writableDatabase.execSQL("DELETE FROM `place_tag`");
            writableDatabase.execSQL("DELETE FROM `short_place`");
            writableDatabase.execSQL("DELETE FROM `table_reports`");
            writableDatabase.execSQL("DELETE FROM `place_tag_group`");
            writableDatabase.execSQL("DELETE FROM `active_search_history_item`");
            super.setTransactionSuccessful();
        } finally {
            // endTransaction runs even on failure; it commits only if setTransactionSuccessful was
            // reached and otherwise rolls back.
            super.endTransaction();
            // A full WAL checkpoint first writes logged pages back into the main database file, so
            // the following VACUUM can shrink that file.
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so it is skipped when a caller's outer
            // transaction is still open after ours ends.
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }

    @Override // ru.evnovel.guestapp.storage.db.Database
    public DaoPlaceTag daoPlaceTag() {
        DaoPlaceTag daoPlaceTag;
        // The fast path returns without locking once the DAO exists. The second null check inside
        // the lock stops two threads that both saw null from each creating an instance, so every
        // caller gets the same DAO object.
        if (this._daoPlaceTag != null) {
            return this._daoPlaceTag;
        }
        synchronized(this) {
            if(this._daoPlaceTag == null) {
                this._daoPlaceTag = new DaoPlaceTag_Impl(this);
            }
            daoPlaceTag = this._daoPlaceTag;
        }
        return daoPlaceTag;
    }

    @Override // ru.evnovel.guestapp.storage.db.Database
    public DaoShortPlace daoShortPlace() {
        DaoShortPlace daoShortPlace;
        if (this._daoShortPlace != null) {
            return this._daoShortPlace;
        }
        synchronized(this) {
            if(this._daoShortPlace == null) {
                this._daoShortPlace = new DaoShortPlace_Impl(this);
            }
            daoShortPlace = this._daoShortPlace;
        }
        return daoShortPlace;
    }

    @Override // ru.evnovel.guestapp.storage.db.Database
    public DaoActiveSearch daoActiveSearch() {
        DaoActiveSearch daoActiveSearch;
        if (this._daoActiveSearch != null) {
            return this._daoActiveSearch;
        }
        synchronized(this) {
            if(this._daoActiveSearch == null) {
                this._daoActiveSearch = new DaoActiveSearch_Impl(this);
            }
            daoActiveSearch = this._daoActiveSearch;
        }
        return daoActiveSearch;
    }

    @Override // ru.evnovel.guestapp.storage.db.Database
    public DaoPlaceTagGroup daoPlaceTagGroup() {
        DaoPlaceTagGroup daoPlaceTagGroup;
        if (this._daoPlaceTagGroup != null) {
            return this._daoPlaceTagGroup;
        }
        synchronized(this) {
            if(this._daoPlaceTagGroup == null) {
                this._daoPlaceTagGroup = new DaoPlaceTagGroup_Impl(this);
            }
            daoPlaceTagGroup = this._daoPlaceTagGroup;
        }
        return daoPlaceTagGroup;
    }

    @Override // ru.evnovel.guestapp.storage.db.Database
    public DaoReport daoReport() {
        DaoReport daoReport;
        if (this._daoReport != null) {
            return this._daoReport;
        }
        synchronized(this) {
            if(this._daoReport == null) {
                this._daoReport = new DaoReport_Impl(this);
            }
            daoReport = this._daoReport;
        }
        return daoReport;
    }
}
