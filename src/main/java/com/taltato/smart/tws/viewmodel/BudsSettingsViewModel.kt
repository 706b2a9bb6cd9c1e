/*
 * Backs a settings screen for one Bluetooth earbud device. selectDevice must run before ON_CREATE,
 * because onCreate reads the chosen device and registers deviceCallback on its ConnectedDevice.
 * From then on, device events update the observable fields: connection state, the detection
 * switch, the serial number and the firmware text. ON_RESUME refreshes the display name and the
 * version text, and ON_DESTROY unregisters the callback. Firmware text always comes from
 * FirmwareStore, and its update state decides between the update notice and the version string.
 */
package com.taltato.smart.tws.viewmodel

import android.app.Application
import android.bluetooth.BluetoothDevice
import android.util.Log
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import core.shared.base.debug
import core.shared.base.log.tag
import core.shared.base.store.AppSettings
import core.shared.base.store.BluetoothRepository
import core.shared.base.store.FirmwareStore
import core.shared.base.util.getContext
import core.shared.base.util.getString
import core.shared.base.util.showToast
import core.shared.device.connection.BluetoothDeviceMapper
import core.shared.device.connection.client.ConnectedDevice
import com.taltato.base.model.Device
import com.taltato.smart.protocol.model.DeviceConfiguration
import com.taltato.smart.protocol.model.DeviceExtraFeatureStatus
import com.taltato.smart.protocol.model.FirmwareVersion
import com.taltato.smart.tws.R

class BudsSettingsViewModel(application: Application) : AndroidViewModel(application), LifecycleObserver{
    /**
     * Property initializers and init blocks run in declaration order, so settingsManager exists
     * before init assigns sdkManager.
     */
    private val settingsManager: BluetoothRepository = BluetoothRepository.getInstance(getContext(this))
    private val sdkManager: AppSettings
    private var device: Device?= null
    private var bluetoothDevice: BluetoothDevice? = null

    val connected = ObservableBoolean()
    // true when the selected device's address equals sdkManager.deviceAddress
    val ready = ObservableBoolean()
    /**
     * Stays null until selectDevice finds a connected device for the address, and is cleared again
     * in onDestroy.
     */
    private var currentDevice: ConnectedDevice? = null
    val detectionEnable = ObservableBoolean()
    /**
     * True while FirmwareStore reports an available update; set only by updateVersionText.
     */
    val flag = ObservableBoolean()
    val versionText = ObservableField<String>()
    val resumeText = ObservableField<String>()
    val statusText = ObservableField<String>()
    val snLiveData = MutableLiveData<String>()
    private var firmwareVersion:String? = null

    init {
        sdkManager = AppSettings.getInstance(getContext(this))
    }

    private val deviceCallback = DeviceCallback()

    inner class DeviceCallback: ConnectedDevice.DeviceListener{
        private fun onExtraFeatureStatus(status: DeviceExtraFeatureStatus){
            if (debug)
                Log.d(tag(), "DeviceExtraFeatureStatus:$status")
            // feature 1 is the detection switch
            detectionEnable.set(status.getEnable(1) == true)
            if (debug)
                Log.d(tag(), "detectionEnable:${detectionEnable.get()}")
        }

        private fun onDeviceConfiguration(config: DeviceConfiguration) {
            if (debug)
                Log.d(tag(), "onDeviceConfiguration:$config")
            // entry 3 holds the serial number
            snLiveData.value = config.getValue(3)?.sn
        }

        // Dispatches on the runtime type of value and ignores every other type. packetId is not
        // consulted.
        override fun onUpdate(packetId: Int, value: Any?,  device: ConnectedDevice) {
            if (value is DeviceConfiguration) {
                val config = value as DeviceConfiguration
                onDeviceConfiguration(config)
            } else if (value is DeviceExtraFeatureStatus) {
                val status = value as DeviceExtraFeatureStatus
                onExtraFeatureStatus(status)
            }
        }

        override fun onError(errorCode: Int, msg: String?, device: ConnectedDevice) {
            if (debug)
                Log.d(tag(), "")
            // Codes 257 and 258 are only logged, and only in debug builds. Any other code shows a
            // toast with msg, or with the code when msg is null or empty. For example, code 300
            // with no message shows "errorCode:300".
            when (errorCode) {
                257 -> {
                    if (debug)
                        Log.e(tag(), "SPP_UNABLE_TO_CONNECT")
                }
                258 -> {
                    if (debug)
                        Log.e(tag(), "SPP_RECEIVE_MESSAGE_FAIL")
                }
                else -> {
                    if(msg.isNullOrEmpty()) {
                        showToast(this@BudsSettingsViewModel, "errorCode:" + errorCode)
                    }else{
                        showToast(this@BudsSettingsViewModel, msg)
                    }
                }
            }
        }

        override fun onDisconnected(device: ConnectedDevice) {
            if (debug)
                Log.d(tag(), "")
            connected.set(false)
            // A disconnected device cannot report the switch, so detection reads as off until the
            // next status arrives.
            detectionEnable.set(false)
            updateVersionText()
        }

        override fun onConnected(device: ConnectedDevice) {
            if (debug)
                Log.d(tag(), "")
            connected.set(true)
            // Replays the configuration and feature status the device already holds, so the fields
            // fill at once instead of waiting for new packets.
            val config = device.deviceConfiguration
            if(config != null){
                onDeviceConfiguration(config)
            }
            val extraFeatureStatus = device.extraFeatureStatus
            if(extraFeatureStatus != null){
                onExtraFeatureStatus(extraFeatureStatus)
            }
        }

        override fun onFirmwareVersion(version: FirmwareVersion?) {
            if (debug)
                Log.d(tag(), "onFirmwareVersion $version")
            // Ignores the version argument and re-reads FirmwareStore, the same source
            // updateVersionText uses.
            firmwareVersion = FirmwareStore.instance?.version
            updateVersionText()
        }

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        // If selectDevice was not called first, both lets are skipped, the serial number becomes
        // an empty string and no listener is registered.
        bluetoothDevice?.let {
            ready.set(it.address == sdkManager.deviceAddress)
            statusText.set(it.address)
        }
        snLiveData.value = currentDevice?.deviceConfiguration?.getValue(3)?.sn ?: ""
        bluetoothDevice?.let {
            settingsManager.getConnectionState(it)
        }
        currentDevice?.register(deviceCallback, false)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Unregistering before dropping the reference stops further callbacks into this ViewModel.
        currentDevice?.unregister(deviceCallback)
        currentDevice = null
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume(){
        // Without a connected device, onResume leaves the name and version text untouched.
        val device = currentDevice ?: return
        resumeText.set(device.customName ?: device.defaultName)

        currentDevice?.let {
            val customName = it.customName
            //try to update local name
            val localName = settingsManager.getCustomName(it.address)
            // The stored name is overwritten only when the device reports a non-empty name that
            // differs from it. For example, device "Buds A" with stored "Buds" saves "Buds A".
            if(!customName.isNullOrEmpty() && customName != localName){
                settingsManager.setCustomName(it.address, customName)
            }
            // The stored name is shown only when the device's custom name is null. An empty custom
            // name is shown as it is.
            resumeText.set(customName ?: localName)
            settingsManager.getConnectionState(device.address)
        }

        updateVersionText()
    }

    fun updateVersionText() {
        // state 1 means a firmware update is available
        if (FirmwareStore.getInstance(getContext(this)).state == 1) {
            flag.set(true)
            versionText.set(getString(this@BudsSettingsViewModel, R.string.new_update_available))
        } else {
            flag.set(false)
            val version = FirmwareStore.instance?.version
            // A null or empty version clears the text instead of formatting an empty version.
            if (version.isNullOrEmpty()) {
                versionText.set(null)
            } else {
                versionText.set(getString(this@BudsSettingsViewModel, R.string.version_format, FirmwareStore.instance?.version))
            }
        }
    }

    /**
     * Records the Bluetooth device and its Device mapping, then looks up a live connection by
     * address. Returns false when none exists, and then the lifecycle handlers do little.
     */
    fun selectDevice(device: BluetoothDevice): Boolean {
        bluetoothDevice = device
        this.device = settingsManager.toDevice(device)
        currentDevice = BluetoothDeviceMapper.getInstance().getConnectedDevice(device.address)
        return  currentDevice != null
    }
}
