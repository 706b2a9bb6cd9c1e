/*
 * Stores and reads paired-device rows, OTA breakpoint download and resume rows, and home-screen
 * widget bindings in a Room database. It turns entity objects into bound SQLite statements and
 * turns cursor rows back into entities. The constructor builds one reusable adapter or shared
 * statement per write. Every write then runs that object inside a transaction, and every read
 * acquires a RoomSQLiteQuery, binds its argument, walks the cursor and releases both. Device and
 * breakpoint rows are matched by their address column and widget rows by appWidgetId. Booleans are
 * stored as 0/1 integers, and null strings are stored as SQL NULL.
 */
package com.taltato.database.old;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.taltato.database.old.entity.Device;
import com.taltato.database.old.entity.OTABreakpointDown;
import com.taltato.database.old.entity.OTABreakpointResume;
import com.taltato.database.old.entity.WidgetsID;
import java.lang.Class;
import java.lang.Exception;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements DeviceDao against a single RoomDatabase. All adapters and shared statements are
 * created once in the constructor and reused by every later call, so each SQL string is compiled
 * once and not per call. Every blocking method except getCursorAllWidget asserts that no
 * suspending transaction is active before it touches the database.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DeviceDao_Impl implements DeviceDao {
  // Database that every adapter, shared statement and query runs against; it also supplies the
  // transactions and the invalidation tracker that getAvailableDevices observes.
  private final RoomDatabase __db;

  // Writes a Device with INSERT OR REPLACE, so an insert that collides with an existing key
  // replaces that row instead of failing.
  private final EntityInsertionAdapter<Device> __insertionAdapterOfDevice;
  // Deletes by address alone; every other field of the Device passed in is ignored when the row is
  // matched.
  private final EntityDeletionOrUpdateAdapter<Device> __deletionAdapterOfDevice;
  // Rewrites all nine device columns of the row whose address equals the entity's address; UPDATE
  // OR ABORT makes a constraint conflict abort the statement.
  private final EntityDeletionOrUpdateAdapter<Device> __updateAdapterOfDevice;
  // Sets only colorType on the device row that has a given address.
  private final SharedSQLiteStatement __preparedStmtOfUpdateColorType;
  // Deletes a device row by a raw address string, so callers do not need a Device object.
  private final SharedSQLiteStatement __preparedStmtOfDelete;
  private final SharedSQLiteStatement __preparedStmtOfUpDateDeviceName;
  private final SharedSQLiteStatement __preparedStmtOfUpdateDeviceVersion;
  private final EntityInsertionAdapter<OTABreakpointDown> __insertionAdapterOfOTABreakpointDown;
  private final EntityDeletionOrUpdateAdapter<OTABreakpointDown> __deletionAdapterOfOTABreakpointDown;
  private final EntityInsertionAdapter<WidgetsID> __insertionAdapterOfWidgetsID;
  // Unlike the unsuffixed delete statement, this one targets widgets_id and matches on
  // appWidgetId.
  private final SharedSQLiteStatement __preparedStmtOfDelete_1;
  // Targets widgets_id.deviceColor, not the device table, despite sharing a name stem with the
  // device colorType statement.
  private final SharedSQLiteStatement __preparedStmtOfUpdateColorType_1;
  private final EntityInsertionAdapter<OTABreakpointResume> __insertionAdapterOfOTABreakpointResume;

  public DeviceDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDevice = new EntityInsertionAdapter<Device>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The column order here fixes the bind indexes 1 to 9 used in bind below; reordering
        // either one without the other would write values into the wrong columns.
        return "INSERT OR REPLACE INTO `device` (`name`,`address`,`colorType`,`deviceType`,`rank`,`date`,`delete`,`connected`,`deviceVersion`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final Device entity) {
        // A null name is bound with bindNull instead of bindString, so the column receives SQL
        // NULL.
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
        // The int fields are widened to long because the statement binds integers only as long;
        // date is already a long.
        statement.bindLong(3, entity.getColorType());
        statement.bindLong(4, entity.getDeviceType());
        statement.bindLong(5, entity.getRank());
        statement.bindLong(6, entity.getDate());
        // Booleans are stored as integers, for example delete=true becomes 1 and false becomes 0.
        // The readers turn them back with != 0, so any nonzero stored value reads as true.
        final int _tmpDelete = entity.getDelete() ? 1 : 0;
        statement.bindLong(7, _tmpDelete);
        final int _tmpConnected = entity.getConnected() ? 1 : 0;
        statement.bindLong(8, _tmpConnected);
        if (entity.getDeviceVersion() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getDeviceVersion());
        }
      }
    };
    this.__deletionAdapterOfDevice = new EntityDeletionOrUpdateAdapter<Device>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Only the address identifies the row to remove; a Device whose address matches no row
        // deletes nothing.
        return "DELETE FROM `device` WHERE `address` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final Device entity) {
        if (entity.getAddress() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getAddress());
        }
      }
    };
    this.__updateAdapterOfDevice = new EntityDeletionOrUpdateAdapter<Device>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Ten placeholders: the nine SET values at 1 to 9, followed by the WHERE address at 10.
        return "UPDATE OR ABORT `device` SET `name` = ?,`address` = ?,`colorType` = ?,`deviceType` = ?,`rank` = ?,`date` = ?,`delete` = ?,`connected` = ?,`deviceVersion` = ? WHERE `address` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final Device entity) {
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
        statement.bindLong(3, entity.getColorType());
        statement.bindLong(4, entity.getDeviceType());
        statement.bindLong(5, entity.getRank());
        statement.bindLong(6, entity.getDate());
        final int _tmpDelete = entity.getDelete() ? 1 : 0;
        statement.bindLong(7, _tmpDelete);
        final int _tmpConnected = entity.getConnected() ? 1 : 0;
        statement.bindLong(8, _tmpConnected);
        if (entity.getDeviceVersion() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getDeviceVersion());
        }
        // Index 10 binds the same address used for SET at index 2. The row therefore keeps its
        // address, so this adapter cannot change a device's address.
        if (entity.getAddress() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getAddress());
        }
      }
    };
    // Placeholder 1 is the new colorType and placeholder 2 is the address, which is the bind order
    // updateColorType follows.
    this.__preparedStmtOfUpdateColorType = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE device SET colorType = ? WHERE address = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM device WHERE address = ?";
        return _query;
      }
    };
    // Placeholder 1 is the new name and placeholder 2 is the address, matching the bind order in
    // upDateDeviceName.
    this.__preparedStmtOfUpDateDeviceName = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE device SET name = ? WHERE address = ?";
        return _query;
      }
    };
    // Placeholder 1 is the version string and placeholder 2 is the address; a null version writes
    // SQL NULL.
    this.__preparedStmtOfUpdateDeviceVersion = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE device SET deviceVersion = ? WHERE address = ?";
        return _query;
      }
    };
    this.__insertionAdapterOfOTABreakpointDown = new EntityInsertionAdapter<OTABreakpointDown>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // INSERT OR REPLACE means that saving download progress again for the same key overwrites
        // the earlier row instead of adding a second one.
        return "INSERT OR REPLACE INTO `ota_breakpoint_down` (`address`,`savePath`,`downloadVersion`,`fileSize`,`downloadSize`,`isValid`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final OTABreakpointDown entity) {
        if (entity.getAddress() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getAddress());
        }
        if (entity.getSavePath() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getSavePath());
        }
        if (entity.getDownloadVersion() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getDownloadVersion());
        }
        // fileSize and downloadSize are bound as longs, so byte counts above the int range are
        // kept intact.
        statement.bindLong(4, entity.getFileSize());
        statement.bindLong(5, entity.getDownloadSize());
        // isValid is stored as 1 or 0 and read back in getBreakpointDown as nonzero-means-true.
        final int _tmpIsValid = entity.isValid() ? 1 : 0;
        statement.bindLong(6, _tmpIsValid);
      }
    };
    this.__deletionAdapterOfOTABreakpointDown = new EntityDeletionOrUpdateAdapter<OTABreakpointDown>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Removes the breakpoint row by address alone; the other fields of the entity are ignored.
        return "DELETE FROM `ota_breakpoint_down` WHERE `address` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final OTABreakpointDown entity) {
        if (entity.getAddress() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getAddress());
        }
      }
    };
    this.__insertionAdapterOfWidgetsID = new EntityInsertionAdapter<WidgetsID>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // appWidgetId is bound first as a long; a repeated widget id collides on its key and
        // replaces the existing binding.
        return "INSERT OR REPLACE INTO `widgets_id` (`appWidgetId`,`address`,`deviceColor`,`widgetTheme`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final WidgetsID entity) {
        // The widget id is a primitive int, so unlike address it never needs a null check.
        statement.bindLong(1, entity.getAppWidgetId());
        if (entity.getAddress() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getAddress());
        }
        statement.bindLong(3, entity.getDeviceColor());
        statement.bindLong(4, entity.getWidgetTheme());
      }
    };
    this.__preparedStmtOfDelete_1 = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes a widget binding by its widget id; used by delete(int).
        final String _query = "DELETE FROM widgets_id WHERE appWidgetId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateColorType_1 = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Placeholder 1 is the new deviceColor and placeholder 2 is the widget id, matching
        // updateColorType(int, int).
        final String _query = "UPDATE widgets_id SET deviceColor = ? WHERE appWidgetId = ?";
        return _query;
      }
    };
    this.__insertionAdapterOfOTABreakpointResume = new EntityInsertionAdapter<OTABreakpointResume>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // All three resume columns are strings and each may be null; a row with an existing key is
        // replaced.
        return "INSERT OR REPLACE INTO `ota_breakpoint_resume` (`address`,`fileMD5`,`codes`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final OTABreakpointResume entity) {
        if (entity.getAddress() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getAddress());
        }
        if (entity.getFileMD5() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getFileMD5());
        }
        if (entity.getCodes() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getCodes());
        }
      }
    };
  }

  // Returns every device row, including rows whose delete flag is set, in no guaranteed order. An
  // empty table yields an empty list, never null.
  @Override
  public List<Device> getAll() {
    final String _sql = "SELECT * FROM device";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Fails fast while a suspending transaction is active, before any cursor is opened.
    __db.assertNotSuspendingTransaction();
    // The false and null arguments ask for no copy of the cursor and no cancellation signal, so
    // the live cursor is read directly.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once before the loop, so the column order of SELECT
      // * does not matter. A missing column throws instead of reading the wrong column.
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfColorType = CursorUtil.getColumnIndexOrThrow(_cursor, "colorType");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
      final int _cursorIndexOfRank = CursorUtil.getColumnIndexOrThrow(_cursor, "rank");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "delete");
      final int _cursorIndexOfConnected = CursorUtil.getColumnIndexOrThrow(_cursor, "connected");
      final int _cursorIndexOfDeviceVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceVersion");
      // The list is presized to the cursor's row count to avoid regrowth while rows are appended.
      final List<Device> _result = new ArrayList<Device>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Device _item;
        final String _tmpName;
        // Nullable text columns are checked with isNull first, so a stored NULL becomes a Java
        // null and not an empty string.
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
        final int _tmpColorType;
        _tmpColorType = _cursor.getInt(_cursorIndexOfColorType);
        final int _tmpDeviceType;
        _tmpDeviceType = _cursor.getInt(_cursorIndexOfDeviceType);
        final int _tmpRank;
        _tmpRank = _cursor.getInt(_cursorIndexOfRank);
        final long _tmpDate;
        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
        final boolean _tmpDelete;
        final int _tmp_Delete;
        _tmp_Delete = _cursor.getInt(_cursorIndexOfDelete);
        // Any nonzero stored value maps to true; for example 1 gives true and 0 gives false.
        _tmpDelete = _tmp_Delete != 0;
        final boolean _tmpConnected;
        final int _tmp_Connected;
        _tmp_Connected = _cursor.getInt(_cursorIndexOfConnected);
        _tmpConnected = _tmp_Connected != 0;
        final String _tmpDeviceVersion;
        if (_cursor.isNull(_cursorIndexOfDeviceVersion)) {
          _tmpDeviceVersion = null;
        } else {
          _tmpDeviceVersion = _cursor.getString(_cursorIndexOfDeviceVersion);
        }
        // The arguments follow the Device constructor's parameter order, not the cursor's column
        // order.
        _item = new Device(_tmpName,_tmpAddress,_tmpColorType,_tmpDeviceType,_tmpRank,_tmpDate,_tmpDelete,_tmpConnected,_tmpDeviceVersion);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Observable list of devices whose delete flag is 0, sorted by rank ascending. The LiveData
  // re-runs the callable whenever the device table is invalidated by a write through this
  // database, so every insert, update or delete above triggers a fresh list.
  @Override
  public LiveData<List<Device>> getAvailableDevices() {
    final String _sql = "SELECT * FROM device WHERE `delete` = 0 ORDER BY rank";
    // The query is acquired once and shared by every re-run of the callable, so it cannot be
    // released after a single read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The string array names the tables whose changes trigger a reload; false means the query is
    // not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"device"}, false, new Callable<List<Device>>() {
      @Override
      @Nullable
      public List<Device> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfColorType = CursorUtil.getColumnIndexOrThrow(_cursor, "colorType");
          final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
          final int _cursorIndexOfRank = CursorUtil.getColumnIndexOrThrow(_cursor, "rank");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "delete");
          final int _cursorIndexOfConnected = CursorUtil.getColumnIndexOrThrow(_cursor, "connected");
          final int _cursorIndexOfDeviceVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceVersion");
          final List<Device> _result = new ArrayList<Device>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Device _item;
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
            final int _tmpColorType;
            _tmpColorType = _cursor.getInt(_cursorIndexOfColorType);
            final int _tmpDeviceType;
            _tmpDeviceType = _cursor.getInt(_cursorIndexOfDeviceType);
            final int _tmpRank;
            _tmpRank = _cursor.getInt(_cursorIndexOfRank);
            final long _tmpDate;
            _tmpDate = _cursor.getLong(_cursorIndexOfDate);
            final boolean _tmpDelete;
            final int _tmp_Delete;
            _tmp_Delete = _cursor.getInt(_cursorIndexOfDelete);
            _tmpDelete = _tmp_Delete != 0;
            final boolean _tmpConnected;
            final int _tmp_Connected;
            _tmp_Connected = _cursor.getInt(_cursorIndexOfConnected);
            _tmpConnected = _tmp_Connected != 0;
            final String _tmpDeviceVersion;
            if (_cursor.isNull(_cursorIndexOfDeviceVersion)) {
              _tmpDeviceVersion = null;
            } else {
              _tmpDeviceVersion = _cursor.getString(_cursorIndexOfDeviceVersion);
            }
            _item = new Device(_tmpName,_tmpAddress,_tmpColorType,_tmpDeviceType,_tmpRank,_tmpDate,_tmpDelete,_tmpConnected,_tmpDeviceVersion);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed after each run; the statement stays bound for the next
          // invalidation.
          _cursor.close();
        }
      }

      // Releases the shared query only when the callable object itself is finalized, which means
      // after the LiveData is no longer referenced.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Inserts or replaces one device inside a transaction. If the adapter throws,
  // setTransactionSuccessful is skipped and endTransaction rolls the write back.
  @Override
  public void insert(final Device device) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDevice.insert(device);
      // Must run after the write and before endTransaction; without it endTransaction would roll
      // the insert back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes the device whose address matches; no matching row is a silent no-op.
  @Override
  public void delete(final Device device) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfDevice.handle(device);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes every listed device within one transaction, so a failure on any element rolls back the
  // whole batch.
  @Override
  public void delete(final List<Device> devices) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfDevice.handleMultiple(devices);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts or replaces every listed device in one transaction; a failing element undoes the
  // earlier ones in the same call.
  @Override
  public void insert(final List<Device> devices) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDevice.insert(devices);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Rewrites each listed device matched by its own address; all updates commit together or not at
  // all.
  @Override
  public void update(final List<Device> device) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfDevice.handleMultiple(device);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Varargs form of the list update; calling it with no arguments opens and commits an empty
  // transaction.
  @Override
  public void update(final Device... device) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfDevice.handleMultiple(device);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns every device row with the given address, including soft-deleted ones. A null address
  // binds NULL, and because `address = NULL` is never true in SQL the result is then empty.
  @Override
  public List<Device> getDevice(final String address) {
    final String _sql = "SELECT * FROM device WHERE address = ?";
    // The second argument is the number of placeholders, here one for the address.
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
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfColorType = CursorUtil.getColumnIndexOrThrow(_cursor, "colorType");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
      final int _cursorIndexOfRank = CursorUtil.getColumnIndexOrThrow(_cursor, "rank");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "delete");
      final int _cursorIndexOfConnected = CursorUtil.getColumnIndexOrThrow(_cursor, "connected");
      final int _cursorIndexOfDeviceVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceVersion");
      final List<Device> _result = new ArrayList<Device>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Device _item;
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
        final int _tmpColorType;
        _tmpColorType = _cursor.getInt(_cursorIndexOfColorType);
        final int _tmpDeviceType;
        _tmpDeviceType = _cursor.getInt(_cursorIndexOfDeviceType);
        final int _tmpRank;
        _tmpRank = _cursor.getInt(_cursorIndexOfRank);
        final long _tmpDate;
        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
        final boolean _tmpDelete;
        final int _tmp_Delete;
        _tmp_Delete = _cursor.getInt(_cursorIndexOfDelete);
        _tmpDelete = _tmp_Delete != 0;
        final boolean _tmpConnected;
        final int _tmp_Connected;
        _tmp_Connected = _cursor.getInt(_cursorIndexOfConnected);
        _tmpConnected = _tmp_Connected != 0;
        final String _tmpDeviceVersion;
        if (_cursor.isNull(_cursorIndexOfDeviceVersion)) {
          _tmpDeviceVersion = null;
        } else {
          _tmpDeviceVersion = _cursor.getString(_cursorIndexOfDeviceVersion);
        }
        _item = new Device(_tmpName,_tmpAddress,_tmpColorType,_tmpDeviceType,_tmpRank,_tmpDate,_tmpDelete,_tmpConnected,_tmpDeviceVersion);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Same lookup as getDevice but skips rows whose delete flag is set; for example an address
  // stored with delete=1 returns an empty list.
  @Override
  public List<Device> getSelectDevice(final String address) {
    final String _sql = "SELECT * FROM device WHERE address = ? AND `delete` = 0";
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
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfColorType = CursorUtil.getColumnIndexOrThrow(_cursor, "colorType");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
      final int _cursorIndexOfRank = CursorUtil.getColumnIndexOrThrow(_cursor, "rank");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "delete");
      final int _cursorIndexOfConnected = CursorUtil.getColumnIndexOrThrow(_cursor, "connected");
      final int _cursorIndexOfDeviceVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceVersion");
      final List<Device> _result = new ArrayList<Device>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Device _item;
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
        final int _tmpColorType;
        _tmpColorType = _cursor.getInt(_cursorIndexOfColorType);
        final int _tmpDeviceType;
        _tmpDeviceType = _cursor.getInt(_cursorIndexOfDeviceType);
        final int _tmpRank;
        _tmpRank = _cursor.getInt(_cursorIndexOfRank);
        final long _tmpDate;
        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
        final boolean _tmpDelete;
        final int _tmp_Delete;
        _tmp_Delete = _cursor.getInt(_cursorIndexOfDelete);
        _tmpDelete = _tmp_Delete != 0;
        final boolean _tmpConnected;
        final int _tmp_Connected;
        _tmp_Connected = _cursor.getInt(_cursorIndexOfConnected);
        _tmpConnected = _tmp_Connected != 0;
        final String _tmpDeviceVersion;
        if (_cursor.isNull(_cursorIndexOfDeviceVersion)) {
          _tmpDeviceVersion = null;
        } else {
          _tmpDeviceVersion = _cursor.getString(_cursorIndexOfDeviceVersion);
        }
        _item = new Device(_tmpName,_tmpAddress,_tmpColorType,_tmpDeviceType,_tmpRank,_tmpDate,_tmpDelete,_tmpConnected,_tmpDeviceVersion);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Sets colorType on the device with the given address. The shared statement is acquired, bound,
  // executed in a transaction and then handed back for reuse.
  @Override
  public void updateColorType(final String address, final int colorType) {
    __db.assertNotSuspendingTransaction();
    // acquire returns the compiled shared statement when it is free; release below makes it
    // available to the next caller.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateColorType.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, colorType);
    _argIndex = 2;
    if (address == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, address);
    }
    try {
      __db.beginTransaction();
      try {
        // The affected-row count is discarded, so an unknown address quietly updates nothing.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // The outer finally returns the statement even when beginTransaction or the update throws.
      __preparedStmtOfUpdateColorType.release(_stmt);
    }
  }

  // Deletes device rows by raw address string inside a transaction; unlike delete(Device), it
  // needs no entity object.
  @Override
  public void delete(final String address) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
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
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  // Renames the device with the given address. The name is bound first because the SET placeholder
  // precedes the WHERE placeholder in the SQL.
  @Override
  public void upDateDeviceName(final String address, final String deviceName) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpDateDeviceName.acquire();
    int _argIndex = 1;
    if (deviceName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, deviceName);
    }
    _argIndex = 2;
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
      __preparedStmtOfUpDateDeviceName.release(_stmt);
    }
  }

  // Stores a new version string for the device with the given address; a null version writes SQL
  // NULL.
  @Override
  public void updateDeviceVersion(final String address, final String deviceVersion) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDeviceVersion.acquire();
    int _argIndex = 1;
    if (deviceVersion == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, deviceVersion);
    }
    _argIndex = 2;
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
      __preparedStmtOfUpdateDeviceVersion.release(_stmt);
    }
  }

  // Counts all device rows, including those whose delete flag is set. COUNT(*) always returns one
  // row, and the moveToFirst check falls back to 0 if none arrives.
  @Override
  public int count() {
    final String _sql = "SELECT COUNT(*) FROM device";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Counts only rows whose delete flag is 0; for example three rows with one flagged give 2.
  @Override
  public int getAvailableCount() {
    final String _sql = "SELECT COUNT(*) FROM device WHERE `delete` = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Saves download progress for one OTA breakpoint, replacing any existing row with the same key,
  // inside a transaction.
  @Override
  public void insert(final OTABreakpointDown item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfOTABreakpointDown.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Removes the download breakpoint whose address matches the entity's address.
  @Override
  public void delete(final OTABreakpointDown breakPointDown) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfOTABreakpointDown.handle(breakPointDown);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns every download breakpoint stored for an address; a null address matches nothing and
  // yields an empty list.
  @Override
  public List<OTABreakpointDown> getBreakpointDown(final String address) {
    final String _sql = "SELECT * FROM ota_breakpoint_down WHERE address = ?";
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
      final int _cursorIndexOfSavePath = CursorUtil.getColumnIndexOrThrow(_cursor, "savePath");
      final int _cursorIndexOfDownloadVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadVersion");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
      final int _cursorIndexOfDownloadSize = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadSize");
      final int _cursorIndexOfIsValid = CursorUtil.getColumnIndexOrThrow(_cursor, "isValid");
      final List<OTABreakpointDown> _result = new ArrayList<OTABreakpointDown>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final OTABreakpointDown _item;
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        final String _tmpSavePath;
        if (_cursor.isNull(_cursorIndexOfSavePath)) {
          _tmpSavePath = null;
        } else {
          _tmpSavePath = _cursor.getString(_cursorIndexOfSavePath);
        }
        final String _tmpDownloadVersion;
        if (_cursor.isNull(_cursorIndexOfDownloadVersion)) {
          _tmpDownloadVersion = null;
        } else {
          _tmpDownloadVersion = _cursor.getString(_cursorIndexOfDownloadVersion);
        }
        final long _tmpFileSize;
        // Sizes are read as longs, which matches how insert bound them.
        _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
        final long _tmpDownloadSize;
        _tmpDownloadSize = _cursor.getLong(_cursorIndexOfDownloadSize);
        final boolean _tmpIsValid;
        final int _tmp_IsValid;
        _tmp_IsValid = _cursor.getInt(_cursorIndexOfIsValid);
        _tmpIsValid = _tmp_IsValid != 0;
        _item = new OTABreakpointDown(_tmpAddress,_tmpSavePath,_tmpDownloadVersion,_tmpFileSize,_tmpDownloadSize,_tmpIsValid);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns all widget bindings as entity objects, closing the cursor and releasing the query
  // before returning.
  @Override
  public List<WidgetsID> getAllWidgets() {
    final String _sql = "SELECT * FROM widgets_id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAppWidgetId = CursorUtil.getColumnIndexOrThrow(_cursor, "appWidgetId");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfDeviceColor = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceColor");
      final int _cursorIndexOfWidgetTheme = CursorUtil.getColumnIndexOrThrow(_cursor, "widgetTheme");
      final List<WidgetsID> _result = new ArrayList<WidgetsID>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final WidgetsID _item;
        final int _tmpAppWidgetId;
        _tmpAppWidgetId = _cursor.getInt(_cursorIndexOfAppWidgetId);
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        final int _tmpDeviceColor;
        _tmpDeviceColor = _cursor.getInt(_cursorIndexOfDeviceColor);
        final int _tmpWidgetTheme;
        _tmpWidgetTheme = _cursor.getInt(_cursorIndexOfWidgetTheme);
        _item = new WidgetsID(_tmpAppWidgetId,_tmpAddress,_tmpDeviceColor,_tmpWidgetTheme);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Stores one widget binding; an existing row with the same key is replaced.
  @Override
  public void insert(final WidgetsID item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfWidgetsID.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Looks up widget rows by widget id; the id is bound as a long because it is a primitive int.
  @Override
  public List<WidgetsID> getWidgetsID(final int appWidgetId) {
    final String _sql = "SELECT * FROM widgets_id WHERE appWidgetId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, appWidgetId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAppWidgetId = CursorUtil.getColumnIndexOrThrow(_cursor, "appWidgetId");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfDeviceColor = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceColor");
      final int _cursorIndexOfWidgetTheme = CursorUtil.getColumnIndexOrThrow(_cursor, "widgetTheme");
      final List<WidgetsID> _result = new ArrayList<WidgetsID>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final WidgetsID _item;
        final int _tmpAppWidgetId;
        _tmpAppWidgetId = _cursor.getInt(_cursorIndexOfAppWidgetId);
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        final int _tmpDeviceColor;
        _tmpDeviceColor = _cursor.getInt(_cursorIndexOfDeviceColor);
        final int _tmpWidgetTheme;
        _tmpWidgetTheme = _cursor.getInt(_cursorIndexOfWidgetTheme);
        _item = new WidgetsID(_tmpAppWidgetId,_tmpAddress,_tmpDeviceColor,_tmpWidgetTheme);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Removes the widget binding with the given id using the widgets_id delete statement, not the
  // device one.
  @Override
  public void delete(final int appWidgetId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete_1.acquire();
    int _argIndex = 1;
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
      __preparedStmtOfDelete_1.release(_stmt);
    }
  }

  // Returns every widget row bound to the given device address; a null address matches none.
  @Override
  public List<WidgetsID> getWidgetsID(final String address) {
    final String _sql = "SELECT * FROM widgets_id WHERE address = ?";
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
      final int _cursorIndexOfAppWidgetId = CursorUtil.getColumnIndexOrThrow(_cursor, "appWidgetId");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfDeviceColor = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceColor");
      final int _cursorIndexOfWidgetTheme = CursorUtil.getColumnIndexOrThrow(_cursor, "widgetTheme");
      final List<WidgetsID> _result = new ArrayList<WidgetsID>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final WidgetsID _item;
        final int _tmpAppWidgetId;
        _tmpAppWidgetId = _cursor.getInt(_cursorIndexOfAppWidgetId);
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        final int _tmpDeviceColor;
        _tmpDeviceColor = _cursor.getInt(_cursorIndexOfDeviceColor);
        final int _tmpWidgetTheme;
        _tmpWidgetTheme = _cursor.getInt(_cursorIndexOfWidgetTheme);
        _item = new WidgetsID(_tmpAppWidgetId,_tmpAddress,_tmpDeviceColor,_tmpWidgetTheme);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Sets deviceColor on one widget row. For example updateColorType(7, 2) binds 2 first and 7
  // second, giving deviceColor = 2 where appWidgetId = 7.
  @Override
  public void updateColorType(final int widgetId, final int colorType) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateColorType_1.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, colorType);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, widgetId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateColorType_1.release(_stmt);
    }
  }

  // Runs the same query as getAllWidgets and builds the same list.
  @Override
  public List<WidgetsID> getAllWidget() {
    final String _sql = "SELECT * FROM widgets_id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAppWidgetId = CursorUtil.getColumnIndexOrThrow(_cursor, "appWidgetId");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfDeviceColor = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceColor");
      final int _cursorIndexOfWidgetTheme = CursorUtil.getColumnIndexOrThrow(_cursor, "widgetTheme");
      final List<WidgetsID> _result = new ArrayList<WidgetsID>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final WidgetsID _item;
        final int _tmpAppWidgetId;
        _tmpAppWidgetId = _cursor.getInt(_cursorIndexOfAppWidgetId);
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        final int _tmpDeviceColor;
        _tmpDeviceColor = _cursor.getInt(_cursorIndexOfDeviceColor);
        final int _tmpWidgetTheme;
        _tmpWidgetTheme = _cursor.getInt(_cursorIndexOfWidgetTheme);
        _item = new WidgetsID(_tmpAppWidgetId,_tmpAddress,_tmpDeviceColor,_tmpWidgetTheme);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the open cursor over all widget rows instead of a list, so the caller owns the cursor
  // and must close it. This method makes no suspending-transaction assertion before querying.
  @Override
  public Cursor getCursorAllWidget() {
    final String _sql = "SELECT * FROM widgets_id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.query(_statement);
  }

  // Saves resume data for an OTA breakpoint, replacing any row with the same key, inside a
  // transaction.
  @Override
  public void insert(final OTABreakpointResume item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfOTABreakpointResume.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the resume rows stored for an address, keeping null strings as Java nulls.
  @Override
  public List<OTABreakpointResume> getBreakpointResume(final String address) {
    final String _sql = "SELECT * FROM ota_breakpoint_resume WHERE address = ?";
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
      final int _cursorIndexOfFileMD5 = CursorUtil.getColumnIndexOrThrow(_cursor, "fileMD5");
      final int _cursorIndexOfCodes = CursorUtil.getColumnIndexOrThrow(_cursor, "codes");
      final List<OTABreakpointResume> _result = new ArrayList<OTABreakpointResume>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final OTABreakpointResume _item;
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        final String _tmpFileMD5;
        if (_cursor.isNull(_cursorIndexOfFileMD5)) {
          _tmpFileMD5 = null;
        } else {
          _tmpFileMD5 = _cursor.getString(_cursorIndexOfFileMD5);
        }
        final String _tmpCodes;
        if (_cursor.isNull(_cursorIndexOfCodes)) {
          _tmpCodes = null;
        } else {
          _tmpCodes = _cursor.getString(_cursorIndexOfCodes);
        }
        _item = new OTABreakpointResume(_tmpAddress,_tmpFileMD5,_tmpCodes);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reports that this DAO needs no type converters; every column is a primitive, a boolean stored
  // as 0/1, or a string, and all of them are bound and read directly.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
