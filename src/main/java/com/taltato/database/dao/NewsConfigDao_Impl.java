/*
 * Keeps per-user `news_config` rows, each holding a userId and a selectPoint string, in a
 * RoomDatabase. The constructor builds three adapters, for insert, delete and update, each pairing
 * one SQL statement with a bind of UserNewsConfig getters. Each write method runs its adapter over
 * a varargs batch inside a single transaction. getNewsConfigItem reads back the rows that match
 * one userId. All four methods share the database handle passed to the constructor.
 */
package com.taltato.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.taltato.database.entity.UserNewsConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NewsConfigDao_Impl implements NewsConfigDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<UserNewsConfig> __insertionAdapterOfUserNewsConfig;

  private final EntityDeletionOrUpdateAdapter<UserNewsConfig> __deletionAdapterOfUserNewsConfig;

  private final EntityDeletionOrUpdateAdapter<UserNewsConfig> __updateAdapterOfUserNewsConfig;

  public NewsConfigDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR IGNORE drops, without an error, any item whose row breaks a table constraint, so
    // an existing row is never overwritten by insert; use updateNewsConfig for that.
    this.__insertionAdapterOfUserNewsConfig = new EntityInsertionAdapter<UserNewsConfig>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `news_config` (`userId`,`selectPoint`) VALUES (?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, UserNewsConfig value) {
        // Placeholder 1 is userId and 2 is selectPoint, as in the INSERT column list. Null getters
        // bind SQL NULL.
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
        if (value.getSelectPoint() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSelectPoint());
        }
      }
    };
    // Deletion matches on userId only. A null userId matches no row, since `= NULL` is never true.
    this.__deletionAdapterOfUserNewsConfig = new EntityDeletionOrUpdateAdapter<UserNewsConfig>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `news_config` WHERE `userId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, UserNewsConfig value) {
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
      }
    };
    // With UPDATE OR ABORT, a constraint violation raises an error. The calling method then never
    // reaches setTransactionSuccessful, so the whole batch is rolled back.
    this.__updateAdapterOfUserNewsConfig = new EntityDeletionOrUpdateAdapter<UserNewsConfig>(__db) {
      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `news_config` SET `userId` = ?,`selectPoint` = ? WHERE `userId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, UserNewsConfig value) {
        // userId is bound twice, at 1 in SET and at 3 in WHERE, so the row is found by its own id
        // and rewritten with the same id. For example, ("u1", "p2") runs SET userId='u1',
        // selectPoint='p2' WHERE userId='u1'. An id that is not stored changes nothing, so this
        // cannot rename a user.
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
        if (value.getSelectPoint() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSelectPoint());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUserId());
        }
      }
    };
  }

  @Override
  public void insertNewsConfig(UserNewsConfig... userNewsConfig) {
    // One transaction covers the whole batch. A failure on any item skips
    // setTransactionSuccessful, and endTransaction then undoes the earlier items of the same call.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserNewsConfig.insert(userNewsConfig);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteNewsConfig(UserNewsConfig... userNewsConfig) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of deleted rows returned by handleMultiple is discarded, so callers cannot tell
      // whether anything was removed.
      __deletionAdapterOfUserNewsConfig.handleMultiple(userNewsConfig);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateNewsConfig(UserNewsConfig... userNewsConfig) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of updated rows is discarded as well, so an item with no matching row fails
      // silently instead of being inserted.
      __updateAdapterOfUserNewsConfig.handleMultiple(userNewsConfig);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<UserNewsConfig> getNewsConfigItem(String userId) {
    final String _sql = "select * from news_config where `userId` = ?";
    // The query has one argument slot for userId. A null id binds NULL, and because `userId =
    // NULL` is never true, the result is then an empty list.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    __db.assertNotSuspendingTransaction();
    // The cursor is not copied and no cancellation signal is used. The finally block closes the
    // cursor and returns the pooled query in that order, even if reading throws.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved by name before iterating, so mapping does not depend on the
      // table's column order. An absent column throws.
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfSelectPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "selectPoint");
      // A list is returned rather than a single item. It is empty when nothing matches and never
      // null.
      final List<UserNewsConfig> _result = new ArrayList<UserNewsConfig>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UserNewsConfig _item;
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final String _tmpSelectPoint;
        // A stored NULL selectPoint is carried through as null rather than being read as a string.
        if (_cursor.isNull(_cursorIndexOfSelectPoint)) {
          _tmpSelectPoint = null;
        } else {
          _tmpSelectPoint = _cursor.getString(_cursorIndexOfSelectPoint);
        }
        _item = new UserNewsConfig(_tmpUserId,_tmpSelectPoint);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // No type converters are required, since both columns are strings.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
