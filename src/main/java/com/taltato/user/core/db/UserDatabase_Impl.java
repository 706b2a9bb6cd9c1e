/*
 * Defines the Room database that holds the single `user` table. createOpenHelper supplies a
 * schema-version-2 delegate that creates, drops, validates and opens the table, and passes it to
 * the configured SQLite open-helper factory. createInvalidationTracker registers `user` as the
 * only observed table. clearAllTables empties that table and compacts the file, and getUserDao
 * lazily creates one shared UserDao_Impl bound to this database.
 */
package com.taltato.user.core.db;

import android.content.Context;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDatabase_Impl extends UserDatabase {
  // volatile lets the unlocked first check in getUserDao see a fully built DAO published by
  // another thread.
  private volatile UserDao _userDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 2 is the schema version this delegate describes.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // email is the primary key, which is why every DAO write identifies a row by email and
        // INSERT OR REPLACE overwrites a user with the same email.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user` (`username` TEXT NOT NULL, `nickname` TEXT NOT NULL, `avatar` TEXT NOT NULL, `email` TEXT NOT NULL, `gender` INTEGER NOT NULL, `loginType` TEXT NOT NULL, `password` TEXT NOT NULL, `login` INTEGER NOT NULL, `defaultAvatarColor` INTEGER NOT NULL, `nothingToken` TEXT NOT NULL, `thirdPartToken` TEXT NOT NULL, PRIMARY KEY(`email`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b2208f2f8eec0215c2356f1e1dbc9ae7')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Dropping the table loses all stored users, so registered callbacks are told a
        // destructive migration happened.
        _db.execSQL("DROP TABLE IF EXISTS `user`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The open database is stored before the invalidation tracker is initialised on it, and
        // registered callbacks run last so they see a ready database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Describes the expected table: each column's type, NOT NULL flag and primary-key
        // position, where only email has position 1. No defaults, foreign keys or indices are
        // expected.
        final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(11);
        _columnsUser.put("username", new TableInfo.Column("username", "TEXT", true, 0, null, 1));
        _columnsUser.put("nickname", new TableInfo.Column("nickname", "TEXT", true, 0, null, 1));
        _columnsUser.put("avatar", new TableInfo.Column("avatar", "TEXT", true, 0, null, 1));
        _columnsUser.put("email", new TableInfo.Column("email", "TEXT", true, 1, null, 1));
        _columnsUser.put("gender", new TableInfo.Column("gender", "INTEGER", true, 0, null, 1));
        _columnsUser.put("loginType", new TableInfo.Column("loginType", "TEXT", true, 0, null, 1));
        _columnsUser.put("password", new TableInfo.Column("password", "TEXT", true, 0, null, 1));
        _columnsUser.put("login", new TableInfo.Column("login", "INTEGER", true, 0, null, 1));
        _columnsUser.put("defaultAvatarColor", new TableInfo.Column("defaultAvatarColor", "INTEGER", true, 0, null, 1));
        _columnsUser.put("nothingToken", new TableInfo.Column("nothingToken", "TEXT", true, 0, null, 1));
        _columnsUser.put("thirdPartToken", new TableInfo.Column("thirdPartToken", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUser = new TableInfo("user", _columnsUser, _foreignKeysUser, _indicesUser);
        // The table on disk is read back and compared as a whole. A column added, removed or
        // retyped without updating this description fails validation, and the message shows both
        // layouts.
        final TableInfo _existingUser = TableInfo.read(_db, "user");
        if (! _infoUser.equals(_existingUser)) {
          return new RoomOpenHelper.ValidationResult(false, "user(com.taltato.user.User).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "b2208f2f8eec0215c2356f1e1dbc9ae7", "8ae750c7a6c5cb25e6e4a76f30bae226");
    final Context _context = configuration.context;
    if (_context == null) {
      // A Context is required to build the SQLite helper configuration, so nothing is opened
      // without one.
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context).name(configuration.name).callback(_openCallback).build();
    // The configured factory chooses the concrete helper and invokes the callback above when the
    // file is created, upgraded or opened.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // With no FTS shadow tables and no views, change notifications come only from writes to
    // `user`.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "user");
  }

  @Override
  public void clearAllTables() {
    // Room's main-thread check runs first, since the delete, checkpoint and VACUUM below all
    // block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `user`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint writes pending changes into the main
      // file; the returned cursor is closed at once because only the side effect matters.
      _db.query(new SimpleSQLiteQuery("PRAGMA wal_checkpoint(FULL)")).close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped while an outer transaction is
      // still open on this connection.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public UserDao getUserDao() {
    // The fast path avoids locking once the DAO exists, and the second check inside the lock makes
    // two racing threads share one instance.
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDao_Impl(this);
        }
        return _userDao;
      }
    }
  }
}
