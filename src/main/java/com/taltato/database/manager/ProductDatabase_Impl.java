/*
 * Holds the product catalogue as one ProductItem table keyed by modeId, on Room's RoomDatabase
 * base, at schema version 1. The RoomOpenHelper delegate created in createOpenHelper builds the
 * table on first open, drops it on destructive migration, and checks its shape on every open
 * against the column list in onValidateSchema. After opening, the invalidation tracker watches
 * ProductItem, so observers are notified when DAO writes change it. ProductItemDao is created once
 * on demand and bound to this instance.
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
import com.taltato.database.dao.ProductItemDao;
import com.taltato.database.dao.ProductItemDao_Impl;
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
public final class ProductDatabase_Impl extends ProductDatabase {
  // Read without locking on the fast path of getProductItemDao; volatile makes the instance
  // published under the lock visible to those reads.
  private volatile ProductItemDao _productItemDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The first hash passed below is the value createAllTables stores in room_master_table. It is
    // checked against the stored value when an existing file opens, so it must change together
    // with the schema.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Only modeId is NOT NULL, because it is the primary key; the other five TEXT columns
        // accept null. onValidateSchema mirrors this with not-null false for them.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ProductItem` (`name` TEXT, `value` TEXT, `picture` TEXT, `modeId` TEXT NOT NULL, `categoryId` TEXT, `label` TEXT, PRIMARY KEY(`modeId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c02bd4dce2621e4a71161137b56cc582')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `ProductItem`");
        // The callback list is copied to a local and null-checked because the base class may hold
        // no callbacks at all.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        // This runs only when the file is first created, after createAllTables. Later opens go
        // through onOpen alone.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        mDatabase = db;
        // The tracker needs the open database to set up its change bookkeeping, so it is
        // initialised here before any user callback can issue queries.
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
        // Clears any FTS sync triggers before migration steps run. ProductItem has no FTS
        // counterpart, so there are none of its own to remove.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsProductItem = new HashMap<String, TableInfo.Column>(6);
        // Not-null false with key position 0: name is nullable and outside the key. That matches a
        // file built by the CREATE statement above, while a NOT NULL name would fail the
        // comparison.
        _columnsProductItem.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductItem.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductItem.put("picture", new TableInfo.Column("picture", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The only key column, at position 1. A composite key would number further columns 2, 3
        // and so on.
        _columnsProductItem.put("modeId", new TableInfo.Column("modeId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductItem.put("categoryId", new TableInfo.Column("categoryId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductItem.put("label", new TableInfo.Column("label", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProductItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProductItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProductItem = new TableInfo("ProductItem", _columnsProductItem, _foreignKeysProductItem, _indicesProductItem);
        // Reads the live table's columns, foreign keys and indices from the file, so the equals
        // check below compares the real shape with the expected one.
        final TableInfo _existingProductItem = TableInfo.read(db, "ProductItem");
        if (!_infoProductItem.equals(_existingProductItem)) {
          // A false result makes opening fail with this text, which names the entity class and
          // shows both shapes.
          return new RoomOpenHelper.ValidationResult(false, "ProductItem(com.taltato.database.entity.ProductItem).\n"
                  + " Expected:\n" + _infoProductItem + "\n"
                  + " Found:\n" + _existingProductItem);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "c02bd4dce2621e4a71161137b56cc582", "a997a5d0593cc84fbee020ada5588806");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only ProductItem is registered, so only writes to that table wake observers of this
    // database.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ProductItem");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    // Opening the writable database can trigger creation or migration through the callback built
    // in createOpenHelper.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `ProductItem`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A FULL checkpoint writes the WAL back into the main file before VACUUM rebuilds it, so the
      // freed pages can be reclaimed.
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
    // Lets the base class confirm that every converter the DAO declares was supplied when the
    // database was built.
    _typeConvertersMap.put(ProductItemDao.class, ProductItemDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Version 1 has no automatic migrations, so the required spec set is empty.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Empty for the same reason; any schema change past version 1 needs a migration added here or
    // supplied elsewhere.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public ProductItemDao getProductItemDao() {
    if (_productItemDao != null) {
      return _productItemDao;
    } else {
      synchronized(this) {
        // Only the first thread to take the lock constructs the DAO; later ones find it set and
        // return the same instance.
        if(_productItemDao == null) {
          _productItemDao = new ProductItemDao_Impl(this);
        }
        return _productItemDao;
      }
    }
  }
}
