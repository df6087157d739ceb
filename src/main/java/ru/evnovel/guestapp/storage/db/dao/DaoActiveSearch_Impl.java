/*
 * Stores and reads a search history in a Room database, kept in the active_search_history_item
 * table. Every write runs one adapter or shared-statement call inside a transaction that is begun
 * on __db and ended in a finally block, so a failed write commits nothing. getHistory joins each
 * history row with its optional short_place and place_tag rows, then rebuilds the nested objects
 * from the flat column set. Its Flowable is bound to all three tables, so Room runs the query
 * again after writes that touch any of them, including writes made through this class.
 */
package ru.evnovel.guestapp.storage.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import ru.evnovel.guestapp.model.db.DBActiveSearchHistoryItem;
import ru.evnovel.guestapp.model.db.DBCoordinates;
import ru.evnovel.guestapp.model.db.DBCurrencyInfo;
import ru.evnovel.guestapp.model.db.DBNetwork;
import ru.evnovel.guestapp.model.db.DBPlaceTag;
import ru.evnovel.guestapp.model.db.DBShortPlace;
import ru.evnovel.guestapp.model.db.pojo.ActiveSearchHistory;
import ru.evnovel.guestapp.model.db_converter.PlaceTagMapStorageConverter;
import ru.evnovel.guestapp.model.db_converter.SearchTagTypeStorageConverter;
import ru.evnovel.guestapp.model.db_converter.WorkingHoursListStorageConverter;
import ru.evnovel.guestapp.model.place.WorkingHours;
import ru.evnovel.guestapp.model.tag.PlaceTag;

/**
 * The adapter fields below are declared with raw types, which makes their calls unchecked.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DaoActiveSearch_Impl implements DaoActiveSearch {
  // Every adapter and shared statement is built on this database, and it also supplies the
  // transactions that each public method opens and closes.
  private final RoomDatabase __db;

  // The adapter compiles its INSERT statement and binds one item per execution, so the varargs
  // insert reuses the same statement for each element.
  private final EntityInsertionAdapter __insertionAdapterOfDBActiveSearchHistoryItem;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfDBActiveSearchHistoryItem;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfDBActiveSearchHistoryItem;

  // Only clearHistory uses this statement, and each acquire must be paired with a release so the
  // statement can be handed out again.
  private final SharedSQLiteStatement __preparedStmtOfClearHistory;

  public DaoActiveSearch_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDBActiveSearchHistoryItem = new EntityInsertionAdapter<DBActiveSearchHistoryItem>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a bound id of 0 into NULL, and any other id is stored as given. OR REPLACE
        // means a row that hits a uniqueness conflict, such as an id that already exists, takes
        // the place of the old row instead of failing. For example, inserting id 5 twice leaves
        // only the second row.
        return "INSERT OR REPLACE INTO `active_search_history_item`(`active_search_history_id`,`active_search_history_place_id`,`active_search_history_tag_id`,`active_search_history_suggest`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBActiveSearchHistoryItem value) {
        // The id is always bound as a number. The other three fields can be null and are then
        // bound as SQL NULL. For example, an item with a place but a null tagId stores NULL in the
        // tag column, and getHistory's LEFT JOIN then finds no tag for it.
        stmt.bindLong(1, value.getId());
        if (value.getShortPlaceId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getShortPlaceId());
        }
        if (value.getTagId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getTagId());
        }
        if (value.getSuggest() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSuggest());
        }
      }
    };
    this.__deletionAdapterOfDBActiveSearchHistoryItem = new EntityDeletionOrUpdateAdapter<DBActiveSearchHistoryItem>(__db) {
      @Override
      public String createQuery() {
        // Only the id decides which row is removed, so the other fields of the item passed in do
        // not matter.
        return "DELETE FROM `active_search_history_item` WHERE `active_search_history_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBActiveSearchHistoryItem value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfDBActiveSearchHistoryItem = new EntityDeletionOrUpdateAdapter<DBActiveSearchHistoryItem>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT stops the statement on a constraint conflict. Because the same getId value
        // fills both SET and WHERE, this path can never move a row to a different id.
        return "UPDATE OR ABORT `active_search_history_item` SET `active_search_history_id` = ?,`active_search_history_place_id` = ?,`active_search_history_tag_id` = ?,`active_search_history_suggest` = ? WHERE `active_search_history_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBActiveSearchHistoryItem value) {
        stmt.bindLong(1, value.getId());
        if (value.getShortPlaceId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getShortPlaceId());
        }
        if (value.getTagId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getTagId());
        }
        if (value.getSuggest() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSuggest());
        }
        // The fifth parameter fills the WHERE clause. It repeats parameter 1, so a row is updated
        // only if its current id equals the item's id.
        stmt.bindLong(5, value.getId());
      }
    };
    this.__preparedStmtOfClearHistory = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no WHERE clause, this deletes every history row at once.
        final String _query = "DELETE FROM active_search_history_item";
        return _query;
      }
    };
  }

  @Override
  public void insert(DBActiveSearchHistoryItem item) {
    // setTransactionSuccessful is reached only if the insert returns normally. If it throws,
    // endTransaction rolls the work back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDBActiveSearchHistoryItem.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(DBActiveSearchHistoryItem... item) {
    __db.beginTransaction();
    try {
      // All elements are inserted in one transaction, so if any of them fails, none are kept. An
      // empty array commits a transaction that changes nothing.
      __insertionAdapterOfDBActiveSearchHistoryItem.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(DBActiveSearchHistoryItem item) {
    __db.beginTransaction();
    try {
      // handle returns a count of affected rows, which is discarded here. An item whose id is not
      // in the table deletes nothing and raises no error.
      __deletionAdapterOfDBActiveSearchHistoryItem.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(DBActiveSearchHistoryItem item) {
    __db.beginTransaction();
    try {
      // As with delete, an id that matches no row leaves the table unchanged without an error.
      __updateAdapterOfDBActiveSearchHistoryItem.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearHistory() {
    // The statement is taken before the transaction starts and released in the finally block after
    // endTransaction, so it goes back to the shared holder even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearHistory.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearHistory.release(_stmt);
    }
  }

  @Override
  public Flowable<List<ActiveSearchHistory>> getHistory() {
    // Returns at most the 7 rows with the highest ids, newest first. For example, ids 1 to 10 give
    // 10 down to 4. The LEFT JOINs keep history rows that have no matching place or tag and fill
    // those columns with NULL. Each table's columns carry their own prefix, so the * expansions do
    // not clash.
    final String _sql = "\n"
            + "        SELECT active_search_history_item.*, short_place.*, place_tag.*\n"
            + "        FROM active_search_history_item\n"
            + "        LEFT JOIN short_place\n"
            + "        ON active_search_history_item.active_search_history_place_id = short_place.short_place_afisha_id\n"
            + "        LEFT JOIN place_tag\n"
            + "        ON active_search_history_item.active_search_history_tag_id = place_tag.place_tag_id\n"
            + "        ORDER BY active_search_history_item.active_search_history_id DESC\n"
            + "        LIMIT 7\n"
            + "        ";
    // The query has no bind parameters, so the argument count is 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // These table names decide which changes make the Flowable run call() again and emit a fresh
    // list.
    return RxRoom.createFlowable(__db, new String[]{"active_search_history_item","short_place","place_tag"}, new Callable<List<ActiveSearchHistory>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<ActiveSearchHistory> call() throws Exception {
        // setTransactionSuccessful is called only after every row has been mapped, so a mapping
        // exception ends the transaction without marking it successful.
        __db.beginTransaction();
        try {
          final Cursor _cursor = __db.query(_statement);
          try {
            // Columns are looked up by name once per run. getColumnIndexOrThrow throws
            // IllegalArgumentException if the result has no column with that name.
            final int _cursorIndexOfSuggest = _cursor.getColumnIndexOrThrow("active_search_history_suggest");
            final int _cursorIndexOfShortPlaceId = _cursor.getColumnIndexOrThrow("short_place_afisha_id");
            final int _cursorIndexOfEvnovelId = _cursor.getColumnIndexOrThrow("short_place_evnovel_id");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("short_place_name");
            final int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("short_place_address");
            final int _cursorIndexOfCityId = _cursor.getColumnIndexOrThrow("short_place_city_id");
            final int _cursorIndexOfCoverUrl = _cursor.getColumnIndexOrThrow("short_place_cover_url");
            final int _cursorIndexOfLogoUrl = _cursor.getColumnIndexOrThrow("short_place_logo_url");
            final int _cursorIndexOfTags = _cursor.getColumnIndexOrThrow("short_place_tags");
            final int _cursorIndexOfRating = _cursor.getColumnIndexOrThrow("short_place_rating");
            final int _cursorIndexOfVerdict = _cursor.getColumnIndexOrThrow("short_place_verdict");
            final int _cursorIndexOfOpeningHours = _cursor.getColumnIndexOrThrow("short_place_opening_hours");
            final int _cursorIndexOfIsFavorite = _cursor.getColumnIndexOrThrow("short_place_is_favorite");
            final int _cursorIndexOfReservationUrl = _cursor.getColumnIndexOrThrow("short_place_reservation_url");
            final int _cursorIndexOfNetworkId = _cursor.getColumnIndexOrThrow("network_id");
            final int _cursorIndexOfNetworkName = _cursor.getColumnIndexOrThrow("network_name");
            final int _cursorIndexOfCurrencyName = _cursor.getColumnIndexOrThrow("currency_name");
            final int _cursorIndexOfCurrencyShortName = _cursor.getColumnIndexOrThrow("currency_short_name");
            final int _cursorIndexOfCurrencySymbol = _cursor.getColumnIndexOrThrow("currency_symbol");
            final int _cursorIndexOfCurrencyCentsCount = _cursor.getColumnIndexOrThrow("currency_cents_count");
            final int _cursorIndexOfLat = _cursor.getColumnIndexOrThrow("coordinate_lat");
            final int _cursorIndexOfLon = _cursor.getColumnIndexOrThrow("coordinate_lon");
            final int _cursorIndexOfPlaceTagId = _cursor.getColumnIndexOrThrow("place_tag_id");
            final int _cursorIndexOfPlaceTagName = _cursor.getColumnIndexOrThrow("place_tag_name");
            final int _cursorIndexOfPlaceTagWeight = _cursor.getColumnIndexOrThrow("place_tag_weight");
            final int _cursorIndexOfPlaceTagType = _cursor.getColumnIndexOrThrow("place_tag_type");
            // The list is sized to the cursor's row count, which LIMIT keeps at 7 or fewer.
            final List<ActiveSearchHistory> _result = new ArrayList<ActiveSearchHistory>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final ActiveSearchHistory _item;
              final String _tmpSuggest;
              _tmpSuggest = _cursor.getString(_cursorIndexOfSuggest);
              final DBShortPlace _tmpShortPlace;
              // A place object is built only if at least one of its columns is not NULL. When the
              // LEFT JOIN finds no place, all of them are NULL, so the item gets a null place.
              if (_cursor.isNull(_cursorIndexOfShortPlaceId) && _cursor.isNull(_cursorIndexOfEvnovelId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfAddress) && _cursor.isNull(_cursorIndexOfCityId) && _cursor.isNull(_cursorIndexOfCoverUrl) && _cursor.isNull(_cursorIndexOfLogoUrl) && _cursor.isNull(_cursorIndexOfTags) && _cursor.isNull(_cursorIndexOfRating) && _cursor.isNull(_cursorIndexOfVerdict) && _cursor.isNull(_cursorIndexOfOpeningHours) && _cursor.isNull(_cursorIndexOfIsFavorite) && _cursor.isNull(_cursorIndexOfReservationUrl) && _cursor.isNull(_cursorIndexOfNetworkId) && _cursor.isNull(_cursorIndexOfNetworkName) && _cursor.isNull(_cursorIndexOfCurrencyName) && _cursor.isNull(_cursorIndexOfCurrencyShortName) && _cursor.isNull(_cursorIndexOfCurrencySymbol) && _cursor.isNull(_cursorIndexOfCurrencyCentsCount) && _cursor.isNull(_cursorIndexOfLat) && _cursor.isNull(_cursorIndexOfLon)) {
                _tmpShortPlace = null;
              } else {
                final long _tmpAfishaId;
                _tmpAfishaId = _cursor.getLong(_cursorIndexOfShortPlaceId);
                final String _tmpEvnovelId;
                _tmpEvnovelId = _cursor.getString(_cursorIndexOfEvnovelId);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                final String _tmpAddress;
                _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                final Long _tmpCityId;
                // cityId and rating are boxed types. They are checked for NULL first so that a
                // missing value stays null instead of being read as a number.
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
                _tmpTags = PlaceTagMapStorageConverter.stringToSet(_tmp);
                final Double _tmpRating;
                if (_cursor.isNull(_cursorIndexOfRating)) {
                  _tmpRating = null;
                } else {
                  _tmpRating = _cursor.getDouble(_cursorIndexOfRating);
                }
                final String _tmpVerdict;
                _tmpVerdict = _cursor.getString(_cursorIndexOfVerdict);
                final List<WorkingHours> _tmpOpeningHours;
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfOpeningHours);
                _tmpOpeningHours = WorkingHoursListStorageConverter.stringToListWorkingHours(_tmp_1);
                final boolean _tmpIsFavorite;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsFavorite);
                // The favorite flag is stored as an integer. Any nonzero value is true, so 1 gives
                // true and 0 gives false.
                _tmpIsFavorite = _tmp_2 != 0;
                final String _tmpReservationUrl;
                _tmpReservationUrl = _cursor.getString(_cursorIndexOfReservationUrl);
                final DBNetwork _tmpNetwork;
                // A network object is created only if its id or its name is not NULL. Otherwise
                // the place gets a null network.
                if ((_cursor.isNull(_cursorIndexOfNetworkId) && _cursor.isNull(_cursorIndexOfNetworkName))) {
                  _tmpNetwork = null;
                } else {
                  final String _tmpId;
                  _tmpId = _cursor.getString(_cursorIndexOfNetworkId);
                  final String _tmpName_1;
                  _tmpName_1 = _cursor.getString(_cursorIndexOfNetworkName);
                  _tmpNetwork = new DBNetwork(_tmpId,_tmpName_1);
                }
                final DBCurrencyInfo _tmpCurrencyInfo;
                // The currency object is null only when all four currency columns are NULL. If any
                // one of them has a value, a full object is built.
                if ((((_cursor.isNull(_cursorIndexOfCurrencyName) && _cursor.isNull(_cursorIndexOfCurrencyShortName)) && _cursor.isNull(_cursorIndexOfCurrencySymbol)) && _cursor.isNull(_cursorIndexOfCurrencyCentsCount))) {
                  _tmpCurrencyInfo = null;
                } else {
                  final String _tmpName_2;
                  _tmpName_2 = _cursor.getString(_cursorIndexOfCurrencyName);
                  final String _tmpShortName;
                  _tmpShortName = _cursor.getString(_cursorIndexOfCurrencyShortName);
                  final String _tmpSymbol;
                  _tmpSymbol = _cursor.getString(_cursorIndexOfCurrencySymbol);
                  final int _tmpCentsCount;
                  _tmpCentsCount = _cursor.getInt(_cursorIndexOfCurrencyCentsCount);
                  _tmpCurrencyInfo = new DBCurrencyInfo(_tmpName_2,_tmpShortName,_tmpSymbol,_tmpCentsCount);
                }
                final DBCoordinates _tmpCoordinates;
                // Coordinates are null only when both latitude and longitude are NULL.
                if ((_cursor.isNull(_cursorIndexOfLat) && _cursor.isNull(_cursorIndexOfLon))) {
                  _tmpCoordinates = null;
                } else {
                  final double _tmpLats;
                  _tmpLats = _cursor.getDouble(_cursorIndexOfLat);
                  final double _tmpLons;
                  _tmpLons = _cursor.getDouble(_cursorIndexOfLon);
                  _tmpCoordinates = new DBCoordinates(_tmpLats,_tmpLons);
                }
                _tmpShortPlace = new DBShortPlace(_tmpAfishaId,_tmpEvnovelId,_tmpName,_tmpAddress,_tmpCityId,_tmpCoverUrl,_tmpLogoUrl,_tmpTags,_tmpRating,_tmpVerdict,_tmpOpeningHours,_tmpIsFavorite,_tmpReservationUrl,_tmpNetwork,_tmpCurrencyInfo,_tmpCoordinates);
              }
              final DBPlaceTag _tmpPlaceTag;
              // A tag is null when the LEFT JOIN matched no place_tag row, which leaves all four
              // tag columns NULL.
              if ((((_cursor.isNull(_cursorIndexOfPlaceTagId) && _cursor.isNull(_cursorIndexOfPlaceTagName)) && _cursor.isNull(_cursorIndexOfPlaceTagWeight)) && _cursor.isNull(_cursorIndexOfPlaceTagType))) {
                _tmpPlaceTag = null;
              } else {
                final int _tmpId_1;
                _tmpId_1 = _cursor.getInt(_cursorIndexOfPlaceTagId);
                final String _tmpName_3;
                _tmpName_3 = _cursor.getString(_cursorIndexOfPlaceTagName);
                final int _tmpWeight;
                _tmpWeight = _cursor.getInt(_cursorIndexOfPlaceTagWeight);
                final PlaceTag.Type _tmpType;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfPlaceTagType);
                // The tag type is stored as an integer and mapped back to PlaceTag.Type by the
                // converter.
                _tmpType = SearchTagTypeStorageConverter.intToEvnovelTime(_tmp_3);
                _tmpPlaceTag = new DBPlaceTag(_tmpId_1,_tmpName_3,_tmpWeight,_tmpType);
              }
              // Each result row becomes one entry. The suggest text may be null, and the place and
              // tag may each be null, independently of one another.
              _item = new ActiveSearchHistory(_tmpSuggest,_tmpShortPlace,_tmpPlaceTag);
              _result.add(_item);
            }
            // The transaction is marked successful only after the whole list has been built.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // The cursor is closed in its own finally block before the outer finally ends the
            // transaction, so it is closed even if mapping throws.
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }
    });
  }
}
