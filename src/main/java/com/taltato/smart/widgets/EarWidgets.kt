/*
 * App-widget provider that keeps each widget tied to a Bluetooth earbud through
 * EarNewWidgetTWSDeviceManager. Lifecycle callbacks (update, options change, delete) go to that
 * manager, and enable/disable start or stop WidgetUtils alarm scheduling. onReceive handles three
 * cases: unbonding removes a device's widgets, an A2DP connection triggers auto-connect, and
 * custom click intents are dispatched by event type. buildCardInfo registers a new card from a
 * Bundle of address, model id and widget id.
 */
package com.taltato.smart.widgets

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.bluetooth.BluetoothA2dp
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import com.taltato.database.entity.WidgetItem
import com.taltato.device.IOTDevice
import com.taltato.device.IOTDeviceManager
import com.taltato.earbase.widget.WidgetUtils
import com.taltato.event.log.AppBuriedPointUtils
import com.taltato.event.log.database.entity.EventParams
import com.taltato.log.FileLog
import com.taltato.log.Logger
import com.taltato.smart.widgets.config.EarNewWidgetTWSDeviceManager
import java.util.Date

class EarWidgets : AppWidgetProvider() {

    companion object {

        /**
         * 构建卡片信息
         */
        fun buildCardInfo(options: Bundle) {
            // The device that buildSqlInfo looks up is discarded here; only its effects on the
            // widget store and the analytics report matter.
            buildSqlInfo(options)
        }

        /**
         * A missing address or model id becomes an empty string. A missing widget id becomes
         * INVALID_APPWIDGET_ID and is passed on unchecked. deleteOldWidget runs before addWidget
         * for the same id, so the new item is stored after the old record is cleared.
         */
        private fun buildSqlInfo(data: Bundle): IOTDevice? {
            val address = data.getString("NOTHING_WIDGET_ADDRESS") ?: ""
            val type = data.getString("NOTHING_WIDGET_MODEL_ID") ?: ""
            val appWidgetId = data.getInt("NOTHING_WIDGET_ID", AppWidgetManager.INVALID_APPWIDGET_ID)
            // 删除旧的小部件
            EarNewWidgetTWSDeviceManager.deleteOldWidget(appWidgetId)
            // Log to file and, in debug builds, to logcat
            val logger: Logger = com.taltato.base.util.Logger
            // This logging pattern is repeated inline in onReceive. It writes only when
            // isCanLogger(true) allows, always to FileLog with a timestamp from sdf and the caller
            // position from getTrace, and to logcat only when isDebug is set.
            val tag = logger.TAG
            val depth = logger.depth
            if (logger.isCanLogger(true)) {
                val message = "DeviceDelegateInterface callback buildSqlInfo widget id=$appWidgetId"
                if (message.isNotEmpty()) {
                    val (tagSuffix, position) = logger.getTrace(depth)
                    val time = logger.sdf.format(Date())
                    FileLog.print(3, time, tag, "$message $position")
                    if (logger.isDebug) {
                        Log.i(tag + tagSuffix, "$message $position")
                    }
                }
            }
            // The new item carries the widget id, address and model id read above, and its two
            // trailing values start at 0.
            val item = WidgetItem(appWidgetId, address, type, 0, 0)
            EarNewWidgetTWSDeviceManager.addWidget(item)
            // The model id is reported as the value of the Widget_device event.
            AppBuriedPointUtils.reportUserData(EventParams("Widget_device", type, "string"))
            return IOTDeviceManager.getIOTDeviceByMacAddress(address)
        }
    }

    override fun onUpdate(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        appWidgetIds: IntArray?
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        // A null id array is ignored; otherwise the whole array goes to the manager in one call.
        appWidgetIds?.apply {
            EarNewWidgetTWSDeviceManager.updateWidget(context, this)
        }
    }

    override fun onAppWidgetOptionsChanged(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        appWidgetId: Int,
        newOptions: Bundle?
    ) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        // On API 31 (S) and later, an options change such as a resize also refreshes that one
        // widget; on older releases only the superclass handles it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            EarNewWidgetTWSDeviceManager.updateWidget(context, intArrayOf(appWidgetId))
        }
    }

    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        super.onDeleted(context, appWidgetIds)
        // One removal event is reported per onDeleted call, however many ids it carries; then each
        // id is deleted on its own.
        AppBuriedPointUtils.reportUserData(EventParams("Widget_remove", "remove", "string"))
        appWidgetIds?.indices?.forEach { index ->
            EarNewWidgetTWSDeviceManager.deleteWidget(context, appWidgetIds[index])
        }
    }

    override fun onDisabled(context: Context?) {
        super.onDisabled(context)
        // This pairs with onEnabled: the alarm set when the first instance appears is cancelled
        // when the last one goes. A null context skips the cancel.
        context?.also { WidgetUtils.cancelAlarmManager(it, EarWidgets::class.java) }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
        when (intent?.action) {
            BluetoothDevice.ACTION_BOND_STATE_CHANGED -> {
                // The -1 default never equals BOND_NONE, so only a real transition to unbonded
                // removes that device's widgets.
                val bondState = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, -1)
                val device: BluetoothDevice? =
                    intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE)
                if (device != null && BluetoothDevice.BOND_NONE == bondState) {
                    EarNewWidgetTWSDeviceManager.deleteWidgetDevice(context, device.address)
                }
            }

            BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED -> {
                val logger: Logger = com.taltato.base.util.Logger
                val tag = logger.TAG
                val depth = logger.depth
                val message = "Nothing Widget receive EarWidgets device state change broadcast"
                if (logger.isCanLogger(true) && message.isNotEmpty()) {
                    val (tagSuffix, position) = logger.getTrace(depth)
                    val time = logger.sdf.format(Date())
                    FileLog.print(3, time, tag, "$message $position")
                    if (logger.isDebug) {
                        Log.i(tag + tagSuffix, "$message $position")
                    }
                }
                val device: BluetoothDevice? =
                    intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE)
                // A missing state defaults to disconnected, so only an explicit STATE_CONNECTED
                // reaches autoConnect. For example, STATE_CONNECTING does nothing.
                val state =
                    intent.getIntExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_DISCONNECTED)
                if (device != null && state == BluetoothProfile.STATE_CONNECTED) {
                    EarNewWidgetTWSDeviceManager.autoConnect(context, device.address)
                }
            }

            "com.taltato.smart.new.widgets.CLICK_ACTION" -> {
                val eventName = intent.getStringExtra("CLICK_EVENT_TYPE")
                // A missing widget id falls back to 0, not INVALID_APPWIDGET_ID, and is passed to
                // the manager as is.
                val appWidgetId = intent.getIntExtra("CLICK_WIDGET_ID", 0)
                val deviceAddress = intent.getStringExtra("CLICK_DEVICE_ADDRESS")

                val logger: Logger = com.taltato.base.util.Logger
                val tag = logger.TAG
                val depth = logger.depth
                if (logger.isCanLogger(true)) {
                    val message = "EarWidget click eventName=$eventName,widgetId=$appWidgetId"
                    if (message.isNotEmpty()) {
                        val (tagSuffix, position) = logger.getTrace(depth)
                        val time = logger.sdf.format(Date())
                        FileLog.print(3, time, tag, "$message $position")
                        if (logger.isDebug) {
                            Log.i(tag + tagSuffix, "$message $position")
                        }
                    }
                }
                // A null or unrecognized event name does nothing beyond the log line above.
                if (eventName != null)
                    when (eventName) {
                        "CLICK_SET_NOISE_EVENT" -> {
                            EarNewWidgetTWSDeviceManager.clickNoiseEvent(context, appWidgetId)
                        }

                        "CLICK_CONNECT_DEVICE_EVENT" -> {
                            // Only the connect event uses the device address; a missing one is
                            // passed as an empty string.
                            EarNewWidgetTWSDeviceManager.clickConnectEvent(
                                context,
                                appWidgetId,
                                deviceAddress ?: ""
                            )
                        }

                        "CLICK_GOTO_APP_EVENT" -> {
                            EarNewWidgetTWSDeviceManager.gotoApp(context, appWidgetId)
                        }

                        "CLICK_SELECT_DEVICE_EVENT" -> {
                            EarNewWidgetTWSDeviceManager.gotoEditActivity(context, appWidgetId)
                        }

                        else -> {}
                    }
            }
        }
    }

    override fun onEnabled(context: Context?) {
        super.onEnabled(context)
        // This sets the alarm for this provider class when the first instance is enabled. A null
        // context skips it, and onDisabled cancels it again.
        context?.also { WidgetUtils.setAlarmManager(it, EarWidgets::class.java) }
    }
}
