/*
 * A Room database with one table, NewsCategory, and one DAO. Room calls createOpenHelper once. The
 * RoomOpenHelper delegate built there creates the tables in a fresh file and, on every open,
 * checks the stored identity hash and the live schema. In onOpen it hands the open database to the
 * base class and its invalidation tracker before user callbacks run. clearAllTables and
 * newsCategoryDao work through that same open helper.
 */
package com.taltato.news_service.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Room's implementation of [NewsDatabase]: one table, NewsCategory, with the columns that
 * NewsCategoryDao's queries name (id, categoryName, isSelected, isFixed, nonExistentMark).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class NewsDatabase_Impl extends NewsDatabase {
  // Volatile, so the unlocked read in newsCategoryDao sees a DAO that another thread finished
  // building under the lock.
  private volatile NewsCategoryDao _newsCategoryDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The delegate carries the schema version from NewsDatabaseKt.DATABASE_VERSION. The two
    // strings after it are the identity hash and the legacy hash, which RoomOpenHelper checks
    // against the one written into room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(NewsDatabaseKt.DATABASE_VERSION) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // The DEFAULT 0 on isFixed and nonExistentMark must match the "0" defaults in
        // onValidateSchema, or every open of a freshly created file would fail validation.
        db.execSQL("CREATE TABLE IF NOT EXISTS `NewsCategory` (`id` INTEGER NOT NULL, `categoryName` TEXT NOT NULL, `isSelected` INTEGER NOT NULL, `isFixed` INTEGER NOT NULL DEFAULT 0, `nonExistentMark` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6f1c3e0b9d2a4c57a8e1b0d3f5c7e9a1')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `NewsCategory`");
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
        // mDatabase is set before the invalidation tracker starts and before user onOpen callbacks
        // run, so anything they run through this database finds it open.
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
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // Expected shape: id is primary key position 1 and every other column is 0, and only
        // isFixed and nonExistentMark carry a default. A column changed in the CREATE statement
        // but not here, or the reverse, makes this unequal to what TableInfo.read finds.
        final HashMap<String, TableInfo.Column> _columns = new HashMap<String, TableInfo.Column>(5);
        _columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("categoryName", new TableInfo.Column("categoryName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("isSelected", new TableInfo.Column("isSelected", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("isFixed", new TableInfo.Column("isFixed", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columns.put("nonExistentMark", new TableInfo.Column("nonExistentMark", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _info = new TableInfo("NewsCategory", _columns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existing = TableInfo.read(db, "NewsCategory");
        // On a mismatch the result carries both descriptions, and RoomOpenHelper refuses the
        // database with that message.
        if (!_info.equals(_existing)) {
          return new RoomOpenHelper.ValidationResult(false, "NewsCategory(com.taltato.news_service.bean.NewsCategory).\n"
                  + " Expected:\n" + _info + "\n"
                  + " Found:\n" + _existing);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "6f1c3e0b9d2a4c57a8e1b0d3f5c7e9a1", "6f1c3e0b9d2a4c57a8e1b0d3f5c7e9a1");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "NewsCategory");
  }

  @Override
  public void clearAllTables() {
    // Room throws here when this is called on the main thread, unless the builder allowed
    // main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // The delete runs inside a transaction. If it throws, setTransactionSuccessful is skipped
      // and endTransaction in finally rolls the delete back.
      _db.execSQL("DELETE FROM `NewsCategory`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  public NewsCategoryDao newsCategoryDao() {
    // Double-checked locking: the common path reads the volatile field without locking. The second
    // check inside synchronized stops two threads that both saw null from building two DAOs.
    if (_newsCategoryDao != null) {
      return _newsCategoryDao;
    } else {
      synchronized(this) {
        if(_newsCategoryDao == null) {
          _newsCategoryDao = new NewsCategoryDao_Impl(this);
        }
        return _newsCategoryDao;
      }
    }
  }
}
