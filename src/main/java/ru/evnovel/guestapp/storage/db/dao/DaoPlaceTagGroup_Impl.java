/*
 * Persists tag groups and tags in the SQLite tables place_tag_group and place_tag through a
 * RoomDatabase. The constructor builds one reusable statement helper per kind of write. Each write
 * method opens a transaction on the shared database, runs its helper, marks success and ends the
 * transaction, so an exception leaves nothing committed. A group row stores its type as an int and
 * its tag ids as one string via the two storage converters, and the readers decode both on the way
 * back. getAllGroups yields a Flowable that re-reads the group table whenever it changes, while
 * getAllTags reads the tag table once and returns a plain list.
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
import java.util.concurrent.Callable;

import ru.evnovel.guestapp.model.db.DBPlaceTag;
import ru.evnovel.guestapp.model.db.DBPlaceTagGroup;
import ru.evnovel.guestapp.model.db.pojo.PlaceTagGroupWithTags;
import ru.evnovel.guestapp.model.db_converter.IntListStorageConverter;
import ru.evnovel.guestapp.model.db_converter.SearchTagTypeStorageConverter;
import ru.evnovel.guestapp.model.tag.PlaceTag;

public final class DaoPlaceTagGroup_Impl extends DaoPlaceTagGroup {
  /**
   * Database shared by every adapter and query here; all transactions begin and end on it.
   */
  private final RoomDatabase __db;

  /**
   * Writes a whole group row; both group insert overloads go through it.
   */
  private final EntityInsertionAdapter __insertionAdapterOfDBPlaceTagGroup;

  private final EntityInsertionAdapter __insertionAdapterOfDBPlaceTag;

  /**
   * Deletes by id alone; no other field of the passed group is bound.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfDBPlaceTagGroup;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfDBPlaceTagGroup;

  /**
   * Reusable statements for the two bulk deletes; each is acquired and released on every call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllGroups;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllTags;

  public DaoPlaceTagGroup_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDBPlaceTagGroup = new EntityInsertionAdapter<DBPlaceTagGroup>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE: inserting a group whose id already exists overwrites that row instead of
        // failing.
        return "INSERT OR REPLACE INTO `place_tag_group`(`place_tag_group_id`,`place_tag_group_name`,`place_tag_group_weight`,`place_tag_group_type`,`place_tag_tags_ids`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBPlaceTagGroup value) {
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        stmt.bindLong(3, value.getWeight());
        // The enum type is stored as an int and is read back with intToEvnovelTime.
        stmt.bindLong(4, ru.evnovel.guestapp.model.db_converter.SearchTagTypeStorageConverter.searchTagTypeToInt(value.getType()));
        // Tag ids are flattened into a single string column, and a null from the converter is
        // stored as NULL. For a group with ids [1, 2], column 5 gets whatever string listToString
        // builds from that list.
        final String _tmp = ru.evnovel.guestapp.model.db_converter.IntListStorageConverter.listToString(value.getTagsIds());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
      }
    };
    this.__insertionAdapterOfDBPlaceTag = new EntityInsertionAdapter<DBPlaceTag>(__db) {
      @Override
      public String createQuery() {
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
        stmt.bindLong(4, ru.evnovel.guestapp.model.db_converter.SearchTagTypeStorageConverter.searchTagTypeToInt(value.getType()));
      }
    };
    this.__deletionAdapterOfDBPlaceTagGroup = new EntityDeletionOrUpdateAdapter<DBPlaceTagGroup>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `place_tag_group` WHERE `place_tag_group_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBPlaceTagGroup value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfDBPlaceTagGroup = new EntityDeletionOrUpdateAdapter<DBPlaceTagGroup>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT: a constraint conflict raises an exception, so the enclosing transaction is
        // never marked successful and rolls back.
        return "UPDATE OR ABORT `place_tag_group` SET `place_tag_group_id` = ?,`place_tag_group_name` = ?,`place_tag_group_weight` = ?,`place_tag_group_type` = ?,`place_tag_tags_ids` = ? WHERE `place_tag_group_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBPlaceTagGroup value) {
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        stmt.bindLong(3, value.getWeight());
        stmt.bindLong(4, ru.evnovel.guestapp.model.db_converter.SearchTagTypeStorageConverter.searchTagTypeToInt(value.getType()));
        final String _tmp = ru.evnovel.guestapp.model.db_converter.IntListStorageConverter.listToString(value.getTagsIds());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        // The id is bound twice, as the new value (1) and as the WHERE key (6). For a group with
        // id 7 both get 7, so that row is matched and rewritten in place. If no row has that id,
        // nothing changes.
        stmt.bindLong(6, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAllGroups = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM place_tag_group";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllTags = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM place_tag";
        return _query;
      }
    };
  }

  @Override
  public void insert(DBPlaceTagGroup group) {
    // setTransactionSuccessful is reached only if the insert returns normally; otherwise
    // endTransaction in finally rolls back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDBPlaceTagGroup.insert(group);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(DBPlaceTagGroup... groups) {
    __db.beginTransaction();
    try {
      // All groups go in one transaction, so a failure on any element keeps the whole batch out.
      __insertionAdapterOfDBPlaceTagGroup.insert(groups);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(DBPlaceTag... tags) {
    __db.beginTransaction();
    try {
      // Tags go into place_tag on their own; no group row or tag id string is touched.
      __insertionAdapterOfDBPlaceTag.insert(tags);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(DBPlaceTagGroup group) {
    __db.beginTransaction();
    try {
      // handle returns the affected row count, which is dropped, so deleting an absent id is not
      // an error.
      __deletionAdapterOfDBPlaceTagGroup.handle(group);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(DBPlaceTagGroup group) {
    __db.beginTransaction();
    try {
      __updateAdapterOfDBPlaceTagGroup.handle(group);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flowable<List<PlaceTagGroupWithTags>> getAllGroupsWithTags() {
    __db.beginTransaction();
    try {
      // The superclass implementation runs inside this transaction, so whatever it writes during
      // this call commits together or not at all.
      Flowable<List<PlaceTagGroupWithTags>> _result = super.getAllGroupsWithTags();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertPlaceTagGroupWithTags(PlaceTagGroupWithTags... pojo) {
    __db.beginTransaction();
    try {
      // Every write the superclass makes for all passed pojos commits as one unit, or all of it
      // rolls back if any step throws.
      super.insertPlaceTagGroupWithTags(pojo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllGroups() {
    // The statement is taken before the transaction and released in finally after it ends, so it
    // goes back for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllGroups.acquire();
    __db.beginTransaction();
    try {
      // Removes only place_tag_group rows; place_tag is cleared separately through deleteAllTags.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllGroups.release(_stmt);
    }
  }

  @Override
  public void deleteAllTags() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllTags.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllTags.release(_stmt);
    }
  }

  @Override
  public Flowable<List<DBPlaceTagGroup>> getAllGroups() {
    final String _sql = "SELECT * from place_tag_group";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The Flowable watches place_tag_group and re-runs the Callable after each change to that
    // table, emitting a fresh list each time; the same query object serves every run.
    return RxRoom.createFlowable(__db, new String[]{"place_tag_group"}, new Callable<List<DBPlaceTagGroup>>() {
      @Override
      public List<DBPlaceTagGroup> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("place_tag_group_id");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("place_tag_group_name");
          final int _cursorIndexOfWeight = _cursor.getColumnIndexOrThrow("place_tag_group_weight");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("place_tag_group_type");
          final int _cursorIndexOfTagsIds = _cursor.getColumnIndexOrThrow("place_tag_tags_ids");
          // The cursor count presizes the list; an empty table yields an empty list, not null.
          final List<DBPlaceTagGroup> _result = new ArrayList<DBPlaceTagGroup>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DBPlaceTagGroup _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final int _tmpWeight;
            _tmpWeight = _cursor.getInt(_cursorIndexOfWeight);
            final PlaceTag.Type _tmpType;
            // Turns the stored int back into a PlaceTag.Type, mirroring searchTagTypeToInt on
            // write.
            _tmpType = ru.evnovel.guestapp.model.db_converter.SearchTagTypeStorageConverter.intToEvnovelTime(_cursor.getInt(_cursorIndexOfType));
            final List<Integer> _tmpTagsIds;
            // Rebuilds the id list from the stored string.
            _tmpTagsIds = ru.evnovel.guestapp.model.db_converter.IntListStorageConverter.stringToList(_cursor.getString(_cursorIndexOfTagsIds));
            _item = new DBPlaceTagGroup(_tmpId,_tmpName,_tmpWeight,_tmpType,_tmpTagsIds);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query is released only when the Callable is finalized, because every re-run of call
        // still needs it.
        _statement.release();
      }
    });
  }

  @Override
  public List<DBPlaceTag> getAllTags() {
    final String _sql = "SELECT * from place_tag";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Runs synchronously on the calling thread and emits nothing later, unlike getAllGroups.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("place_tag_id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("place_tag_name");
      final int _cursorIndexOfWeight = _cursor.getColumnIndexOrThrow("place_tag_weight");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("place_tag_type");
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
        _tmpType = ru.evnovel.guestapp.model.db_converter.SearchTagTypeStorageConverter.intToEvnovelTime(_cursor.getInt(_cursorIndexOfType));
        _item = new DBPlaceTag(_tmpId,_tmpName,_tmpWeight,_tmpType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // This one-shot query is released as soon as the cursor closes.
      _statement.release();
    }
  }
}
