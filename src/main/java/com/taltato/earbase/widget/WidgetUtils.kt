/*
 * Shared helpers and constants for the earbud home-screen widgets, which come in two flavours
 * chosen by an isNothingWidget flag or marked by the NOTHING_ prefix. Google widget clicks are
 * told apart by string event-type values, and Nothing widget clicks by small integer codes plus
 * address and model-id keys. The sizing helpers turn a widget's reported size into a scale ratio,
 * which callers then pass to the view and text size functions. It also schedules and cancels a
 * half-hourly widget update broadcast, and maps widget ids into and out of a range offset by
 * 10000.
 */
package com.taltato.earbase.widget

import android.app.AlarmManager
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import com.taltato.base.util.ext.dp2px
import com.taltato.base.util.ext.sp2px
import com.taltato.cardservice.CardWidgetManager
import com.taltato.database.util.SpUtils
import com.taltato.device.widget.entity.BaseWidgetUIModel
import com.taltato.base.util.logi

object WidgetUtils {


    /**
     * Base edge length, in dp, that Nothing widget ratios are measured against; 172 × 2.62 gives
     * 450.64 px.
     */
    const val WIDGET_SIZE = 172f

    /**
     * Fixed dp-to-px and sp-to-px factors for Nothing widgets, used in place of the device's own
     * display density.
     */
    private const val NOTHING_DP_TO_PX_RADIO = 2.62f
    private const val NOTHING_SP_TO_PX_RADIO = 2.625f

    /**
     * Process-wide mutable value held by this object; it starts empty.
     */
    var createAddress: String = ""

    //================= widget事件Action值域 google=====================

    //连接设备event
    const val GOOGLE_CLICK_CONNECT = "CLICK_CONNECT_DEVICE_EVENT"

    //移除设备
    const val GOOGLE_CLICK_DEVICE_REMOVE = "CLICK_SELECT_DEVICE_EVENT"

    //点击配件item
     const val GOOGLE_CLICK_DEVICE_ADDRESS ="CLICK_DEVICE_ADDRESS"

    //降噪按钮
    const val GOOGLE_CLICK_NOISE: String = "CLICK_SET_NOISE_EVENT"

    //蓝牙关闭/开启
    const val GOOGLE_CLICK_BLUETOOTH_CLOSE: String = "CLICK_SWITCH_BLUETOOTH_EVENT"

    //跳转app
    const val GOOGLE_CLICK_GOTO_HOME: String = "CLICK_GOTO_APP_EVENT"

    const val GOOGLE_WIDGET_CLICK_ACTION = "com.taltato.smart.new.widgets.CLICK_ACTION"
    const val GOOGLE_CLICK_EVENT_TYPE = "CLICK_EVENT_TYPE"

    const val GOOGLE_CLICK_WIDGET_ID = "CLICK_WIDGET_ID"

    const val GOOGLE_WIDGET_BATTERY_MAX = 100


    //================= widget事件Action值域 google End==================



    //================= widget事件Action值域 nothing======================

    const val NOTHING_CLICK_ACTION_TYPE = "NOTHING_CLICK_ACTION_TYPE"
    const val NOTHING_CLICK_NOISE = 1
    const val NOTHING_CLICK_CONNECT = 2
    const val NOTHING_CLICK_BLUETOOTH_CLOSE = 3

    const val NOTHING_CLICK_WIDGET_ADDRESS ="NOTHING_CLICK_WIDGET_ADDRESS"
    const val NOTHING_CLICK_WIDGET_MODEL_ID = "NOTHING_CLICK_WIDGET_MODEL_ID"

    //================= widget事件Action值域 nothing End==================


    fun nothingWidgetCellRadio(context: Context, widgetId: Int): Float {
        // Reads the widget's reported width and height; a missing options object or missing key
        // counts as 0.
        val options = CardWidgetManager.Companion.getInstance(context).getWidgetOptions(widgetId)
        var height = options?.getInt("height") ?: 0
        val width = options?.getInt("width") ?: 0
        // Keeps the shorter side. For example, width 500 and height 600 give 500, and 500 / 450.64
        // ≈ 1.11.
        height = if (width <= height) width else height
        // A zero side falls back to the stored SpUtils.widgetRadio instead of returning a zero
        // ratio.
        return if (height == 0) SpUtils.widgetRadio
        else height / nothingDpToPx(WIDGET_SIZE)
    }

    /**
     * Scales a dp size by the device density and then by the widget ratio, truncating to whole
     * pixels.
     */
    fun getViewSize(context: Context, radio: Float, size: Float) = (context.dp2px(size) * radio).toInt()
    /**
     * Same scaling with the fixed 2.62 factor; for example, 24 dp at ratio 1 gives 62.88,
     * truncated to 62.
     */
    fun getNothingViewSize(radio: Float, size: Float) = (size * NOTHING_DP_TO_PX_RADIO * radio).toInt()

    /**
     * Text sizes stay Float and are not truncated, unlike view sizes.
     */
    fun getTextSize(context: Context, radio: Float, size: Float) = (context.sp2px(size) * radio)
    fun getNothingTextSize(radio: Float, size: Float) = (size * NOTHING_SP_TO_PX_RADIO * radio)

    fun nothingDpToPx(size: Float): Float = size * NOTHING_DP_TO_PX_RADIO


    /**
     * Redraws a widget in its empty state through TWSWidgetAction. The Nothing path passes the
     * ear-widget provider authority and ignores intent, while the Google path passes intent and no
     * authority.
     */
    fun freshWidgetEmptyView(
        isNothingWidget: Boolean,
        uiModel: BaseWidgetUIModel,
        context: Context?,
        intent: Intent?
    ) {
        logi("unknown_widget_google freshWidgetEmptyView")
        val twsWidgetAction = TWSWidgetAction()
        if (isNothingWidget)
            twsWidgetAction.freshNothingWidgetView(
                uiModel,
                context,
                PROVIDER_EAR_WIDGET_AUTHORITY
            )
        else twsWidgetAction.freshGoogleWidgetView(uiModel, context, intent)
    }

    /**
     * Schedules ACTION_APPWIDGET_UPDATE broadcasts to cls every 30 minutes (1000 × 60 × 30 =
     * 1,800,000 ms), first firing at once and waking the device.
     */
    fun setAlarmManager(context: Context, cls: Class<*>) {
        logi("Ai_news setAlarmManager ")
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val intent = Intent(context, cls)
        intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
        // Request code 0 with the same component and action makes this PendingIntent match the one
        // built in cancelAlarmManager, so that call can cancel this alarm.
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // Cancelling first drops any earlier schedule for the same intent, so repeated calls leave
        // one repeating alarm.
        alarmManager.cancel(pendingIntent)
        alarmManager.setRepeating(
            AlarmManager.RTC_WAKEUP, System.currentTimeMillis(),
            1000 * 60 * 30.toLong(), pendingIntent
        )
    }

    fun cancelAlarmManager(context: Context, cls: Class<*>) {
        logi("Ai_news cancelAlarmManager ")
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val intent = Intent(context, cls)
        intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        alarmManager.cancel(pendingIntent)
    }

    /**
     * Offset that separates launch widget ids from stored ids.
     */
    private const val NOTHING_BASIC_ID = 10000

    /**
     * Strips the offset: 10005 becomes 5, while 10000 or below is returned unchanged.
     */
    fun nothingLaunchWidgetId(sqlWidgetId: Int) =
        if (sqlWidgetId > NOTHING_BASIC_ID) sqlWidgetId - NOTHING_BASIC_ID else sqlWidgetId

    /**
     * Adds the offset unless the id is already above it: 5 becomes 10005 and 10005 stays. 10000
     * becomes 20000, which nothingLaunchWidgetId maps back to 10000.
     */
    fun createNothingLaunchWidgetId(widgetId: Int) =
        if (widgetId > NOTHING_BASIC_ID) widgetId else NOTHING_BASIC_ID + widgetId

    const val ACTION_PIN_WIDGET = "com.taltato.smartcenter.action.PIN_WIDGET"
    const val PROVIDER_EAR_WIDGET_AUTHORITY= "com.taltato.smart.widgets.nothing.authority.APP_CARD.ear_widget"
}
