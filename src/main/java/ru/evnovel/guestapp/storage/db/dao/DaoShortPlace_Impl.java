/*
 * Maps DBShortPlace objects to rows of the short_place table and back, for insert, delete, update
 * and a live query of every row. The constructor builds three statement adapters, and each binds
 * entity fields to SQL placeholders by position, so the bind order must match the column order in
 * its SQL text. Nested network, currency and coordinate objects are flattened into their own
 * columns on write and rebuilt on read. Tag maps and working-hours lists go through string
 * converters both ways. Each write runs inside its own database transaction, while getAll re-runs
 * its query whenever the short_place table changes.
 */
package ru.evnovel.guestapp.storage.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import ru.evnovel.guestapp.model.db.DBCoordinates;
import ru.evnovel.guestapp.model.db.DBCurrencyInfo;
import ru.evnovel.guestapp.model.db.DBNetwork;
import ru.evnovel.guestapp.model.db.DBPlaceTag;
import ru.evnovel.guestapp.model.db.DBShortPlace;
import ru.evnovel.guestapp.model.db_converter.PlaceTagMapStorageConverter;
import ru.evnovel.guestapp.model.db_converter.WorkingHoursListStorageConverter;
import ru.evnovel.guestapp.model.place.WorkingHours;

/**
 * Implements DaoShortPlace on top of one RoomDatabase, which every adapter and query here shares.
 */
public final class DaoShortPlace_Impl implements DaoShortPlace {
  /**
   * Database that owns the transactions, the queries and the change tracking used by getAll.
   */
  private final RoomDatabase __db;

  /**
   * Binds one DBShortPlace to the 21 placeholders of the INSERT OR REPLACE statement.
   */
  private final EntityInsertionAdapter<DBShortPlace> __insertionAdapterOfDBShortPlace;

  /**
   * Binds only the afisha id to the single placeholder of the DELETE statement.
   */
  private final EntityDeletionOrUpdateAdapter<DBShortPlace> __deletionAdapterOfDBShortPlace;

  /**
   * Binds all 21 columns plus the afisha id again as the WHERE key, giving 22 placeholders in
   * total.
   */
  private final EntityDeletionOrUpdateAdapter<DBShortPlace> __updateAdapterOfDBShortPlace;

  /**
   * All adapters are created against the same database instance that the query methods use.
   */
  public DaoShortPlace_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDBShortPlace = new EntityInsertionAdapter<DBShortPlace>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row whose primary key or unique constraint collides is deleted and
        // replaced, so inserting a place that is already stored overwrites it rather than failing.
        return "INSERT OR REPLACE INTO `short_place`(`short_place_afisha_id`,`short_place_evnovel_id`,`short_place_name`,`short_place_address`,`short_place_city_id`,`short_place_cover_url`,`short_place_logo_url`,`short_place_tags`,`short_place_rating`,`short_place_verdict`,`short_place_opening_hours`,`short_place_is_favorite`,`short_place_reservation_url`,`network_id`,`network_name`,`currency_name`,`currency_short_name`,`currency_symbol`,`currency_cents_count`,`coordinate_lat`,`coordinate_lon`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBShortPlace value) {
        // The afisha id is bound without a null check because it is read as a primitive long.
        stmt.bindLong(1, value.getIdAfisha());
        if (value.getIdEvnovel() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getIdEvnovel());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAddress());
        }
        if (value.getCityId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getCityId());
        }
        if (value.getCoverUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCoverUrl());
        }
        if (value.getLogoUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLogoUrl());
        }
        final String _tmp;
        // Tags are stored as one string; when the converter returns null, the column is set to
        // NULL.
        _tmp = PlaceTagMapStorageConverter.setToString(value.getTags());
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp);
        }
        if (value.getRating() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindDouble(9, value.getRating());
        }
        if (value.getVerdict() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getVerdict());
        }
        final String _tmp_1;
        // Working hours are likewise serialized to a single string column, and a null result
        // becomes NULL.
        _tmp_1 = WorkingHoursListStorageConverter.listWorkingHoursToString(value.getWorkingHours());
        if (_tmp_1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_1);
        }
        final int _tmp_2;
        // SQLite has no boolean type, so true is stored as 1 and false as 0; getAll maps any
        // non-zero value back to true.
        _tmp_2 = value.isFavorites() ? 1 : 0;
        stmt.bindLong(12, _tmp_2);
        if (value.getReservationUrl() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getReservationUrl());
        }
        // A null network writes NULL to both network columns, which getAll reads back as a null
        // network.
        final DBNetwork _tmpNetwork = value.getNetwork();
        if (_tmpNetwork != null) {
          if (_tmpNetwork.getId() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpNetwork.getId());
          }
          if (_tmpNetwork.getName() == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmpNetwork.getName());
          }
        } else {
          stmt.bindNull(14);
          stmt.bindNull(15);
        }
        // When a currency is present, the cents count is always bound because it is a primitive
        // int. With no currency, all four currency columns are NULL.
        final DBCurrencyInfo _tmpCurrency = value.getCurrency();
        if (_tmpCurrency != null) {
          if (_tmpCurrency.getCurrencyName() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmpCurrency.getCurrencyName());
          }
          if (_tmpCurrency.getShortName() == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, _tmpCurrency.getShortName());
          }
          if (_tmpCurrency.getSymbol() == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, _tmpCurrency.getSymbol());
          }
          stmt.bindLong(19, _tmpCurrency.getCentsCount());
        } else {
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
        }
        // Latitude and longitude are primitives, so both are written whenever a coordinates object
        // exists.
        final DBCoordinates _tmpCoordinates = value.getCoordinates();
        if (_tmpCoordinates != null) {
          stmt.bindDouble(20, _tmpCoordinates.getLat());
          stmt.bindDouble(21, _tmpCoordinates.getLon());
        } else {
          stmt.bindNull(20);
          stmt.bindNull(21);
        }
      }
    };
    this.__deletionAdapterOfDBShortPlace = new EntityDeletionOrUpdateAdapter<DBShortPlace>(__db) {
      @Override
      public String createQuery() {
        // Only the afisha id identifies the row to delete; every other field of the passed object
        // is ignored.
        return "DELETE FROM `short_place` WHERE `short_place_afisha_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBShortPlace value) {
        stmt.bindLong(1, value.getIdAfisha());
      }
    };
    this.__updateAdapterOfDBShortPlace = new EntityDeletionOrUpdateAdapter<DBShortPlace>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation fail the statement rather than replace rows,
        // unlike the insert.
        return "UPDATE OR ABORT `short_place` SET `short_place_afisha_id` = ?,`short_place_evnovel_id` = ?,`short_place_name` = ?,`short_place_address` = ?,`short_place_city_id` = ?,`short_place_cover_url` = ?,`short_place_logo_url` = ?,`short_place_tags` = ?,`short_place_rating` = ?,`short_place_verdict` = ?,`short_place_opening_hours` = ?,`short_place_is_favorite` = ?,`short_place_reservation_url` = ?,`network_id` = ?,`network_name` = ?,`currency_name` = ?,`currency_short_name` = ?,`currency_symbol` = ?,`currency_cents_count` = ?,`coordinate_lat` = ?,`coordinate_lon` = ? WHERE `short_place_afisha_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBShortPlace value) {
        // Indexes 1 to 21 are bound exactly as in the insertion adapter and must stay in step with
        // the SET list.
        stmt.bindLong(1, value.getIdAfisha());
        if (value.getIdEvnovel() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getIdEvnovel());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAddress());
        }
        if (value.getCityId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getCityId());
        }
        if (value.getCoverUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCoverUrl());
        }
        if (value.getLogoUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLogoUrl());
        }
        final String _tmp;
        _tmp = PlaceTagMapStorageConverter.setToString(value.getTags());
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp);
        }
        if (value.getRating() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindDouble(9, value.getRating());
        }
        if (value.getVerdict() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getVerdict());
        }
        final String _tmp_1;
        _tmp_1 = WorkingHoursListStorageConverter.listWorkingHoursToString(value.getWorkingHours());
        if (_tmp_1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_1);
        }
        final int _tmp_2;
        _tmp_2 = value.isFavorites() ? 1 : 0;
        stmt.bindLong(12, _tmp_2);
        if (value.getReservationUrl() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getReservationUrl());
        }
        final DBNetwork _tmpNetwork = value.getNetwork();
        if (_tmpNetwork != null) {
          if (_tmpNetwork.getId() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpNetwork.getId());
          }
          if (_tmpNetwork.getName() == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmpNetwork.getName());
          }
        } else {
          stmt.bindNull(14);
          stmt.bindNull(15);
        }
        final DBCurrencyInfo _tmpCurrency = value.getCurrency();
        if (_tmpCurrency != null) {
          if (_tmpCurrency.getCurrencyName() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmpCurrency.getCurrencyName());
          }
          if (_tmpCurrency.getShortName() == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, _tmpCurrency.getShortName());
          }
          if (_tmpCurrency.getSymbol() == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, _tmpCurrency.getSymbol());
          }
          stmt.bindLong(19, _tmpCurrency.getCentsCount());
        } else {
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
        }
        final DBCoordinates _tmpCoordinates = value.getCoordinates();
        if (_tmpCoordinates != null) {
          stmt.bindDouble(20, _tmpCoordinates.getLat());
          stmt.bindDouble(21, _tmpCoordinates.getLon());
        } else {
          stmt.bindNull(20);
          stmt.bindNull(21);
        }
        // The 22nd placeholder is the WHERE key. Index 1 also writes the same afisha id, so an
        // update never changes a row's key; it only finds the row that has it.
        stmt.bindLong(22, value.getIdAfisha());
      }
    };
  }

  @Override
  public void insert(final DBShortPlace place) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfDBShortPlace.insert(place);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final DBShortPlace... place) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfDBShortPlace.insert(place);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final DBShortPlace place) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfDBShortPlace.handle(place);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final DBShortPlace place) {
    __db.beginTransaction();
    try {
      __updateAdapterOfDBShortPlace.handle(place);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flowable<List<DBShortPlace>> getAll() {
    final String _sql = "SELECT * from short_place";
    // The statement takes zero bind arguments. It is kept for the life of the Flowable and reused
    // on every re-query, so it cannot be released after a single run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, new String[]{"short_place"}, new Callable<List<DBShortPlace>>() {
      @Override
      public List<DBShortPlace> call() throws Exception {
        // The query runs each time the callable is invoked, so each emission reflects the table
        // contents at that moment.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column positions are looked up once per run, not once per row. getColumnIndexOrThrow
          // throws if a column is missing from the result set, for example after a schema change.
          final int _cursorIndexOfIdAfisha = _cursor.getColumnIndexOrThrow("short_place_afisha_id");
          final int _cursorIndexOfIdEvnovel = _cursor.getColumnIndexOrThrow("short_place_evnovel_id");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("short_place_name");
          final int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("short_place_address");
          final int _cursorIndexOfCityId = _cursor.getColumnIndexOrThrow("short_place_city_id");
          final int _cursorIndexOfCoverUrl = _cursor.getColumnIndexOrThrow("short_place_cover_url");
          final int _cursorIndexOfLogoUrl = _cursor.getColumnIndexOrThrow("short_place_logo_url");
          final int _cursorIndexOfTags = _cursor.getColumnIndexOrThrow("short_place_tags");
          final int _cursorIndexOfRating = _cursor.getColumnIndexOrThrow("short_place_rating");
          final int _cursorIndexOfVerdict = _cursor.getColumnIndexOrThrow("short_place_verdict");
          final int _cursorIndexOfWorkingHours = _cursor.getColumnIndexOrThrow("short_place_opening_hours");
          final int _cursorIndexOfIsFavorites = _cursor.getColumnIndexOrThrow("short_place_is_favorite");
          final int _cursorIndexOfReservationUrl = _cursor.getColumnIndexOrThrow("short_place_reservation_url");
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("network_id");
          final int _cursorIndexOfName_1 = _cursor.getColumnIndexOrThrow("network_name");
          final int _cursorIndexOfCurrencyName = _cursor.getColumnIndexOrThrow("currency_name");
          final int _cursorIndexOfShortName = _cursor.getColumnIndexOrThrow("currency_short_name");
          final int _cursorIndexOfSymbol = _cursor.getColumnIndexOrThrow("currency_symbol");
          final int _cursorIndexOfCentsCount = _cursor.getColumnIndexOrThrow("currency_cents_count");
          final int _cursorIndexOfLat = _cursor.getColumnIndexOrThrow("coordinate_lat");
          final int _cursorIndexOfLon = _cursor.getColumnIndexOrThrow("coordinate_lon");
          // The list is presized to the row count, so the result holds exactly one element per row
          // and an empty table gives an empty list.
          final List<DBShortPlace> _result = new ArrayList<DBShortPlace>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DBShortPlace _item;
            final long _tmpIdAfisha;
            _tmpIdAfisha = _cursor.getLong(_cursorIndexOfIdAfisha);
            final String _tmpIdEvnovel;
            _tmpIdEvnovel = _cursor.getString(_cursorIndexOfIdEvnovel);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpAddress;
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            final Long _tmpCityId;
            // The isNull check keeps a missing city id as null instead of reading it as a number.
            if (_cursor.isNull(_cursorIndexOfCityId)) {
              _tmpCityId = null;
            } else {
              _tmpCityId = _cursor.getLong(_cursorIndexOfCityId);
            }
            final String _tmpCoverUrl;
            _tmpCoverUrl = _cursor.getString(_cursorIndexOfCoverUrl);
            final String _tmpLogoUrl;
            _tmpLogoUrl = _cursor.getString(_cursorIndexOfLogoUrl);
            final Map<Integer, DBPlaceTag> _tmpTags;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfTags);
            // The raw column string, which may be null, is passed straight to the converter, so
            // its handling of null decides what the tags map will be.
            _tmpTags = PlaceTagMapStorageConverter.stringToSet(_tmp);
            final Double _tmpRating;
            // Rating uses the same null check so that an absent rating is not mistaken for a real
            // value.
            if (_cursor.isNull(_cursorIndexOfRating)) {
              _tmpRating = null;
            } else {
              _tmpRating = _cursor.getDouble(_cursorIndexOfRating);
            }
            final String _tmpVerdict;
            _tmpVerdict = _cursor.getString(_cursorIndexOfVerdict);
            final List<WorkingHours> _tmpWorkingHours;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfWorkingHours);
            // Working hours are rebuilt from their stored string form, mirroring
            // listWorkingHoursToString on write.
            _tmpWorkingHours = WorkingHoursListStorageConverter.stringToListWorkingHours(_tmp_1);
            final boolean _tmpIsFavorites;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsFavorites);
            // Any non-zero value reads as true; for example, a stored 1 gives true and 0 gives
            // false.
            _tmpIsFavorites = _tmp_2 != 0;
            final String _tmpReservationUrl;
            _tmpReservationUrl = _cursor.getString(_cursorIndexOfReservationUrl);
            final DBNetwork _tmpNetwork;
            // The network is null only when both of its columns are NULL. If just one is set, for
            // example id "a" with a NULL name, the result is DBNetwork("a", null).
            if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfName_1)) {
              _tmpNetwork = null;
            } else {
              final String _tmpId;
              _tmpId = _cursor.getString(_cursorIndexOfId);
              final String _tmpName_1;
              _tmpName_1 = _cursor.getString(_cursorIndexOfName_1);
              _tmpNetwork = new DBNetwork(_tmpId,_tmpName_1);
            }
            final DBCurrencyInfo _tmpCurrency;
            // The currency is null only when all four of its columns are NULL. A currency written
            // with null name, short name and symbol still has a cents count, so it reads back as
            // an object rather than as null.
            if (_cursor.isNull(_cursorIndexOfCurrencyName) && _cursor.isNull(_cursorIndexOfShortName) && _cursor.isNull(_cursorIndexOfSymbol) && _cursor.isNull(_cursorIndexOfCentsCount)) {
              _tmpCurrency = null;
            } else {
              final String _tmpCurrencyName;
              _tmpCurrencyName = _cursor.getString(_cursorIndexOfCurrencyName);
              final String _tmpShortName;
              _tmpShortName = _cursor.getString(_cursorIndexOfShortName);
              final String _tmpSymbol;
              _tmpSymbol = _cursor.getString(_cursorIndexOfSymbol);
              final int _tmpCentsCount;
              _tmpCentsCount = _cursor.getInt(_cursorIndexOfCentsCount);
              _tmpCurrency = new DBCurrencyInfo(_tmpCurrencyName,_tmpShortName,_tmpSymbol,_tmpCentsCount);
            }
            final DBCoordinates _tmpCoordinates;
            // Coordinates are rebuilt whenever either column is non-NULL. A written DBCoordinates
            // always fills both columns, so through these adapters they are NULL together or set
            // together.
            if (_cursor.isNull(_cursorIndexOfLat) && _cursor.isNull(_cursorIndexOfLon)) {
              _tmpCoordinates = null;
            } else {
              final double _tmpLat;
              _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
              final double _tmpLon;
              _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
              _tmpCoordinates = new DBCoordinates(_tmpLat,_tmpLon);
            }
            // The constructor arguments follow the entity's field order, which differs from the
            // cursor column order used above.
            _item = new DBShortPlace(_tmpIdAfisha,_tmpIdEvnovel,_tmpName,_tmpAddress,_tmpCityId,_tmpCoverUrl,_tmpLogoUrl,_tmpTags,_tmpRating,_tmpVerdict,_tmpWorkingHours,_tmpIsFavorites,_tmpReservationUrl,_tmpNetwork,_tmpCurrency,_tmpCoordinates);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally releases the cursor even if a converter or a constructor throws
          // while the rows are being read.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
