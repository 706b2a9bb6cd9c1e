/*
 * Ties each widget id of one kind to a UI model and to the TWSDevice at its stored address.
 * updateWidget and addWidget read the stored rows, build models with initWidgetUIModel and
 * register one callback per address through listen; that callback turns connection and data events
 * into delegateInterface calls. connectDevice starts one connect job per address in a main-thread
 * scope. That job is cancelled when the device connects, when a new attempt replaces it, or when
 * the last widget of its address is removed. widgetTypes records the kind of every row, so shared
 * device events reach only this delegate's widgets.
 */
package com.taltato.smart.widgets

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import com.taltato.broadcase.BluetoothBroadcast
import com.taltato.database.entity.DeviceItem
import com.taltato.database.entity.WidgetItem
import com.taltato.database.util.DatabaseUtils
import com.taltato.device.IOTDeviceManager
import com.taltato.device.widget.entity.BaseWidgetUIModel
import com.taltato.device.widget.entity.DeviceBattery
import com.taltato.device.widget.entity.DeviceNoiseItem
import com.taltato.earbase.unknown.device.UnknownProtocol
import com.taltato.base.util.Logger
import com.taltato.protocol.device.TWSDevice
import com.taltato.protocol.model.Message
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.ConcurrentHashMap

/**
 * Keeps the widgets of one kind (Google launcher widgets, or Nothing cards when [isNothing]) bound
 * to their earbuds: the stored rows, one UI model per widget id, the device listeners, and the
 * connect flow. Device events are handed to [delegateInterface], which redraws.
 */
class WidgetDeviceDelegate(
    val isNothing: Boolean,
    val delegateInterface: DeviceDelegateInterface
) {
    /** Stored widgetType of the widgets this delegate owns: 1 for Nothing cards, 0 otherwise. */
    private val ownWidgetType = if (isNothing) 1 else 0

    /**
     * Widget id to UI model, filled from stored rows as widgets are added or updated, for example
     * again after a process restart.
     */
    val widgetDataList: MutableMap<Int, BaseWidgetUIModel> = ConcurrentHashMap()
    /**
     * At most one running connect job per device address, because a new attempt cancels the old
     * one first.
     */
    val connectFlowJob: MutableMap<String, Job> = ConcurrentHashMap()
    /**
     * Filled only by getAllDevice, so it stays empty until that has run.
     */
    val deviceList = mutableListOf<DeviceItem>()

    /**
     * Holds the types of all stored widgets, including those of the other kind, so that
     * widgetTypeDevice can tell them apart.
     */
    private val widgetTypes = ConcurrentHashMap<Int, Int>()
    /**
     * Keeps the device each callback was registered on, so the callback can be unregistered from
     * that same instance later.
     */
    private val deviceCallbacks = ConcurrentHashMap<String, Pair<TWSDevice, TWSDevice.Callback>>()
    /**
     * With SupervisorJob, one failing connect job does not cancel the other jobs in this scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * Every call queries the database on the caller's thread and records each row's type before
     * keeping only this kind's rows.
     */
    fun getSqliteWidgetItem(context: Context?): List<WidgetItem> =
        DatabaseUtils.getWidgetDao().getAllWidgetItem().onEach { widgetTypes[it.appWidgetId] = it.widgetType }
            .filter { it.widgetType == ownWidgetType }

    /**
     * Ids that were never loaded give null here, which is not equal to the own type, so they count
     * as not belonging to this delegate.
     */
    fun widgetTypeDevice(appWidgetId: Int): Boolean = widgetTypes[appWidgetId] == ownWidgetType

    fun initWidgetUIModel(item: WidgetItem): BaseWidgetUIModel {
        widgetTypes[item.appWidgetId] = item.widgetType
        val model = BaseWidgetUIModel(item.appWidgetId, item.widgetTheme, item.address, item.ModelID)
        // Without a TWSDevice the model keeps its initial status and no listener is registered.
        val twsDevice = getTwsDevice(item.address)
        if (twsDevice != null) {
            listen(item.address, twsDevice)
            model.connectStatus = if (twsDevice.isConnected) BaseWidgetUIModel.CONNECTED else BaseWidgetUIModel.DISCONNECT
        }
        return model
    }

    fun addWidget(widgetItem: WidgetItem) {
        // The row is stored first because updateWidget reads the rows again; without it, the new
        // widget would be cleared at once.
        DatabaseUtils.getWidgetDao().insertWidgetItem(widgetItem)
        widgetDataList[widgetItem.appWidgetId] = initWidgetUIModel(widgetItem)
        updateWidget(null, intArrayOf(widgetItem.appWidgetId))
    }

    /**
     * Brings each widget up to date with its device: clears it when its row is gone, shows the
     * switched-off state without Bluetooth, and otherwise asks a connected device for fresh data.
     */
    fun updateWidget(context: Context?, widgetIds: IntArray) {
        // One database read serves every id in this pass.
        val items = getSqliteWidgetItem(context)
        widgetIds.forEach { widgetId ->
            val item = items.firstOrNull { it.appWidgetId == widgetId }
            if (item == null) {
                widgetDataList.remove(widgetId)
                delegateInterface.updateWidgetClearData(context, widgetId)
                return@forEach
            }
            // A widget with a stored row but no model, such as one lost after a restart, gets a
            // new model here.
            val model = widgetDataList.getOrPut(widgetId) { initWidgetUIModel(item) }
            model.isWidgetStop = false
            if (!BluetoothBroadcast.getInstance().bluetoothEnable()) {
                model.bluetoothClose = true
                // Bluetooth being off ends the pass for this widget. bluetoothClose stays true
                // until it is cleared further down.
                delegateInterface.getTwsDeviceSystemSwitchOrPermissionOff(widgetId, item.address)
                return@forEach
            }
            val twsDevice = getTwsDevice(item.address)
            if (twsDevice == null) {
                delegateInterface.createTWSDeviceIsNull(item)
                return@forEach
            }
            listen(item.address, twsDevice)
            if (twsDevice.isConnected) {
                // The answers come back through listen's onUpdate, which passes battery and noise
                // data on to delegateInterface.
                twsDevice.sendCommands(intArrayOf(UnknownProtocol.GET_REMOTE_BATTERY_LEVEL, UnknownProtocol.GET_CURRENT_NOISE_REDUCTION))
            } else if (!connectFlowJob.containsKey(item.address)) {
                // No battery or noise report will clear the Bluetooth-off flag, so it is cleared here.
                model.bluetoothClose = false
                // Only done when no connect job is running, so a widget in the middle of
                // connecting is not reset to disconnected.
                delegateInterface.createTwsDeviceDisconnect(widgetId, item.address)
            }
        }
    }

    /** Removes one widget (by id), or, with an [address], every widget of that device. */
    fun deleteDevice(context: Context?, appWidgetId: Int, address: String?) {
        if (address == null) {
            DatabaseUtils.getWidgetDao().deleteWidgetItem(appWidgetId)
            widgetTypes.remove(appWidgetId)
            // Releasing the device's callback happens only if no other widget still shows that
            // device.
            widgetDataList.remove(appWidgetId)?.let { releaseIfUnused(it.deviceAddress) }
            return
        }
        // The rows are read before deleting, so that the ids of the widgets bound to the address
        // are still known for the callbacks below.
        val bound = getSqliteWidgetItem(context).filter { it.address == address }
        DatabaseUtils.getWidgetDao().deleteWidgetItem(address)
        bound.forEach {
            widgetTypes.remove(it.appWidgetId)
            widgetDataList.remove(it.appWidgetId)
            delegateInterface.deleteDevice(it.appWidgetId, address)
        }
        // This runs after the loop has removed every model of the address, so the device's
        // callback and job are released.
        releaseIfUnused(address)
    }

    /** Connects the widget's device (or [address]); Bluetooth off asks to switch it on first. */
    fun connectDevice(context: Context?, appWidgetId: Int, address: String?) {
        // An explicit address wins; otherwise the widget model's address is used. When there is
        // neither, nothing happens.
        val deviceAddress = address ?: widgetDataList[appWidgetId]?.deviceAddress ?: return
        if (!BluetoothBroadcast.getInstance().bluetoothEnable()) {
            delegateInterface.openBluetoothSwitch(deviceAddress, true)
            return
        }
        val twsDevice = getTwsDevice(deviceAddress) ?: return
        if (twsDevice.isConnected) return
        listen(deviceAddress, twsDevice)
        // Cancelling the old job first keeps at most one connect flow per address.
        connectFlowJob.remove(deviceAddress)?.cancel()
        connectFlowJob[deviceAddress] = scope.launch { launchConnectFlow(twsDevice, deviceAddress) }
    }

    /** Shows the noise page of the widget and asks the earbuds for their current noise mode. */
    fun sendNoiseLevel(context: Context?, appWidgetId: Int) {
        val model = widgetDataList[appWidgetId] ?: return
        if (!model.isConnected) {
            // Tapping the noise control on a disconnected widget starts a connection instead of
            // asking for data.
            connectDevice(context, appWidgetId, model.deviceAddress)
            return
        }
        model.setEarPageView(false)
        getTwsDevice(model.deviceAddress)?.sendMessage(UnknownProtocol.GET_CURRENT_NOISE_REDUCTION)
    }

    /** Opens the app; a widget whose device is gone is first bound again to a stored device. */
    fun gotoApp(context: Context?, appWidgetId: Int) {
        val ctx = context ?: return
        ctx.packageManager.getLaunchIntentForPackage(ctx.packageName)?.let {
            // NEW_TASK is required to start an activity from a context that is not an activity,
            // such as a widget's.
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            it.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
            ctx.startActivity(it)
        }
        if (!widgetDataList.containsKey(appWidgetId)) {
            // This runs only for a widget that has no model.
            scope.launch { gotoAppAfterReset(ctx, appWidgetId) }
        }
    }

    suspend fun getAllDevice(context: Context?) {
        // The rows are read on the IO dispatcher, and the list is replaced back on the caller's
        // dispatcher.
        val devices = withContext(Dispatchers.IO) { DatabaseUtils.getDeviceDao().getAllDeviceItem() }
        deviceList.clear()
        deviceList.addAll(devices)
    }

    fun deviceEmptyCheckIsClearData(context: Context?, appWidgetId: Int) {
        if (deviceList.isEmpty()) {
            delegateInterface.updateWidgetClearData(context, appWidgetId)
        }
    }

    fun selectDeviceToHome(context: Context?, appWidgetId: Int) {
        // The first stored device is chosen; when there are none, nothing is added.
        val device = deviceList.firstOrNull() ?: return
        val theme = widgetDataList[appWidgetId]?.widgetTheme ?: 0
        // The row gets this delegate's widget type, so that getSqliteWidgetItem and
        // widgetTypeDevice count it as its own.
        addWidget(WidgetItem(appWidgetId, device.address, device.modelId, theme, ownWidgetType))
    }

    /** The fail animation plays only when the connect flow ends in failure. */
    fun setWidgetAnimator(state: Int, entry: Map.Entry<Int, BaseWidgetUIModel>) {
        // Every other state clears the flag.
        entry.value.isNeedFailAnimator = state == BaseWidgetUIModel.CONNECT_FAIL
    }

    private fun getTwsDevice(address: String?): TWSDevice? =
        IOTDeviceManager.getIOTDeviceByMacAddress(address)?.twsDevice

    private fun releaseIfUnused(address: String) {
        // The job and the callback are released only once no widget model still shows the address.
        if (widgetDataList.values.none { it.deviceAddress == address }) {
            connectFlowJob.remove(address)?.cancel()
            deviceCallbacks.remove(address)?.let { (device, callback) -> device.unregister(callback) }
        }
    }

    private fun listen(address: String, twsDevice: TWSDevice) {
        val old = deviceCallbacks[address]
        // The same TWSDevice instance is listened to only once. A new instance for the address
        // replaces the old callback, which is unregistered from its own device.
        if (old != null && old.first === twsDevice) return
        old?.let { (device, callback) -> device.unregister(callback) }
        val callback = object : TWSDevice.Callback {
            override fun onConnected() {
                // Once the device is connected, a pending connect job is no longer needed. It is
                // cancelled and fresh battery and noise data are requested.
                connectFlowJob.remove(address)?.cancel()
                twsDevice.sendCommands(intArrayOf(UnknownProtocol.GET_REMOTE_BATTERY_LEVEL, UnknownProtocol.GET_CURRENT_NOISE_REDUCTION))
            }

            override fun onDisconnected() {
                // Only widgets of this delegate's kind that show this device are told; filter
                // works on a copy, so the map can change during the loop.
                widgetDataList.filter { it.value.deviceAddress == address && widgetTypeDevice(it.key) }.keys.forEach {
                    delegateInterface.deviceCallbackDisconnect(it, address, BaseWidgetUIModel.DISCONNECT)
                }
            }

            override fun onError(code: Int, message: String?) {
                Logger.i("WidgetDeviceDelegate device error address=$address code=$code message=$message")
            }

            override fun onUpdate(cmdType: Int, data: Message) {
                // Read replies and the device's own change events feed the same update; all other
                // commands are ignored.
                when (cmdType) {
                    UnknownProtocol.GET_REMOTE_BATTERY_LEVEL, UnknownProtocol.EVENT_BATTERY_CHANGED ->
                        delegateInterface.deviceCallbackUpdateBatteryData(address, DeviceBattery(data.payload))
                    UnknownProtocol.GET_CURRENT_NOISE_REDUCTION, UnknownProtocol.EVENT_NOISE_REDUCTION_LEVEL_CHANGED ->
                        delegateInterface.deviceCallbackUpdateNoiseData(address, DeviceNoiseItem(data.payload))
                }
            }
        }
        twsDevice.register(callback)
        // The entry is overwritten, so the map always holds the callback that is currently
        // registered for the address.
        deviceCallbacks[address] = twsDevice to callback
    }
}
