/*
 * Maps rows of the `widgets` table to and from `WidgetItem` objects through the `RoomDatabase`
 * passed to the constructor. The constructor prepares five statement holders: insert, update and
 * delete adapters that bind every field of an entity, and two shared one-column deletes, one keyed
 * on address and one on appWidgetId. Each read runs a pooled `RoomSQLiteQuery`, copies every
 * cursor row into a new `WidgetItem` and always closes the cursor and releases the query. Each
 * write runs inside a single transaction, so a batch either commits as a whole or rolls back as a
 * whole.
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
import com.taltato.database.entity.WidgetItem;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class WidgetItemDao_Impl implements WidgetItemDao {
  // Every adapter and shared statement below is bound to this database, so all reads and writes go
  // through its connection and its transactions.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<WidgetItem> __insertionAdapterOfWidgetItem;
  private final EntityDeletionOrUpdateAdapter<WidgetItem> __updateAdapterOfWidgetItem;
  private final EntityDeletionOrUpdateAdapter<WidgetItem> __deletionAdapterOfWidgetItem;
  // Shared statements are compiled on first use and then reused; each caller must pair `acquire()`
  // with `release()` so the next caller can reuse the compiled statement.
  private final SharedSQLiteStatement __preparedStmtOfDeleteWidgetItem;
  private final SharedSQLiteStatement __preparedStmtOfDeleteWidgetItem_1;

  public WidgetItemDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWidgetItem = new EntityInsertionAdapter<WidgetItem>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // With OR ABORT, a row that breaks a key or NOT NULL constraint throws. Inside
        // `insertWidgetItem`'s transaction, that rolls back the whole batch: inserting items with
        // ids 5 and 5 stores neither.
        return "INSERT OR ABORT INTO `widgets` (`appWidgetId`,`address`,`ModelID`,`widgetTheme`,`widgetType`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final WidgetItem entity) {
        // Bind positions follow the column list in the INSERT text. The two string fields bind
        // NULL when absent; the three int fields are always bound.
        statement.bindLong(1, entity.getAppWidgetId());
        if (entity.getAddress() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getAddress());
        }
        if (entity.getModelID() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getModelID());
        }
        statement.bindLong(4, entity.getWidgetTheme());
        statement.bindLong(5, entity.getWidgetType());
      }
    };
    this.__updateAdapterOfWidgetItem = new EntityDeletionOrUpdateAdapter<WidgetItem>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Every column is rewritten, and the row is found by its current appWidgetId, so an update
        // can never move a row to a different id.
        return "UPDATE OR ABORT `widgets` SET `appWidgetId` = ?,`address` = ?,`ModelID` = ?,`widgetTheme` = ?,`widgetType` = ? WHERE `appWidgetId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final WidgetItem entity) {
        statement.bindLong(1, entity.getAppWidgetId());
        if (entity.getAddress() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getAddress());
        }
        if (entity.getModelID() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getModelID());
        }
        statement.bindLong(4, entity.getWidgetTheme());
        statement.bindLong(5, entity.getWidgetType());
        // Parameter 6 fills the WHERE clause and repeats the value from parameter 1. An entity
        // whose id has no matching row changes nothing and raises no error.
        statement.bindLong(6, entity.getAppWidgetId());
      }
    };
    this.__deletionAdapterOfWidgetItem = new EntityDeletionOrUpdateAdapter<WidgetItem>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Only appWidgetId takes part in deleting by entity; the entity's other fields are
        // ignored.
        return "DELETE FROM `widgets` WHERE `appWidgetId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final WidgetItem entity) {
        statement.bindLong(1, entity.getAppWidgetId());
      }
    };
    this.__preparedStmtOfDeleteWidgetItem = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Deletes every row that shares this address, which can be several widgets at once.
        final String _query = "DELETE FROM widgets where address = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteWidgetItem_1 = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM widgets where appWidgetId = ?";
        return _query;
      }
    };
  }

  @Override
  public List<WidgetItem> getAllWidgetItem() {
    final String _sql = "select * from widgets";
    // Acquires a query with zero arguments from Room's shared pool; it must be released in the
    // finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Fails fast if called from inside a suspending (coroutine) transaction, because this call
    // blocks.
    __db.assertNotSuspendingTransaction();
    // The `false` means the cursor is used directly rather than copied into memory; the null means
    // there is no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once before the loop. A missing column throws here, before
      // any row is read.
      final int _cursorIndexOfAppWidgetId = CursorUtil.getColumnIndexOrThrow(_cursor, "appWidgetId");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfModelID = CursorUtil.getColumnIndexOrThrow(_cursor, "ModelID");
      final int _cursorIndexOfWidgetTheme = CursorUtil.getColumnIndexOrThrow(_cursor, "widgetTheme");
      final int _cursorIndexOfWidgetType = CursorUtil.getColumnIndexOrThrow(_cursor, "widgetType");
      // Presizes the list to the row count. An empty table gives an empty list, never null.
      final List<WidgetItem> _result = new ArrayList<WidgetItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final WidgetItem _item;
        final int _tmpAppWidgetId;
        _tmpAppWidgetId = _cursor.getInt(_cursorIndexOfAppWidgetId);
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        final String _tmpModelID;
        if (_cursor.isNull(_cursorIndexOfModelID)) {
          _tmpModelID = null;
        } else {
          _tmpModelID = _cursor.getString(_cursorIndexOfModelID);
        }
        final int _tmpWidgetTheme;
        _tmpWidgetTheme = _cursor.getInt(_cursorIndexOfWidgetTheme);
        final int _tmpWidgetType;
        _tmpWidgetType = _cursor.getInt(_cursorIndexOfWidgetType);
        // Constructor arguments follow the order appWidgetId, address, ModelID, widgetTheme,
        // widgetType.
        _item = new WidgetItem(_tmpAppWidgetId,_tmpAddress,_tmpModelID,_tmpWidgetTheme,_tmpWidgetType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<WidgetItem> getWidgetItem(final int id) {
    // Returns a list even though the update and delete adapters key rows on appWidgetId, so a
    // caller normally gets zero or one item.
    final String _sql = "select * from widgets where appWidgetId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAppWidgetId = CursorUtil.getColumnIndexOrThrow(_cursor, "appWidgetId");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfModelID = CursorUtil.getColumnIndexOrThrow(_cursor, "ModelID");
      final int _cursorIndexOfWidgetTheme = CursorUtil.getColumnIndexOrThrow(_cursor, "widgetTheme");
      final int _cursorIndexOfWidgetType = CursorUtil.getColumnIndexOrThrow(_cursor, "widgetType");
      final List<WidgetItem> _result = new ArrayList<WidgetItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final WidgetItem _item;
        final int _tmpAppWidgetId;
        _tmpAppWidgetId = _cursor.getInt(_cursorIndexOfAppWidgetId);
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        final String _tmpModelID;
        if (_cursor.isNull(_cursorIndexOfModelID)) {
          _tmpModelID = null;
        } else {
          _tmpModelID = _cursor.getString(_cursorIndexOfModelID);
        }
        final int _tmpWidgetTheme;
        _tmpWidgetTheme = _cursor.getInt(_cursorIndexOfWidgetTheme);
        final int _tmpWidgetType;
        _tmpWidgetType = _cursor.getInt(_cursorIndexOfWidgetType);
        _item = new WidgetItem(_tmpAppWidgetId,_tmpAddress,_tmpModelID,_tmpWidgetTheme,_tmpWidgetType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<WidgetItem> getWidgetItem(final String address) {
    final String _sql = "select * from widgets where address = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null address binds NULL. Because `address = NULL` is never true in SQL, this returns an
    // empty list even for rows whose address is NULL.
    if (address == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, address);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAppWidgetId = CursorUtil.getColumnIndexOrThrow(_cursor, "appWidgetId");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfModelID = CursorUtil.getColumnIndexOrThrow(_cursor, "ModelID");
      final int _cursorIndexOfWidgetTheme = CursorUtil.getColumnIndexOrThrow(_cursor, "widgetTheme");
      final int _cursorIndexOfWidgetType = CursorUtil.getColumnIndexOrThrow(_cursor, "widgetType");
      final List<WidgetItem> _result = new ArrayList<WidgetItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final WidgetItem _item;
        final int _tmpAppWidgetId;
        _tmpAppWidgetId = _cursor.getInt(_cursorIndexOfAppWidgetId);
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        final String _tmpModelID;
        if (_cursor.isNull(_cursorIndexOfModelID)) {
          _tmpModelID = null;
        } else {
          _tmpModelID = _cursor.getString(_cursorIndexOfModelID);
        }
        final int _tmpWidgetTheme;
        _tmpWidgetTheme = _cursor.getInt(_cursorIndexOfWidgetTheme);
        final int _tmpWidgetType;
        _tmpWidgetType = _cursor.getInt(_cursorIndexOfWidgetType);
        _item = new WidgetItem(_tmpAppWidgetId,_tmpAddress,_tmpModelID,_tmpWidgetTheme,_tmpWidgetType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Cursor getCursorAllWidget() {
    final String _sql = "select * from widgets";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Unlike the list queries, this method hands back an open cursor. The caller owns it and must
    // close it.
    return __db.query(_statement);
  }

  @Override
  public void insertWidgetItem(final WidgetItem... widgetItem) {
    __db.assertNotSuspendingTransaction();
    // Begin, mark successful, end: if `insert` throws, the success mark is skipped, and
    // `endTransaction` rolls back every item in the array.
    __db.beginTransaction();
    try {
      __insertionAdapterOfWidgetItem.insert(widgetItem);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateWidgetItem(final WidgetItem... widgetItem) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the UPDATE once per item and sums the affected rows; that count is discarded here, so
      // items with no matching row pass silently.
      __updateAdapterOfWidgetItem.handleMultiple(widgetItem);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteWidgetItem(final WidgetItem... widgetItem) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes each item by its appWidgetId, all within the same transaction, so a failure
      // part-way keeps every row.
      __deletionAdapterOfWidgetItem.handleMultiple(widgetItem);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteWidgetItem(final String address) {
    __db.assertNotSuspendingTransaction();
    // The address is bound before the transaction starts; the statement is released in the outer
    // finally, so it returns to the holder even if `beginTransaction` throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteWidgetItem.acquire();
    int _argIndex = 1;
    // A null address binds NULL, and `address = NULL` matches no row, so nothing is deleted.
    if (address == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, address);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteWidgetItem.release(_stmt);
    }
  }

  @Override
  public void deleteWidgetItem(final int appWidgetId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteWidgetItem_1.acquire();
    int _argIndex = 1;
    // Removes at most the rows with exactly this appWidgetId; an unknown id deletes nothing.
    _stmt.bindLong(_argIndex, appWidgetId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteWidgetItem_1.release(_stmt);
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed, because every column maps to an int or a String.
    return Collections.emptyList();
  }
}
