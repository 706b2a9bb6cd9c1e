/*
 * Manages the `users` table, where `email` is the column that updates and deletes match on. The
 * `status` column stores the entity's login flag as 1 or 0. getCurrentUser and getLoginUser both
 * select rows with status = 1 and map all twelve columns back into a User. The first returns only
 * one row or null, while the second returns a list. Writes go through adapters built in the
 * constructor, and each runs inside its own transaction so a failure leaves nothing half-written.
 * Reads close their cursor and release their pooled query in a finally block.
 */
package com.taltato.database.dao;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.taltato.database.entity.User;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDao_Impl implements UserDao {
  private final RoomDatabase __db;

  // OR ABORT insert, so a user that violates a table constraint makes insert throw instead of
  // overwriting.
  private final EntityInsertionAdapter<User> __insertionAdapterOfUser;
  // Both adapters find their row by email, so email acts as the user's identity for writes.
  private final EntityDeletionOrUpdateAdapter<User> __updateAdapterOfUser;
  private final EntityDeletionOrUpdateAdapter<User> __deletionAdapterOfUser;

  public UserDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUser = new EntityInsertionAdapter<User>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Twelve placeholders in this order; both bind methods rely on it, and the boolean login
        // flag is written to the `status` column.
        return "INSERT OR ABORT INTO `users` (`userName`,`nickName`,`avatar`,`email`,`gender`,`loginType`,`password`,`status`,`defaultAvatarColor`,`nothingToken`,`thirdPartToken`,`mimiAnonymousId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final User entity) {
        if (entity.getUserName() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getUserName());
        }
        if (entity.getNickName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getNickName());
        }
        if (entity.getAvatar() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getAvatar());
        }
        if (entity.getEmail() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getEmail());
        }
        // gender and defaultAvatarColor come from primitive ints, so they are always bound as
        // numbers and never as NULL.
        statement.bindLong(5, entity.getGender());
        if (entity.getLoginType() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getLoginType());
        }
        if (entity.getPassword() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getPassword());
        }
        // The login flag is stored as 1 for true and 0 for false, which is what the `status = 1`
        // queries select on.
        final int _tmpLogin = entity.getLogin() ? 1 : 0;
        statement.bindLong(8, _tmpLogin);
        statement.bindLong(9, entity.getDefaultAvatarColor());
        if (entity.getNothingToken() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getNothingToken());
        }
        if (entity.getThirdPartToken() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getThirdPartToken());
        }
        if (entity.getMimiAnonymousId() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getMimiAnonymousId());
        }
      }
    };
    this.__updateAdapterOfUser = new EntityDeletionOrUpdateAdapter<User>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Every column is rewritten, including email, which positions 4 and 13 both take from the
        // same getter, so the email cannot change through update.
        return "UPDATE OR ABORT `users` SET `userName` = ?,`nickName` = ?,`avatar` = ?,`email` = ?,`gender` = ?,`loginType` = ?,`password` = ?,`status` = ?,`defaultAvatarColor` = ?,`nothingToken` = ?,`thirdPartToken` = ?,`mimiAnonymousId` = ? WHERE `email` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final User entity) {
        if (entity.getUserName() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getUserName());
        }
        if (entity.getNickName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getNickName());
        }
        if (entity.getAvatar() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getAvatar());
        }
        if (entity.getEmail() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getEmail());
        }
        statement.bindLong(5, entity.getGender());
        if (entity.getLoginType() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getLoginType());
        }
        if (entity.getPassword() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getPassword());
        }
        final int _tmpLogin = entity.getLogin() ? 1 : 0;
        statement.bindLong(8, _tmpLogin);
        statement.bindLong(9, entity.getDefaultAvatarColor());
        if (entity.getNothingToken() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getNothingToken());
        }
        if (entity.getThirdPartToken() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getThirdPartToken());
        }
        if (entity.getMimiAnonymousId() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getMimiAnonymousId());
        }
        // Position 13 is the WHERE key. A user with a null email binds NULL and updates no row.
        if (entity.getEmail() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getEmail());
        }
      }
    };
    this.__deletionAdapterOfUser = new EntityDeletionOrUpdateAdapter<User>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Matches on email only; the other fields of the passed User play no part in finding the
        // row.
        return "DELETE FROM `users` WHERE `email` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final User entity) {
        if (entity.getEmail() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getEmail());
        }
      }
    };
  }

  @Override
  public User getCurrentUser() {
    // LIMIT 1 without ORDER BY: if several users have status 1, which one comes back is not
    // defined by the query.
    final String _sql = "select * from users where status = 1 limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
      final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nickName");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfLoginType = CursorUtil.getColumnIndexOrThrow(_cursor, "loginType");
      final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
      // The `status` column is read into the login field, the inverse of the binding on insert.
      final int _cursorIndexOfLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfDefaultAvatarColor = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAvatarColor");
      final int _cursorIndexOfNothingToken = CursorUtil.getColumnIndexOrThrow(_cursor, "nothingToken");
      final int _cursorIndexOfThirdPartToken = CursorUtil.getColumnIndexOrThrow(_cursor, "thirdPartToken");
      final int _cursorIndexOfMimiAnonymousId = CursorUtil.getColumnIndexOrThrow(_cursor, "mimiAnonymousId");
      final User _result;
      // moveToFirst is false on an empty result, which leads to the null return below.
      if (_cursor.moveToFirst()) {
        final User _item;
        final String _tmpUserName;
        if (_cursor.isNull(_cursorIndexOfUserName)) {
          _tmpUserName = null;
        } else {
          _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
        }
        final String _tmpNickName;
        if (_cursor.isNull(_cursorIndexOfNickName)) {
          _tmpNickName = null;
        } else {
          _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
        }
        final String _tmpAvatar;
        if (_cursor.isNull(_cursorIndexOfAvatar)) {
          _tmpAvatar = null;
        } else {
          _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        }
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        final int _tmpGender;
        _tmpGender = _cursor.getInt(_cursorIndexOfGender);
        final String _tmpLoginType;
        if (_cursor.isNull(_cursorIndexOfLoginType)) {
          _tmpLoginType = null;
        } else {
          _tmpLoginType = _cursor.getString(_cursorIndexOfLoginType);
        }
        final String _tmpPassword;
        if (_cursor.isNull(_cursorIndexOfPassword)) {
          _tmpPassword = null;
        } else {
          _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
        }
        final boolean _tmpLogin;
        final int _tmp_Login;
        _tmp_Login = _cursor.getInt(_cursorIndexOfLogin);
        // Any non-zero status reads as logged in; for example, a stored 2 becomes true here, even
        // though the query only selects rows equal to 1.
        _tmpLogin = _tmp_Login != 0;
        final int _tmpDefaultAvatarColor;
        _tmpDefaultAvatarColor = _cursor.getInt(_cursorIndexOfDefaultAvatarColor);
        final String _tmpNothingToken;
        if (_cursor.isNull(_cursorIndexOfNothingToken)) {
          _tmpNothingToken = null;
        } else {
          _tmpNothingToken = _cursor.getString(_cursorIndexOfNothingToken);
        }
        final String _tmpThirdPartToken;
        if (_cursor.isNull(_cursorIndexOfThirdPartToken)) {
          _tmpThirdPartToken = null;
        } else {
          _tmpThirdPartToken = _cursor.getString(_cursorIndexOfThirdPartToken);
        }
        final String _tmpMimiAnonymousId;
        if (_cursor.isNull(_cursorIndexOfMimiAnonymousId)) {
          _tmpMimiAnonymousId = null;
        } else {
          _tmpMimiAnonymousId = _cursor.getString(_cursorIndexOfMimiAnonymousId);
        }
        // Argument order must match the User constructor, with login in eighth position and the
        // three token or id fields last.
        _item = new User(_tmpUserName,_tmpNickName,_tmpAvatar,_tmpEmail,_tmpGender,_tmpLoginType,_tmpPassword,_tmpLogin,_tmpDefaultAvatarColor,_tmpNothingToken,_tmpThirdPartToken,_tmpMimiAnonymousId);
        _result = _item;
      } else {
        // No user with status 1 gives null, so callers must handle a missing current user.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<User> getLoginUser() {
    final String _sql = "select * from users where status = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
      final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nickName");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfLoginType = CursorUtil.getColumnIndexOrThrow(_cursor, "loginType");
      final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
      final int _cursorIndexOfLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfDefaultAvatarColor = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAvatarColor");
      final int _cursorIndexOfNothingToken = CursorUtil.getColumnIndexOrThrow(_cursor, "nothingToken");
      final int _cursorIndexOfThirdPartToken = CursorUtil.getColumnIndexOrThrow(_cursor, "thirdPartToken");
      final int _cursorIndexOfMimiAnonymousId = CursorUtil.getColumnIndexOrThrow(_cursor, "mimiAnonymousId");
      // Presized to the cursor's row count before the loop fills it.
      final List<User> _result = new ArrayList<User>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final User _item;
        final String _tmpUserName;
        if (_cursor.isNull(_cursorIndexOfUserName)) {
          _tmpUserName = null;
        } else {
          _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
        }
        final String _tmpNickName;
        if (_cursor.isNull(_cursorIndexOfNickName)) {
          _tmpNickName = null;
        } else {
          _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
        }
        final String _tmpAvatar;
        if (_cursor.isNull(_cursorIndexOfAvatar)) {
          _tmpAvatar = null;
        } else {
          _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        }
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        final int _tmpGender;
        _tmpGender = _cursor.getInt(_cursorIndexOfGender);
        final String _tmpLoginType;
        if (_cursor.isNull(_cursorIndexOfLoginType)) {
          _tmpLoginType = null;
        } else {
          _tmpLoginType = _cursor.getString(_cursorIndexOfLoginType);
        }
        final String _tmpPassword;
        if (_cursor.isNull(_cursorIndexOfPassword)) {
          _tmpPassword = null;
        } else {
          _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
        }
        final boolean _tmpLogin;
        final int _tmp_Login;
        _tmp_Login = _cursor.getInt(_cursorIndexOfLogin);
        _tmpLogin = _tmp_Login != 0;
        final int _tmpDefaultAvatarColor;
        _tmpDefaultAvatarColor = _cursor.getInt(_cursorIndexOfDefaultAvatarColor);
        final String _tmpNothingToken;
        if (_cursor.isNull(_cursorIndexOfNothingToken)) {
          _tmpNothingToken = null;
        } else {
          _tmpNothingToken = _cursor.getString(_cursorIndexOfNothingToken);
        }
        final String _tmpThirdPartToken;
        if (_cursor.isNull(_cursorIndexOfThirdPartToken)) {
          _tmpThirdPartToken = null;
        } else {
          _tmpThirdPartToken = _cursor.getString(_cursorIndexOfThirdPartToken);
        }
        final String _tmpMimiAnonymousId;
        if (_cursor.isNull(_cursorIndexOfMimiAnonymousId)) {
          _tmpMimiAnonymousId = null;
        } else {
          _tmpMimiAnonymousId = _cursor.getString(_cursorIndexOfMimiAnonymousId);
        }
        _item = new User(_tmpUserName,_tmpNickName,_tmpAvatar,_tmpEmail,_tmpGender,_tmpLoginType,_tmpPassword,_tmpLogin,_tmpDefaultAvatarColor,_tmpNothingToken,_tmpThirdPartToken,_tmpMimiAnonymousId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long insert(final User user) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfUser.insertAndReturnId(user);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final User... user) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      _total += __updateAdapterOfUser.handleMultiple(user);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final User user) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      _total += __deletionAdapterOfUser.handle(user);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
