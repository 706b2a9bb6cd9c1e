/*
 * Sets up a Room database at schema version 2 with the tables deep_link, media_session and
 * sdk_account. `createOpenHelper` wires a `RoomOpenHelper` delegate that creates, drops and
 * validates those tables and forwards lifecycle events to registered callbacks. The invalidation
 * tracker watches the same three tables, so observers learn of writes. DAO instances are created
 * lazily, once per database object, and share this database's connection. `clearAllTables` empties
 * all three tables in one transaction, then checkpoints the WAL and compacts the file.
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
import com.taltato.database.dao.DeepLinkDao;
import com.taltato.database.dao.DeepLinkDao_Impl;
import com.taltato.database.dao.MediaSessionDao;
import com.taltato.database.dao.MediaSessionDao_Impl;
import com.taltato.database.dao.SdkAccountDao;
import com.taltato.database.dao.SdkAccountDao_Impl;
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
public final class MagicDatabase_Impl extends MagicDatabase {
  // Volatile, so a DAO published by one thread inside the synchronized block is fully visible to
  // threads that read it without locking.
  private volatile DeepLinkDao _deepLinkDao;
  private volatile MediaSessionDao _mediaSessionDao;
  private volatile SdkAccountDao _sdkAccountDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Version 2 is compared with the file's stored version to decide between create, migrate or
    // open. The two hash strings passed below are compared with what `room_master_table` holds, so
    // a schema change without a version bump fails on open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Every column is NOT NULL, and each table's primary key is its first text column. IF NOT
        // EXISTS makes repeated creation harmless.
        db.execSQL("CREATE TABLE IF NOT EXISTS `deep_link` (`link` TEXT NOT NULL, PRIMARY KEY(`link`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `media_session` (`packetName` TEXT NOT NULL, `appName` TEXT NOT NULL, PRIMARY KEY(`packetName`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `sdk_account` (`packageName` TEXT NOT NULL, `appName` TEXT NOT NULL, `head` TEXT NOT NULL, `user` TEXT NOT NULL, `token` TEXT NOT NULL, PRIMARY KEY(`packageName`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the same identity hash that is passed as the first hash argument to
        // `RoomOpenHelper`; the two must match, or opening the database fails.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '101cc07008a2207b0c3af055b989093a')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Runs when a migration is destructive; it drops only the three entity tables, then lets
        // every callback react to the data loss.
        db.execSQL("DROP TABLE IF EXISTS `deep_link`");
        db.execSQL("DROP TABLE IF EXISTS `media_session`");
        db.execSQL("DROP TABLE IF EXISTS `sdk_account`");
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        // Runs after `createAllTables` on a brand-new file, so callbacks can seed rows into tables
        // that already exist.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // `mDatabase` is set before the tracker and callbacks run, so any query they issue already
        // has a connection.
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
        // Removes full-text-search sync triggers before migrating. The shadow-table map is empty,
        // so this schema declares no such tables, and `onPostMigrate` has nothing to restore.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // For each table, builds the expected `TableInfo` (name, type, NOT NULL, primary-key
        // position, no default) and compares it with the one read from the file. The first
        // mismatch returns failure, with both descriptions in the message.
        final HashMap<String, TableInfo.Column> _columnsDeepLinkItem = new HashMap<String, TableInfo.Column>(1);
        _columnsDeepLinkItem.put("link", new TableInfo.Column("link", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDeepLinkItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDeepLinkItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDeepLinkItem = new TableInfo("deep_link", _columnsDeepLinkItem, _foreignKeysDeepLinkItem, _indicesDeepLinkItem);
        final TableInfo _existingDeepLinkItem = TableInfo.read(db, "deep_link");
        if (!_infoDeepLinkItem.equals(_existingDeepLinkItem)) {
          return new RoomOpenHelper.ValidationResult(false, "deep_link(com.taltato.database.entity.DeepLinkItem).\n"
                  + " Expected:\n" + _infoDeepLinkItem + "\n"
                  + " Found:\n" + _existingDeepLinkItem);
        }
        final HashMap<String, TableInfo.Column> _columnsMediaSessionItem = new HashMap<String, TableInfo.Column>(2);
        // A primary-key position of 1 marks packetName as the sole key column; 0 marks appName as
        // an ordinary column.
        _columnsMediaSessionItem.put("packetName", new TableInfo.Column("packetName", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaSessionItem.put("appName", new TableInfo.Column("appName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMediaSessionItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMediaSessionItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMediaSessionItem = new TableInfo("media_session", _columnsMediaSessionItem, _foreignKeysMediaSessionItem, _indicesMediaSessionItem);
        final TableInfo _existingMediaSessionItem = TableInfo.read(db, "media_session");
        if (!_infoMediaSessionItem.equals(_existingMediaSessionItem)) {
          return new RoomOpenHelper.ValidationResult(false, "media_session(com.taltato.database.entity.MediaSessionItem).\n"
                  + " Expected:\n" + _infoMediaSessionItem + "\n"
                  + " Found:\n" + _existingMediaSessionItem);
        }
        final HashMap<String, TableInfo.Column> _columnsSdkAccountItem = new HashMap<String, TableInfo.Column>(5);
        _columnsSdkAccountItem.put("packageName", new TableInfo.Column("packageName", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSdkAccountItem.put("appName", new TableInfo.Column("appName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSdkAccountItem.put("head", new TableInfo.Column("head", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSdkAccountItem.put("user", new TableInfo.Column("user", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSdkAccountItem.put("token", new TableInfo.Column("token", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSdkAccountItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSdkAccountItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSdkAccountItem = new TableInfo("sdk_account", _columnsSdkAccountItem, _foreignKeysSdkAccountItem, _indicesSdkAccountItem);
        final TableInfo _existingSdkAccountItem = TableInfo.read(db, "sdk_account");
        if (!_infoSdkAccountItem.equals(_existingSdkAccountItem)) {
          return new RoomOpenHelper.ValidationResult(false, "sdk_account(com.taltato.database.entity.SdkAccountItem).\n"
                  + " Expected:\n" + _infoSdkAccountItem + "\n"
                  + " Found:\n" + _existingSdkAccountItem);
        }
        // All three tables match, so the open is allowed to proceed.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "101cc07008a2207b0c3af055b989093a", "b5ee3200d0442a20bb21887603df3d27");
    // The helper is named after `config.name`, and a null name gives an in-memory database. The
    // callback built above is what runs creation, migration and validation.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only these three tables are observed; writes to any other table never notify observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "deep_link","media_session","sdk_account");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because deleting and vacuuming block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All three DELETEs share one transaction, so either every table is emptied or none is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `deep_link`");
      _db.execSQL("DELETE FROM `media_session`");
      _db.execSQL("DELETE FROM `sdk_account`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint writes the WAL back into the main file. VACUUM cannot run inside a
      // transaction, so if the caller still holds an outer transaction (this `endTransaction` then
      // only closes the nested level), it is skipped.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converters it needs; all three lists come from the DAOs' own
    // `getRequiredConverters()`.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(DeepLinkDao.class, DeepLinkDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MediaSessionDao.class, MediaSessionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SdkAccountDao.class, SdkAccountDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty, because no automatic migrations are declared, so no specs need to be supplied.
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
  public DeepLinkDao getDeepLinkDao() {
    // Double-checked locking: the unlocked read serves the common case, and the second check under
    // the lock ensures two racing callers still get one shared instance.
    if (_deepLinkDao != null) {
      return _deepLinkDao;
    } else {
      synchronized(this) {
        if(_deepLinkDao == null) {
          _deepLinkDao = new DeepLinkDao_Impl(this);
        }
        return _deepLinkDao;
      }
    }
  }

  @Override
  public MediaSessionDao getMediaSessionDao() {
    if (_mediaSessionDao != null) {
      return _mediaSessionDao;
    } else {
      synchronized(this) {
        // Same pattern as above: `new MediaSessionDao_Impl(this)` runs at most once per database
        // object.
        if(_mediaSessionDao == null) {
          _mediaSessionDao = new MediaSessionDao_Impl(this);
        }
        return _mediaSessionDao;
      }
    }
  }

  @Override
  public SdkAccountDao getAccountDao() {
    if (_sdkAccountDao != null) {
      return _sdkAccountDao;
    } else {
      synchronized(this) {
        // Same pattern as above: there is a single `SdkAccountDao_Impl` per database object, bound
        // to this database.
        if(_sdkAccountDao == null) {
          _sdkAccountDao = new SdkAccountDao_Impl(this);
        }
        return _sdkAccountDao;
      }
    }
  }
}
