/*
 * Keeps `ota_firmware_data` rows keyed by an address string and reads them back as OTAFirmware
 * objects. Each row records an update status, a file size, a server version, a download URL, a
 * local file path, codes and an MD5 string. The constructor builds three adapters that tie each
 * write statement to a bind of the entity's eight getters. The insert, delete and update methods
 * run their adapter over a varargs batch inside one transaction. getAllOTAFirmware and
 * getOTAFirmware share the same row-to-object mapping and differ only in the WHERE clause and its
 * single bound argument.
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

import com.taltato.database.entity.OTAFirmware;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class OTAFirmwareDao_Impl implements OTAFirmwareDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<OTAFirmware> __insertionAdapterOfOTAFirmware;

  private final EntityDeletionOrUpdateAdapter<OTAFirmware> __deletionAdapterOfOTAFirmware;

  private final EntityDeletionOrUpdateAdapter<OTAFirmware> __updateAdapterOfOTAFirmware;

  public OTAFirmwareDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR IGNORE skips, without an error, any entity whose row would break a table
    // constraint, so an already stored address keeps its old values. Refreshing a stored row is
    // left to updateOTAFirmware.
    this.__insertionAdapterOfOTAFirmware = new EntityInsertionAdapter<OTAFirmware>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `ota_firmware_data` (`address`,`updateStatus`,`fileSize`,`serverVersion`,`downloadUrl`,`filePath`,`codes`,`fileMD5`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, OTAFirmware value) {
        // Placeholders 1 to 8 follow the INSERT column list in order. A new column must go at the
        // same position in both the SQL text and this bind, or values land in the wrong columns.
        if (value.getAddress() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAddress());
        }
        // updateStatus is a primitive int, so it is always bound and has no null branch. The int
        // widens to long for bindLong.
        stmt.bindLong(2, value.getUpdateStatus());
        // fileSize is a boxed Long. Null becomes SQL NULL, and any other value is unboxed for
        // bindLong, which keeps sizes beyond the int range intact.
        if (value.getFileSize() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getFileSize());
        }
        if (value.getServerVersion() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getServerVersion());
        }
        if (value.getDownloadUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDownloadUrl());
        }
        if (value.getFilePath() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFilePath());
        }
        if (value.getCodes() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCodes());
        }
        if (value.getFileMD5() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getFileMD5());
        }
      }
    };
    // Deletion matches on address only, so the other seven fields of the passed entity play no
    // part. A null address matches no row, because `= NULL` is never true.
    this.__deletionAdapterOfOTAFirmware = new EntityDeletionOrUpdateAdapter<OTAFirmware>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `ota_firmware_data` WHERE `address` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, OTAFirmware value) {
        if (value.getAddress() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAddress());
        }
      }
    };
    // UPDATE OR ABORT rewrites all eight columns of the matched row. A constraint violation
    // throws, and the calling method then skips setTransactionSuccessful, which rolls back the
    // whole batch.
    this.__updateAdapterOfOTAFirmware = new EntityDeletionOrUpdateAdapter<OTAFirmware>(__db) {
      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `ota_firmware_data` SET `address` = ?,`updateStatus` = ?,`fileSize` = ?,`serverVersion` = ?,`downloadUrl` = ?,`filePath` = ?,`codes` = ?,`fileMD5` = ? WHERE `address` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, OTAFirmware value) {
        // Placeholders 1 to 8 are bound exactly as in the insert adapter, in the same SET column
        // order.
        if (value.getAddress() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAddress());
        }
        stmt.bindLong(2, value.getUpdateStatus());
        if (value.getFileSize() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getFileSize());
        }
        if (value.getServerVersion() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getServerVersion());
        }
        if (value.getDownloadUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDownloadUrl());
        }
        if (value.getFilePath() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFilePath());
        }
        if (value.getCodes() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCodes());
        }
        if (value.getFileMD5() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getFileMD5());
        }
        // Placeholder 9 repeats the address for the WHERE clause, so the row is found by the
        // entity's own address and its address is rewritten with that same value. For example,
        // address "A" with updateStatus 2 runs SET address='A', updateStatus=2, … WHERE
        // address='A'. An entity whose address is not stored changes nothing.
        if (value.getAddress() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getAddress());
        }
      }
    };
  }

  @Override
  public void insertOTAFirmware(OTAFirmware... firmwareData) {
    // One transaction wraps the whole batch. Any exception skips setTransactionSuccessful, and
    // endTransaction in finally then rolls back every item already inserted in this call.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfOTAFirmware.insert(firmwareData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteOTAFirmware(OTAFirmware... firmwareData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete per entity and returns the affected-row total, which is
      // discarded, so deleting an unknown address is silent.
      __deletionAdapterOfOTAFirmware.handleMultiple(firmwareData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateOTAFirmware(OTAFirmware... firmwareData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The updated-row count is discarded as well, so an entity whose address is not stored is
      // neither updated nor inserted, and no error is raised.
      __updateAdapterOfOTAFirmware.handleMultiple(firmwareData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<OTAFirmware> getAllOTAFirmware() {
    final String _sql = "select * from ota_firmware_data";
    // The query comes from a shared pool with no argument slots. The finally block releases it
    // back after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The cursor is used directly, without a copy or a cancellation signal. It must be closed,
    // which the finally block guarantees even when mapping a row throws.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // All eight column positions are resolved by name once, before the loop, so the mapping does
      // not rely on the table's physical column order. A missing column throws rather than
      // misreading data.
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfUpdateStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "updateStatus");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
      final int _cursorIndexOfServerVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "serverVersion");
      final int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadUrl");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      final int _cursorIndexOfCodes = CursorUtil.getColumnIndexOrThrow(_cursor, "codes");
      final int _cursorIndexOfFileMD5 = CursorUtil.getColumnIndexOrThrow(_cursor, "fileMD5");
      // The list is presized from the row count. An empty table gives an empty list, never null.
      final List<OTAFirmware> _result = new ArrayList<OTAFirmware>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OTAFirmware _item;
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        final int _tmpUpdateStatus;
        // updateStatus is read with getInt and no isNull check, matching the primitive int field.
        // It is the only column here that is never mapped to null.
        _tmpUpdateStatus = _cursor.getInt(_cursorIndexOfUpdateStatus);
        final Long _tmpFileSize;
        // fileSize keeps its nullability: SQL NULL stays null, and any other value is read with
        // getLong and autoboxed into a Long.
        if (_cursor.isNull(_cursorIndexOfFileSize)) {
          _tmpFileSize = null;
        } else {
          _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
        }
        final String _tmpServerVersion;
        if (_cursor.isNull(_cursorIndexOfServerVersion)) {
          _tmpServerVersion = null;
        } else {
          _tmpServerVersion = _cursor.getString(_cursorIndexOfServerVersion);
        }
        final String _tmpDownloadUrl;
        if (_cursor.isNull(_cursorIndexOfDownloadUrl)) {
          _tmpDownloadUrl = null;
        } else {
          _tmpDownloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
        }
        final String _tmpFilePath;
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _tmpFilePath = null;
        } else {
          _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        final String _tmpCodes;
        if (_cursor.isNull(_cursorIndexOfCodes)) {
          _tmpCodes = null;
        } else {
          _tmpCodes = _cursor.getString(_cursorIndexOfCodes);
        }
        final String _tmpFileMD5;
        if (_cursor.isNull(_cursorIndexOfFileMD5)) {
          _tmpFileMD5 = null;
        } else {
          _tmpFileMD5 = _cursor.getString(_cursorIndexOfFileMD5);
        }
        // The arguments are positional and six of them are Strings, so swapping two would still
        // compile and quietly store values in the wrong fields. The order must match the
        // OTAFirmware constructor: address, updateStatus, fileSize, serverVersion, downloadUrl,
        // filePath, codes, fileMD5.
        _item = new OTAFirmware(_tmpAddress,_tmpUpdateStatus,_tmpFileSize,_tmpServerVersion,_tmpDownloadUrl,_tmpFilePath,_tmpCodes,_tmpFileMD5);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<OTAFirmware> getOTAFirmware(String address) {
    final String _sql = "select * from ota_firmware_data where `address` = ?";
    // The query has one argument slot for the address. A null address binds NULL, and because
    // `address = NULL` never matches, the method then returns an empty list.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (address == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, address);
    }
    __db.assertNotSuspendingTransaction();
    // Cursor handling matches getAllOTAFirmware: there is no copy, and the finally block closes
    // the cursor and then releases the pooled query.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // This mapping duplicates the one in getAllOTAFirmware column for column. A change to the
      // entity or the table must be made in both methods.
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfUpdateStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "updateStatus");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
      final int _cursorIndexOfServerVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "serverVersion");
      final int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadUrl");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      final int _cursorIndexOfCodes = CursorUtil.getColumnIndexOrThrow(_cursor, "codes");
      final int _cursorIndexOfFileMD5 = CursorUtil.getColumnIndexOrThrow(_cursor, "fileMD5");
      // A list is returned even though the lookup is by address. It is empty when nothing matches
      // and never null.
      final List<OTAFirmware> _result = new ArrayList<OTAFirmware>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OTAFirmware _item;
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        final int _tmpUpdateStatus;
        // As in the full scan, updateStatus is read without a null check because the entity holds
        // it as a primitive int.
        _tmpUpdateStatus = _cursor.getInt(_cursorIndexOfUpdateStatus);
        final Long _tmpFileSize;
        if (_cursor.isNull(_cursorIndexOfFileSize)) {
          _tmpFileSize = null;
        } else {
          _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
        }
        final String _tmpServerVersion;
        if (_cursor.isNull(_cursorIndexOfServerVersion)) {
          _tmpServerVersion = null;
        } else {
          _tmpServerVersion = _cursor.getString(_cursorIndexOfServerVersion);
        }
        final String _tmpDownloadUrl;
        if (_cursor.isNull(_cursorIndexOfDownloadUrl)) {
          _tmpDownloadUrl = null;
        } else {
          _tmpDownloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
        }
        final String _tmpFilePath;
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _tmpFilePath = null;
        } else {
          _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        final String _tmpCodes;
        if (_cursor.isNull(_cursorIndexOfCodes)) {
          _tmpCodes = null;
        } else {
          _tmpCodes = _cursor.getString(_cursorIndexOfCodes);
        }
        final String _tmpFileMD5;
        if (_cursor.isNull(_cursorIndexOfFileMD5)) {
          _tmpFileMD5 = null;
        } else {
          _tmpFileMD5 = _cursor.getString(_cursorIndexOfFileMD5);
        }
        // The constructor argument order is the same as in getAllOTAFirmware and must stay aligned
        // with OTAFirmware's parameters.
        _item = new OTAFirmware(_tmpAddress,_tmpUpdateStatus,_tmpFileSize,_tmpServerVersion,_tmpDownloadUrl,_tmpFilePath,_tmpCodes,_tmpFileMD5);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // No type converters are needed, since every column maps directly to a String, an int or a Long.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
