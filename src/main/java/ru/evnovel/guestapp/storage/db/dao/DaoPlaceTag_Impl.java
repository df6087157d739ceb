/*
 * Stores, changes, removes and observes rows of the place_tag table through a RoomDatabase. Three
 * adapters built in the constructor supply the insert, delete and update statements. Each write
 * method runs its adapter inside a transaction on the shared database, so a thrown exception rolls
 * the write back. The tag type is kept as an int via SearchTagTypeStorageConverter and converted
 * back on reading. getAllTags returns a Flowable that re-reads the whole table whenever place_tag
 * changes.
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
import java.util.concurrent.Callable;

import ru.evnovel.guestapp.model.db.DBPlaceTag;
import ru.evnovel.guestapp.model.db_converter.SearchTagTypeStorageConverter;
import ru.evnovel.guestapp.model.tag.PlaceTag;

public final class DaoPlaceTag_Impl implements DaoPlaceTag {
  /**
   * Database shared by all three adapters and the query; every transaction runs on it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfDBPlaceTag;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfDBPlaceTag;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfDBPlaceTag;

  public DaoPlaceTag_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDBPlaceTag = new EntityInsertionAdapter<DBPlaceTag>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE: a tag whose id already exists overwrites the stored row instead of raising a
        // conflict.
        return "INSERT OR REPLACE INTO `place_tag`(`place_tag_id`,`place_tag_name`,`place_tag_weight`,`place_tag_type`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBPlaceTag value) {
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        stmt.bindLong(3, value.getWeight());
        stmt.bindLong(4, SearchTagTypeStorageConverter.searchTagTypeToInt(value.getType()));
      }
    };
    this.__deletionAdapterOfDBPlaceTag = new EntityDeletionOrUpdateAdapter<DBPlaceTag>(__db) {
      @Override
      public String createQuery() {
        // Matches on id only; the name, weight and type of the passed tag are ignored.
        return "DELETE FROM `place_tag` WHERE `place_tag_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBPlaceTag value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfDBPlaceTag = new EntityDeletionOrUpdateAdapter<DBPlaceTag>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT: a constraint conflict throws, so update never marks its transaction successful
        // and the change rolls back.
        return "UPDATE OR ABORT `place_tag` SET `place_tag_id` = ?,`place_tag_name` = ?,`place_tag_weight` = ?,`place_tag_type` = ? WHERE `place_tag_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBPlaceTag value) {
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        stmt.bindLong(3, value.getWeight());
        stmt.bindLong(4, SearchTagTypeStorageConverter.searchTagTypeToInt(value.getType()));
        // The id fills both the SET value (1) and the WHERE key (5). For a tag with id 3 both are
        // 3, so the row keeps its key and has its other columns rewritten. No match means no
        // change.
        stmt.bindLong(5, value.getId());
      }
    };
  }

  @Override
  public void insert(DBPlaceTag tag) {
    __db.beginTransaction();
    try {
      // Success is marked only after the insert returns; an exception skips it and endTransaction
      // rolls back.
      __insertionAdapterOfDBPlaceTag.insert(tag);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(DBPlaceTag... tags) {
    __db.beginTransaction();
    try {
      // One transaction covers the whole array, so either every tag is stored or none is.
      __insertionAdapterOfDBPlaceTag.insert(tags);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(DBPlaceTag tag) {
    __db.beginTransaction();
    try {
      // The returned row count is dropped, so a missing id passes silently.
      __deletionAdapterOfDBPlaceTag.handle(tag);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(DBPlaceTag tag) {
    __db.beginTransaction();
    try {
      __updateAdapterOfDBPlaceTag.handle(tag);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flowable<List<DBPlaceTag>> getAllTags() {
    final String _sql = "SELECT * from place_tag";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The Flowable re-runs the Callable and emits a new list after every change to place_tag.
    return RxRoom.createFlowable(__db, new String[]{"place_tag"}, new Callable<List<DBPlaceTag>>() {
      @Override
      public List<DBPlaceTag> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("place_tag_id");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("place_tag_name");
          final int _cursorIndexOfWeight = _cursor.getColumnIndexOrThrow("place_tag_weight");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("place_tag_type");
          // An empty table gives an empty list, presized from the cursor count.
          final List<DBPlaceTag> _result = new ArrayList<DBPlaceTag>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DBPlaceTag _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final int _tmpWeight;
            _tmpWeight = _cursor.getInt(_cursorIndexOfWeight);
            final PlaceTag.Type _tmpType;
            // Decodes the stored int back into a PlaceTag.Type.
            _tmpType = SearchTagTypeStorageConverter.intToEvnovelTime(_cursor.getInt(_cursorIndexOfType));
            _item = new DBPlaceTag(_tmpId,_tmpName,_tmpWeight,_tmpType);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the query must survive for later re-runs.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The shared query is released only when the Callable is finalized.
        _statement.release();
      }
    });
  }
}
