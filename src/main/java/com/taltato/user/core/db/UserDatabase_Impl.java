package com.taltato.user.core.db;

import android.content.Context;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

import k.t.g;
import k.t.i;
import k.t.j;
import k.t.q.d;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDatabase_Impl extends UserDatabase {
  // volatile is required for the double-checked lazy init in getUserDao to publish a fully
  // constructed DAO.
  private volatile UserDao _userDao;

  @Override
  public k.v.a.c_2 createOpenHelper(k.t.a configuration) {
    // The 2 passed here is the schema version; changing the table definitions without bumping it
    // makes validation fail on existing databases.
    final j _openCallback = new j(configuration, new j.a(2) {
      @Override
      public void createAllTables(k.v.a.b _db) {
        ((k.v.a.g.a) _db).f.execSQL("CREATE TABLE IF NOT EXISTS `user` (`username` TEXT NOT NULL, `nickname` TEXT NOT NULL, `avatar` TEXT NOT NULL, `email` TEXT NOT NULL, `gender` INTEGER NOT NULL, `loginType` TEXT NOT NULL, `password` TEXT NOT NULL, `login` INTEGER NOT NULL, `defaultAvatarColor` INTEGER NOT NULL, `nothingToken` TEXT NOT NULL, `thirdPartToken` TEXT NOT NULL, PRIMARY KEY(`email`))");
        ((k.v.a.g.a) _db).f.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        ((k.v.a.g.a) _db).f.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b2208f2f8eec0215c2356f1e1dbc9ae7')");
      }

      @Override
      public void dropAllTables(k.v.a.b _db) {
        ((k.v.a.g.a) _db).f.execSQL("DROP TABLE IF EXISTS `user`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull((i.b) mCallbacks.get(_i));
          }
        }
      }

      @Override
      public void onCreate(k.v.a.b _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull((i.b) mCallbacks.get(_i));
          }
        }
      }

      @Override
      public void onOpen(k.v.a.b _db) {
        // The open database is stored before callbacks run so they and the invalidation tracker
        // see it.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).a(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(k.v.a.b _db) {
        k.t.q.b.a(_db);
      }

      @Override
      public void onPostMigrate(k.v.a.b _db) {
      }

      @Override
      public j.b onValidateSchema(k.v.a.b _db) {
        // Every column is declared NOT NULL with `email` as the only primary-key column (position
        // 1), matching the CREATE TABLE above exactly; any drift makes onValidateSchema report a
        // mismatch.
        final HashMap<String, d.a> _columnsUser = new HashMap<String, d.a>(11);
        _columnsUser.put("username", new d.a("username", "TEXT", true, 0, null, 1));
        _columnsUser.put("nickname", new d.a("nickname", "TEXT", true, 0, null, 1));
        _columnsUser.put("avatar", new d.a("avatar", "TEXT", true, 0, null, 1));
        _columnsUser.put("email", new d.a("email", "TEXT", true, 1, null, 1));
        _columnsUser.put("gender", new d.a("gender", "INTEGER", true, 0, null, 1));
        _columnsUser.put("loginType", new d.a("loginType", "TEXT", true, 0, null, 1));
        _columnsUser.put("password", new d.a("password", "TEXT", true, 0, null, 1));
        _columnsUser.put("login", new d.a("login", "INTEGER", true, 0, null, 1));
        _columnsUser.put("defaultAvatarColor", new d.a("defaultAvatarColor", "INTEGER", true, 0, null, 1));
        _columnsUser.put("nothingToken", new d.a("nothingToken", "TEXT", true, 0, null, 1));
        _columnsUser.put("thirdPartToken", new d.a("thirdPartToken", "TEXT", true, 0, null, 1));
        final HashSet<d.b> _foreignKeysUser = new HashSet<d.b>(0);
        final HashSet<d.d_2> _indicesUser = new HashSet<d.d_2>(0);
        final d _infoUser = new d("user", _columnsUser, _foreignKeysUser, _indicesUser);
        final d _existingUser = d.a(_db, "user");
        // A mismatch returns a failed result carrying both expected and found schemas, rather than
        // throwing here.
        if (! _infoUser.equals(_existingUser)) {
          return new j.b(false, "user(com.taltato.user.User).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
        return new j.b(true, null);
      }
    }, "b2208f2f8eec0215c2356f1e1dbc9ae7", "8ae750c7a6c5cb25e6e4a76f30bae226");
    final Context _context = configuration.b;
    // Opening cannot proceed without a context, so a missing one fails fast with an explicit
    // message.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final k.v.a.c_2.b _sqliteConfig = new k.v.a.c_2.b(_context, configuration.c, _openCallback, false);
    final k.v.a.c_2 _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public g createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new g(this, _shadowTablesMap, _viewTables, "user");
  }

  @Override
  public void clearAllTables() {
    // Clearing runs blocking SQL and is refused on the main thread.
    super.assertNotMainThread();
    final k.v.a.b _db = super.getOpenHelper().B0();
    try {
      super.beginTransaction();
      ((k.v.a.g.a) _db).f.execSQL("DELETE FROM `user`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      ((k.v.a.g.a) _db).f(new k.v.a.a("PRAGMA wal_checkpoint(FULL)")).close();
      // VACUUM cannot run inside a transaction, so it is skipped while one is still active on this
      // connection.
      if (!((k.v.a.g.a) _db).b()) {
        ((k.v.a.g.a) _db).f.execSQL("VACUUM");
      }
    }
  }

  @Override
  public UserDao getUserDao() {
    // Fast path without locking once the DAO exists; the second null check inside the lock stops
    // two threads from each creating one.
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
