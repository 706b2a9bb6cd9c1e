/*
 * Implements ProfileItemDao over Room for the `profiles` table, whose rows hold name,
 * device_address, data, source and id. Every read binds its arguments into a pooled
 * RoomSQLiteQuery and turns each cursor row into a ProfileItem. The cursor is closed and the query
 * released in a finally block. Every write goes through an adapter or shared statement built once
 * in the constructor, wrapped in a transaction, so a varargs batch commits whole or rolls back.
 * All members share the one RoomDatabase passed in. The partial entities ProfileData, ProfileName
 * and ProfileId let callers change one column, or delete by id, without building a full
 * ProfileItem.
 */
package com.taltato.database.dao;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.taltato.database.entity.ProfileData;
import com.taltato.database.entity.ProfileId;
import com.taltato.database.entity.ProfileItem;
import com.taltato.database.entity.ProfileName;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ProfileItemDao_Impl implements ProfileItemDao {
  // Runs every statement and query below and owns the transactions that wrap each write.
  private final RoomDatabase __db;

  // Used only by insert; the statement's OR REPLACE rule makes a row that clashes on a unique key
  // be replaced instead of raising an error.
  private final EntityInsertionAdapter<ProfileItem> __insertionAdapterOfProfileItem;
  private final EntityDeletionOrUpdateAdapter<ProfileData> __updateAdapterOfProfileData;
  private final EntityDeletionOrUpdateAdapter<ProfileName> __updateAdapterOfProfileName;
  private final EntityDeletionOrUpdateAdapter<ProfileId> __deletionAdapterOfProfileId;
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ProfileItemDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProfileItem = new EntityInsertionAdapter<ProfileItem>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Placeholder order is name, device_address, data, source, id, and bind must fill
        // positions 1 to 5 in exactly that order.
        return "INSERT OR REPLACE INTO `profiles` (`name`,`device_address`,`data`,`source`,`id`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final ProfileItem entity) {
        // Each nullable String is bound as SQL NULL when absent, so a missing value is stored as
        // NULL rather than throwing.
        if (entity.getName() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getName());
        }
        if (entity.getAddress() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getAddress());
        }
        if (entity.getData() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getData());
        }
        // source comes from a primitive int, so it is always bound as a number and never as NULL.
        statement.bindLong(4, entity.getSource());
        // The id is a boxed Long and may be null, in which case NULL is bound for the id column.
        if (entity.getId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getId());
        }
      }
    };
    this.__updateAdapterOfProfileData = new EntityDeletionOrUpdateAdapter<ProfileData>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The id is both written and matched, so it stays the same and only `data` really changes;
        // OR ABORT makes a constraint conflict throw and roll back the caller's transaction.
        return "UPDATE OR ABORT `profiles` SET `id` = ?,`data` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final ProfileData entity) {
        // Positions 1 and 3 both take the entity's id, the SET value and the WHERE key. With a
        // null id, `id = NULL` never matches, so that item updates 0 rows.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        if (entity.getData() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getData());
        }
        if (entity.getId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getId());
        }
      }
    };
    this.__updateAdapterOfProfileName = new EntityDeletionOrUpdateAdapter<ProfileName>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Same shape as the data update: the id is rewritten to itself and only `name` changes,
        // for the row matching the id.
        return "UPDATE OR ABORT `profiles` SET `id` = ?,`name` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final ProfileName entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        if (entity.getId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getId());
        }
      }
    };
    this.__deletionAdapterOfProfileId = new EntityDeletionOrUpdateAdapter<ProfileId>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Deletes by id alone; a ProfileId with a null id binds NULL, matches no row and counts 0.
        return "DELETE FROM `profiles` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final ProfileId entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
      }
    };
    // One compiled statement shared across calls through acquire and release; deleteAll is its
    // only user.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes every profile row for one device address in a single statement.
        final String _query = "delete from profiles where device_address = ?";
        return _query;
      }
    };
  }

  // Filters on device_address only, even though the method name mentions data. Returns an empty
  // list, not null, when nothing matches.
  @Override
  public List<ProfileItem> getProfileByData(final String address) {
    final String _sql = "select * from profiles where device_address = ?";
    // The second argument is the number of placeholders (1). The pooled query must be released
    // afterwards, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null address binds NULL, and `device_address = NULL` is never true in SQL, so the result
    // is empty rather than the rows whose address is NULL.
    if (address == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, address);
    }
    // Room's check that this blocking call is not made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved once by name before the loop; a missing column throws
      // instead of reading the wrong field.
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "device_address");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      // Presized to the row count so the list does not grow while rows are added.
      final List<ProfileItem> _result = new ArrayList<ProfileItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ProfileItem _item;
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        final String _tmpData;
        if (_cursor.isNull(_cursorIndexOfData)) {
          _tmpData = null;
        } else {
          _tmpData = _cursor.getString(_cursorIndexOfData);
        }
        final int _tmpSource;
        _tmpSource = _cursor.getInt(_cursorIndexOfSource);
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        // The constructor takes no id, so the id is set afterwards; it stays null when the stored
        // id is NULL.
        _item = new ProfileItem(_tmpName,_tmpAddress,_tmpData,_tmpSource);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even when mapping throws, so the cursor and the pooled query are never leaked.
      _cursor.close();
      _statement.release();
    }
  }

  // Both conditions must hold. If either argument is null, nothing can match, because comparisons
  // with NULL are never true.
  @Override
  public List<ProfileItem> getProfileByData(final String address, final String data) {
    final String _sql = "select * from profiles where device_address = ? and data = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (address == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, address);
    }
    // The data value fills the second placeholder, after the address in position 1.
    _argIndex = 2;
    if (data == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, data);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "device_address");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final List<ProfileItem> _result = new ArrayList<ProfileItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ProfileItem _item;
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        final String _tmpData;
        if (_cursor.isNull(_cursorIndexOfData)) {
          _tmpData = null;
        } else {
          _tmpData = _cursor.getString(_cursorIndexOfData);
        }
        final int _tmpSource;
        _tmpSource = _cursor.getInt(_cursorIndexOfSource);
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item = new ProfileItem(_tmpName,_tmpAddress,_tmpData,_tmpSource);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ProfileItem> getAllProfiles() {
    // No ORDER BY, so rows come back in whatever order SQLite returns them.
    final String _sql = "select * from profiles";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "device_address");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final List<ProfileItem> _result = new ArrayList<ProfileItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ProfileItem _item;
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        final String _tmpData;
        if (_cursor.isNull(_cursorIndexOfData)) {
          _tmpData = null;
        } else {
          _tmpData = _cursor.getString(_cursorIndexOfData);
        }
        final int _tmpSource;
        _tmpSource = _cursor.getInt(_cursorIndexOfSource);
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item = new ProfileItem(_tmpName,_tmpAddress,_tmpData,_tmpSource);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the row id of the written row. Under OR REPLACE, a clash first deletes the old row and
  // then inserts this one.
  @Override
  public long insert(final ProfileItem profileItem) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfProfileItem.insertAndReturnId(profileItem);
      // Marks the transaction as committed; if an exception skips this line, endTransaction rolls
      // the insert back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateProfileData(final ProfileData... profile) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      _total += __updateAdapterOfProfileData.handleMultiple(profile);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateProfileName(final ProfileName... profile) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      _total += __updateAdapterOfProfileName.handleMultiple(profile);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final ProfileId... profile) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      _total += __deletionAdapterOfProfileId.handleMultiple(profile);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteAll(final String address) {
    __db.assertNotSuspendingTransaction();
    // Acquired and bound before the transaction starts. The outer finally returns it to the shared
    // slot even if the transaction fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    int _argIndex = 1;
    if (address == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, address);
    }
    try {
      __db.beginTransaction();
      try {
        // executeUpdateDelete reports the affected row count, which becomes the return value.
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
