/*
 * Stores and reads `media_session` rows through a RoomDatabase, each row pairing a packetName with
 * an appName. The constructor builds two adapters that hold the SQL text and bind a
 * MediaSessionItem's getters to its placeholders. insertMediaSession and deleteMediaSession run
 * those adapters over a varargs batch inside one transaction per call. getAllMediaSession reads
 * every row back into a new MediaSessionItem. All methods share the one database handle given to
 * the constructor.
 */
package com.taltato.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.taltato.database.entity.MediaSessionItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MediaSessionDao_Impl implements MediaSessionDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<MediaSessionItem> __insertionAdapterOfMediaSessionItem;

  private final EntityDeletionOrUpdateAdapter<MediaSessionItem> __deletionAdapterOfMediaSessionItem;

  public MediaSessionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR IGNORE skips, without an error, any item whose row would break a table constraint,
    // so that item leaves the stored row as it was instead of replacing it.
    this.__insertionAdapterOfMediaSessionItem = new EntityInsertionAdapter<MediaSessionItem>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `media_session` (`packetName`,`appName`) VALUES (?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, MediaSessionItem value) {
        // A null getter binds SQL NULL rather than a string. Placeholder numbers follow the column
        // order in the INSERT text: 1 for packetName, 2 for appName.
        if (value.getPacketName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPacketName());
        }
        if (value.getAppName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAppName());
        }
      }
    };
    // Rows are matched by packetName alone. An item with a null packetName deletes nothing,
    // because `= NULL` is never true in SQL.
    this.__deletionAdapterOfMediaSessionItem = new EntityDeletionOrUpdateAdapter<MediaSessionItem>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `media_session` WHERE `packetName` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, MediaSessionItem value) {
        if (value.getPacketName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPacketName());
        }
      }
    };
  }

  @Override
  public void insertMediaSession(MediaSessionItem... sessionList) {
    // The whole batch shares one transaction. If any insert throws, setTransactionSuccessful is
    // skipped and endTransaction in the finally block rolls back every item of this call. An empty
    // array commits an empty transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMediaSessionItem.insert(sessionList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteMediaSession(MediaSessionItem... sessionList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete once per item and returns the total of affected rows, which
      // is dropped here, so an item with no stored row is silently ignored.
      __deletionAdapterOfMediaSessionItem.handleMultiple(sessionList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<MediaSessionItem> getAllMediaSession() {
    final String _sql = "select * from media_session";
    // The query object comes from a shared pool with zero argument slots. The finally block hands
    // it back with release so it can be reused.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The query runs with no cancellation signal and no copy of the cursor. The cursor is closed
    // in finally, even when mapping a row throws.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. A missing column throws
      // instead of reading the wrong field.
      final int _cursorIndexOfPacketName = CursorUtil.getColumnIndexOrThrow(_cursor, "packetName");
      final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
      // The list is sized from the row count, so an empty table yields an empty list, not null.
      final List<MediaSessionItem> _result = new ArrayList<MediaSessionItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MediaSessionItem _item;
        final String _tmpPacketName;
        // isNull is checked before getString so that a stored NULL reaches the item as a real
        // null.
        if (_cursor.isNull(_cursorIndexOfPacketName)) {
          _tmpPacketName = null;
        } else {
          _tmpPacketName = _cursor.getString(_cursorIndexOfPacketName);
        }
        final String _tmpAppName;
        if (_cursor.isNull(_cursorIndexOfAppName)) {
          _tmpAppName = null;
        } else {
          _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
        }
        _item = new MediaSessionItem(_tmpPacketName,_tmpAppName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // No type converters are needed, since both columns are plain strings.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
