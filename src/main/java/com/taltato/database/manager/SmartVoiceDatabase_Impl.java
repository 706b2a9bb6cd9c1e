/*
 * Concrete SmartVoiceDatabase that tells Room how to create, drop and check the five tables and
 * how to build their DAOs. createOpenHelper wraps a RoomOpenHelper around an anonymous delegate.
 * On a fresh file the delegate's createAllTables runs. On a destructive version change
 * dropAllTables runs and then createAllTables. When Room validates, onValidateSchema compares each
 * live table with the shape it expects. onOpen records the open connection and starts the
 * invalidation tracker, which watches the table names listed in createInvalidationTracker. Each
 * DAO getter creates one instance and reuses it for the life of this database object.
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
import com.taltato.database.dao.DeviceItemDao;
import com.taltato.database.dao.DeviceItemDao_Impl;
import com.taltato.database.dao.GptItemDao;
import com.taltato.database.dao.GptItemDao_Impl;
import com.taltato.database.dao.OTAFirmwareDao;
import com.taltato.database.dao.OTAFirmwareDao_Impl;
import com.taltato.database.dao.ProfileItemDao;
import com.taltato.database.dao.ProfileItemDao_Impl;
import com.taltato.database.dao.WidgetItemDao;
import com.taltato.database.dao.WidgetItemDao_Impl;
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
public final class SmartVoiceDatabase_Impl extends SmartVoiceDatabase {
  // One DAO per field, created lazily. The fields are volatile so that a thread reading a non-null
  // reference outside the lock also sees a fully constructed DAO.
  private volatile DeviceItemDao _deviceItemDao;
  private volatile GptItemDao _gptItemDao;
  private volatile WidgetItemDao _widgetItemDao;
  private volatile OTAFirmwareDao _oTAFirmwareDao;
  private volatile ProfileItemDao _profileItemDao;

  // Builds the SQLite open helper from Room's configuration. The RoomOpenHelper callback decides
  // whether to create, drop or validate the schema when the file is opened.
  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Delegate version 1 must match the version declared on SmartVoiceDatabase. The first hash
    // passed after the delegate must equal the one createAllTables writes into room_master_table,
    // so any table change needs both updated together.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // address is the primary key, so there is one row per address, and all seven columns
        // reject null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `DeviceItem` (`name` TEXT NOT NULL, `address` TEXT NOT NULL, `isStereo` INTEGER NOT NULL, `deviceVersion` TEXT NOT NULL, `modelId` TEXT NOT NULL, `guideShow` INTEGER NOT NULL, `sn` TEXT NOT NULL, PRIMARY KEY(`address`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `gpt_device` (`address` TEXT NOT NULL, `chatGpt` INTEGER NOT NULL, `showTips` INTEGER NOT NULL, PRIMARY KEY(`address`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `widgets` (`appWidgetId` INTEGER NOT NULL, `address` TEXT NOT NULL, `ModelID` TEXT NOT NULL, `widgetTheme` INTEGER NOT NULL, `widgetType` INTEGER NOT NULL, PRIMARY KEY(`appWidgetId`))");
        // Only address and updateStatus are NOT NULL; the six download columns may hold null.
        // onValidateSchema expects exactly this nullability.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ota_firmware_data` (`address` TEXT NOT NULL, `updateStatus` INTEGER NOT NULL, `fileSize` INTEGER, `serverVersion` TEXT, `downloadUrl` TEXT, `filePath` TEXT, `codes` TEXT, `fileMD5` TEXT, PRIMARY KEY(`address`))");
        // id is the only auto-assigned key in the schema. Inserting a row with a null id makes
        // SQLite pick a value above any id this table has ever used. Because id lacks NOT NULL, it
        // is validated as nullable.
        db.execSQL("CREATE TABLE IF NOT EXISTS `profiles` (`name` TEXT NOT NULL, `device_address` TEXT NOT NULL, `data` TEXT NOT NULL, `source` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT)");
        // Keeps the schema identity hash in a single fixed row. On later opens RoomOpenHelper
        // compares the stored hash with the expected one and fails to open a file whose hash
        // differs.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'dfcc982496d3ebb519bb2f3b981e5e96')");
      }

      // Called on a destructive migration before createAllTables. Drops only the five entity
      // tables; room_master_table stays and is overwritten when the tables are recreated.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `DeviceItem`");
        db.execSQL("DROP TABLE IF EXISTS `gpt_device`");
        db.execSQL("DROP TABLE IF EXISTS `widgets`");
        db.execSQL("DROP TABLE IF EXISTS `ota_firmware_data`");
        db.execSQL("DROP TABLE IF EXISTS `profiles`");
        // Reads the callback list once into a local so the null check and the loop see the same
        // list. Callbacks are then told that their data was wiped.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      // Runs after a brand-new file's tables exist and forwards to callbacks registered on the
      // builder; getInstance registers none.
      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // Order matters: the base class's mDatabase is set first. The invalidation tracker is then
        // set up on this same connection, before any callback can run queries.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      // Removes full-text-search sync triggers before a migration. With no FTS tables in this
      // schema, there are none to remove.
      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // Builds the expected TableInfo for each table and compares it with what TableInfo.read
      // finds in the file. The first table that differs returns an invalid result whose message
      // prints both shapes. The result is valid only when all five tables match.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsDeviceItem = new HashMap<String, TableInfo.Column>(7);
        // Column arguments are: name, SQL type, NOT NULL flag, position in the primary key (0 when
        // not part of it), default value and origin. Here address has key position 1 and every
        // other column has 0.
        _columnsDeviceItem.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceItem.put("address", new TableInfo.Column("address", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceItem.put("isStereo", new TableInfo.Column("isStereo", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceItem.put("deviceVersion", new TableInfo.Column("deviceVersion", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceItem.put("modelId", new TableInfo.Column("modelId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceItem.put("guideShow", new TableInfo.Column("guideShow", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceItem.put("sn", new TableInfo.Column("sn", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDeviceItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDeviceItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDeviceItem = new TableInfo("DeviceItem", _columnsDeviceItem, _foreignKeysDeviceItem, _indicesDeviceItem);
        // Reads the live columns, foreign keys and indices. A missing table yields no columns, so
        // it never equals the expected shape.
        final TableInfo _existingDeviceItem = TableInfo.read(db, "DeviceItem");
        if (!_infoDeviceItem.equals(_existingDeviceItem)) {
          return new RoomOpenHelper.ValidationResult(false, "DeviceItem(com.taltato.database.entity.DeviceItem).\n"
                  + " Expected:\n" + _infoDeviceItem + "\n"
                  + " Found:\n" + _existingDeviceItem);
        }
        final HashMap<String, TableInfo.Column> _columnsGptItem = new HashMap<String, TableInfo.Column>(3);
        _columnsGptItem.put("address", new TableInfo.Column("address", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGptItem.put("chatGpt", new TableInfo.Column("chatGpt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGptItem.put("showTips", new TableInfo.Column("showTips", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGptItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGptItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGptItem = new TableInfo("gpt_device", _columnsGptItem, _foreignKeysGptItem, _indicesGptItem);
        final TableInfo _existingGptItem = TableInfo.read(db, "gpt_device");
        if (!_infoGptItem.equals(_existingGptItem)) {
          return new RoomOpenHelper.ValidationResult(false, "gpt_device(com.taltato.database.entity.GptItem).\n"
                  + " Expected:\n" + _infoGptItem + "\n"
                  + " Found:\n" + _existingGptItem);
        }
        final HashMap<String, TableInfo.Column> _columnsWidgetItem = new HashMap<String, TableInfo.Column>(5);
        _columnsWidgetItem.put("appWidgetId", new TableInfo.Column("appWidgetId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWidgetItem.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWidgetItem.put("ModelID", new TableInfo.Column("ModelID", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWidgetItem.put("widgetTheme", new TableInfo.Column("widgetTheme", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWidgetItem.put("widgetType", new TableInfo.Column("widgetType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWidgetItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWidgetItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWidgetItem = new TableInfo("widgets", _columnsWidgetItem, _foreignKeysWidgetItem, _indicesWidgetItem);
        final TableInfo _existingWidgetItem = TableInfo.read(db, "widgets");
        if (!_infoWidgetItem.equals(_existingWidgetItem)) {
          return new RoomOpenHelper.ValidationResult(false, "widgets(com.taltato.database.entity.WidgetItem).\n"
                  + " Expected:\n" + _infoWidgetItem + "\n"
                  + " Found:\n" + _existingWidgetItem);
        }
        final HashMap<String, TableInfo.Column> _columnsOTAFirmware = new HashMap<String, TableInfo.Column>(8);
        _columnsOTAFirmware.put("address", new TableInfo.Column("address", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOTAFirmware.put("updateStatus", new TableInfo.Column("updateStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The nullable flags on these six optional columns must mirror the CREATE statement
        // exactly, or validation reports a mismatch.
        _columnsOTAFirmware.put("fileSize", new TableInfo.Column("fileSize", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOTAFirmware.put("serverVersion", new TableInfo.Column("serverVersion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOTAFirmware.put("downloadUrl", new TableInfo.Column("downloadUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOTAFirmware.put("filePath", new TableInfo.Column("filePath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOTAFirmware.put("codes", new TableInfo.Column("codes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOTAFirmware.put("fileMD5", new TableInfo.Column("fileMD5", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOTAFirmware = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOTAFirmware = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOTAFirmware = new TableInfo("ota_firmware_data", _columnsOTAFirmware, _foreignKeysOTAFirmware, _indicesOTAFirmware);
        final TableInfo _existingOTAFirmware = TableInfo.read(db, "ota_firmware_data");
        if (!_infoOTAFirmware.equals(_existingOTAFirmware)) {
          return new RoomOpenHelper.ValidationResult(false, "ota_firmware_data(com.taltato.database.entity.OTAFirmware).\n"
                  + " Expected:\n" + _infoOTAFirmware + "\n"
                  + " Found:\n" + _existingOTAFirmware);
        }
        final HashMap<String, TableInfo.Column> _columnsProfileItem = new HashMap<String, TableInfo.Column>(5);
        _columnsProfileItem.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileItem.put("device_address", new TableInfo.Column("device_address", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileItem.put("data", new TableInfo.Column("data", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileItem.put("source", new TableInfo.Column("source", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // id is expected to be nullable with key position 1, because the CREATE statement declares
        // it PRIMARY KEY AUTOINCREMENT without NOT NULL. Adding NOT NULL on only one side would
        // fail this check.
        _columnsProfileItem.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProfileItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProfileItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProfileItem = new TableInfo("profiles", _columnsProfileItem, _foreignKeysProfileItem, _indicesProfileItem);
        final TableInfo _existingProfileItem = TableInfo.read(db, "profiles");
        if (!_infoProfileItem.equals(_existingProfileItem)) {
          return new RoomOpenHelper.ValidationResult(false, "profiles(com.taltato.database.entity.ProfileItem).\n"
                  + " Expected:\n" + _infoProfileItem + "\n"
                  + " Found:\n" + _existingProfileItem);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "dfcc982496d3ebb519bb2f3b981e5e96", "7f97de5a165f0f3b8037fee0dc526ac8");
    // Passes the callback to whichever helper factory the configuration carries. The callbacks
    // above run when that helper opens the database, not when it is built here.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Lists every table the tracker watches, so observers of any of these five names are notified
  // after writes to them. There are no FTS shadow tables or views to map.
  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "DeviceItem","gpt_device","widgets","ota_firmware_data","profiles");
  }

  // Empties every table inside one transaction, then compacts the file.
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Rows are deleted rather than tables dropped, so the schema and room_master_table survive.
      // If any delete throws, the transaction is never marked successful and all five tables keep
      // their rows.
      _db.execSQL("DELETE FROM `DeviceItem`");
      _db.execSQL("DELETE FROM `gpt_device`");
      _db.execSQL("DELETE FROM `widgets`");
      _db.execSQL("DELETE FROM `ota_firmware_data`");
      _db.execSQL("DELETE FROM `profiles`");
      super.setTransactionSuccessful();
    } finally {
      // This block runs even after a failed delete. The full WAL checkpoint moves committed pages
      // into the main file before VACUUM rewrites it.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction. So VACUUM is skipped when this call was nested
      // in an outer transaction that is still open after endTransaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO interface to the converter classes its implementation needs, so Room can check
  // that every required converter was supplied.
  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(DeviceItemDao.class, DeviceItemDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(GptItemDao.class, GptItemDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(WidgetItemDao.class, WidgetItemDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(OTAFirmwareDao.class, OTAFirmwareDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ProfileItemDao.class, ProfileItemDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // No auto-migrations are declared, so both this set and the list below are empty. A version
  // change relies on the destructive fallback set up in getInstance.
  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  // Double-checked locking. The unlocked read covers the common case, and the second check inside
  // the lock stops two racing threads from each building a DeviceItemDao_Impl. The next four
  // getters follow the same pattern.
  @Override
  public DeviceItemDao getDeviceItemDao() {
    if (_deviceItemDao != null) {
      return _deviceItemDao;
    } else {
      synchronized(this) {
        if(_deviceItemDao == null) {
          _deviceItemDao = new DeviceItemDao_Impl(this);
        }
        return _deviceItemDao;
      }
    }
  }

  @Override
  public GptItemDao getGptItemDao() {
    if (_gptItemDao != null) {
      return _gptItemDao;
    } else {
      synchronized(this) {
        if(_gptItemDao == null) {
          _gptItemDao = new GptItemDao_Impl(this);
        }
        return _gptItemDao;
      }
    }
  }

  @Override
  public WidgetItemDao getWidgetItemDao() {
    if (_widgetItemDao != null) {
      return _widgetItemDao;
    } else {
      synchronized(this) {
        if(_widgetItemDao == null) {
          _widgetItemDao = new WidgetItemDao_Impl(this);
        }
        return _widgetItemDao;
      }
    }
  }

  @Override
  public OTAFirmwareDao getOTAFirmwareDao() {
    if (_oTAFirmwareDao != null) {
      return _oTAFirmwareDao;
    } else {
      synchronized(this) {
        if(_oTAFirmwareDao == null) {
          _oTAFirmwareDao = new OTAFirmwareDao_Impl(this);
        }
        return _oTAFirmwareDao;
      }
    }
  }

  // Returns a ProfileItemDao despite the shorter method name, cached in _profileItemDao like the
  // other DAOs.
  @Override
  public ProfileItemDao getProfileDao() {
    if (_profileItemDao != null) {
      return _profileItemDao;
    } else {
      synchronized(this) {
        if(_profileItemDao == null) {
          _profileItemDao = new ProfileItemDao_Impl(this);
        }
        return _profileItemDao;
      }
    }
  }
}
