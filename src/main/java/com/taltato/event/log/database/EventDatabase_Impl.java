/*
 * Builds the SQLite database behind event logging with three tables: event records, a product
 * table keyed by project name, and one use-time row per day. createOpenHelper hands Room a
 * delegate that creates, drops, validates and opens this schema at version 3. It then wraps that
 * delegate in the open helper made by the configured factory. createInvalidationTracker registers
 * the same three tables so observers hear about writes, and clearAllTables empties them in one
 * transaction. getEventDao builds a single EventDao_Impl on first use and shares it. The converter
 * map lets Room check that the converters this DAO needs were supplied.
 */
package com.taltato.event.log.database;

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
public final class EventDatabase_Impl extends EventDatabase {
  // Volatile so the unsynchronised fast path in getEventDao only ever sees a fully constructed DAO
  // published by another thread.
  private volatile EventDao _eventDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // RoomOpenHelper compares version 3 with the version stored in the file to choose between
    // creating, migrating or dropping. The first hash string passed after the delegate must equal
    // the one written into room_master_table below, or opening an existing file fails.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // id is the only column that may be left for SQLite to fill in, through AUTOINCREMENT.
        // Every other column is NOT NULL, so an insert must supply all seven texts and
        // event_behavior.
        db.execSQL("CREATE TABLE IF NOT EXISTS `event` (`project_name` TEXT NOT NULL, `event_timestamp` TEXT NOT NULL, `iot_device` TEXT NOT NULL, `app_info` TEXT NOT NULL, `event_id` TEXT NOT NULL, `event_name` TEXT NOT NULL, `event_params` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `event_behavior` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `product` (`project_name` TEXT NOT NULL, PRIMARY KEY(`project_name`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `app_use_time` (`today` TEXT NOT NULL, `useTime` INTEGER NOT NULL, PRIMARY KEY(`today`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed row 42 keeps exactly one identity row, however often the
        // tables are created. The string must stay identical to the first hash argument of the
        // RoomOpenHelper constructor.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'fb2cdc6279ebb8fa7b82a2dad0c611da')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Runs on destructive migration. Only the three entity tables are dropped;
        // room_master_table survives and its row is overwritten when createAllTables runs again.
        db.execSQL("DROP TABLE IF EXISTS `event`");
        db.execSQL("DROP TABLE IF EXISTS `product`");
        db.execSQL("DROP TABLE IF EXISTS `app_use_time`");
        // The callback list is read into a local once, so the null check and the loop see the same
        // list.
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
        // The connection is stored and the invalidation tracker set up before user callbacks run,
        // so writes those callbacks make are already observed.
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
        // Drops FTS sync triggers ahead of migrations. createAllTables makes no FTS tables, so
        // there is nothing here for it to remove.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // Expected event columns. In each Column, true means NOT NULL and the fourth argument is
        // the primary-key position: 1 for id, 0 for the rest. Example: a file whose event_params
        // column was created nullable reads back with notNull false, the TableInfo objects differ,
        // and the open fails with the Expected/Found text.
        final HashMap<String, TableInfo.Column> _columnsEventEntity = new HashMap<String, TableInfo.Column>(9);
        _columnsEventEntity.put("project_name", new TableInfo.Column("project_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventEntity.put("event_timestamp", new TableInfo.Column("event_timestamp", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventEntity.put("iot_device", new TableInfo.Column("iot_device", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventEntity.put("app_info", new TableInfo.Column("app_info", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventEntity.put("event_id", new TableInfo.Column("event_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventEntity.put("event_name", new TableInfo.Column("event_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventEntity.put("event_params", new TableInfo.Column("event_params", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventEntity.put("event_behavior", new TableInfo.Column("event_behavior", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEventEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEventEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEventEntity = new TableInfo("event", _columnsEventEntity, _foreignKeysEventEntity, _indicesEventEntity);
        // TableInfo.read takes the live table's columns, foreign keys and indices from the
        // database. equals compares all three, and the expected foreign-key and index sets are
        // empty.
        final TableInfo _existingEventEntity = TableInfo.read(db, "event");
        if (!_infoEventEntity.equals(_existingEventEntity)) {
          // The first mismatching table returns at once, so later tables are not checked and the
          // message names only that table.
          return new RoomOpenHelper.ValidationResult(false, "event(com.taltato.event.log.database.entity.EventEntity).\n"
                  + " Expected:\n" + _infoEventEntity + "\n"
                  + " Found:\n" + _existingEventEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsProductEntity = new HashMap<String, TableInfo.Column>(1);
        // product has a single column, which is also its primary key, so each row is just one
        // distinct non-null project name.
        _columnsProductEntity.put("project_name", new TableInfo.Column("project_name", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProductEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProductEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProductEntity = new TableInfo("product", _columnsProductEntity, _foreignKeysProductEntity, _indicesProductEntity);
        final TableInfo _existingProductEntity = TableInfo.read(db, "product");
        if (!_infoProductEntity.equals(_existingProductEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "product(com.taltato.event.log.database.entity.ProductEntity).\n"
                  + " Expected:\n" + _infoProductEntity + "\n"
                  + " Found:\n" + _existingProductEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsUseTimeEntity = new HashMap<String, TableInfo.Column>(2);
        // today is the primary key, so there is at most one row per distinct today text, carrying
        // its useTime integer.
        _columnsUseTimeEntity.put("today", new TableInfo.Column("today", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUseTimeEntity.put("useTime", new TableInfo.Column("useTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUseTimeEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUseTimeEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUseTimeEntity = new TableInfo("app_use_time", _columnsUseTimeEntity, _foreignKeysUseTimeEntity, _indicesUseTimeEntity);
        final TableInfo _existingUseTimeEntity = TableInfo.read(db, "app_use_time");
        if (!_infoUseTimeEntity.equals(_existingUseTimeEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "app_use_time(com.taltato.event.log.database.entity.UseTimeEntity).\n"
                  + " Expected:\n" + _infoUseTimeEntity + "\n"
                  + " Found:\n" + _existingUseTimeEntity);
        }
        // Reached only when all three tables matched their expected schema.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "fb2cdc6279ebb8fa7b82a2dad0c611da", "f9bd9f50b6c2024c5e9888675391be52");
    // The file name comes from the Room configuration. With a null name, SupportSQLiteOpenHelper
    // opens an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so both maps are empty and only the three base
    // tables are tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "event","product","app_use_time");
  }

  @Override
  public void clearAllTables() {
    // assertNotMainThread throws on the main thread unless the builder allowed main-thread
    // queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // The order of the deletes does not matter, because no foreign keys are declared between the
      // tables.
      _db.execSQL("DELETE FROM `event`");
      _db.execSQL("DELETE FROM `product`");
      _db.execSQL("DELETE FROM `app_use_time`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Once the transaction has ended, a full WAL checkpoint copies the deletions into the main
      // file, and VACUUM then shrinks it. VACUUM cannot run inside a transaction, so it is skipped
      // when a caller's outer transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Room matches this map against the converter instances given to the builder, so
    // EventDao_Impl's required converters must all be supplied.
    _typeConvertersMap.put(EventDao.class, EventDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty: no auto-migration specs exist, so any version change depends on what the builder
    // supplies.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto migrations are declared, so the list handed back is always empty.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public EventDao getEventDao() {
    // Double-checked locking. After the first call the volatile read returns the DAO without
    // locking, and the check inside synchronized stops two threads from each building one.
    if (_eventDao != null) {
      return _eventDao;
    } else {
      synchronized(this) {
        if(_eventDao == null) {
          _eventDao = new EventDao_Impl(this);
        }
        return _eventDao;
      }
    }
  }
}
