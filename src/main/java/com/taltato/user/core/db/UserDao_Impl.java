/*
 * Maps User objects to and from the `user` table through one RoomDatabase. The constructor builds
 * three statement adapters: insert-or-replace, delete by email, and update by email. Each adapter
 * binds the User fields to numbered placeholders. insert, delete and update each run one adapter
 * inside their own transaction. getCurrentUser reads the row flagged login = 1 back into a User,
 * so the 1/0 encoding of getLogin in the binders is what makes a stored user findable as current.
 */
package com.taltato.user.core.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.taltato.user.User;


public final class UserDao_Impl implements UserDao {
  private final RoomDatabase __db;

  /**
   * Prepares the INSERT OR REPLACE statement and binds all eleven columns in the order listed in
   * its query.
   */
  private final EntityInsertionAdapter<User> __insertionAdapterOfUser;

  /**
   * Deletes by the email key only; every other field of the User passed in is ignored.
   */
  private final EntityDeletionOrUpdateAdapter<User> __deletionAdapterOfUser;

  /**
   * Rewrites every column of the row whose stored email equals the User's email.
   */
  private final EntityDeletionOrUpdateAdapter<User> __updateAdapterOfUser;

  public UserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUser = new EntityInsertionAdapter<User>(__db) {
      @Override
      protected String createQuery() {
        // INSERT OR REPLACE means a row whose `email` already exists is replaced with the new
        // values rather than skipped.
        return "INSERT OR REPLACE INTO `user` (`username`,`nickname`,`avatar`,`email`,`gender`,`loginType`,`password`,`login`,`defaultAvatarColor`,`nothingToken`,`thirdPartToken`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Placeholder numbers follow the column list in createQuery, from 1 for username to 11 for
      // thirdPartToken. A null String getter binds SQL NULL, but every column of `user` is NOT
      // NULL with no default. SQLite's REPLACE resolution then falls back to abort, so inserting a
      // User with any null String field throws.
      @Override
      protected void bind(SupportSQLiteStatement statement, User value) {
        if (value.getUsername() == null) {
          statement.bindNull(1);
        } else {
          final String _tmp = value.getUsername();
          statement.bindString(1, _tmp);
        }
        if (value.getNickname() == null) {
          statement.bindNull(2);
        } else {
          final String _tmp_1 = value.getNickname();
          statement.bindString(2, _tmp_1);
        }
        if (value.getAvatar() == null) {
          statement.bindNull(3);
        } else {
          final String _tmp_2 = value.getAvatar();
          statement.bindString(3, _tmp_2);
        }
        if (value.getEmail() == null) {
          statement.bindNull(4);
        } else {
          final String _tmp_3 = value.getEmail();
          statement.bindString(4, _tmp_3);
        }
        // gender is widened to long because integers are only bound as long.
        final long _tmp_4 = value.getGender();
        statement.bindLong(5, _tmp_4);
        if (value.getLoginType() == null) {
          statement.bindNull(6);
        } else {
          final String _tmp_5 = value.getLoginType();
          statement.bindString(6, _tmp_5);
        }
        if (value.getPassword() == null) {
          statement.bindNull(7);
        } else {
          final String _tmp_6 = value.getPassword();
          statement.bindString(7, _tmp_6);
        }
        // The boolean is stored as 1 or 0, and getCurrentUser matches exactly 1, so a User saved
        // with getLogin() true is the one it finds.
        final int _tmp_7 = value.getLogin() ? 1 : 0;
        statement.bindLong(8, _tmp_7);
        // Widening keeps the sign, so an int such as -1 is stored as -1 and comes back unchanged
        // through getInt in getCurrentUser.
        final long _tmp_8 = (long) value.getDefaultAvatarColor();
        statement.bindLong(9, _tmp_8);
        if (value.getNothingToken() == null) {
          statement.bindNull(10);
        } else {
          final String _tmp_9 = value.getNothingToken();
          statement.bindString(10, _tmp_9);
        }
        if (value.getThirdPartToken() == null) {
          statement.bindNull(11);
        } else {
          final String _tmp_10 = value.getThirdPartToken();
          statement.bindString(11, _tmp_10);
        }
      }
    };
    this.__deletionAdapterOfUser = new EntityDeletionOrUpdateAdapter<User>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `user` WHERE `email` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, User value) {
        // A null email binds NULL, and `email = NULL` is never true in SQL, so nothing is deleted
        // and the count is 0.
        if (value.getEmail() == null) {
          statement.bindNull(1);
        } else {
          final String _tmp = value.getEmail();
          statement.bindString(1, _tmp);
        }
      }
    };
    this.__updateAdapterOfUser = new EntityDeletionOrUpdateAdapter<User>(__db) {
      @Override
      protected String createQuery() {
        // OR ABORT makes a constraint failure, such as a null field hitting a NOT NULL column,
        // stop this statement with an exception instead of skipping the row.
        return "UPDATE OR ABORT `user` SET `username` = ?,`nickname` = ?,`avatar` = ?,`email` = ?,`gender` = ?,`loginType` = ?,`password` = ?,`login` = ?,`defaultAvatarColor` = ?,`nothingToken` = ?,`thirdPartToken` = ? WHERE `email` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, User value) {
        if (value.getUsername() == null) {
          statement.bindNull(1);
        } else {
          final String _tmp = value.getUsername();
          statement.bindString(1, _tmp);
        }
        if (value.getNickname() == null) {
          statement.bindNull(2);
        } else {
          final String _tmp_1 = value.getNickname();
          statement.bindString(2, _tmp_1);
        }
        if (value.getAvatar() == null) {
          statement.bindNull(3);
        } else {
          final String _tmp_2 = value.getAvatar();
          statement.bindString(3, _tmp_2);
        }
        if (value.getEmail() == null) {
          statement.bindNull(4);
        } else {
          final String _tmp_3 = value.getEmail();
          statement.bindString(4, _tmp_3);
        }
        final long _tmp_4 = value.getGender();
        statement.bindLong(5, _tmp_4);
        if (value.getLoginType() == null) {
          statement.bindNull(6);
        } else {
          final String _tmp_5 = value.getLoginType();
          statement.bindString(6, _tmp_5);
        }
        if (value.getPassword() == null) {
          statement.bindNull(7);
        } else {
          final String _tmp_6 = value.getPassword();
          statement.bindString(7, _tmp_6);
        }
        final int _tmp_7 = value.getLogin() ? 1 : 0;
        statement.bindLong(8, _tmp_7);
        final long _tmp_8 = (long) value.getDefaultAvatarColor();
        statement.bindLong(9, _tmp_8);
        if (value.getNothingToken() == null) {
          statement.bindNull(10);
        } else {
          final String _tmp_9 = value.getNothingToken();
          statement.bindString(10, _tmp_9);
        }
        if (value.getThirdPartToken() == null) {
          statement.bindNull(11);
        } else {
          final String _tmp_10 = value.getThirdPartToken();
          statement.bindString(11, _tmp_10);
        }
        // Placeholder 12 feeds the WHERE clause with the same email bound at 4, so an update never
        // changes a row's email. A User whose email is not stored matches no row and adds 0 to the
        // count.
        if (value.getEmail() == null) {
          statement.bindNull(12);
        } else {
          final String _tmp_11 = value.getEmail();
          statement.bindString(12, _tmp_11);
        }
      }
    };
  }

  @Override
  public long insert(final User user) {
    // Room throws here if a suspending transaction is in progress, since this blocking transaction
    // would not be part of it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // With INSERT OR REPLACE, a duplicate `email` replaces the existing row and this returns
      // the row id of the new row.
      long _result = this.__insertionAdapterOfUser.insertAndReturnId(user);
      // Marking success before returning lets endTransaction in the finally block commit; if the
      // insert throws, this is skipped and the insert is rolled back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final User user) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns the rows the DELETE affected: 1 when the email exists and 0 otherwise,
      // because email is the primary key.
      _total +=__deletionAdapterOfUser.handle(user);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final User... user) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handleMultiple runs the UPDATE once per element and sums the affected rows. For three
      // users of which two are stored the result is 2, and an empty array gives 0. An exception on
      // any element rolls back all of them because they share this transaction.
      _total +=__updateAdapterOfUser.handleMultiple(user);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public User getCurrentUser() {
    // Nothing in this query limits how many rows carry login = 1; only the first row the cursor
    // yields is used.
    final String _sql = "select * from user where login == 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false requests no copy of the cursor and null passes no cancellation signal, so the live
    // cursor is read here and must be closed below.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once by name before reading, and a missing column throws
      // rather than reading the wrong slot.
      final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
      final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfLoginType = CursorUtil.getColumnIndexOrThrow(_cursor, "loginType");
      final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
      final int _cursorIndexOfLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "login");
      final int _cursorIndexOfDefaultAvatarColor = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAvatarColor");
      final int _cursorIndexOfNothingToken = CursorUtil.getColumnIndexOrThrow(_cursor, "nothingToken");
      final int _cursorIndexOfThirdPartToken = CursorUtil.getColumnIndexOrThrow(_cursor, "thirdPartToken");
      final User _result;
      // With no matching row moveToFirst is false and the result is null, so callers must handle
      // the case of no current user.
      if(_cursor.moveToFirst()) {
        final String _tmpUsername;
        _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
        final String _tmpNickname;
        _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        final String _tmpEmail;
        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        final int _tmpGender;
        _tmpGender = _cursor.getInt(_cursorIndexOfGender);
        final String _tmpLoginType;
        _tmpLoginType = _cursor.getString(_cursorIndexOfLoginType);
        final String _tmpPassword;
        _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
        final boolean _tmpLogin;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfLogin);
        // Any non-zero value counts as logged in when reading, although the query only selects
        // rows equal to 1.
        _tmpLogin = _tmp != 0;
        final int _tmpDefaultAvatarColor;
        _tmpDefaultAvatarColor = _cursor.getInt(_cursorIndexOfDefaultAvatarColor);
        final String _tmpNothingToken;
        _tmpNothingToken = _cursor.getString(_cursorIndexOfNothingToken);
        final String _tmpThirdPartToken;
        _tmpThirdPartToken = _cursor.getString(_cursorIndexOfThirdPartToken);
        // Arguments follow the table's column order; reordering the User constructor means
        // changing this call.
        _result = new User(_tmpUsername,_tmpNickname,_tmpAvatar,_tmpEmail,_tmpGender,_tmpLoginType,_tmpPassword,_tmpLogin,_tmpDefaultAvatarColor,_tmpNothingToken,_tmpThirdPartToken);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query is released back to RoomSQLiteQuery's pool even when
      // reading throws.
      _cursor.close();
      _statement.release();
    }
  }
}
