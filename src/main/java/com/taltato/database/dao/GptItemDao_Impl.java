/*
 * Stores two boolean flags per address in the gpt_device table through Room, with address serving
 * as both value and lookup key. The constructor prepares an insertion adapter, an update adapter
 * and a shared delete statement over one RoomDatabase; write methods wrap them in transactions,
 * while reads either map rows into GptItem objects or hand an open Cursor to the caller. Booleans
 * are written as 1 or 0 and read back as true for any nonzero value.
 */
package com.taltato.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.taltato.database.entity.GptItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class GptItemDao_Impl implements GptItemDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<GptItem> __insertionAdapterOfGptItem;

  private final EntityDeletionOrUpdateAdapter<GptItem> __updateAdapterOfGptItem;

  // Reused across calls: every acquire must be matched by a release so the shared statement stays
  // available.
  private final SharedSQLiteStatement __preparedStmtOfDeleteDeviceItemByMac;

  public GptItemDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGptItem = new EntityInsertionAdapter<GptItem>(__db) {
      @Override
      protected String createQuery() {
        // A row that would break a table constraint is left out by OR IGNORE, so any row already
        // there keeps its flags.
        return "INSERT OR IGNORE INTO `gpt_device` (`address`,`chatGpt`,`showTips`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final GptItem entity) {
        if (entity.getAddress() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getAddress());
        }
        final int _tmp;
        // true binds 1 and false binds 0, since SQLite has no separate boolean type.
        _tmp = entity.getChatGpt() ? 1 : 0;
        statement.bindLong(2, _tmp);
        final int _tmp_1;
        _tmp_1 = entity.getShowTips() ? 1 : 0;
        statement.bindLong(3, _tmp_1);
      }
    };
    this.__updateAdapterOfGptItem = new EntityDeletionOrUpdateAdapter<GptItem>(__db) {
      @Override
      protected String createQuery() {
        // The address fills both the SET value and the WHERE key, so the update rewrites only the
        // flags of the row already holding that address and never moves a row to another address.
        return "UPDATE OR ABORT `gpt_device` SET `address` = ?,`chatGpt` = ?,`showTips` = ? WHERE `address` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final GptItem entity) {
        if (entity.getAddress() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getAddress());
        }
        final int _tmp;
        _tmp = entity.getChatGpt() ? 1 : 0;
        statement.bindLong(2, _tmp);
        final int _tmp_1;
        _tmp_1 = entity.getShowTips() ? 1 : 0;
        statement.bindLong(3, _tmp_1);
        // Parameter 4 is the WHERE key; a null address compares with NULL, matches no row, and the
        // update changes nothing.
        if (entity.getAddress() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getAddress());
        }
      }
    };
    this.__preparedStmtOfDeleteDeviceItemByMac = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from gpt_device where `address` = ?";
        return _query;
      }
    };
  }

  @Override
  public Long insertDeviceItem(final GptItem deviceItem) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The result is the new row id, or -1 when OR IGNORE skipped the row.
      final Long _result = __insertionAdapterOfGptItem.insertAndReturnId(deviceItem);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Integer updateDeviceItem(final GptItem deviceItem) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns the number of rows changed, which is 0 when no row has this address.
      _total +=__updateAdapterOfGptItem.handle(deviceItem);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Integer deleteDeviceItemByMac(final String address) {
    __db.assertNotSuspendingTransaction();
    // The statement is bound before the transaction opens, and the outer finally returns it to the
    // shared pool even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDeviceItemByMac.acquire();
    int _argIndex = 1;
    if (address == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, address);
    }
    try {
      __db.beginTransaction();
      try {
        // The count of deleted rows is 0 for an unknown or null address.
        final Integer _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteDeviceItemByMac.release(_stmt);
    }
  }

  @Override
  public Cursor getAllGptItem() {
    final String _sql = "select * from gpt_device";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The cursor is returned open, so the caller owns it and has to close it.
    return __db.query(_statement);
  }

  @Override
  public Cursor getDeviceItem(final String address) {
    final String _sql = "select * from gpt_device where `address` = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (address == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, address);
    }
    // A null address binds NULL, which matches no row, so the caller gets an empty cursor it still
    // has to close.
    return __db.query(_statement);
  }

  @Override
  public List<GptItem> getDeviceItemByMac(final String address) {
    final String _sql = "select * from gpt_device where `address` = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (address == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, address);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfChatGpt = CursorUtil.getColumnIndexOrThrow(_cursor, "chatGpt");
      final int _cursorIndexOfShowTips = CursorUtil.getColumnIndexOrThrow(_cursor, "showTips");
      // An address with no row gives an empty list rather than null.
      final List<GptItem> _result = new ArrayList<GptItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final GptItem _item;
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        final boolean _tmpChatGpt;
        final int _tmp;
        // The stored integer is turned back into a boolean: 0 reads as false, while 1, or any
        // other nonzero value such as 2, reads as true.
        _tmp = _cursor.getInt(_cursorIndexOfChatGpt);
        _tmpChatGpt = _tmp != 0;
        final boolean _tmpShowTips;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfShowTips);
        _tmpShowTips = _tmp_1 != 0;
        _item = new GptItem(_tmpAddress,_tmpChatGpt,_tmpShowTips);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query in finally keeps both from leaking when
      // a column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  // The booleans are converted inline to and from integers, so no type converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
