/*
 * Persists device records, resumable OTA download and resume state, and home-screen widget
 * bindings in four tables, on Room's RoomDatabase base, at schema version 1. createOpenHelper
 * supplies a RoomOpenHelper delegate that creates all four tables in one pass, drops all four on
 * destructive migration, and validates them one by one in a fixed order. The same four table names
 * appear in createAllTables, dropAllTables, onValidateSchema, createInvalidationTracker and
 * clearAllTables, so any table added or renamed must be changed in each of those places. DeviceDao
 * is built lazily and shares this instance.
 */
package com.taltato.database.manager;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import com.taltato.database.old.DeviceDao;
import com.taltato.database.old.DeviceDao_Impl;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SmartDatabase_Impl extends SmartDatabase {
  // Lazily built DAO for this database; volatile so that the unlocked read in getDeviceDao sees an
  // instance fully constructed under the lock.
  private volatile DeviceDao _deviceDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Version 1. The first hash after the delegate must match the value createAllTables inserts,
    // since that stored value is checked on later opens.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // The column named delete is a SQL keyword, so the backquotes around it are required;
        // without them the statement fails to parse. address is the key, so each address holds at
        // most one device row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `device` (`name` TEXT NOT NULL, `address` TEXT NOT NULL, `colorType` INTEGER NOT NULL, `deviceType` INTEGER NOT NULL, `rank` INTEGER NOT NULL, `date` INTEGER NOT NULL, `delete` INTEGER NOT NULL, `connected` INTEGER NOT NULL, `deviceVersion` TEXT NOT NULL, PRIMARY KEY(`address`))");
        // Download progress is keyed by address, giving at most one pending OTA download per
        // device. fileSize and downloadSize are stored as NOT NULL integers.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ota_breakpoint_down` (`address` TEXT NOT NULL, `savePath` TEXT NOT NULL, `downloadVersion` TEXT NOT NULL, `fileSize` INTEGER NOT NULL, `downloadSize` INTEGER NOT NULL, `isValid` INTEGER NOT NULL, PRIMARY KEY(`address`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `ota_breakpoint_resume` (`address` TEXT NOT NULL, `fileMD5` TEXT NOT NULL, `codes` TEXT NOT NULL, PRIMARY KEY(`address`))");
        // Widget rows are keyed by appWidgetId, not by address, so several widgets may reference
        // the same address. No foreign key links them to device.
        db.execSQL("CREATE TABLE IF NOT EXISTS `widgets_id` (`appWidgetId` INTEGER NOT NULL, `address` TEXT NOT NULL, `deviceColor` INTEGER NOT NULL, `widgetTheme` INTEGER NOT NULL, PRIMARY KEY(`appWidgetId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Written last, after all four tables exist, so the stored hash describes the complete
        // schema.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ef4929bbbec935adad07e9bca71899e7')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // No foreign keys join the four tables, so the order of these drops does not matter.
        db.execSQL("DROP TABLE IF EXISTS `device`");
        db.execSQL("DROP TABLE IF EXISTS `ota_breakpoint_down`");
        db.execSQL("DROP TABLE IF EXISTS `ota_breakpoint_resume`");
        db.execSQL("DROP TABLE IF EXISTS `widgets_id`");
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            // Callbacks are told once, after all four tables are dropped, not once per table.
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            // Runs for a brand-new file after createAllTables has built all four tables.
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // The base class receives the handle before the tracker is initialised and before
        // callbacks run, so both work against the open database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Drops FTS sync triggers before a migration. None of the four tables is an FTS table, so
        // none of their triggers exist.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsDevice = new HashMap<String, TableInfo.Column>(9);
        // not-null true with position 0: name is required but outside the key. Its partner at
        // position 1, address, is the sole primary key column.
        _columnsDevice.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("address", new TableInfo.Column("address", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("colorType", new TableInfo.Column("colorType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("deviceType", new TableInfo.Column("deviceType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("rank", new TableInfo.Column("rank", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The entry for delete matches the backquoted column created above. The key string has no
        // quotes because TableInfo compares bare column names.
        _columnsDevice.put("delete", new TableInfo.Column("delete", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("connected", new TableInfo.Column("connected", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("deviceVersion", new TableInfo.Column("deviceVersion", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDevice = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDevice = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDevice = new TableInfo("device", _columnsDevice, _foreignKeysDevice, _indicesDevice);
        // Checking stops at the first table that differs. If device mismatches, the three OTA and
        // widget tables are never read.
        final TableInfo _existingDevice = TableInfo.read(db, "device");
        if (!_infoDevice.equals(_existingDevice)) {
          return new RoomOpenHelper.ValidationResult(false, "device(com.taltato.database.old.entity.Device).\n"
                  + " Expected:\n" + _infoDevice + "\n"
                  + " Found:\n" + _existingDevice);
        }
        final HashMap<String, TableInfo.Column> _columnsOTABreakpointDown = new HashMap<String, TableInfo.Column>(6);
        // address is the key here too, at position 1, matching PRIMARY KEY(address) in the
        // ota_breakpoint_down statement.
        _columnsOTABreakpointDown.put("address", new TableInfo.Column("address", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOTABreakpointDown.put("savePath", new TableInfo.Column("savePath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOTABreakpointDown.put("downloadVersion", new TableInfo.Column("downloadVersion", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOTABreakpointDown.put("fileSize", new TableInfo.Column("fileSize", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOTABreakpointDown.put("downloadSize", new TableInfo.Column("downloadSize", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // isValid is stored as a NOT NULL INTEGER; SQLite has no separate boolean type.
        _columnsOTABreakpointDown.put("isValid", new TableInfo.Column("isValid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOTABreakpointDown = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOTABreakpointDown = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOTABreakpointDown = new TableInfo("ota_breakpoint_down", _columnsOTABreakpointDown, _foreignKeysOTABreakpointDown, _indicesOTABreakpointDown);
        // Only reached when device has already matched. A difference here fails with
        // ota_breakpoint_down named in the message.
        final TableInfo _existingOTABreakpointDown = TableInfo.read(db, "ota_breakpoint_down");
        if (!_infoOTABreakpointDown.equals(_existingOTABreakpointDown)) {
          return new RoomOpenHelper.ValidationResult(false, "ota_breakpoint_down(com.taltato.database.old.entity.OTABreakpointDown).\n"
                  + " Expected:\n" + _infoOTABreakpointDown + "\n"
                  + " Found:\n" + _existingOTABreakpointDown);
        }
        final HashMap<String, TableInfo.Column> _columnsOTABreakpointResume = new HashMap<String, TableInfo.Column>(3);
        // Three required TEXT columns, with address as the key, mirroring the
        // ota_breakpoint_resume CREATE statement.
        _columnsOTABreakpointResume.put("address", new TableInfo.Column("address", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOTABreakpointResume.put("fileMD5", new TableInfo.Column("fileMD5", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOTABreakpointResume.put("codes", new TableInfo.Column("codes", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOTABreakpointResume = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOTABreakpointResume = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOTABreakpointResume = new TableInfo("ota_breakpoint_resume", _columnsOTABreakpointResume, _foreignKeysOTABreakpointResume, _indicesOTABreakpointResume);
        // Reads the live shape of the third table. Its expected layout is built from the same
        // three columns as the CREATE statement.
        final TableInfo _existingOTABreakpointResume = TableInfo.read(db, "ota_breakpoint_resume");
        if (!_infoOTABreakpointResume.equals(_existingOTABreakpointResume)) {
          return new RoomOpenHelper.ValidationResult(false, "ota_breakpoint_resume(com.taltato.database.old.entity.OTABreakpointResume).\n"
                  + " Expected:\n" + _infoOTABreakpointResume + "\n"
                  + " Found:\n" + _existingOTABreakpointResume);
        }
        final HashMap<String, TableInfo.Column> _columnsWidgetsID = new HashMap<String, TableInfo.Column>(4);
        // appWidgetId is an INTEGER key at position 1, while address here is an ordinary required
        // column at position 0.
        _columnsWidgetsID.put("appWidgetId", new TableInfo.Column("appWidgetId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWidgetsID.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWidgetsID.put("deviceColor", new TableInfo.Column("deviceColor", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWidgetsID.put("widgetTheme", new TableInfo.Column("widgetTheme", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWidgetsID = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWidgetsID = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWidgetsID = new TableInfo("widgets_id", _columnsWidgetsID, _foreignKeysWidgetsID, _indicesWidgetsID);
        // The last of the four checks. Reaching the success result below means every table
        // matched.
        final TableInfo _existingWidgetsID = TableInfo.read(db, "widgets_id");
        if (!_infoWidgetsID.equals(_existingWidgetsID)) {
          return new RoomOpenHelper.ValidationResult(false, "widgets_id(com.taltato.database.old.entity.WidgetsID).\n"
                  + " Expected:\n" + _infoWidgetsID + "\n"
                  + " Found:\n" + _existingWidgetsID);
        }
        // Validation succeeds only after all four tables have matched their expected layouts.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "ef4929bbbec935adad07e9bca71899e7", "c3d2bda1eed6e80c90f10807c7b0b8a5");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // All four tables are registered, so a write to any of them notifies observers of queries that
    // read that table.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "device","ota_breakpoint_down","ota_breakpoint_resume","widgets_id");
  }

  @Override
  public void clearAllTables() {
    // Clearing four tables and compacting the file is disk-bound work, so it is refused on the
    // main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // All four deletes share one transaction. A failure in, say, the widgets_id delete rolls
      // back the three before it, so the tables are cleared together or not at all.
      _db.execSQL("DELETE FROM `device`");
      _db.execSQL("DELETE FROM `ota_breakpoint_down`");
      _db.execSQL("DELETE FROM `ota_breakpoint_resume`");
      _db.execSQL("DELETE FROM `widgets_id`");
      super.setTransactionSuccessful();
    } finally {
      // Commits only if setTransactionSuccessful ran; otherwise the deletes are undone, and the
      // checkpoint and vacuum still follow.
      super.endTransaction();
      // The FULL checkpoint copies WAL content into the main file so VACUUM can reclaim the
      // emptied pages. The cursor is closed at once because no rows are read.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM is not allowed inside a transaction, so it is skipped while a caller's outer
      // transaction is open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Only DeviceDao is listed, so its declared converters are the only ones checked when the
    // database is built.
    _typeConvertersMap.put(DeviceDao.class, DeviceDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No automatic migration specs exist at version 1, so the set is empty.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // With no automatic migrations, a version change past 1 depends on migrations supplied when
    // the database is built.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public DeviceDao getDeviceDao() {
    if (_deviceDao != null) {
      return _deviceDao;
    } else {
      synchronized(this) {
        if(_deviceDao == null) {
          // Created only under the lock and after a second null check, so concurrent first calls
          // all receive the same DeviceDao.
          _deviceDao = new DeviceDao_Impl(this);
        }
        return _deviceDao;
      }
    }
  }
}
