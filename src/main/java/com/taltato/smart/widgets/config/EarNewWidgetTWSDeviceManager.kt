/*
 * Connects a WidgetDeviceDelegate to the home-screen earbud widgets, turning each device or widget
 * event into a redraw or an emptied widget. Public functions such as clicks, adds, updates and
 * deletes are passed to the delegate, and the delegate answers through the DeviceDelegateInterface
 * callbacks below. Each callback either empties a widget through removeWidgetUI or changes and
 * redraws BaseWidgetUIModel entries held in deviceDelegate.widgetDataList, the map from widget id
 * to UI model that all refresh helpers share. For disconnect-style events, whether Bluetooth is
 * enabled decides between an empty widget marked as switch-closed and a widget shown as
 * disconnected.
 */
package com.taltato.smart.widgets.config

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.util.Log
import com.taltato.broadcase.BluetoothBroadcast
import com.taltato.database.entity.WidgetItem
import com.taltato.database.util.DatabaseUtils
import com.taltato.device.widget.entity.BaseWidgetUIModel
import com.taltato.device.widget.entity.DeviceBattery
import com.taltato.device.widget.entity.DeviceNoiseItem
import com.taltato.earbase.unknown.entity.DeviceMappingCache
import com.taltato.earbase.widget.WidgetUtils
import com.taltato.log.FileLog
import com.taltato.log.Logger
import com.taltato.log.NTLog
import com.taltato.log.util.AppGlobals
import com.taltato.smart.widgets.DeviceDelegateInterface
import com.taltato.smart.widgets.EarWidgets
import com.taltato.smart.widgets.WidgetDeviceDelegate
import java.util.Date

object EarNewWidgetTWSDeviceManager {

    /**
     * The one delegate whose widgetDataList is read and changed by every refresh helper here; its
     * callbacks run the helpers of this object, so the event logic lives in the delegate and the
     * drawing logic lives here.
     */
    private val deviceDelegate = WidgetDeviceDelegate(false,object : DeviceDelegateInterface{

        override fun getAllDeviceSystemNoPairDevice(widgetId: Int) {
            logState("DeviceDelegateInterface callback getAllDeviceSystemNoPairDevice widgetId=$widgetId")
            removeWidgetUI(widgetId = widgetId)
        }

        override fun getAllDeviceSystemSwitchOrPermissionOff(widgetId: Int, address: String) {
            logState("DeviceDelegateInterface callback getAllDeviceSystemSwitchOrPermissionOff widgetId=$widgetId,address=$address")
            // When Bluetooth itself is off the widget is emptied with the switch-closed flag;
            // otherwise the device is only shown as disconnected (DISCONNECT).
            if (!BluetoothBroadcast.getInstance().bluetoothEnable()){
                removeWidgetUI(widgetId = widgetId, switchClose = true)
            }else{
                freshWidgetUIByWidget(widgetId, BaseWidgetUIModel.DISCONNECT)
            }
        }

        override fun deleteDevice(widgetId: Int, address: String) {
            logState("DeviceDelegateInterface callback deleteDevice widgetId=$widgetId,address=$address")
            removeWidgetUI(widgetId = widgetId)
        }

        // With Bluetooth on, connectState is left at its default of -1, so the widget is redrawn
        // with whatever connectStatus its model already holds, unlike the switch-or-permission
        // callback above, which forces DISCONNECT.
        override fun createTwsDeviceDisconnect(widgetId: Int, address: String) {
            logState("DeviceDelegateInterface callback createTwsDeviceDisconnect widgetId=$widgetId,address=$address")
            if (!BluetoothBroadcast.getInstance().bluetoothEnable()){
                removeWidgetUI(widgetId = widgetId, switchClose = true)
            }else{
                freshWidgetUIByWidget(widgetId)
            }
        }

        override fun updateWidgetClearData(context: Context?, widgetId: Int) {
            logState("DeviceDelegateInterface callback updateWidgetClearData widgetId=$widgetId")
            removeWidgetUI(context, widgetId)
        }

        override fun updateWidgetRemove(widgetId: Int) {
            logState("DeviceDelegateInterface callback updateWidgetRemove widgetId=$widgetId")
            removeWidgetUI(widgetId = widgetId)
        }

        override fun getTwsDeviceDeviceRemove(widgetId: Int) {
            logState("DeviceDelegateInterface callback getTwsDeviceDeviceRemove widgetId=$widgetId")
            removeWidgetUI(widgetId = widgetId)
        }

        // The off branch empties only the given widgetId, while the on branch works by address and
        // marks every device-type widget that shows this address as DISCONNECT.
        override fun getTwsDeviceSystemSwitchOrPermissionOff(widgetId: Int, address: String) {
            logState("DeviceDelegateInterface callback getTwsDeviceSystemSwitchOrPermissionOff widgetId=$widgetId,address=$address")
            if (!BluetoothBroadcast.getInstance().bluetoothEnable()){
                removeWidgetUI(widgetId = widgetId, switchClose = true)
            }else{
                    freshWidgetUIByAddress(address, BaseWidgetUIModel.DISCONNECT)
            }
        }

        override fun connectActionWidgetRemove(widgetId: Int) {
            logState("DeviceDelegateInterface callback connectActionWidgetRemove widgetId=$widgetId")
            removeWidgetUI(widgetId = widgetId)
        }

        // Redraws without passing a state, so connectStatus stays as the model already has it.
        override fun connectFlowDeviceState(widgetId: Int, address: String) {
            logState("DeviceDelegateInterface callback connectFlowDeviceState widgetId=$widgetId,address=$address")
            freshWidgetUIByWidget(widgetId)
        }

        override fun noiseActionWidgetRemove(widgetId: Int) {
            logState("DeviceDelegateInterface callback noiseActionWidgetRemove widgetId=$widgetId")
            removeWidgetUI(widgetId = widgetId)
        }

        // The reported connectState is written into the model before the redraw, so the widget
        // shows exactly the state the delegate passed in.
        override fun deviceCallbackDisconnect(widgetId: Int, address: String, connectState: Int) {
            logState("DeviceDelegateInterface callback deviceCallbackDisconnect widgetId=$widgetId,address=$address")
            if (!BluetoothBroadcast.getInstance().bluetoothEnable()){
                removeWidgetUI(widgetId = widgetId, switchClose = true)
            }else{
                freshWidgetUIByWidget(widgetId,connectState)
            }
        }

        override fun deviceCallbackDisconnectDeviceRemove(widgetId: Int, address: String) {
            logState("DeviceDelegateInterface callback deviceCallbackDisconnectDeviceRemove widgetId=$widgetId,address=$address")
            removeWidgetUI(widgetId = widgetId)
        }

        // Battery and noise updates arrive by address, not by widget id, so each one is spread to
        // every matching device-type widget.
        override fun deviceCallbackUpdateBatteryData(address: String, data: DeviceBattery) {
            logState("DeviceDelegateInterface callback deviceCallbackUpdateBatteryData address=$address")
            freshWidgetUIByBattery(address, data)
        }

        override fun deviceCallbackUpdateNoiseData(address: String, data: DeviceNoiseItem) {
            logState("DeviceDelegateInterface callback deviceCallbackUpdateNoiseData address=$address")
            freshWidgetUIByNoiseModel(address, data)
        }

        // The model built for this case is not stored in widgetDataList, so later refreshes by
        // widget id still find the older entry or load one from SQLite.
        override fun createTWSDeviceIsNull(widgetItem: WidgetItem) {
            logState("DeviceDelegateInterface callback createTWSDeviceIsNull address=${widgetItem.address}")
            //need refresh UI no permission
            freshWidgetUIByNoPermission(widgetItem)
        }

        override fun openBluetoothSwitch(address: String, isConnect: Boolean) {
            // Connected devices are shown as CONNECTED and others as DISCONNECT.
            if (isConnect){
                freshWidgetUIByAddress(address, BaseWidgetUIModel.CONNECTED)
            }else{
                freshWidgetUIByAddress(address, BaseWidgetUIModel.DISCONNECT)
            }
        }

    })

    /**
     * Fully qualified activity class name, joined with the app's package name in gotoEditActivity
     * to build an explicit component.
     */
    private const val earWidgetConfigActivity = "com.taltato.smart.widgets.config.EarWidgetsConfigActivity"

    // Writes the message to the file log and, in debug mode, to logcat as well
    private fun logState(message: String) {
        val logger: Logger = com.taltato.base.util.Logger
        val tag = logger.TAG
        val depth = logger.depth
        // Empty messages and states where isCanLogger(true) is false produce no output at all,
        // either in the file or in logcat.
        if (logger.isCanLogger(true) && message.isNotEmpty()) {
            // getTrace returns a pair: a suffix added to the logcat tag and trace text added after
            // the message in both outputs.
            val (tagSuffix, traceInfo) = logger.getTrace(depth)
            val time = logger.sdf.format(Date())
            FileLog.print(3, time, tag, "$message $traceInfo")
            if (logger.isDebug) {
                Log.i(tag + tagSuffix, "$message $traceInfo")
            }
        }
    }

    /**
     * Builds a placeholder model with theme 0 and an empty address and modelId, so the empty view
     * holds no device data; switchClose is carried only through bluetoothClose, and a null context
     * falls back to the application context.
     */
    private fun removeWidgetUI(context: Context? = null, widgetId: Int, switchClose: Boolean = false) {
        NTLog.d("switch close")
        val baseWidgetUIModel = BaseWidgetUIModel(widgetId, 0, "", "")
        baseWidgetUIModel.bluetoothClose = switchClose

        WidgetUtils.freshWidgetEmptyView(
            false, baseWidgetUIModel, context ?: AppGlobals.get(), googleLaunchIntent
        )
    }

    /**
     * Each access builds a new Intent aimed at the EarWidgets provider; the !! throws if no
     * application context has been set.
     */
    private val googleLaunchIntent: Intent
        get() = Intent().setClass(AppGlobals.get()!!, EarWidgets::class.java)

    /**
     * Finds the model in three steps: the in-memory map first, then the SQLite row with the same
     * appWidgetId, then an empty default; both fallbacks are cached in the map, so for example
     * widget 5 loaded from SQLite once is found in memory on the next call.
     */
    private fun freshWidgetUIByWidget(widgetId: Int, connectState: Int = -1) {
        logState("DeviceDelegateInterface callback freshWidgetUIByWidget widgetId=$widgetId")
        var widgetUIModel = deviceDelegate.widgetDataList.get(widgetId)
        if (widgetUIModel == null) {
            logState("DeviceDelegateInterface callback freshWidgetUIByWidget widgetUIModel is null, try to get from SQLite")
            //Search from SQLite
            val sqliteItem = deviceDelegate.getSqliteWidgetItem(AppGlobals.get()).firstOrNull { it.appWidgetId == widgetId }
            if (sqliteItem != null) {
                widgetUIModel = deviceDelegate.initWidgetUIModel(sqliteItem)
                deviceDelegate.widgetDataList.put(widgetId, widgetUIModel)
                logState("DeviceDelegateInterface callback freshWidgetUIByWidget created from SQLite, address=${sqliteItem.address}, modelId=${sqliteItem.ModelID}")
                
                // If a modelId is present, look up a cached projectId in DeviceMappingCache
                if (sqliteItem.ModelID.isNotEmpty()) {
                    val cachedProjectId = DeviceMappingCache.getProjectIdByModelIdFast(sqliteItem.ModelID)
                    if (cachedProjectId != null) {
                        logState("DeviceDelegateInterface callback freshWidgetUIByWidget found cached projectId=$cachedProjectId for modelId=${sqliteItem.ModelID}")
                    }
                }
            } else {
                logState("DeviceDelegateInterface callback freshWidgetUIByWidget SQLite item is null, create default BaseWidgetUIModel")
                // The default model has an empty deviceAddress, so address-based refreshes such as
                // battery or noise updates never match this widget until it gets a real model.
                widgetUIModel = BaseWidgetUIModel(widgetId, 0, "", "")
                deviceDelegate.widgetDataList.put(widgetId, widgetUIModel)
            }
        }
        // -1 is the sentinel for keeping the current status; any other value replaces
        // connectStatus before the redraw.
        if (connectState != -1) {
            widgetUIModel.connectStatus = connectState
        }
        logState("DeviceDelegateInterface callback freshWidgetUIByWidget connect state=${widgetUIModel.connectStatus}, deviceAddress=${widgetUIModel.deviceAddress}, modelId=${widgetUIModel.modelId}")
        widgetUIModel.freshGoogleLaunchView(AppGlobals.get(), googleLaunchIntent)
    }

    /**
     * Builds the model straight from the stored WidgetItem and forces DISCONNECT whatever the real
     * link state is.
     */
    private fun freshWidgetUIByNoPermission(widgetItem: WidgetItem) {
        val widgetUIModel = BaseWidgetUIModel(widgetItem.appWidgetId, widgetItem.widgetTheme, widgetItem.address, widgetItem.ModelID)
        widgetUIModel.connectStatus = BaseWidgetUIModel.DISCONNECT
        widgetUIModel.freshGoogleLaunchView(AppGlobals.get(), googleLaunchIntent)
    }

    /**
     * Matching widgets are gathered into a separate map first, so changes and redraws happen only
     * after the walk over widgetDataList ends; for example, if widgets 3 and 7 both show address A
     * but only 3 passes widgetTypeDevice, only 3 is changed and redrawn, and an address with no
     * match does nothing.
     */
    private fun freshWidgetUIByAddress(
        address: String, connectState: Int = -1
    ) {
        val widgetDataList = deviceDelegate.widgetDataList
        val mapTemp = mutableMapOf<Int, BaseWidgetUIModel>()
        widgetDataList.forEach { (key, value) ->
            if (value.deviceAddress == address) {
                // only widgets of the device type
                if (deviceDelegate.widgetTypeDevice(key)) {
                    mapTemp[key] = value
                }
            }
        }
        if (mapTemp.isNotEmpty()) {
            mapTemp.forEach {
                if (connectState != -1) {
                    it.value.connectStatus = connectState
                }
                it.value.freshGoogleLaunchView(AppGlobals.get(), googleLaunchIntent)
            }
        }
    }

    /**
     * Same address and device-type filter as freshWidgetUIByAddress, but a widget is redrawn only
     * when checkBatteryUpdate(data) returns true for its model.
     */
    private fun freshWidgetUIByBattery(
        address: String, data: DeviceBattery
    ) {
        val widgetDataList = deviceDelegate.widgetDataList
        val mapTemp = mutableMapOf<Int, BaseWidgetUIModel>()
        widgetDataList.forEach { (key, value) ->
            if (value.deviceAddress == address) {
                if (deviceDelegate.widgetTypeDevice(key)) {
                    mapTemp[key] = value
                }
            }
        }
        if (mapTemp.isNotEmpty()) {
            mapTemp.forEach {
                it.value.run {
                    logState("DeviceDelegateInterface callback freshWidgetUIByBattery widget id=${it.key}")
                    if (checkBatteryUpdate(data)) {
                        freshGoogleLaunchView(AppGlobals.get(), googleLaunchIntent)
                    }
                }
            }
        }
    }

    /**
     * Redraws a matching widget only when checkNoiseUpdate returns true for the new noise data.
     */
    private fun freshWidgetUIByNoiseModel(
        address: String, noiseItem: DeviceNoiseItem
    ) {
        val widgetDataList = deviceDelegate.widgetDataList
        val mapTemp = mutableMapOf<Int, BaseWidgetUIModel>()
        widgetDataList.forEach { (key, value) ->
            if (value.deviceAddress == address) {
                if (deviceDelegate.widgetTypeDevice(key)) {
                    mapTemp[key] = value
                }
            }
        }
        if (mapTemp.isNotEmpty()) {
            mapTemp.forEach {
                it.value.run {
                    if (checkNoiseUpdate(noiseItem)) {
                        freshGoogleLaunchView(
                            AppGlobals.get(), googleLaunchIntent
                        )
                    }
                }
            }
        }
    }

    /**
     * Removes the widget from the in-memory map and the database directly, without going through
     * the delegate, so no callback fires and nothing is redrawn.
     */
    fun deleteOldWidget(widgetId: Int) {
        deviceDelegate.widgetDataList.remove(widgetId)
        DatabaseUtils.widgetDao.deleteWidgetItem(widgetId)
    }

    /**
     * Passes a null address, so the delegate receives only the widget id.
     */
    fun deleteWidget(context: Context?, widgetId: Int) {
        deviceDelegate.deleteDevice(context, widgetId, null)
    }

    /**
     * Passes INVALID_APPWIDGET_ID as the widget id, so the delegate receives only the device
     * address.
     */
    fun deleteWidgetDevice(
        context: Context?, address: String
    ) {
        deviceDelegate.deleteDevice(context, AppWidgetManager.INVALID_APPWIDGET_ID, address)
    }

    fun clickConnectEvent(
        context: Context?, widgetId: Int, address: String
    ) {
        deviceDelegate.connectDevice(context, widgetId, address)
    }

    fun clickNoiseEvent(context: Context?, widgetId: Int) {
        deviceDelegate.sendNoiseLevel(context, widgetId)
    }

    /**
     * Same delegate call as clickConnectEvent, but with INVALID_APPWIDGET_ID in place of a widget.
     */
    fun autoConnect(context: Context?, address: String) {
        deviceDelegate.connectDevice(context, AppWidgetManager.INVALID_APPWIDGET_ID, address)
    }

    fun addWidget(widgetItem: WidgetItem) {
        deviceDelegate.addWidget(widgetItem)
    }

    /**
     * The delegate updates first, and then each id is redrawn through freshWidgetUIByWidget, which
     * may load the model from SQLite if the map lacks it.
     */
    fun updateWidget(context: Context?, widgetIds: IntArray) {
        deviceDelegate.updateWidget(context, widgetIds)
        systemFresh(widgetIds)
    }

    fun gotoApp(context: Context?, widgetId: Int) {
        deviceDelegate.gotoApp(context, widgetId)
    }

    private fun systemFresh(widgetIds: IntArray) {
        widgetIds.forEach {
            freshWidgetUIByWidget(it)
        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets the activity start from a context that is not an activity, and
     * CLEAR_TASK clears any task the activity already has; when context is null nothing starts,
     * but the application lookup with !! still runs first.
     */
    fun gotoEditActivity(context: Context?, widgetId: Int) {
        val intent = Intent()
        val app = com.taltato.base.util.AppGlobals.get()!!
        val packageName = app.packageName
        intent.setComponent(ComponentName(packageName, earWidgetConfigActivity))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
        context?.startActivity(intent)
    }

    /**
     * Returns an empty array when no application context is available; otherwise it returns the
     * ids of all widgets bound to the EarWidgets provider.
     */
    fun getGoogleWidgetIds(): IntArray {
        val context = AppGlobals.get() ?: return IntArray(0)
        return AppWidgetManager.getInstance(AppGlobals.get())
            .getAppWidgetIds(ComponentName(context, EarWidgets::class.java))
    }


}
