/*
 * Implements DeviceItemDao on Room for the DeviceItem table of saved devices. The constructor
 * prepares three statement adapters (insert, update and delete) that bind a DeviceItem's fields to
 * placeholders. Update and delete match rows by address. Each write method runs all the items of
 * one call inside a single transaction. The two queries map cursor rows back into DeviceItem
 * objects through the seven-argument constructor. Every method first checks that it is not inside
 * a suspending transaction, then runs synchronously on the calling thread.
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
import com.taltato.database.entity.DeviceItem;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DeviceItemDao_Impl implements DeviceItemDao {
  // The database whose transactions and query helpers every method uses.
  private final RoomDatabase __db;

  // Built once in the constructor and used by every write call.
  private final EntityInsertionAdapter<DeviceItem> __insertionAdapterOfDeviceItem;
  private final EntityDeletionOrUpdateAdapter<DeviceItem> __updateAdapterOfDeviceItem;
  private final EntityDeletionOrUpdateAdapter<DeviceItem> __deletionAdapterOfDeviceItem;

  public DeviceItemDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Insert statement, run once per DeviceItem and binding all seven columns.
    this.__insertionAdapterOfDeviceItem = new EntityInsertionAdapter<DeviceItem>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT: an item that breaks a table constraint makes the statement throw, and the
        // caller's transaction then rolls back.
        return "INSERT OR ABORT INTO `DeviceItem` (`name`,`address`,`isStereo`,`deviceVersion`,`modelId`,`guideShow`,`sn`) VALUES (?,?,?,?,?,?,?)";
      }

      // Placeholder numbers follow the column list: 1 name, 2 address, 3 isStereo, 4
      // deviceVersion, 5 modelId, 6 guideShow, 7 sn.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final DeviceItem entity) {
        // A null field is stored as SQL NULL rather than as a string.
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
        // Booleans are stored as integers: true as 1, false as 0.
        final int _tmpIsStereo = entity.isStereo() ? 1 : 0;
        statement.bindLong(3, _tmpIsStereo);
        if (entity.getDeviceVersion() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getDeviceVersion());
        }
        if (entity.getModelId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getModelId());
        }
        final int _tmpGuideShow = entity.getGuideShow() ? 1 : 0;
        statement.bindLong(6, _tmpGuideShow);
        if (entity.getSn() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getSn());
        }
      }
    };
    this.__updateAdapterOfDeviceItem = new EntityDeletionOrUpdateAdapter<DeviceItem>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The address is both set and matched, so an update cannot move a row to a new address. It
        // rewrites the other columns of the row that already has that address.
        return "UPDATE OR ABORT `DeviceItem` SET `name` = ?,`address` = ?,`isStereo` = ?,`deviceVersion` = ?,`modelId` = ?,`guideShow` = ?,`sn` = ? WHERE `address` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final DeviceItem entity) {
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
        final int _tmpIsStereo = entity.isStereo() ? 1 : 0;
        statement.bindLong(3, _tmpIsStereo);
        if (entity.getDeviceVersion() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getDeviceVersion());
        }
        if (entity.getModelId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getModelId());
        }
        final int _tmpGuideShow = entity.getGuideShow() ? 1 : 0;
        statement.bindLong(6, _tmpGuideShow);
        if (entity.getSn() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getSn());
        }
        // Placeholder 8 is the WHERE address. A null address binds NULL, and address = NULL is
        // never true in SQL, so nothing is updated.
        if (entity.getAddress() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getAddress());
        }
      }
    };
    this.__deletionAdapterOfDeviceItem = new EntityDeletionOrUpdateAdapter<DeviceItem>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Deletes every row with the item's address; only the address is read from the entity.
        return "DELETE FROM `DeviceItem` WHERE `address` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final DeviceItem entity) {
        if (entity.getAddress() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getAddress());
        }
      }
    };
  }

  @Override
  public List<DeviceItem> getAllDeviceItem() {
    // Reads every saved device into a new list, in whatever order SQLite returns them, since there
    // is no ORDER BY.
    final String _sql = "select * from DeviceItem";
    // Takes a pooled query object with zero arguments; the finally block releases it back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Throws IllegalStateException when called inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // Runs the query on this thread with no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are found by name once, before the loop; a missing column throws
      // IllegalArgumentException.
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfIsStereo = CursorUtil.getColumnIndexOrThrow(_cursor, "isStereo");
      final int _cursorIndexOfDeviceVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceVersion");
      final int _cursorIndexOfModelId = CursorUtil.getColumnIndexOrThrow(_cursor, "modelId");
      final int _cursorIndexOfGuideShow = CursorUtil.getColumnIndexOrThrow(_cursor, "guideShow");
      final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
      // Sized to the row count; an empty table gives an empty list, never null.
      final List<DeviceItem> _result = new ArrayList<DeviceItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DeviceItem _item;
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
        final boolean _tmpIsStereo;
        final int _tmp_IsStereo;
        _tmp_IsStereo = _cursor.getInt(_cursorIndexOfIsStereo);
        // Any non-zero integer reads back as true, so 1 gives true and 0 gives false.
        _tmpIsStereo = _tmp_IsStereo != 0;
        final String _tmpDeviceVersion;
        if (_cursor.isNull(_cursorIndexOfDeviceVersion)) {
          _tmpDeviceVersion = null;
        } else {
          _tmpDeviceVersion = _cursor.getString(_cursorIndexOfDeviceVersion);
        }
        final String _tmpModelId;
        if (_cursor.isNull(_cursorIndexOfModelId)) {
          _tmpModelId = null;
        } else {
          _tmpModelId = _cursor.getString(_cursorIndexOfModelId);
        }
        final boolean _tmpGuideShow;
        final int _tmp_GuideShow;
        _tmp_GuideShow = _cursor.getInt(_cursorIndexOfGuideShow);
        _tmpGuideShow = _tmp_GuideShow != 0;
        final String _tmpSn;
        if (_cursor.isNull(_cursorIndexOfSn)) {
          _tmpSn = null;
        } else {
          _tmpSn = _cursor.getString(_cursorIndexOfSn);
        }
        // Arguments go in this order: name, address, isStereo, deviceVersion, modelId, guideShow,
        // sn.
        _item = new DeviceItem(_tmpName,_tmpAddress,_tmpIsStereo,_tmpDeviceVersion,_tmpModelId,_tmpGuideShow,_tmpSn);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DeviceItem> getDeviceItem(final String address) {
    // Returns a list because nothing limits the match to one row; an unknown address gives an
    // empty list.
    final String _sql = "select * from DeviceItem where address = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null address binds NULL, which address = ? never matches, so the result is empty.
    if (address == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, address);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfIsStereo = CursorUtil.getColumnIndexOrThrow(_cursor, "isStereo");
      final int _cursorIndexOfDeviceVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceVersion");
      final int _cursorIndexOfModelId = CursorUtil.getColumnIndexOrThrow(_cursor, "modelId");
      final int _cursorIndexOfGuideShow = CursorUtil.getColumnIndexOrThrow(_cursor, "guideShow");
      final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
      final List<DeviceItem> _result = new ArrayList<DeviceItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DeviceItem _item;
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
        final boolean _tmpIsStereo;
        final int _tmp_IsStereo;
        _tmp_IsStereo = _cursor.getInt(_cursorIndexOfIsStereo);
        _tmpIsStereo = _tmp_IsStereo != 0;
        final String _tmpDeviceVersion;
        if (_cursor.isNull(_cursorIndexOfDeviceVersion)) {
          _tmpDeviceVersion = null;
        } else {
          _tmpDeviceVersion = _cursor.getString(_cursorIndexOfDeviceVersion);
        }
        final String _tmpModelId;
        if (_cursor.isNull(_cursorIndexOfModelId)) {
          _tmpModelId = null;
        } else {
          _tmpModelId = _cursor.getString(_cursorIndexOfModelId);
        }
        final boolean _tmpGuideShow;
        final int _tmp_GuideShow;
        _tmp_GuideShow = _cursor.getInt(_cursorIndexOfGuideShow);
        _tmpGuideShow = _tmp_GuideShow != 0;
        final String _tmpSn;
        if (_cursor.isNull(_cursorIndexOfSn)) {
          _tmpSn = null;
        } else {
          _tmpSn = _cursor.getString(_cursorIndexOfSn);
        }
        _item = new DeviceItem(_tmpName,_tmpAddress,_tmpIsStereo,_tmpDeviceVersion,_tmpModelId,_tmpGuideShow,_tmpSn);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertDeviceItem(final DeviceItem... deviceItem) {
    __db.assertNotSuspendingTransaction();
    // All the items of one call share this transaction. If any insert throws,
    // setTransactionSuccessful is skipped and endTransaction rolls every item back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDeviceItem.insert(deviceItem);
      // Success is marked only after every item has been handled, so a partial run never commits.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateDeviceItem(final DeviceItem... deviceItem) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the update once per item; an item whose address matches no row changes nothing and
      // raises no error.
      __updateAdapterOfDeviceItem.handleMultiple(deviceItem);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteDeviceItem(final DeviceItem... deviceItem) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes item by item within the same all-or-nothing transaction used by the other writes.
      __deletionAdapterOfDeviceItem.handleMultiple(deviceItem);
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
