/*
 * Entry point for app analytics: it names event and parameter keys, and its reporters wrap values
 * in EventParams and hand them to BigDataControl, which stores them only when the
 * experience-program check passes. The OTA-notification, EQ-profile and control reporters all go
 * through reportData with fixed event names, while news widget items take their own path. App use
 * time is kept as one row per GMT day in the event database, added to by saveAppUseTime after
 * appUseTimeInit registers the lifecycle listener.
 */
package com.taltato.event.log

import android.app.Application
import android.content.Context
import com.taltato.base.util.AppGlobals
import com.taltato.base.util.ext.toHexString
import com.taltato.database.util.SpUtils
import com.taltato.event.log.database.EventDao
import com.taltato.event.log.database.EventDatabase
import com.taltato.event.log.database.entity.EventParams
import com.taltato.event.log.database.entity.UseTimeEntity
import com.taltato.event.log.lifecycle.AppUseTimeLifecycle
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object AppBuriedPointUtils {
    const val APP_DEVICE_EVENT_NAME = "App_Device_earphone"
    const val NEWS_WIDGET_GENRES_EVENT_NAME = "news_widget_genres"
    const val NEWS_WIDGET_EVENT_NAME = "news_widget_event"
    const val NEWS_IS_FINISHED = "is_finished"
    const val NEWS_IS_SKIPPED = "is_skipped"
    const val NEWS_IS_ACTIVE = "is_active"
    const val APP_FIRMWARE_MSG_EVENT_NAME = "Firmware_Msg"
    const val RATING_POPUP_EVENT = "Rating_popup"
    const val PERSONAL_SOUND_MIMI_EVENT = "personal_sound_mimi"

    /**
     * Private: change-control events are only built through controlData.
     */
    private const val CHANGE_CONTROL_EVENT = "change_control"
    const val CHANGE_CONTROL_GPT = "change_control_gpt"
    const val CHANGE_MODE_EVENT = "change_mode"
    const val CHANGE_CUSTOM_EQ_EVENT = "change_Custom_EQ"
    const val CHANGE_EQ_EVENT = "change_EQ"
    const val WIDGET_NEW_EVENT = "Widget_new"
    const val WIDGET_DEVICE_EVENT = "Widget_device"
    const val WIDGET_CONNECT_EVENT = "Widget_connect"
    const val WIDGET_THEME_EVENT = "Widget_theme"
    const val WIDGET_REMOVE_EVENT = "Widget_remove"
    const val WIDGET_MODE_EVENT = "Widget_mode"

    const val VALUE_TYPE_INT = "int"
    const val VALUE_TYPE_STRING = "string"

    const val OTA_MSG_DISPLAY = "ota_msg_display"
    const val OTA_MSG_CLICKED = "ota_msg_clicked"
    const val OTA_MSG_UPGRADED = "ota_msg_upgraded"

    const val BUSINESS_EVENT = "Business"
    const val HEALTH_EVENT = "Health"
    const val ENTERTAINMENT_EVENT = "Entertainment"
    const val GENERAL_EVENT = "General"
    const val TECHNOLOGY_EVENT = "Technology"
    const val SPORTS_EVENT = "Sports"
    const val SCIENCE_EVENT = "Science"

    const val ADVANCED_EQ_PROFILES_SOURCE = "advanced_eq_profiles_source"
    const val ADVANCED_EQ_PROFILES_VALUES = "advanced_eq_profiles_values"
    const val ADVANCED_EQ_PROFILES_NAME = "advanced_eq_profiles_name"
    const val ADVANCED_EQ_PROFILES_NUMBER = "advanced_eq_profiles_number"
    const val ADVANCED_ED_EVENT = "advanced_ed"
    const val ADVANCED_ED_IMPORT_PROFILE = "advanced_ed_import_profile"
    const val ADVANCED_ED_SHARE_PROFILE = "advanced_ed_share_profile"
    const val ADVANCED_ED_LIBRARY = "advanced_ed_library"
    const val ADVANCED_ED_SHARE = "advanced_ed_share"

    const val ADVANCED_EQ_IMPORT = "advanced_ed_import"

    const val SUPPORT_ENTER_DEVICE_DETAIL = "device detail"

    /**
     * Divisor turning the time passed to saveAppUseTime into stored units, e.g. 2,500 becomes 2.
     */
    const val MS = 1000
    /**
     * First access needs AppGlobals to hold the application, since the !! throws otherwise.
     */
    val eventDao: EventDao by lazy {
        EventDatabase.getInstance(AppGlobals.get()!!).getEventDao()
    }

    /**
     * 设备类
     */
    fun reportData(
        item: EventParams,
        eventName: String? = APP_DEVICE_EVENT_NAME,
        isSystem: Boolean = false,
        address: String = SpUtils.getSelectDeviceMac()
    ) {
        // The shown permission check ignores item and eventName and only tests the
        // experience-program flag; a null eventName is stored under APP_DEVICE_EVENT_NAME, and the
        // default address is the selected device MAC read at each call.
        if (BigDataControl.hasPermissionReport(item, eventName)) {
            BigDataControl.addAppBuriedEvent(
                item,
                eventName ?: APP_DEVICE_EVENT_NAME,
                isSystem,
                address
            )
        }

    }

    /**
     * news widget
     */
    fun reportNewsData(
        items: List<EventParams>
    ) {
        // Same experience-program gate; BigDataControl stores the whole list as one event.
        if (BigDataControl.hasPermissionReport()) {
            BigDataControl.addNewsWidgetBuriedEvent(items)
        }
    }

    /**
     * 用户类
     */
    fun reportUserData(
        item: EventParams,
        isSystem: Boolean = false
    ) {
        // Uses the default device event name and the selected device MAC.
        reportData(item, isSystem = isSystem)
    }

    /**
     * 通知
     */
    fun reportOTANotificationData(eventName: String) {
        // The notification step name becomes the parameter label, with value "1" typed as int
        // under the Firmware_Msg event.
        reportData(
            EventParams(eventName, "1", VALUE_TYPE_INT), APP_FIRMWARE_MSG_EVENT_NAME, false
        )
    }

    fun reportImportProfile(data: String) {
        reportData(
            item = EventParams(ADVANCED_ED_IMPORT_PROFILE, data, VALUE_TYPE_STRING),
            eventName = APP_DEVICE_EVENT_NAME,
            isSystem = false
        )
    }

    fun reportShareProfile(data: String) {
        reportData(
            item = EventParams(ADVANCED_ED_SHARE_PROFILE, data, VALUE_TYPE_STRING),
            eventName = APP_DEVICE_EVENT_NAME,
            isSystem = false
        )
    }

    fun reportEqLibrary(data: String) {
        reportData(
            item = EventParams(ADVANCED_ED_LIBRARY, data, VALUE_TYPE_STRING),
            eventName = APP_DEVICE_EVENT_NAME,
            isSystem = false
        )
    }

    fun controlData(
        device: Int,
        button: Int,
        gesture: Int,
        operation: Int,
        isSystemPage: Boolean = false
    ) {
        // Only the device part keeps a 0x prefix; the other three are appended without separators,
        // so if toHexString gave "0x2", "0x5", "0xa" and "0x1" the value would be "0x25a1".
        val deviceHex = device.toHexString()
        val buttonHex = button.toHexString().removePrefix("0x")
        val gestureHex = gesture.toHexString().removePrefix("0x")
        val operationHex = operation.toHexString().removePrefix("0x")
        reportUserData(
            EventParams(CHANGE_CONTROL_EVENT, "$deviceHex$buttonHex$gestureHex$operationHex", VALUE_TYPE_STRING),
            isSystem = isSystemPage
        )
    }

    /**
     * 应用启动，注册生命周期监听
     */
    fun appUseTimeInit(application: Application) {
        // Each call registers another AppUseTimeLifecycle, adding one more callback to the
        // application.
        application.registerActivityLifecycleCallbacks(AppUseTimeLifecycle())
    }

    /**
     * 保存App使用时间
     */
    fun saveAppUseTime(context: Context, time: Long) {
        // Runs fire-and-forget on the IO dispatcher, so the caller returns before the row is
        // written.
        GlobalScope.launch(Dispatchers.IO) {
            val dayString = getTodayString()
            // A day with no row yet starts from zero.
            val userTime = eventDao.getAppUseTime(dayString) ?: UseTimeEntity(dayString, 0)
            // Integer division drops the remainder on every call: 999 adds nothing, 2,500 adds 2.
            userTime.useTime += time / MS
            eventDao.addUseTime(user = userTime)
        }
    }

    /**
     * 获取今日的字符串，数据存储的标识，例如：2022-10-10
     */
    fun getTodayString(): String {
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        // GMT makes the key roll over at UTC midnight, not local midnight; Locale.US keeps the
        // digits ASCII.
        simpleDateFormat.timeZone = TimeZone.getTimeZone("GMT")
        return simpleDateFormat.format(Date())
    }
}
