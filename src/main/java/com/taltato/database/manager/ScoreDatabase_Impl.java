/*
 * Stores one row per productId in a score table, on Room's RoomDatabase base, at schema version 1.
 * createOpenHelper builds a RoomOpenHelper whose delegate creates, drops and validates the table,
 * while onOpen publishes the open database and starts change tracking for score. ScoreDao is built
 * lazily on this instance, and clearAllTables wipes the table in a transaction before
 * checkpointing and vacuuming the file.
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
import com.taltato.database.dao.ScoreDao;
import com.taltato.database.dao.ScoreDao_Impl;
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
public final class ScoreDatabase_Impl extends ScoreDatabase {
  // Cached DAO shared by all callers. volatile lets the lock-free null check in getScoreDao see a
  // fully published instance.
  private volatile ScoreDao _scoreDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The delegate is bound to version 1. When a stored version differs, RoomOpenHelper goes to
    // migrations or, if allowed, to dropAllTables and createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Every column is NOT NULL: productId is the TEXT key, and score, remoteShow and
        // alreadyShow are INTEGERs. An insert that leaves one of them null is rejected by SQLite.
        db.execSQL("CREATE TABLE IF NOT EXISTS `score` (`productId` TEXT NOT NULL, `score` INTEGER NOT NULL, `remoteShow` INTEGER NOT NULL, `alreadyShow` INTEGER NOT NULL, PRIMARY KEY(`productId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Records the hash of this schema so a later open can tell whether the file matches
        // version 1's layout.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8132e502ca57ec7790039e0def3fa93b')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `score`");
        // The drop comes before the callbacks, so a callback that inspects the file sees score
        // already gone.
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
            // Fires once per new file. Callbacks here can seed rows because the table already
            // exists at this point.
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // Exposes the open handle to the base class first; the tracker setup on the next line and
        // any callback query depend on it.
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
        // Prepares for migration by removing FTS content-sync triggers. The score table is a plain
        // table, so it has none of its own.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsScoreItem = new HashMap<String, TableInfo.Column>(4);
        // TEXT, not-null, key position 1: productId is the sole primary key column.
        _columnsScoreItem.put("productId", new TableInfo.Column("productId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // INTEGER, not-null, position 0: part of the row data only. The same shape applies to
        // remoteShow and alreadyShow below.
        _columnsScoreItem.put("score", new TableInfo.Column("score", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScoreItem.put("remoteShow", new TableInfo.Column("remoteShow", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScoreItem.put("alreadyShow", new TableInfo.Column("alreadyShow", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysScoreItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesScoreItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoScoreItem = new TableInfo("score", _columnsScoreItem, _foreignKeysScoreItem, _indicesScoreItem);
        // Reads the live layout of score. A file whose score column was declared, say, TEXT would
        // differ here and fail validation.
        final TableInfo _existingScoreItem = TableInfo.read(db, "score");
        if (!_infoScoreItem.equals(_existingScoreItem)) {
          // The failure text names the table and its entity class, then prints the expected and
          // found layouts for comparison.
          return new RoomOpenHelper.ValidationResult(false, "score(com.taltato.database.entity.ScoreItem).\n"
                  + " Expected:\n" + _infoScoreItem + "\n"
                  + " Found:\n" + _existingScoreItem);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "8132e502ca57ec7790039e0def3fa93b", "23bce5e41648f7a592e61b5752260fe1");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Observers are keyed by table name, so queries that read score are refreshed after writes to
    // it.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "score");
  }

  @Override
  public void clearAllTables() {
    // Clearing blocks on disk work, so calls from the main thread are rejected.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `score`");
      super.setTransactionSuccessful();
    } finally {
      // This always runs. It commits when setTransactionSuccessful was reached and rolls back
      // otherwise, so the table is never left partly cleared.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // Skipped while an enclosing transaction is still open, because SQLite refuses VACUUM there.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Keys the DAO's declared converter classes by DAO type so missing converters can be reported
    // when the database is built.
    _typeConvertersMap.put(ScoreDao.class, ScoreDao_Impl.getRequiredConverters());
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
  public ScoreDao getScoreDao() {
    if (_scoreDao != null) {
      return _scoreDao;
    } else {
      synchronized(this) {
        if(_scoreDao == null) {
          // Constructed at most once per database instance, because creation happens only under
          // the lock after a second null check.
          _scoreDao = new ScoreDao_Impl(this);
        }
        return _scoreDao;
      }
    }
  }
}
