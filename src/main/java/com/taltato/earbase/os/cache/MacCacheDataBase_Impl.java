/*
 * Builds and opens the Room database that holds the single mac_cache table at schema version 4.
 * createOpenHelper wires a RoomOpenHelper whose delegate creates, drops and validates the table,
 * and passes open events on to registered callbacks. createInvalidationTracker watches the same
 * table. getMacDao builds one DAO lazily and hands it out from then on. The identity hash written
 * into room_master_table must match the one given to RoomOpenHelper, which compares them at open
 * to detect a schema change.
 */
package com.taltato.earbase.os.cache;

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
public final class MacCacheDataBase_Impl extends MacCacheDataBase {
  private volatile MacCacheDao _macCacheDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Version 4 is compared with the version stored in the file. A difference triggers a
    // migration, or a drop and recreate when the configuration allows destructive migration.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // The column types and NOT NULL flags here must match onValidateSchema exactly, or
        // validation fails after a migration.
        db.execSQL("CREATE TABLE IF NOT EXISTS `mac_cache` (`address` TEXT NOT NULL, `modelId` TEXT, `modelInt` INTEGER NOT NULL, `autoUpdate` INTEGER NOT NULL, `firmwareVersion` TEXT, `leftBattery` INTEGER NOT NULL, `rightBattery` INTEGER NOT NULL, `caseBattery` INTEGER NOT NULL, PRIMARY KEY(`address`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // OR REPLACE overwrites any earlier hash row, so the table always holds a single one.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6f1c2d9a0b7e4c3a8d5e2f1a9b8c7d6e')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // All cached rows are lost; callbacks learn of it through onDestructiveMigration.
        db.execSQL("DROP TABLE IF EXISTS `mac_cache`");
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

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
        // mDatabase and the invalidation tracker are set before the callbacks run, so queries made
        // from a callback see a ready database.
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
        // FTS sync triggers are dropped before migrating; the schema has no FTS table, so there
        // are none to drop.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsMacCache = new HashMap<String, TableInfo.Column>(8);
        // The arguments are name, type, not-null, primary-key position (1 for address, 0 for every
        // other column) and default value.
        _columnsMacCache.put("address", new TableInfo.Column("address", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMacCache.put("modelId", new TableInfo.Column("modelId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMacCache.put("modelInt", new TableInfo.Column("modelInt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMacCache.put("autoUpdate", new TableInfo.Column("autoUpdate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMacCache.put("firmwareVersion", new TableInfo.Column("firmwareVersion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMacCache.put("leftBattery", new TableInfo.Column("leftBattery", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMacCache.put("rightBattery", new TableInfo.Column("rightBattery", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMacCache.put("caseBattery", new TableInfo.Column("caseBattery", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMacCache = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMacCache = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMacCache = new TableInfo("mac_cache", _columnsMacCache, _foreignKeysMacCache, _indicesMacCache);
        final TableInfo _existingMacCache = TableInfo.read(db, "mac_cache");
        // Any difference in columns, keys or indices fails validation. The message lists the
        // expected and the found table, so the mismatch can be read from the error.
        if (!_infoMacCache.equals(_existingMacCache)) {
          return new RoomOpenHelper.ValidationResult(false, "mac_cache(com.taltato.earbase.os.cache.entity.MacCacheEntity).\n"
                  + " Expected:\n" + _infoMacCache + "\n"
                  + " Found:\n" + _existingMacCache);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "6f1c2d9a0b7e4c3a8d5e2f1a9b8c7d6e", "0e9d8c7b6a5f4e3d2c1b0a9f8e7d6c5b");
    // The helper takes its context and file name from the configuration; a null name opens an
    // in-memory database with no file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only mac_cache is watched; there are no views or FTS shadow tables.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "mac_cache");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread, because deleting and vacuuming block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `mac_cache`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint moves the log into the main database
      // file.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction is
      // still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO's empty converter list is registered under its interface type.
    _typeConvertersMap.put(MacCacheDao.class, MacCacheDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // There are no auto-migration specs or auto-migrations, so both collections are empty.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public MacCacheDao getMacDao() {
    // Double-checked locking: the volatile field lets later calls skip the lock, and the second
    // check inside the lock stops two threads from each building a DAO.
    if (_macCacheDao != null) {
      return _macCacheDao;
    } else {
      synchronized(this) {
        if(_macCacheDao == null) {
          _macCacheDao = new MacCacheDao_Impl(this);
        }
        return _macCacheDao;
      }
    }
  }
}
