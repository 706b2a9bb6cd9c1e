/*
 * Reads and writes the `score` table, one row per productId, holding an int score and two flags.
 * Booleans are stored as integers 1 and 0 and read back as any non-zero value meaning true.
 * Inserts and updates take varargs batches and run each batch inside one transaction through
 * adapters built in the constructor. The read closes its cursor and releases its pooled query in a
 * finally block.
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
import com.taltato.database.entity.ScoreItem;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ScoreDao_Impl implements ScoreDao {
  private final RoomDatabase __db;

  // Inserts use OR ABORT, so a constraint conflict on any item throws and the surrounding
  // transaction rolls back the items already written in that batch.
  private final EntityInsertionAdapter<ScoreItem> __insertionAdapterOfScoreItem;
  private final EntityDeletionOrUpdateAdapter<ScoreItem> __updateAdapterOfScoreItem;

  public ScoreDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfScoreItem = new EntityInsertionAdapter<ScoreItem>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR ABORT INTO `score` (`productId`,`score`,`remoteShow`,`alreadyShow`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final ScoreItem entity) {
        if (entity.getProductId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getProductId());
        }
        statement.bindLong(2, entity.getScore());
        // Booleans become integers before binding: true is stored as 1 and false as 0.
        final int _tmpRemoteShow = entity.getRemoteShow() ? 1 : 0;
        statement.bindLong(3, _tmpRemoteShow);
        final int _tmpAlreadyShow = entity.getAlreadyShow() ? 1 : 0;
        statement.bindLong(4, _tmpAlreadyShow);
      }
    };
    this.__updateAdapterOfScoreItem = new EntityDeletionOrUpdateAdapter<ScoreItem>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // productId is both set and matched, so it never changes; the other three columns are
        // overwritten for the matching row.
        return "UPDATE OR ABORT `score` SET `productId` = ?,`score` = ?,`remoteShow` = ?,`alreadyShow` = ? WHERE `productId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final ScoreItem entity) {
        if (entity.getProductId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getProductId());
        }
        statement.bindLong(2, entity.getScore());
        final int _tmpRemoteShow = entity.getRemoteShow() ? 1 : 0;
        statement.bindLong(3, _tmpRemoteShow);
        final int _tmpAlreadyShow = entity.getAlreadyShow() ? 1 : 0;
        statement.bindLong(4, _tmpAlreadyShow);
        // Position 5 is the WHERE key and takes the same productId as position 1. A null productId
        // matches no row.
        if (entity.getProductId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getProductId());
        }
      }
    };
  }

  @Override
  public List<ScoreItem> getAllScoreItem() {
    // Returns every score row with no filter or ordering, and an empty list when the table is
    // empty.
    final String _sql = "select * from score";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
      final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
      final int _cursorIndexOfRemoteShow = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteShow");
      final int _cursorIndexOfAlreadyShow = CursorUtil.getColumnIndexOrThrow(_cursor, "alreadyShow");
      final List<ScoreItem> _result = new ArrayList<ScoreItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ScoreItem _item;
        final String _tmpProductId;
        if (_cursor.isNull(_cursorIndexOfProductId)) {
          _tmpProductId = null;
        } else {
          _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
        }
        final int _tmpScore;
        _tmpScore = _cursor.getInt(_cursorIndexOfScore);
        final boolean _tmpRemoteShow;
        final int _tmp_RemoteShow;
        _tmp_RemoteShow = _cursor.getInt(_cursorIndexOfRemoteShow);
        // Any non-zero stored value reads as true, so a stored 2 comes back true and a NULL, read
        // by getInt, ends up false as 0.
        _tmpRemoteShow = _tmp_RemoteShow != 0;
        final boolean _tmpAlreadyShow;
        final int _tmp_AlreadyShow;
        _tmp_AlreadyShow = _cursor.getInt(_cursorIndexOfAlreadyShow);
        _tmpAlreadyShow = _tmp_AlreadyShow != 0;
        _item = new ScoreItem(_tmpProductId,_tmpScore,_tmpRemoteShow,_tmpAlreadyShow);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertScoreItem(final ScoreItem... scoreItem) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfScoreItem.insert(scoreItem);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateScoreItem(final ScoreItem... scoreItem) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The updated-row count is discarded, so callers cannot tell whether a productId matched
      // nothing.
      __updateAdapterOfScoreItem.handleMultiple(scoreItem);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
