/*
 * Reads and writes mac_cache rows, one per Bluetooth address, for the Room database. Insert and
 * update share bindEntity, which binds the eight columns in table order, and each runs in its own
 * transaction. The three lookups share queryOne, so getCacheEntity, getNothingEar and getAirpods
 * return the same row for an address, whichever kind of device asks.
 */
package com.taltato.earbase.os.cache;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.taltato.earbase.os.cache.entity.MacCacheEntity;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MacCacheDao_Impl implements MacCacheDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<MacCacheEntity> __insertionAdapterOfMacCacheEntity;

  private final EntityDeletionOrUpdateAdapter<MacCacheEntity> __updateAdapterOfMacCacheEntity;

  public MacCacheDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMacCacheEntity = new EntityInsertionAdapter<MacCacheEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR IGNORE leaves an existing row for the address untouched; insertAndReturnId then
        // returns -1 instead of a row id.
        return "INSERT OR IGNORE INTO `mac_cache` (`address`,`modelId`,`modelInt`,`autoUpdate`,`firmwareVersion`,`leftBattery`,`rightBattery`,`caseBattery`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final MacCacheEntity entity) {
        bindEntity(statement, entity);
      }
    };
    this.__updateAdapterOfMacCacheEntity = new EntityDeletionOrUpdateAdapter<MacCacheEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Every column is rewritten, address included. The ninth argument is the key, so the row
        // is matched by its address and keeps it.
        return "UPDATE OR ABORT `mac_cache` SET `address` = ?,`modelId` = ?,`modelInt` = ?,`autoUpdate` = ?,`firmwareVersion` = ?,`leftBattery` = ?,`rightBattery` = ?,`caseBattery` = ? WHERE `address` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final MacCacheEntity entity) {
        bindEntity(statement, entity);
        // Index 9 fills the WHERE clause after bindEntity has used indexes 1 to 8.
        statement.bindString(9, entity.getAddress());
      }
    };
  }

  private static void bindEntity(@NonNull final SupportSQLiteStatement statement, final MacCacheEntity entity) {
    // Indexes follow the column order shared by both queries, so moving one breaks both
    // statements. modelId and firmwareVersion may be null and go in as SQL NULL; the other columns
    // are never null.
    statement.bindString(1, entity.getAddress());
    if (entity.getModelId() == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, entity.getModelId());
    }
    statement.bindLong(3, entity.getModelInt());
    statement.bindLong(4, entity.getAutoUpdate());
    if (entity.getFirmwareVersion() == null) {
      statement.bindNull(5);
    } else {
      statement.bindString(5, entity.getFirmwareVersion());
    }
    statement.bindLong(6, entity.getLeftBattery());
    statement.bindLong(7, entity.getRightBattery());
    statement.bindLong(8, entity.getCaseBattery());
  }

  @Override
  public long saveEntity(final MacCacheEntity entity) {
    // A failure before setTransactionSuccessful makes endTransaction roll back, so no partial
    // write stays.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfMacCacheEntity.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateEntity(final MacCacheEntity entity) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns the number of rows changed: 0 when no row has the address, and otherwise 1,
      // since address is the primary key.
      _total += __updateAdapterOfMacCacheEntity.handle(entity);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public MacCacheEntity getCacheEntity(final String address) {
    return queryOne(address);
  }

  @Override
  public MacCacheEntity getNothingEar(final String address) {
    return queryOne(address);
  }

  @Override
  public MacCacheEntity getAirpods(final String address) {
    return queryOne(address);
  }

  @Nullable
  private MacCacheEntity queryOne(final String address) {
    // address is the primary key, so at most one row can match.
    final String _sql = "select * from mac_cache where address= ? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null address binds NULL, and address = NULL never matches in SQL, so the result is null.
    if (address == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, address);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each lookup throws when its column is missing from the result, that is, when the table
      // does not match the entity.
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfModelId = CursorUtil.getColumnIndexOrThrow(_cursor, "modelId");
      final int _cursorIndexOfModelInt = CursorUtil.getColumnIndexOrThrow(_cursor, "modelInt");
      final int _cursorIndexOfAutoUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "autoUpdate");
      final int _cursorIndexOfFirmwareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "firmwareVersion");
      final int _cursorIndexOfLeftBattery = CursorUtil.getColumnIndexOrThrow(_cursor, "leftBattery");
      final int _cursorIndexOfRightBattery = CursorUtil.getColumnIndexOrThrow(_cursor, "rightBattery");
      final int _cursorIndexOfCaseBattery = CursorUtil.getColumnIndexOrThrow(_cursor, "caseBattery");
      final MacCacheEntity _result;
      if (_cursor.moveToFirst()) {
        final String _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        final String _tmpModelId = _cursor.isNull(_cursorIndexOfModelId) ? null : _cursor.getString(_cursorIndexOfModelId);
        final int _tmpModelInt = _cursor.getInt(_cursorIndexOfModelInt);
        final int _tmpAutoUpdate = _cursor.getInt(_cursorIndexOfAutoUpdate);
        final String _tmpFirmwareVersion = _cursor.isNull(_cursorIndexOfFirmwareVersion) ? null : _cursor.getString(_cursorIndexOfFirmwareVersion);
        // The constructor takes the first five columns; the three battery levels are set
        // afterwards.
        _result = new MacCacheEntity(_tmpAddress, _tmpModelId, _tmpModelInt, _tmpAutoUpdate, _tmpFirmwareVersion);
        _result.setLeftBattery(_cursor.getInt(_cursorIndexOfLeftBattery));
        _result.setRightBattery(_cursor.getInt(_cursorIndexOfRightBattery));
        _result.setCaseBattery(_cursor.getInt(_cursorIndexOfCaseBattery));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the statement returned to Room's pool even when reading throws.
      _cursor.close();
      _statement.release();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed, since every column is a String or an integer.
    return Collections.emptyList();
  }
}
