/*
 * Room DAO for the event log database. The constructor builds one reusable insert or delete
 * adapter per statement, the query methods read columns by name into EventEntity and UseTimeEntity
 * objects, and each write method wraps its adapter call in its own transaction. EventParamsConvert
 * turns the device, app-info and parameter objects into strings on write and back on read, so both
 * directions depend on its formats matching. Reads run on the calling thread and close their
 * cursor and release their statement whether they succeed or throw.
 */
package com.taltato.event.log.database;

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
import com.taltato.event.log.database.convert.EventParamsConvert;
import com.taltato.event.log.database.entity.AppInfo;
import com.taltato.event.log.database.entity.EventEntity;
import com.taltato.event.log.database.entity.EventIotParams;
import com.taltato.event.log.database.entity.EventParams;
import com.taltato.event.log.database.entity.ProductEntity;
import com.taltato.event.log.database.entity.UseTimeEntity;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class EventDao_Impl implements EventDao {
  // Every adapter and query in this class runs against this database.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<EventEntity> __insertionAdapterOfEventEntity;
  private final EntityDeletionOrUpdateAdapter<EventEntity> __deletionAdapterOfEventEntity;
  private final EntityInsertionAdapter<ProductEntity> __insertionAdapterOfProductEntity;
  private final EntityInsertionAdapter<UseTimeEntity> __insertionAdapterOfUseTimeEntity;
  private final EntityDeletionOrUpdateAdapter<UseTimeEntity> __deletionAdapterOfUseTimeEntity;
  // One converter instance is shared by every bind and read in this DAO.
  private final EventParamsConvert __eventParamsConvert = new EventParamsConvert();

  public EventDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEventEntity = new EntityInsertionAdapter<EventEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR IGNORE skips, without an error, a row that would break a unique, NOT NULL or CHECK
        // constraint. nullif turns an id of 0 into NULL, so for an integer primary key SQLite then
        // assigns the next rowid.
        return "INSERT OR IGNORE INTO `event` (`project_name`,`event_timestamp`,`iot_device`,`app_info`,`event_id`,`event_name`,`event_params`,`id`,`event_behavior`) VALUES (?,?,?,?,?,?,?,nullif(?, 0),?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final EventEntity entity) {
        // Placeholders are numbered in the column order of the query above, and a null string is
        // bound as SQL NULL.
        if (entity.getProject_name() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getProject_name());
        }
        if (entity.getEvent_timestamp() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getEvent_timestamp());
        }
        // The device object is stored as the converter's string, and a null result is stored as
        // NULL.
        final String _tmpIot_device = __eventParamsConvert.iotDeviceToString(entity.getIot_device());
        if (_tmpIot_device == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmpIot_device);
        }
        final String _tmpApp_info = __eventParamsConvert.appInfoToString(entity.getApp_info());
        if (_tmpApp_info == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmpApp_info);
        }
        if (entity.getEvent_id() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getEvent_id());
        }
        if (entity.getEvent_name() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getEvent_name());
        }
        // The whole parameter list is stored in one string column.
        final String _tmpEvent_params = __eventParamsConvert.eventParamToString(entity.getEvent_params());
        if (_tmpEvent_params == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmpEvent_params);
        }
        // An entity whose id was never set passes 0 here, and that 0 reaches nullif above.
        statement.bindLong(8, entity.getId());
        // Booleans are stored as 1 or 0.
        final int _tmpEvent_behavior = entity.getEvent_behavior() ? 1 : 0;
        statement.bindLong(9, _tmpEvent_behavior);
      }
    };
    this.__deletionAdapterOfEventEntity = new EntityDeletionOrUpdateAdapter<EventEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Rows are matched on id alone.
        return "DELETE FROM `event` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final EventEntity entity) {
        // Only the id is bound, so the entity's other fields play no part in the delete.
        statement.bindLong(1, entity.getId());
      }
    };
    this.__insertionAdapterOfProductEntity = new EntityInsertionAdapter<ProductEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT makes a conflicting product row throw, which rolls back the transaction in
        // addNewProduct.
        return "INSERT OR ABORT INTO `product` (`project_name`) VALUES (?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final ProductEntity entity) {
        if (entity.getProject_name() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getProject_name());
        }
      }
    };
    this.__insertionAdapterOfUseTimeEntity = new EntityInsertionAdapter<UseTimeEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE deletes any row that clashes on a unique key and writes the new one, so a
        // second entry for the same key overwrites the first.
        return "INSERT OR REPLACE INTO `app_use_time` (`today`,`useTime`) VALUES (?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final UseTimeEntity entity) {
        if (entity.getToday() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getToday());
        }
        statement.bindLong(2, entity.getUseTime());
      }
    };
    this.__deletionAdapterOfUseTimeEntity = new EntityDeletionOrUpdateAdapter<UseTimeEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Deletes by today only. A null today binds NULL, and since NULL = NULL is not true in
        // SQL, no row is deleted.
        return "DELETE FROM `app_use_time` WHERE `today` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final UseTimeEntity entity) {
        if (entity.getToday() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getToday());
        }
      }
    };
  }

  @Override
  public List<EventEntity> getEvents(final boolean behavior) {
    // Returns at most 1000 rows of the given kind per call. For example, getEvents(true) binds 1
    // and matches rows stored with event_behavior true.
    final String _sql = "SELECT * FROM event WHERE event_behavior = ? limit 1000";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp_behavior = behavior ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_behavior);
    // Room's check that this blocking read is not made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // No cancellation signal is passed, so the read cannot be cancelled from outside.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name once, before the loop, and a missing column throws
      // IllegalArgumentException.
      final int _cursorIndexOfProject_name = CursorUtil.getColumnIndexOrThrow(_cursor, "project_name");
      final int _cursorIndexOfEvent_timestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "event_timestamp");
      final int _cursorIndexOfIot_device = CursorUtil.getColumnIndexOrThrow(_cursor, "iot_device");
      final int _cursorIndexOfApp_info = CursorUtil.getColumnIndexOrThrow(_cursor, "app_info");
      final int _cursorIndexOfEvent_id = CursorUtil.getColumnIndexOrThrow(_cursor, "event_id");
      final int _cursorIndexOfEvent_name = CursorUtil.getColumnIndexOrThrow(_cursor, "event_name");
      final int _cursorIndexOfEvent_params = CursorUtil.getColumnIndexOrThrow(_cursor, "event_params");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfEvent_behavior = CursorUtil.getColumnIndexOrThrow(_cursor, "event_behavior");
      // Sized from the row count, which the query caps at 1000.
      final List<EventEntity> _result = new ArrayList<EventEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final EventEntity _item;
        final String _tmpProject_name;
        if (_cursor.isNull(_cursorIndexOfProject_name)) {
          _tmpProject_name = null;
        } else {
          _tmpProject_name = _cursor.getString(_cursorIndexOfProject_name);
        }
        final String _tmpEvent_timestamp;
        if (_cursor.isNull(_cursorIndexOfEvent_timestamp)) {
          _tmpEvent_timestamp = null;
        } else {
          _tmpEvent_timestamp = _cursor.getString(_cursorIndexOfEvent_timestamp);
        }
        final EventIotParams _tmpIot_device;
        final String _tmp_Iot_device;
        if (_cursor.isNull(_cursorIndexOfIot_device)) {
          _tmp_Iot_device = null;
        } else {
          _tmp_Iot_device = _cursor.getString(_cursorIndexOfIot_device);
        }
        // A NULL column reaches the converter as null.
        _tmpIot_device = __eventParamsConvert.stringToIotDevice(_tmp_Iot_device);
        final AppInfo _tmpApp_info;
        final String _tmp_App_info;
        if (_cursor.isNull(_cursorIndexOfApp_info)) {
          _tmp_App_info = null;
        } else {
          _tmp_App_info = _cursor.getString(_cursorIndexOfApp_info);
        }
        _tmpApp_info = __eventParamsConvert.stringToAppInfo(_tmp_App_info);
        final String _tmpEvent_id;
        if (_cursor.isNull(_cursorIndexOfEvent_id)) {
          _tmpEvent_id = null;
        } else {
          _tmpEvent_id = _cursor.getString(_cursorIndexOfEvent_id);
        }
        final String _tmpEvent_name;
        if (_cursor.isNull(_cursorIndexOfEvent_name)) {
          _tmpEvent_name = null;
        } else {
          _tmpEvent_name = _cursor.getString(_cursorIndexOfEvent_name);
        }
        final List<EventParams> _tmpEvent_params;
        final String _tmp_Event_params;
        if (_cursor.isNull(_cursorIndexOfEvent_params)) {
          _tmp_Event_params = null;
        } else {
          _tmp_Event_params = _cursor.getString(_cursorIndexOfEvent_params);
        }
        _tmpEvent_params = __eventParamsConvert.stringToEventParam(_tmp_Event_params);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final boolean _tmpEvent_behavior;
        final int _tmp_Event_behavior;
        _tmp_Event_behavior = _cursor.getInt(_cursorIndexOfEvent_behavior);
        // Any non-zero stored value reads as true.
        _tmpEvent_behavior = _tmp_Event_behavior != 0;
        // id and event_behavior are not constructor arguments, so they are set on the item after
        // it is built.
        _item = new EventEntity(_tmpProject_name,_tmpEvent_timestamp,_tmpIot_device,_tmpApp_info,_tmpEvent_id,_tmpEvent_name,_tmpEvent_params);
        _item.setId(_tmpId);
        _item.setEvent_behavior(_tmpEvent_behavior);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even when mapping a row throws, so the cursor is closed and the query object goes
      // back to Room's pool; neither may be used afterwards.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getEventCount() {
    // Counts every event, of both behaviours, without the 1000-row cap of getEvents.
    final String _sql = "select count(*) from event";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // count(*) always yields one row, so the 0 branch covers only an empty cursor.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void addNewEvent(final EventEntity events) {
    __db.assertNotSuspendingTransaction();
    // Insert and commit share one transaction. If the insert throws, setTransactionSuccessful is
    // skipped and endTransaction rolls back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfEventEntity.insert(events);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void addNewEvents(final List<EventEntity> events) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes in one transaction, so a failure leaves none of it stored; rows
      // skipped by OR IGNORE do not count as failures.
      __insertionAdapterOfEventEntity.insert(events);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteEventList(final List<EventEntity> events) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each event is deleted by its id. Ids not in the table are passed over, and the list is
      // removed as one unit.
      __deletionAdapterOfEventEntity.handleMultiple(events);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void addNewProduct(final ProductEntity product) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Any exception from the insert reaches the caller after the rollback.
      __insertionAdapterOfProductEntity.insert(product);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void addUseTime(final UseTimeEntity user) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Goes through OR REPLACE, so callers can pass an updated entity with the same key to
      // overwrite a stored one.
      __insertionAdapterOfUseTimeEntity.insert(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAppUseTime(final UseTimeEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A null or unknown today deletes nothing.
      __deletionAdapterOfUseTimeEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public UseTimeEntity getAppUseTime(final String today) {
    // Returns the entry whose today equals the argument, or null when there is none; a null
    // argument binds NULL and so never matches.
    final String _sql = "SELECT * FROM app_use_time WHERE today = ? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (today == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, today);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfToday = CursorUtil.getColumnIndexOrThrow(_cursor, "today");
      final int _cursorIndexOfUseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "useTime");
      final UseTimeEntity _result;
      // Only the first row is read, and LIMIT 1 already allows no more.
      if (_cursor.moveToFirst()) {
        final UseTimeEntity _item;
        final String _tmpToday;
        if (_cursor.isNull(_cursorIndexOfToday)) {
          _tmpToday = null;
        } else {
          _tmpToday = _cursor.getString(_cursorIndexOfToday);
        }
        final long _tmpUseTime;
        _tmpUseTime = _cursor.getLong(_cursorIndexOfUseTime);
        _item = new UseTimeEntity(_tmpToday,_tmpUseTime);
        _result = _item;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<UseTimeEntity> getAllAppUseTime() {
    // Reads at most 50 entries; the query names no order, so which ones come back is up to SQLite.
    final String _sql = "SELECT * FROM app_use_time LIMIT 50";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfToday = CursorUtil.getColumnIndexOrThrow(_cursor, "today");
      final int _cursorIndexOfUseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "useTime");
      final List<UseTimeEntity> _result = new ArrayList<UseTimeEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final UseTimeEntity _item;
        final String _tmpToday;
        if (_cursor.isNull(_cursorIndexOfToday)) {
          _tmpToday = null;
        } else {
          _tmpToday = _cursor.getString(_cursorIndexOfToday);
        }
        final long _tmpUseTime;
        _tmpUseTime = _cursor.getLong(_cursorIndexOfUseTime);
        _item = new UseTimeEntity(_tmpToday,_tmpUseTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // No type converters need to be supplied from outside, because EventParamsConvert is created
  // here directly.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
