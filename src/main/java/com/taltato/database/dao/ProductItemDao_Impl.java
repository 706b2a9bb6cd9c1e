/*
 * Implements ProductItemDao on Room for the ProductItem table. It can insert items, list them all
 * and delete them by modeId; there is no update. Each write call runs all of its items in one
 * transaction, so a call either commits every item or none. The query builds ProductItem objects
 * from the cursor through the six-argument constructor, in column order name, value, picture,
 * modeId, categoryId, label.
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
import com.taltato.database.entity.ProductItem;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ProductItemDao_Impl implements ProductItemDao {
  // The database whose transactions and cursors every method uses.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ProductItem> __insertionAdapterOfProductItem;
  private final EntityDeletionOrUpdateAdapter<ProductItem> __deletionAdapterOfProductItem;

  public ProductItemDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Insert statement, run once per ProductItem.
    this.__insertionAdapterOfProductItem = new EntityInsertionAdapter<ProductItem>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT: an item that breaks a table constraint throws, and the call's transaction
        // rolls back all of its items.
        return "INSERT OR ABORT INTO `ProductItem` (`name`,`value`,`picture`,`modeId`,`categoryId`,`label`) VALUES (?,?,?,?,?,?)";
      }

      // Placeholders follow the column list, 1 name to 6 label; a null field is stored as SQL
      // NULL.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final ProductItem entity) {
        if (entity.getName() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getName());
        }
        if (entity.getValue() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getValue());
        }
        if (entity.getPicture() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getPicture());
        }
        if (entity.getModeId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getModeId());
        }
        if (entity.getCategoryId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getCategoryId());
        }
        if (entity.getLabel() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getLabel());
        }
      }
    };
    this.__deletionAdapterOfProductItem = new EntityDeletionOrUpdateAdapter<ProductItem>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Matches by modeId alone, so every row sharing the item's modeId is deleted, not just
        // one; a null modeId matches nothing.
        return "DELETE FROM `ProductItem` WHERE `modeId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final ProductItem entity) {
        if (entity.getModeId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getModeId());
        }
      }
    };
  }

  @Override
  public List<ProductItem> getAllProductItem() {
    // Lists every row in whatever order SQLite returns; an empty table gives an empty list.
    final String _sql = "select * from ProductItem";
    // Pooled query with no arguments, released in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Throws IllegalStateException when called inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once; a missing column throws
      // IllegalArgumentException.
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfPicture = CursorUtil.getColumnIndexOrThrow(_cursor, "picture");
      final int _cursorIndexOfModeId = CursorUtil.getColumnIndexOrThrow(_cursor, "modeId");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
      final List<ProductItem> _result = new ArrayList<ProductItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ProductItem _item;
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpValue;
        if (_cursor.isNull(_cursorIndexOfValue)) {
          _tmpValue = null;
        } else {
          _tmpValue = _cursor.getString(_cursorIndexOfValue);
        }
        final String _tmpPicture;
        if (_cursor.isNull(_cursorIndexOfPicture)) {
          _tmpPicture = null;
        } else {
          _tmpPicture = _cursor.getString(_cursorIndexOfPicture);
        }
        final String _tmpModeId;
        if (_cursor.isNull(_cursorIndexOfModeId)) {
          _tmpModeId = null;
        } else {
          _tmpModeId = _cursor.getString(_cursorIndexOfModeId);
        }
        final String _tmpCategoryId;
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _tmpCategoryId = null;
        } else {
          _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
        }
        final String _tmpLabel;
        if (_cursor.isNull(_cursorIndexOfLabel)) {
          _tmpLabel = null;
        } else {
          _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
        }
        // All six columns are nullable strings, each read as null where the cell is NULL.
        _item = new ProductItem(_tmpName,_tmpValue,_tmpPicture,_tmpModeId,_tmpCategoryId,_tmpLabel);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closed and released even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertProductItem(final ProductItem... productItem) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    // One transaction per call: if any item fails, endTransaction runs without
    // setTransactionSuccessful and rolls back every item of the call.
    try {
      __insertionAdapterOfProductItem.insert(productItem);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteProductItem(final ProductItem... productItem) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the delete once per item; an item whose modeId matches no row changes nothing.
      __deletionAdapterOfProductItem.handleMultiple(productItem);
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
