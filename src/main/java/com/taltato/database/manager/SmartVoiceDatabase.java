/*
 * Holds one process-wide Room database file named smartVoice over five entity tables and hands out
 * its DAOs. getInstance builds it on first use, and every later call returns that same object, so
 * all DAOs share one connection pool and one invalidation tracker.
 */
package com.taltato.database.manager;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.taltato.database.dao.DeviceItemDao;
import com.taltato.database.dao.GptItemDao;
import com.taltato.database.dao.OTAFirmwareDao;
import com.taltato.database.dao.ProfileItemDao;
import com.taltato.database.dao.WidgetItemDao;
import com.taltato.database.entity.DeviceItem;
import com.taltato.database.entity.GptItem;
import com.taltato.database.entity.OTAFirmware;
import com.taltato.database.entity.ProfileItem;
import com.taltato.database.entity.WidgetItem;

/**
 * The app's main store: paired devices, voice-assistant switches, widgets, firmware state and EQ
 * profiles. Written in Java so that Kotlin callers may use both getDeviceItemDao() and deviceItemDao.
 */
@Database(
        entities = {DeviceItem.class, GptItem.class, WidgetItem.class, OTAFirmware.class, ProfileItem.class},
        version = 1,
        exportSchema = false
)
public abstract class SmartVoiceDatabase extends RoomDatabase {
    // Null until the first getInstance call, and read or written only while the class-level lock
    // is held.
    private static SmartVoiceDatabase instance;

    public abstract DeviceItemDao getDeviceItemDao();

    public abstract GptItemDao getGptItemDao();

    public abstract WidgetItemDao getWidgetItemDao();

    public abstract OTAFirmwareDao getOTAFirmwareDao();

    public abstract ProfileItemDao getProfileDao();

    public static SmartVoiceDatabase getInstance(Context context) {
        synchronized (SmartVoiceDatabase.class) {
            if (instance == null) {
                // Uses the application context so the singleton never keeps the caller's Activity
                // or Service alive. Queries are allowed on the main thread. A stored schema
                // version other than 1 drops and recreates every table instead of migrating, which
                // loses all their rows.
                instance = Room.databaseBuilder(context.getApplicationContext(), SmartVoiceDatabase.class, "smartVoice")
                        .allowMainThreadQueries()
                        .fallbackToDestructiveMigration()
                        .build();
            }
            return instance;
        }
    }
}
