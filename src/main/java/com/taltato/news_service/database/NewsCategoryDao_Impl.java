/*
 * Each write runs its adapter or shared statement inside a Room transaction that ends in finally,
 * so an exception rolls it back. Reads run a query, copy the cursor into a list, and always close
 * the cursor. getLiveSelectedCategories instead returns a Flow that reruns the selected-id query
 * whenever the NewsCategory table changes.
 */
package com.taltato.news_service.database;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.taltato.news_service.bean.NewsCategory;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.flow.Flow;

/**
 * Room DAO for the NewsCategory table, keyed by id (the category id); isFixed and nonExistentMark
 * keep their defaults, as NewsCategory holds neither.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class NewsCategoryDao_Impl implements NewsCategoryDao {
  private final RoomDatabase __db;

  // The insert, delete and update adapters are built once in the constructor with their SQL and
  // binding, and reused for every call.
  private final EntityInsertionAdapter<NewsCategory> __insertionAdapterOfNewsCategory;

  private final EntityDeletionOrUpdateAdapter<NewsCategory> __deletionAdapterOfNewsCategory;

  private final EntityDeletionOrUpdateAdapter<NewsCategory> __updateAdapterOfNewsCategory;

  private final SharedSQLiteStatement __preparedStmtOfUpdateCategorySelected;

  public NewsCategoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNewsCategory = new EntityInsertionAdapter<NewsCategory>(__db) {
      @Override
      protected String createQuery() {
        // OR IGNORE skips a row whose id already exists instead of replacing it. Inserting
        // category 5 twice keeps the first row, its isSelected included.
        return "INSERT OR IGNORE INTO `NewsCategory` (`id`,`categoryName`,`isSelected`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, NewsCategory value) {
        // Placeholders are bound in column order, with isSelected stored as 1 or 0.
        stmt.bindLong(1, value.getCategoryId());
        stmt.bindString(2, value.getCategoryName());
        stmt.bindLong(3, value.isSelected() ? 1 : 0);
      }
    };
    this.__deletionAdapterOfNewsCategory = new EntityDeletionOrUpdateAdapter<NewsCategory>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `NewsCategory` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, NewsCategory value) {
        stmt.bindLong(1, value.getCategoryId());
      }
    };
    this.__updateAdapterOfNewsCategory = new EntityDeletionOrUpdateAdapter<NewsCategory>(__db) {
      @Override
      protected String createQuery() {
        // The id is bound twice, as the new value and as the key, so an update never moves a row
        // to another id. OR ABORT stops the statement at a constraint failure.
        return "UPDATE OR ABORT `NewsCategory` SET `id` = ?,`categoryName` = ?,`isSelected` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, NewsCategory value) {
        stmt.bindLong(1, value.getCategoryId());
        stmt.bindString(2, value.getCategoryName());
        stmt.bindLong(3, value.isSelected() ? 1 : 0);
        stmt.bindLong(4, value.getCategoryId());
      }
    };
    // One compiled statement is shared across calls: acquire hands it out and release returns it.
    // Each use must release it, as updateCategorySelected does in finally.
    this.__preparedStmtOfUpdateCategorySelected = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "update NewsCategory set isSelected=? where id =?";
      }
    };
  }

  @Override
  public void insert(NewsCategory newsCategory) {
    // Room rejects this blocking call inside a suspending transaction, where it could deadlock.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNewsCategory.insert(newsCategory);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(List<NewsCategory> newsCategories) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The list holds, for each row in order, the new rowid, or -1 where OR IGNORE skipped the
      // row.
      final List<Long> _result = __insertionAdapterOfNewsCategory.insertAndReturnIdsList(newsCategories);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateCategories(List<NewsCategory> newsCategories) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Rows with no matching id are passed over without error.
      __updateAdapterOfNewsCategory.handleMultiple(newsCategories);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateCategory(NewsCategory category) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfNewsCategory.handle(category);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(NewsCategory... newsCategory) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All the given rows are deleted in one transaction; an empty array deletes nothing.
      __deletionAdapterOfNewsCategory.handleMultiple(newsCategory);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<NewsCategory> getCategories() {
    // Only rows with nonExistentMark 0 are read, fixed categories first. Among rows with equal
    // isFixed, the order is whatever SQLite returns.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM NewsCategory WHERE nonExistentMark=0 order by isFixed desc", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop; a missing column throws.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
      final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
      final List<NewsCategory> _result = new ArrayList<NewsCategory>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        // isSelected is read back as true for any non-zero value.
        _result.add(new NewsCategory(_cursor.getInt(_cursorIndexOfId), _cursor.getString(_cursorIndexOfCategoryName), _cursor.getInt(_cursorIndexOfIsSelected) != 0));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Integer> getSelectedCategories() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT id FROM NewsCategory WHERE isSelected=1", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return readIds(_cursor);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flow<List<Integer>> getLiveSelectedCategories() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT id FROM NewsCategory WHERE isSelected=1", 0);
    // CoroutinesRoom watches the NewsCategory table and reruns this block after each change to it,
    // emitting a new list of ids.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"NewsCategory"}, () -> {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        return readIds(_cursor);
      } finally {
        _cursor.close();
      }
    });
  }

  @Override
  public void updateCategorySelected(int categoryId, boolean isSelected) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCategorySelected.acquire();
    // Placeholder 1 is the new flag and placeholder 2 the id, matching the SQL: selecting category
    // 7 binds 1, then 7.
    _stmt.bindLong(1, isSelected ? 1 : 0);
    _stmt.bindLong(2, categoryId);
    // The outer finally returns the statement to its pool even when the transaction throws.
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateCategorySelected.release(_stmt);
    }
  }

  // Reads column 0, the only column both id queries select; the caller closes the cursor.
  private static List<Integer> readIds(Cursor _cursor) {
    final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
    while(_cursor.moveToNext()) {
      _result.add(_cursor.getInt(0));
    }
    return _result;
  }
}
