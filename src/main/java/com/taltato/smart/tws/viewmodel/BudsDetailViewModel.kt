/*
 * Backs a Bluetooth audio device's detail screen: it holds the observable and LiveData fields the
 * UI binds to and fills them from a ConnectedDevice obtained through DeviceManager. initDevice
 * must run first. It resolves the BluetoothDevice, registers the inner DeviceCallback on the
 * device core, and then bonds, opens the data link or posts a state code. connect and
 * onStateChanged drive later reconnects. DeviceCallback turns each device report (battery, noise
 * reduction, gestures, case LEDs, EQ mode, colour, firmware version, errors) into field updates,
 * while stateLiveData carries the integer state codes that every path shares.
 */
package com.taltato.smart.tws.viewmodel

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothDevice
import android.os.Build
import android.os.Looper
import android.util.Log
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.viewModelScope
import app.common.base.Analytics
import app.common.base.AppConfig
import app.common.base.data.AppSettings
import app.common.base.data.BluetoothRepository
import app.common.base.data.FirmwareStore
import app.common.base.ext.ContextUtils
import app.common.base.log.Logger
import app.common.base.task.TaskDispatcher
import app.common.tws.detail.item.BoxLedGroup
import app.common.tws.detail.item.BoxLedItem
import app.common.tws.detail.item.KeyOperationGroup
import app.common.tws.detail.item.KeyOperationItem
import app.common.tws.detail.task.BondDeviceTask
import app.common.tws.detail.task.ChangeModeTask
import app.common.tws.detail.task.ConnectDeviceTask
import app.common.tws.detail.task.DeviceUpdateCallback
import app.common.tws.detail.task.DeviceUpdateErrorCallback
import app.common.tws.device.DeviceManager
import app.common.tws.device.core.ConnectedDevice
import com.taltato.base.helper.BluetoothHelper
import com.taltato.base.model.Device
import com.taltato.smart.protocol.model.DeviceBattery
import com.taltato.smart.protocol.model.DeviceBoxLed
import com.taltato.smart.protocol.model.DeviceConfiguration
import com.taltato.smart.protocol.model.DeviceExtraFeatureStatus
import com.taltato.smart.protocol.model.DeviceKeyConfiguration
import com.taltato.smart.protocol.model.DeviceNoiseReduction
import com.taltato.smart.protocol.model.FirmwareVersion
import com.taltato.smart.protocol.model.HearAnimalNoiseReduction
import com.taltato.smart.protocol.model.NoiseReductionConfig
import com.taltato.smart.tws.R
import com.taltato.user.UserManager
import com.taltato.user.network.Http
import kotlin.concurrent.thread
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Lifecycle methods below run only if the owner adds this instance as an observer.
 * DeviceStateListener lets the system Bluetooth helper call onStateChanged once onCreate has
 * registered it.
 */
class BudsDetailViewModel(application: Application) :
        AndroidViewModel(application), LifecycleObserver,
        BluetoothHelper.DeviceStateListener {

    /**
     * Posted from onConnected and onDataReceived; reset to null by initDevice and onDisconnected
     * so stale levels are not shown.
     */
    val batteryData = MutableLiveData<DeviceBattery?>()
    /**
     * Stays false until checkDetectionSupported finds a connected core and a stored detection
     * state of 1; onDisconnected forces it back to false.
     */
    val detectionSupported = MutableLiveData(false) // 防丢
    /**
     * initDevice sets this to device.name, not to a serial number; onDisconnected clears it only
     * when device is null.
     */
    val deviceSerial = ObservableField<String?>()
    val titleText: ObservableField<String> = ObservableField<String>(
        ContextUtils.getString(this,
            R.string.ear1
        )
    ) // 左右耳名字
    /**
     * initDevice reformats this with the device name after a fixed leading prefix is removed.
     */
    val detectionFormatText = ObservableField<String>(
        ContextUtils.formatString(this,
            R.string.detection_format, ContextUtils.getString(this, R.string.ear1)
        )
    ) // 防丢失格式化字符串
    /**
     * Mirrors the enable flag for feature 1 in DeviceExtraFeatureStatus.
     */
    val detectionEnabled = ObservableBoolean() // 防丢是否开
    /**
     * Holds the resolved display name rather than the numeric mode; the analytics branch recovers
     * the mode index by comparing strings against it.
     */
    val eqModeText = ObservableField<String>() // EQ mode
    /**
     * Replaced in initDevice and onResume by the device-reported name, or by a stored/default name
     * when the device gives none.
     */
    val earTitle = ObservableField<String?>(ContextUtils.getString(this, R.string.nothing_ear1))//耳机名字
    /**
     * True only when this device's address equals the last address saved by onConnected.
     */
    val connectedFlag = ObservableBoolean()
    /**
     * initDevice stores the device's Bluetooth address here.
     */
    val leftText = ObservableField<String?>()
    /**
     * Filled from the sn of configuration entry 3; cleared on disconnect when device is null.
     */
    val serialText = ObservableField<String?>()
    /**
     * Set true in onConnected and false on error 257, on disconnect and in the off-main branch of
     * connectDevice; onError uses it to decide whether code 258 posts state 20.
     */
    val connectingFlag = ObservableBoolean()
    val deviceLiveData = MutableLiveData<Device?>()
    /**
     * Each value pairs the latest report with the inverse of noiseEnabled at the moment it was
     * built.
     */
    val noiseReductionLiveData = MutableLiveData<HearAnimalNoiseReduction?>()//左右耳降噪
    val colorTypeLiveData = MutableLiveData<Int?>()
    val bluetoothDeviceLiveData = MutableLiveData<BluetoothDevice?>()//蓝牙设备
    /**
     * Integer state code shared by every connection path. It starts at 0, and the values posted in
     * this class are 0, 1, 3, 4, 5, 11–14 and 16–20.
     */
    val stateLiveData = MutableLiveData(0)//当前设备连接状态
    /**
     * Accumulated tap sequence for eggModeSelected; an empty string means no sequence is in
     * progress.
     */
    val eggModelLiveData = MutableLiveData<String>()

    /**
     * Plain list rebuilt by onBoxLed, not observable, so the UI has to reread it after an update.
     */
    val boxLedGroups = ArrayList<BoxLedGroup>() // Box LED

//==== 设备相关 ========
    // 手势
    val keyOperationGroups = ArrayList<KeyOperationGroup>()
    /**
     * Cleared in onDestroy; onDisconnected uses its null-ness to choose between state 0, which
     * also clears fields, and state 1.
     */
    var device: Device? = null // 当前设备
    var bluetoothDevice: BluetoothDevice? = null // 当前连接的蓝牙设备
    /**
     * Set in initDevice; until then every deviceCore?. call in this class does nothing.
     */
    private var deviceCore: ConnectedDevice? = null // 当前连接设备需要调用的方法
//====
    private var isStarted = false
    private var isInitialized = false
    /**
     * Chooses between state 18 (true) and 17 (false) in initDevice and is reset to false right
     * after.
     */
    private var connectRetry = false
    // 手机蓝牙状态
    private val bluetoothHelperHolder = BluetoothRepository.getInstance(ContextUtils.getContext(this))
    /**
     * Every caller goes through the lazy below, so the helper is fetched from the repository once,
     * on first use.
     */
    fun getBluetoothHelper(): BluetoothHelper = bluetoothHelperLazy.value

    /**
     * Deferred because the holder is built during construction; the first getBluetoothHelper call
     * (normally onCreate) triggers the fetch.
     */
    private val bluetoothHelperLazy: Lazy<BluetoothHelper> =
        lazy { bluetoothHelperHolder.getBluetoothHelper() }

    // 左右耳设备状态改变回调
    private val deviceCallback = DeviceCallback()
    var loadingLiveData = MutableLiveData(false)
    var retryLiveData = MutableLiveData(false)

    /**
     * Supplies eggEarModel, the last connected address and the log switch.
     */
    private val settings = AppSettings.getInstance(ContextUtils.getContext(this))
    /**
     * Written by onDataReceived before onNoiseReduction reads it; the replay in onConnected reuses
     * whatever value was last written.
     */
    private var noiseEnabled = false


    companion object {
        /**
         * Maps string resources to device EQ values. linkedMapOf keeps insertion order, so key
         * position is the UI index: balanced 0, treble 1, bass 2, voice 3, while the device values
         * are 0, 2, 3, 1.
         */
        val EQ_MODES = linkedMapOf(
                Pair(R.string.eq_mode_balanced, 0),
                Pair(R.string.eq_mode_treble, 2),
                Pair(R.string.eq_mode_bass, 3),
                Pair(R.string.eq_mode_voice, 1)
        )

        /**
         * Same table plus device value 4 at position 4; chosen when the firmware version's e field
         * is 999 or more.
         */
        val EQ_NEW_MODES = linkedMapOf(
                Pair(R.string.eq_mode_balanced, 0),
                Pair(R.string.eq_mode_treble, 2),
                Pair(R.string.eq_mode_bass, 3),
                Pair(R.string.eq_mode_voice, 1),
                Pair(R.string.eq_mode_new, 4)
        )

        /**
         * Only operations with gesture 3 or 7 are turned into editable items in
         * onKeyConfiguration.
         */
        val gestureTypes =
                intArrayOf(3, 7)


    }



    /**
     * Registers this view model for system Bluetooth state changes and picks the title string from
     * the eggEarModel setting, which eggModeSelected can toggle.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        val bluetoothHelper = getBluetoothHelper()
        // 添加状态变化监听
        bluetoothHelper.addListener(this)
        val text =
            ContextUtils.getString(this,
                if (settings.eggEarModel) R.string.ear0 else R.string.ear1
            )
        titleText.set(text)
    }

    /**
     * Unregisters both listeners before dropping deviceCore, because after the null assignment the
     * callback could no longer be removed from it.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        val bluetoothHelper = getBluetoothHelper()
        bluetoothHelper.removeListener(this)
        deviceCore?.removeListener(deviceCallback)
        deviceCore = null
        device = null

    }


    /**
     * Refreshes the name on each resume. A non-empty device name that differs from the stored one
     * is saved, and the title falls back to the stored name only when the device name is null; an
     * empty string is shown as is.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        val coroutine = deviceCore
        if (coroutine != null) {
            val deviceTitle = coroutine.getDeviceName()
            val defaultTitle = bluetoothHelperHolder.getDeviceName(coroutine.bluetoothDevice)
            if (!deviceTitle.isNullOrEmpty() && deviceTitle != defaultTitle)
                bluetoothHelperHolder.saveDeviceName(coroutine.bluetoothDevice, deviceTitle)
            earTitle.set(if (deviceTitle == null) defaultTitle else deviceTitle)
        }
        checkDetectionSupported()
    }

    /**
     * Sends command 49182 only while connected; the same number appears in onDataReceived as a
     * type that sets noiseEnabled false.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        val coroutine = deviceCore
        if (coroutine != null && coroutine.isConnected()) {
            coroutine.sendCommand(49182)
        }
    }



    // 检测是否支持防丢
    fun checkDetectionSupported() {
        // Posts rather than sets, so it can be called from any thread; a missing or disconnected
        // core always reports false.
        val coroutine = deviceCore
        if (coroutine == null || !coroutine.isConnected()) {
            detectionSupported.postValue(false)
            return
        }
        // The detection flag comes from the shared FirmwareStore, not from the device itself.
        val context = ContextUtils.getContext(this)
        val store = FirmwareStore.getInstance(context)
        detectionSupported.postValue(
            store.getDetectionState() == 1
        )
    }

    /**
     * Runs ChangeModeTask on the IO dispatcher, passing this view model, mode, flag and null; the
     * call returns before the task finishes.
     */
    fun changeMode(mode: Int, flag: Boolean = false) {
        if (AppConfig.DEBUG) Logger.getTag(this)
        viewModelScope.launch(Dispatchers.IO, block = ChangeModeTask(this, mode, flag, null))
    }

    /**
     * Inner class so that its handlers write directly into the outer view model's fields; one
     * instance is registered on the device core by initDevice.
     */
    inner class DeviceCallback : ConnectedDevice.DeviceListener {

        /**
         * Saves the address as last connected, posts state 5, then replays every value cached on
         * the device through the same handlers used for live data.
         */
        override fun onConnected(device: ConnectedDevice) {
            if (AppConfig.DEBUG) Logger.getTag(this)
            settings.saveLastConnectedAddress(device.getAddress())
            // Posts 5; onDataReceived also moves state 4 to 5, so the first data after a connect
            // attempt has the same effect.
            stateLiveData.postValue(5)
            connectingFlag.set(true)
            // The Boolean returned by this call, given the three Bluetooth permission names on API
            // 31+ or the two location names before, decides whether the active-device switch below
            // runs.
            val permissions =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    c.g.a.b.d.l.s.a.z(
                        ContextUtils.getContext(this@BudsDetailViewModel),
                        Manifest.permission.BLUETOOTH_SCAN,
                        Manifest.permission.BLUETOOTH_ADVERTISE,
                        Manifest.permission.BLUETOOTH_CONNECT
                    )
                } else {
                    c.g.a.b.d.l.s.a.z(
                        ContextUtils.getContext(this@BudsDetailViewModel),
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    )
                }
            if (permissions) {
                // 未在播放时切换为当前活动设备
                val bluetoothA2dp = getBluetoothHelper().bluetoothA2dp
                // Switches only when an A2DP proxy exists and this device is not playing, so
                // ongoing playback is not rerouted.
                if (bluetoothA2dp != null && !bluetoothA2dp.isA2dpPlaying(device.bluetoothDevice)) {
                    getBluetoothHelper().setActiveDevice(device.bluetoothDevice)
                }
            }
            // Each cached value may be null; only present values are forwarded, and absent ones
            // leave the fields unchanged.
            device.configuration?.let { onDeviceConfiguration(it) }
            device.battery?.let {
                if (AppConfig.DEBUG) Logger.getTag(this)
                batteryData.postValue(it)
            }
            device.noiseReduction?.let { onNoiseReduction(it) }
            device.extraFeatureStatus?.let { onExtraFeatureStatus(it) }
            device.keyConfiguration?.let { onKeyConfiguration(it) }
            device.boxLed?.let { onBoxLed(it) }
            device.eqMode?.let { onEqMode(it) }
            device.colorType?.let { onColorType(it) }
        }

        /**
         * Dispatches on the runtime class of data; for Int payloads the type code decides the
         * meaning. Unmatched payloads and NoiseReductionConfig are ignored.
         */
        override fun onDataReceived(type: Int, data: Any?, device: ConnectedDevice) {
            val state = stateLiveData.value
            // Reads value, not a pending post, so a 4 that was posted but not yet delivered is not
            // promoted.
            if (state == 4) {
                stateLiveData.postValue(5)
            }

            when (data) {
                is DeviceConfiguration -> onDeviceConfiguration(data)

                is DeviceBattery -> {
                    if (AppConfig.DEBUG) Logger.getTag(this)
                    batteryData.postValue(data)
                }
                is DeviceNoiseReduction -> {
                    if (AppConfig.DEBUG) Logger.getTag(this)
                    // Types 49182 and 57347 set the flag false; any other type sets it true.
                    // onNoiseReduction then stores the inverse.
                    noiseEnabled = type != 49182 && type != 57347
                    onNoiseReduction(data)
                }

                is NoiseReductionConfig -> {

                }
                is Int ->
                    when (type) {
                        // 49164 carries a colour type, 49183 an EQ mode and 49217 triggers the
                        // analytics report.
                        49164 -> onColorType(data)
                        49183 -> onEqMode(data)
                        49217 -> {
                            // 上报当前设置统计
                            if (keyOperationGroups.isNotEmpty()) {
                                // The settings report is skipped while no key groups have been
                                // built; the latency report below is always sent.
                                val status = if (UserManager.Companion.getInstance().isLogin()) {
                                    "login"
                                } else {
                                    "logout"
                                }
                                val firmwareVersion = deviceCore?.firmwareVersion
                                // A missing firmware version counts as revision 0, which selects
                                // the older EQ table.
                                val revision = firmwareVersion?.e ?: 0
                                val modes = if (revision < 999) {
                                    EQ_MODES.keys.toIntArray()
                                } else {
                                    EQ_NEW_MODES.keys.toIntArray()
                                }
                                // Gives -1 when eqModeText matches no name in the table; for
                                // example, an unknown-mode text never matches.
                                val eqIndex = modes.indexOfFirst {
                                    ContextUtils.getString(this@BudsDetailViewModel, it) == eqModeText.get()
                                }
                                val noiseReductionNoise = noiseReductionLiveData.value
                                // Defaults to 0 when no noise-reduction value has arrived.
                                val value = noiseReductionNoise?.dataNoise?.value ?: 0
                                // Index 0 is the first group built (device 2 when present,
                                // otherwise device 3). Options 0 and 1 exist because each group is
                                // built with the two fixed items added. indexOf yields -1 for text
                                // not in the value lists.
                                val leftTriple = keyOperationGroups.getOrNull(0)?.options?.get(0)?.valueText?.get() ?: ""
                                val leftTripleIndex = KeyOperationItem.tripleTapValues.indexOf(leftTriple)
                                val rightTriple = keyOperationGroups.getOrNull(1)?.options?.get(0)?.valueText?.get() ?: ""
                                val rightTripleIndex = KeyOperationItem.tripleTapValues.indexOf(rightTriple)
                                val leftHold = keyOperationGroups.getOrNull(0)?.options?.get(1)?.valueText?.get() ?: ""
                                val leftHoldIndex = KeyOperationItem.holdValues.indexOf(leftHold)
                                val rightHold = keyOperationGroups.getOrNull(1)?.options?.get(1)?.valueText?.get() ?: ""
                                // Five ints in this order: left triple index, right triple index,
                                // the smaller of the two hold indexes, noise value, EQ index.
                                val typeList = intArrayOf(
                                    leftTripleIndex,
                                    rightTripleIndex,
                                    minOf(leftHoldIndex, KeyOperationItem.holdValues.indexOf(rightHold)),
                                    value,
                                    eqIndex
                                )
                                Analytics.instance.logSettings(status, typeList)
                            }
                            // Latency mode 2 is reported as true; a null core reports false.
                            val lowLatency = deviceCore?.latencyMode == 2
                            Analytics.instance.logLatency(lowLatency)
                        }
                    }
                is DeviceExtraFeatureStatus -> onExtraFeatureStatus(data)
                is DeviceKeyConfiguration -> onKeyConfiguration(data)
                is DeviceBoxLed -> onBoxLed(data)

            }
        }


        /**
         * Wraps the report with !noiseEnabled, so types 49182 and 57347 produce true and other
         * types produce false.
         */
        private fun onNoiseReduction(noiseReduction: DeviceNoiseReduction) {
            if (AppConfig.DEBUG) Logger.getTag(this)
            noiseReductionLiveData.postValue(HearAnimalNoiseReduction(!noiseEnabled, noiseReduction))
        }

        // 手势配置
        private fun onKeyConfiguration(configuration: DeviceKeyConfiguration) {
            // Locks on the DeviceCallback instance, not on the view model; readers of
            // keyOperationGroups elsewhere do not take this lock.
            synchronized(this) {
                if (AppConfig.DEBUG) Logger.getTag(this)
                keyOperationGroups.clear()
                var operations = configuration.operations
                var list = ArrayList<DeviceKeyConfiguration.Operation>()

                // Keeps device 2 operations whose gesture is 3 or 7; if none match, no group for
                // device 2 is added.
                for (operation in operations) {
                    if (operation.device == 2 && gestureTypes.contains(
                            operation.gesture
                        )
                    ) {
                        list.add(operation)
                    }
                }
                if (!list.isEmpty()) {
                    val leftOptions = ArrayList<KeyOperationItem>()
                    for (operation in list) {
                        val option = KeyOperationItem(
                            ContextUtils.getContext(this@BudsDetailViewModel),
                            operation.device, operation.gesture, operation.operation
                        )
                        leftOptions.add(option)
                    }
                    val leftItems = ArrayList<KeyOperationItem>()
                    leftItems.addAll(leftOptions)
                    // Two fixed items (gesture 9 with value 2, gesture 10 with value 7) are added
                    // after the device-reported ones, so a group has at least three items.
                    leftItems.add(
                        KeyOperationItem(
                            ContextUtils.getContext(this@BudsDetailViewModel),
                            2,
                            9,
                            2
                        )
                    )
                    leftItems.add(
                        KeyOperationItem(
                            ContextUtils.getContext(this@BudsDetailViewModel),
                            2,
                            10,
                            7
                        )
                    )
                    // Groups are added in order device 2 then device 3, which is the order the
                    // analytics branch relies on for indexes 0 and 1.
                    val leftGroup = KeyOperationGroup(
                        ContextUtils.getContext(this@BudsDetailViewModel),
                        2, leftItems
                    )
                    keyOperationGroups.add(leftGroup)
                }

                // Second pass over the same list for device 3, built the same way as the device 2
                // group.
                val operations2 = configuration.operations
                var list2 = ArrayList<DeviceKeyConfiguration.Operation>()
                for (operation in operations2) {
                    if (operation.device == 3 && gestureTypes.contains(
                            operation.gesture
                        )
                    ) {
                        list2.add(operation)
                    }
                }
                if (!list2.isEmpty()) {
                    val right = ArrayList<KeyOperationItem>()
                    for (operation in list2) {
                        val option = KeyOperationItem(
                            ContextUtils.getContext(this@BudsDetailViewModel),
                            operation.device, operation.gesture, operation.operation
                        )
                        right.add(option)
                    }
                    val rightItems = ArrayList<KeyOperationItem>()
                    rightItems.addAll(right)
                    rightItems.add(
                        KeyOperationItem(
                            ContextUtils.getContext(this@BudsDetailViewModel),
                            3,
                            9,
                            2
                        )
                    )
                    rightItems.add(
                        KeyOperationItem(
                            ContextUtils.getContext(this@BudsDetailViewModel),
                            3,
                            10,
                            7
                        )
                    )
                    val rightGroup = KeyOperationGroup(
                        ContextUtils.getContext(this@BudsDetailViewModel),
                        3, rightItems
                    )
                    keyOperationGroups.add(rightGroup)
                }
            }
        }


        /**
         * Rebuilds up to three groups under the callback's own lock; any group whose LED list is
         * empty is skipped entirely.
         */
        private fun onBoxLed(boxLed: DeviceBoxLed) {
            synchronized(this) {
                if (AppConfig.DEBUG) Logger.getTag(this)
                boxLedGroups.clear()
                // LED types 3, 2 and 1 form the battery-level group; the list order follows
                // getLedList.
                val list = boxLed.getLedList(
                    3, 2,
                    1
                )
                if (!list.isEmpty()) {
                    val options = ArrayList<BoxLedItem>(list.size)
                    for (item in list) {
                        options.add(
                            BoxLedItem(
                                ContextUtils.getContext(this@BudsDetailViewModel), item.type,
                                item.color
                            )
                        )
                    }
                    boxLedGroups.add(
                        BoxLedGroup(
                            ContextUtils.getString(this@BudsDetailViewModel, R.string.battery_level),
                            options
                        )
                    )
                }

                // Types 4 and 5 form the charging group.
                val list2 = boxLed.getLedList(4, 5)
                if (!list2.isEmpty()) {
                    val options = java.util.ArrayList<BoxLedItem>(list2.size)
                    for (item in list2) {
                        options.add(
                            BoxLedItem(
                                ContextUtils.getContext(this@BudsDetailViewModel), item.type,
                                item.color
                            )
                        )
                    }
                    boxLedGroups.add(
                        BoxLedGroup(
                            ContextUtils.getString(this@BudsDetailViewModel, R.string.battery_charging),
                            options
                        )
                    )
                }

                // Type 6 alone forms the pairing group.
                val list3 = boxLed.getLedList(6)
                if (!list3.isEmpty()) {
                    val options = java.util.ArrayList<BoxLedItem>(list3.size)
                    for (item in list3) {
                        options.add(
                            BoxLedItem(
                                ContextUtils.getContext(this@BudsDetailViewModel), item.type,
                                item.color
                            )
                        )
                    }
                    boxLedGroups.add(
                        BoxLedGroup(
                            ContextUtils.getString(this@BudsDetailViewModel, R.string.battery_pairing),
                            options
                        )
                    )
                }
            }
        }

        /**
         * Resolves the name on Main after an IO hop. getDeviceVersion only launches its own
         * coroutine, so the lookup uses whatever firmware version is known at this moment;
         * onFirmwareVersion redoes it later.
         */
        private fun onEqMode(mode: Int) {
            if (AppConfig.DEBUG) Logger.getTag(this)
            viewModelScope.launch(Dispatchers.IO) {
                getDeviceVersion()
                withContext(Dispatchers.Main) {
                    // 按固件版本选择 EQ 模式表，找出对应名称
                    val revision = deviceCore?.firmwareVersion?.e ?: 0
                    val modes = if (revision < 999) {
                        EQ_MODES
                    } else {
                        EQ_NEW_MODES
                    }
                    // Example: mode 4 with revision below 999 finds no entry in EQ_MODES and shows
                    // R.string.unknown; with revision 999 or more it shows eq_mode_new.
                    val nameRes = modes.filter { it.value == mode }.keys.firstOrNull() ?: R.string.unknown
                    eqModeText.set(ContextUtils.getString(this@BudsDetailViewModel, nameRes))
                }
            }
        }




        /**
         * Publishes the colour and, only when device is set, updates it in memory and in the
         * device store by address.
         */
        private fun onColorType(colorType: Int) {
            if (AppConfig.DEBUG) Logger.getTag(this)
            colorTypeLiveData.postValue(colorType)
            val value = device
            if (value != null) {
                value.colorType = colorType
                val store = bluetoothHelperHolder.getDeviceStore()
                store.updateColorType(value.address, colorType)
            }

        }

        /**
         * Only feature 1 is read, and a null result from getEnable counts as disabled.
         */
        private fun onExtraFeatureStatus(extraFeatureStatus: DeviceExtraFeatureStatus) {
            if (AppConfig.DEBUG) Logger.getTag(this)
            detectionEnabled.set(extraFeatureStatus.getEnable(1) == true)
            if (AppConfig.DEBUG) Logger.getTag(this)

        }

        /**
         * Configuration entry 3 supplies the serial; a missing entry sets serialText to null.
         */
        private fun onDeviceConfiguration(deviceConfiguration: DeviceConfiguration) {
            if (AppConfig.DEBUG) Logger.getTag(this)
            val deviceSerial = deviceConfiguration.getValue(3)
            serialText.set(deviceSerial?.sn)
        }

        /**
         * Code 257 ends connecting and posts 19. Code 258 posts 20 only when not connecting. Any
         * other code shows a toast with the message, or "errorCode:" plus the code when the
         * message is null or empty.
         */
        override fun onError(code: Int, message: String?, connectedDevice: ConnectedDevice) {
            if (AppConfig.DEBUG) Logger.getTag(this)
            if (code == 257) {
                connectingFlag.set(false)
                stateLiveData.postValue(19)
                if (AppConfig.DEBUG) Log.e(
                    Logger.getTag(
                        this
                    ), "SPP_UNABLE_TO_CONNECT"
                )
            } else if (code == 258) {
                if (!connectingFlag.get()) {
                    stateLiveData.postValue(20)
                }
                if (AppConfig.DEBUG) Log.e(
                    Logger.getTag(
                        this
                    ), "SPP_RECEIVE_MESSAGE_FAIL"
                )
            } else {
                if (message.isNullOrEmpty()) {
                    ContextUtils.showToast(
                        this@BudsDetailViewModel, "errorCode:$code")
                } else {
                    ContextUtils.showToast(this@BudsDetailViewModel, message)
                }
            }
        }

        /**
         * Called when a version arrives. It re-picks the EQ name with the new revision, then asks
         * the update service about that version and logs it.
         */
        override fun onFirmwareVersion(version: FirmwareVersion?) {
            if (AppConfig.DEBUG) Logger.getTag(this)
            // 固件版本到达后按新版本重新选择 EQ 模式表
            val eqMode = deviceCore?.eqMode
            if (version != null && eqMode != null) {
                // Example: a core eqMode of 4 with e at 998 resolves to unknown, and with e at 999
                // to eq_mode_new.
                val modes = if (version.e < 999) EQ_MODES else EQ_NEW_MODES
                val nameRes = modes.filter { it.value == eqMode }.keys.firstOrNull() ?: R.string.unknown
                viewModelScope.launch(Dispatchers.Main) {
                    eqModeText.set(ContextUtils.getString(this@BudsDetailViewModel, nameRes))
                }
            }
            // Falls back to the stored device version, then to an empty string, which skips both
            // the request and the analytics log.
            var vs = version?.version
            if (vs == null) {
                vs = device?.deviceVersion ?: ""
            }
            if (vs.isNotEmpty()) {
                val instance = Http.Companion.getInstance4()
                // When getRequest returns null, no update request is made, but the version is
                // still logged below.
                instance.getRequest()?.let {
                    val nonce = AppConfig.getNonce()
                    val currentTimeMillis = System.currentTimeMillis()
                    // The same timestamp, nonce, version and mobile id go into the signed map and
                    // into the request arguments, so they must stay identical.
                    val params = HashMap<String, String>()
                    params.put("timestamp", currentTimeMillis.toString())
                    params.put("nonce", nonce)
                    params.put("device_model", "Nothing ear(1)")
                    params.put("version", vs)
                    val mobileId = AppConfig.getMobileId()
                    params.put("mobile_id", mobileId)
                    val deviceUpdate = it.getDeviceUpdate(
                        "YOUR_APP_KEY",
                        currentTimeMillis, nonce, AppConfig.sign(params), vs, "Nothing ear(1)", mobileId
                    )
                    // The success callback receives this view model and the version string that
                    // was checked.
                    val consumer = DeviceUpdateCallback(this@BudsDetailViewModel, vs)
                    instance.request(
                        deviceUpdate,
                        consumer,
                        DeviceUpdateErrorCallback
                    )
                }

                Analytics.instance.logFirmwareVersion(vs)
            }
        }

        /**
         * Always clears battery, detection support and connectingFlag; the remaining fields are
         * wiped only when device is null.
         */
        override fun onDisconnected(connectedDevice: ConnectedDevice) {
            if (AppConfig.DEBUG) Logger.getTag(this)
            connectingFlag.set(false)
            detectionSupported.postValue(false)
            batteryData.postValue(null)
            // A known device keeps its fields and posts 1; an unknown one is reset to state 0.
            if (device == null) {
                bluetoothDevice = null
                deviceSerial.set(null)
                detectionEnabled.set(false)
                eqModeText.set(null)
                serialText.set(null)
                stateLiveData.postValue(0)
            } else {
                stateLiveData.postValue(1)
            }

        }
    }


    // 连接
    fun connectDevice() {
        if (AppConfig.DEBUG) {
            Logger.getTag(this)
        }

        // On the main thread, posts 4 and connects on a new thread. Elsewhere, it sets 4
        // synchronously on Main and connects on IO, so observers see 4 before the connect call
        // starts.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            stateLiveData.postValue(4)
            thread {
                deviceCore?.connect()
            }
        } else {

            viewModelScope.launch(Dispatchers.Main) {
                connectingFlag.set(false)
                // setValue is legal here because the coroutine runs on Main.
                stateLiveData.setValue(4)
                withContext(Dispatchers.IO) {
                    deviceCore?.connect()
                }
            }

        }
    }

    // 按点击序列匹配彩蛋口令
    fun eggModeSelected(selected: Boolean) {
        // Each tap appends "0" when selected is true and "1" when false. The sequence must remain
        // a prefix of one of two fixed sequences or it resets to empty; a tap that restarts a
        // valid prefix after a reset still needs a second tap.
        var eggModelName = if (selected) "0" else "1"
        // Starting from empty, a tap begins a sequence only if it matches the first character of
        // either fixed sequence.
        if (eggModelLiveData.value.isNullOrEmpty() && ("0100011011111".startsWith(eggModelName) || "10111100000010110".startsWith(
                eggModelName
            ))
        ) {
            eggModelLiveData.setValue(eggModelName)
        } else if (!eggModelLiveData.value.isNullOrEmpty() && ("0100011011111".startsWith(
                eggModelLiveData.value + eggModelName
            ) || "10111100000010110".startsWith(eggModelLiveData.value + eggModelName))
        ) {
            eggModelLiveData.setValue(eggModelLiveData.value + eggModelName)
        } else {
            eggModelLiveData.setValue("")
        }


        // A completed sequence either toggles eggEarModel or turns logging on, then posts the same
        // value again so observers see the match.
        if ("10111100000010110" == eggModelLiveData.value || "0100011011111" == eggModelLiveData.value) {
            if (eggModelLiveData.value == "10111100000010110") settings.eggEarModel =
                !settings.eggEarModel
            if (eggModelLiveData.value == "0100011011111") settings.setShowLog(true)
            eggModelLiveData.postValue(eggModelLiveData.value)
        }
    }

    /**
     * Does nothing once the core has a firmware version. Otherwise it hands over the stored
     * version when present, or asks the device when it is null or empty; this runs asynchronously
     * and returns at once.
     */
    fun getDeviceVersion() {

    viewModelScope.launch(Dispatchers.IO) {
        if (deviceCore?.firmwareVersion == null) {
            var vs = if (device == null) null else device?.deviceVersion
            if (vs.isNullOrEmpty()) deviceCore?.requestFirmwareVersion()
            else deviceCore?.setFirmwareVersion(device?.deviceVersion)
        }
    }


    }




    /**
     * Events for other addresses are ignored.
     */
    override fun onStateChanged(device: BluetoothDevice, type: Int, state: Int) {
        if (AppConfig.DEBUG) Logger.getTag(this)
        // Comparison is by address, so a null bluetoothDevice makes every event return here.
        if (device.address != bluetoothDevice?.address) return
        when (type) {
            0 -> {
                // For type 0, state 1 posts 17 and state 3 disconnects both the data link and the
                // system connection; other states do nothing.
                if (state == 1) {
                    stateLiveData.postValue(17)
                } else if (state == 3) {
                    deviceCore?.disconnect()
                    getBluetoothHelper().disconnect(device)
                }
            }
            2 -> {
                // Type 2 hands the device to ConnectDeviceTask through the debouncer under the key
                // "connectDevice".
                TaskDispatcher.debouncer.post("connectDevice", ConnectDeviceTask(this, device))
            }
        }
    }

    // 连接
    fun connect() {

        // Posts 11 when no device is set and 16 when no A2DP proxy exists; otherwise it connects
        // the data link or the system profile.
        if (AppConfig.DEBUG) Logger.getTag(this)
        val device = bluetoothDevice
        val bluetoothA2dp = getBluetoothHelper().bluetoothA2dp
        when {
            device == null -> {
                if (AppConfig.DEBUG) Log.e(
                    Logger.getTag(this),
                    "bluetoothDevice is null"
                )
                stateLiveData.postValue(11)
                return
            }
            bluetoothA2dp == null -> {
                if (AppConfig.DEBUG) Log.e(
                    Logger.getTag(this),
                    "bluetoothA2dp is null"
                )
                stateLiveData.postValue(16)
                return
            }
            else -> {
                // The same boolean check as in onConnected; when it is false, the A2DP lookup is
                // skipped and the system connect below runs.
                val permissions: Boolean =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        c.g.a.b.d.l.s.a.z(
                            ContextUtils.getContext(this),
                            Manifest.permission.BLUETOOTH_SCAN,
                            Manifest.permission.BLUETOOTH_ADVERTISE,
                            Manifest.permission.BLUETOOTH_CONNECT
                        )
                    } else {
                        c.g.a.b.d.l.s.a.z(
                            ContextUtils.getContext(this),
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION
                        )
                    }
                if (permissions) {
                    val connectedDevices: MutableList<BluetoothDevice> =
                        bluetoothA2dp.connectedDevices
                    // If A2DP already lists this address, only the data link is opened and the
                    // system connect is skipped.
                    val anyMatch: Boolean = connectedDevices.any { it.address == device.address }
                    if (anyMatch) {
                        connectDevice()
                        return
                    }

                }
                // A false return posts 17; a true return leaves the state unchanged.
                val connected = getBluetoothHelper().connect(device)
                if (!connected) {
                    stateLiveData.postValue(17)
                }

            }
        }
    }


    // 初始化设备
    fun initDevice(device: Device) {
        // Entry point for a selected device. It posts 12 when there is no adapter and 13 when it
        // is disabled; otherwise it fills the display fields and binds the device core before
        // choosing between bonding and connecting.
        val model = this
        if (AppConfig.DEBUG) Logger.getTag(model)
        val helper = model.getBluetoothHelper()
        val adapter = helper.bluetoothAdapter
        when {
            adapter == null -> {
                if (AppConfig.DEBUG) Log.e(
                    Logger.getTag(model),
                    "adapter is null"
                )
                model.stateLiveData.postValue(12)
                if (AppConfig.DEBUG) Logger.getTag(model)
            }
            !adapter.isEnabled -> {
                model.stateLiveData.postValue(13)
                if (AppConfig.DEBUG) Logger.getTag(model)
            }
            else -> {
                if (AppConfig.DEBUG) Logger.getTag(model)
                model.deviceSerial.set(device.name)
                var str = device.name
                // Strips the fixed prefix case-sensitively; the remainder, including any leading
                // space, fills the detection text.
                if (str.startsWith("Nothing", false)) {
                    str = str.substring("Nothing".length)
                }
                val text = ContextUtils.formatString(
                    model, R.string.detection_format, str
                )
                model.detectionFormatText.set(text)
                model.leftText.set(device.address)
                model.colorTypeLiveData.postValue(device.colorType)
                model.batteryData.postValue(null)
                // connectedFlag compares with the saved last address, not with the live connection
                // state.
                model.connectedFlag.set(device.address == settings.lastConnectedAddress)
                // Nothing below runs when getRemoteDevice returns null; the fields above stay
                // filled.
                adapter.getRemoteDevice(device.address)
                    ?.also { bluetoothDevice ->
                        model.bluetoothDevice = bluetoothDevice

                        val deviceCore = DeviceManager.getDevice(bluetoothDevice)
                        val title = deviceCore.getDeviceName()
                        model.earTitle.set(title ?: deviceCore.getDefaultName())
                        model.deviceCore = deviceCore
                        // The callback is added before the connection check, so a later connect on
                        // the core is delivered to onConnected.
                        deviceCore.addListener(model.deviceCallback, true)
                        val deviceCore2 = model.deviceCore
                        // An already-connected core gets no state update here; only a disconnected
                        // or missing one continues.
                        if (deviceCore2?.isConnected() != true) {
                            val colorType = device.colorType

                            if (AppConfig.DEBUG) Logger.getTag(model)
                            // A bonded device posts 3, then either opens the data link or posts
                            // 18/17 for the UI to act on.
                            if (bluetoothDevice.bondState == BluetoothDevice.BOND_BONDED) {
                                model.stateLiveData.postValue(3)
                                if (AppConfig.DEBUG) Logger.getTag(model)

                                val connection =
                                    getBluetoothHelper().bluetoothA2dp
                                when {
                                    connection == null -> {
                                        if (AppConfig.DEBUG) Log.e(
                                            Logger.getTag(model),
                                            "bluetoothA2dp is null"
                                        )
                                        stateLiveData.postValue(16)
                                    }
                                    else -> {
                                        val permissions =
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                                c.g.a.b.d.l.s.a.z(
                                                    ContextUtils.getContext(model),
                                                    Manifest.permission.BLUETOOTH_SCAN,
                                                    Manifest.permission.BLUETOOTH_ADVERTISE,
                                                    Manifest.permission.BLUETOOTH_CONNECT
                                                )
                                            } else {
                                                c.g.a.b.d.l.s.a.z(
                                                    ContextUtils.getContext(model),
                                                    Manifest.permission.ACCESS_FINE_LOCATION,
                                                    Manifest.permission.ACCESS_COARSE_LOCATION
                                                )
                                            }
                                        if (permissions == true) {
                                            val connectedDevices: List<BluetoothDevice> =
                                                connection.connectedDevices
                                            val connectedDevices1 =
                                                connectedDevices.any { bluetoothDevice.address == it.address }
                                            // This return leaves initDevice itself, since also is
                                            // inline, so the retry flag is not reset on this path.
                                            if (connectedDevices1) {
                                                connectDevice()
                                                return
                                            }

                                        }
                                        if (AppConfig.DEBUG) Logger.getTag(model)
                                        // After the retry choice the flag is always cleared, so
                                        // the next call posts 17 unless it is set again.
                                        if (connectRetry) model.stateLiveData.postValue(18)
                                        else model.stateLiveData.postValue(17)
                                        connectRetry = false

                                    }
                                }

                            } else {
                                // An unbonded device is bonded through BondDeviceTask on IO only
                                // when this boolean is true; otherwise the state becomes 14.
                                val permissions2 =
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                        c.g.a.b.d.l.s.a.z(
                                            ContextUtils.getContext(model),
                                            Manifest.permission.BLUETOOTH_SCAN,
                                            Manifest.permission.BLUETOOTH_ADVERTISE,
                                            Manifest.permission.BLUETOOTH_CONNECT
                                        )
                                    } else {
                                        c.g.a.b.d.l.s.a.z(
                                            ContextUtils.getContext(model),
                                            Manifest.permission.ACCESS_FINE_LOCATION,
                                            Manifest.permission.ACCESS_COARSE_LOCATION
                                        )
                                    }
                                if (permissions2 == true) {
                                    if (AppConfig.DEBUG) Logger.getTag(model)
                                    // BondDeviceTask receives the colour type read from the Device
                                    // before any connection.
                                    model.viewModelScope.launch(
                                        Dispatchers.IO,
                                        block = BondDeviceTask(model, bluetoothDevice, colorType, null)
                                    )
                                } else {
                                    model.stateLiveData.postValue(14)
                                }

                            }

                        }
                    }
            }
        }
    }


}
