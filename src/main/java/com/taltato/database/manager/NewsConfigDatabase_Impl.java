/*
 * Builds and runs the SQLite store behind a single news_config table, keyed by userId, on Room's
 * RoomDatabase base. createOpenHelper wraps a RoomOpenHelper delegate whose hooks create, drop and
 * check the table at schema version 1. onOpen hands the opened database to the base class and
 * starts change tracking. getNewsConfigDao lazily builds the DAO on this same instance, so its
 * queries share the helper and transaction state. clearAllTables empties the table inside a
 * transaction, then compacts the file.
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
import com.taltato.database.dao.NewsConfigDao;
import com.taltato.database.dao.NewsConfigDao_Impl;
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
public final class NewsConfigDatabase_Impl extends NewsConfigDatabase {
  // Lazily created DAO. It is volatile so that a reference written under the lock in
  // getNewsConfigDao is visible to threads reading it on the unlocked fast path.
  private volatile NewsConfigDao _newsConfigDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The 1 is the schema version. The first hash passed below must equal the one createAllTables
    // writes into room_master_table, because RoomOpenHelper compares against the stored value when
    // an existing file is opened.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // IF NOT EXISTS makes a repeated create harmless. userId is NOT NULL and the only primary
        // key, which is exactly the shape onValidateSchema expects.
        db.execSQL("CREATE TABLE IF NOT EXISTS `news_config` (`userId` TEXT NOT NULL, `selectPoint` TEXT NOT NULL, PRIMARY KEY(`userId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id with INSERT OR REPLACE keeps room_master_table at one row and overwrites
        // any earlier hash.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f87ed41f4184d0d8ec08966b6732f47c')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `news_config`");
        // Registered callbacks are told only after the drop, so they observe the emptied schema.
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
        // mDatabase is set before the tracker is initialised and before user callbacks run, so
        // both find the base class already pointing at the open database.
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
        // Removes full-text-search sync triggers ahead of a migration. This schema declares no FTS
        // table, so none of its own triggers exist.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsUserNewsConfig = new HashMap<String, TableInfo.Column>(2);
        // The arguments are name, type, not-null, primary-key position and default. Position 1
        // marks userId as the first key column; selectPoint's 0 marks it as outside the key.
        _columnsUserNewsConfig.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserNewsConfig.put("selectPoint", new TableInfo.Column("selectPoint", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserNewsConfig = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserNewsConfig = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserNewsConfig = new TableInfo("news_config", _columnsUserNewsConfig, _foreignKeysUserNewsConfig, _indicesUserNewsConfig);
        final TableInfo _existingUserNewsConfig = TableInfo.read(db, "news_config");
        // Any difference in columns, types, nullability, keys, foreign keys or indices fails the
        // check. The message prints both shapes so the mismatch can be read straight from the
        // error.
        if (!_infoUserNewsConfig.equals(_existingUserNewsConfig)) {
          return new RoomOpenHelper.ValidationResult(false, "news_config(com.taltato.database.entity.UserNewsConfig).\n"
                  + " Expected:\n" + _infoUserNewsConfig + "\n"
                  + " Found:\n" + _existingUserNewsConfig);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "f87ed41f4184d0d8ec08966b6732f47c", "2dbdb722d43eb11fd8ede65610691842");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables or views, so both maps stay empty and only news_config is
    // observed.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "news_config");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `news_config`");
      super.setTransactionSuccessful();
    } finally {
      // If setTransactionSuccessful was not reached, for example because the DELETE threw, this
      // rolls back. The checkpoint and vacuum below still run in that case.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while the caller still holds an
      // outer one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(NewsConfigDao.class, NewsConfigDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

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

  @Override
  public NewsConfigDao getNewsConfigDao() {
    // The second null test under the lock stops two threads that both passed the first test from
    // creating two DAOs.
    if (_newsConfigDao != null) {
      return _newsConfigDao;
    } else {
      synchronized(this) {
        if(_newsConfigDao == null) {
          _newsConfigDao = new NewsConfigDao_Impl(this);
        }
        return _newsConfigDao;
      }
    }
  }
}
