/*
 * Stores account rows in `sdk_account`, where packageName is the column every update and delete
 * matches on. Inserts, updates and deletes take varargs batches and run them in one transaction
 * each, using adapters that hold their SQL and bind order. getAllAccount maps every row back into
 * a SdkAccountItem, turning NULL columns into null fields. The cursor is always closed and the
 * query released.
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
import com.taltato.database.entity.SdkAccountItem;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SdkAccountDao_Impl implements SdkAccountDao {
  private final RoomDatabase __db;

  // Insert adapter with OR ABORT, so a conflicting row throws instead of replacing.
  private final EntityInsertionAdapter<SdkAccountItem> __insertionAdapterOfSdkAccountItem;
  // Update and delete both key on packageName. Changing an item's packageName therefore targets a
  // different row, not a rename.
  private final EntityDeletionOrUpdateAdapter<SdkAccountItem> __updateAdapterOfSdkAccountItem;
  private final EntityDeletionOrUpdateAdapter<SdkAccountItem> __deletionAdapterOfSdkAccountItem;

  public SdkAccountDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSdkAccountItem = new EntityInsertionAdapter<SdkAccountItem>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Bind order below must follow this column list: packageName, appName, head, user, token.
        return "INSERT OR ABORT INTO `sdk_account` (`packageName`,`appName`,`head`,`user`,`token`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final SdkAccountItem entity) {
        if (entity.getPackageName() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getPackageName());
        }
        if (entity.getAppName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getAppName());
        }
        if (entity.getHead() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getHead());
        }
        if (entity.getUser() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getUser());
        }
        if (entity.getToken() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getToken());
        }
      }
    };
    this.__updateAdapterOfSdkAccountItem = new EntityDeletionOrUpdateAdapter<SdkAccountItem>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // All five columns are rewritten, and packageName is set to the same value it is matched
        // on, so it stays unchanged.
        return "UPDATE OR ABORT `sdk_account` SET `packageName` = ?,`appName` = ?,`head` = ?,`user` = ?,`token` = ? WHERE `packageName` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final SdkAccountItem entity) {
        if (entity.getPackageName() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getPackageName());
        }
        if (entity.getAppName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getAppName());
        }
        if (entity.getHead() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getHead());
        }
        if (entity.getUser() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getUser());
        }
        if (entity.getToken() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getToken());
        }
        // Position 6 is the WHERE key, the same packageName as position 1. If it is null, the
        // statement matches nothing.
        if (entity.getPackageName() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getPackageName());
        }
      }
    };
    this.__deletionAdapterOfSdkAccountItem = new EntityDeletionOrUpdateAdapter<SdkAccountItem>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Only packageName is used to find the row; the other fields of the passed item are
        // ignored.
        return "DELETE FROM `sdk_account` WHERE `packageName` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final SdkAccountItem entity) {
        if (entity.getPackageName() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getPackageName());
        }
      }
    };
  }

  @Override
  public List<SdkAccountItem> getAllAccount() {
    // Returns all accounts in SQLite's order, or an empty list when there are none.
    final String _sql = "select * from sdk_account";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indices are resolved by column name, so the SELECT * column order does not matter; a
      // missing column throws.
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
      final int _cursorIndexOfHead = CursorUtil.getColumnIndexOrThrow(_cursor, "head");
      final int _cursorIndexOfUser = CursorUtil.getColumnIndexOrThrow(_cursor, "user");
      final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
      final List<SdkAccountItem> _result = new ArrayList<SdkAccountItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SdkAccountItem _item;
        final String _tmpPackageName;
        if (_cursor.isNull(_cursorIndexOfPackageName)) {
          _tmpPackageName = null;
        } else {
          _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
        }
        final String _tmpAppName;
        if (_cursor.isNull(_cursorIndexOfAppName)) {
          _tmpAppName = null;
        } else {
          _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
        }
        final String _tmpHead;
        if (_cursor.isNull(_cursorIndexOfHead)) {
          _tmpHead = null;
        } else {
          _tmpHead = _cursor.getString(_cursorIndexOfHead);
        }
        final String _tmpUser;
        if (_cursor.isNull(_cursorIndexOfUser)) {
          _tmpUser = null;
        } else {
          _tmpUser = _cursor.getString(_cursorIndexOfUser);
        }
        final String _tmpToken;
        if (_cursor.isNull(_cursorIndexOfToken)) {
          _tmpToken = null;
        } else {
          _tmpToken = _cursor.getString(_cursorIndexOfToken);
        }
        // Constructor order is packageName, appName, head, user, token, matching the reads above.
        _item = new SdkAccountItem(_tmpPackageName,_tmpAppName,_tmpHead,_tmpUser,_tmpToken);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertAccount(final SdkAccountItem... sdk) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSdkAccountItem.insert(sdk);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateDeviceItem(final SdkAccountItem... sdk) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfSdkAccountItem.handleMultiple(sdk);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAccount(final SdkAccountItem... sdk) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfSdkAccountItem.handleMultiple(sdk);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
