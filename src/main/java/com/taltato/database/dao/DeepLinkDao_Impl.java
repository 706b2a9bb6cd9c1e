/*
 * Persists deep-link strings in the single-column deep_link table through Room. The constructor
 * builds one insertion adapter and one deletion adapter around the shared RoomDatabase, and each
 * write method runs its adapter inside a transaction that is committed only after the adapter
 * returns. Reads map every cursor row back into a new DeepLinkItem.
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

import com.taltato.database.entity.DeepLinkItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DeepLinkDao_Impl implements DeepLinkDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DeepLinkItem> __insertionAdapterOfDeepLinkItem;

  private final EntityDeletionOrUpdateAdapter<DeepLinkItem> __deletionAdapterOfDeepLinkItem;

  public DeepLinkDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // A row that would break a table constraint is skipped by OR IGNORE instead of aborting the
    // whole batch.
    this.__insertionAdapterOfDeepLinkItem = new EntityInsertionAdapter<DeepLinkItem>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `deep_link` (`link`) VALUES (?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final DeepLinkItem entity) {
        if (entity.getLink() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getLink());
        }
      }
    };
    this.__deletionAdapterOfDeepLinkItem = new EntityDeletionOrUpdateAdapter<DeepLinkItem>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `deep_link` WHERE `link` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final DeepLinkItem entity) {
        // A null link binds SQL NULL, and `link` = NULL matches no row, so such an item deletes
        // nothing.
        if (entity.getLink() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getLink());
        }
      }
    };
  }

  @Override
  public void insertDeepLink(final DeepLinkItem... link) {
    __db.assertNotSuspendingTransaction();
    // The transaction makes a varargs batch all-or-nothing: if any insert throws,
    // setTransactionSuccessful is skipped and endTransaction rolls back the rows already written.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDeepLinkItem.insert(link);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteDeepLink(final DeepLinkItem... link) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the DELETE once per item; the count of removed rows it produces is
      // dropped because this method returns void.
      __deletionAdapterOfDeepLinkItem.handleMultiple(link);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<DeepLinkItem> getAllDeepLink() {
    final String _sql = "select * from deep_link";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
      // getCount presizes the list to the row count; an empty table gives an empty list, never
      // null.
      final List<DeepLinkItem> _result = new ArrayList<DeepLinkItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DeepLinkItem _item;
        final String _tmpLink;
        if (_cursor.isNull(_cursorIndexOfLink)) {
          _tmpLink = null;
        } else {
          _tmpLink = _cursor.getString(_cursorIndexOfLink);
        }
        _item = new DeepLinkItem(_tmpLink);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query in finally stops both from leaking when
      // the column lookup throws because no link column exists.
      _cursor.close();
      _statement.release();
    }
  }

  // The only column is a plain string, so no type converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
