// Stand-in for the phone OS's companion XService (package com.android.companiondevicemanager,
// component com.taltato.xservicecore.XService, action com.taltato.xservice.XSERVICE): the IXService
// calls that xservicecore.ServiceBinderHost / xservicesdk.XServiceManager make. It keeps the devices
// the OS knows (address -> XDevice with model id, battery and type), the maker's OUI list, and the
// registered client callbacks; device and battery requests are answered on those callbacks, an
// unknown device with XServiceManager.CODE_GET_X_DEVICE_FAIL.
package com.android.companiondevicemanager

import android.app.Service
import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.content.pm.PackageManager
import android.os.IBinder
import android.os.RemoteCallbackList
import com.taltato.xservicecore.IXService
import com.taltato.xservicecore.IXServiceCallback
import com.taltato.xservicecore.XDevice

class XService : Service() {

    private val devices = LinkedHashMap<String, XDevice>()
    private val deviceTypes = HashMap<String, Int>()
    private val companionApps = HashMap<String, String>()
    private val ouis = ArrayList<String>()
    private val callbacks = RemoteCallbackList<IXServiceCallback>()

    /** The OS learns a device (from pairing / fast pair): its facts, its type and the app that manages it. */
    fun addDevice(device: XDevice, type: Int = 0, companionPackage: String? = null) {
        synchronized(devices) {
            devices[device.address] = device
            deviceTypes[device.address] = type
            companionPackage?.let { companionApps[device.address] = it }
        }
    }

    /** The maker's OUI list changed: clients are told to fetch it again. */
    fun setOUIs(list: List<String>) {
        synchronized(ouis) {
            ouis.clear()
            ouis.addAll(list)
        }
        broadcast { it.onNothingOUIsChanged() }
    }

    override fun onBind(intent: Intent): IBinder = binder

    private fun broadcast(action: (IXServiceCallback) -> Unit) {
        synchronized(callbacks) {
            val n = callbacks.beginBroadcast()
            try {
                for (i in 0 until n) runCatching { action(callbacks.getBroadcastItem(i)) }
            } finally {
                callbacks.finishBroadcast()
            }
        }
    }

    private fun deviceOf(address: String?): XDevice? = synchronized(devices) { devices[address] }

    private fun answerDevice(address: String, withBattery: Boolean) {
        val known = deviceOf(address)
        broadcast { it.onDeviceInfoFetchResult(known ?: XDevice(address), if (known != null) CODE_SUCCESS else CODE_FAIL) }
        if (known != null && withBattery) broadcast { it.onDeviceBattery(1, known) }
    }

    private val binder = object : IXService.Stub() {
        override fun registerCallback(callback: IXServiceCallback?) {
            callback?.let { synchronized(callbacks) { callbacks.register(it) } }
        }

        override fun unregisterCallback(callback: IXServiceCallback?) {
            callback?.let { synchronized(callbacks) { callbacks.unregister(it) } }
        }

        override fun sendCommand(cmd: Int) {
            broadcast { it.onCommandExeResult(cmd, 0, "unsupported") }
        }

        override fun setAirpodsModel(modelId: String?, device: BluetoothDevice?) {
            device ?: return
            synchronized(devices) {
                val known = devices.getOrPut(device.address) { XDevice(device.address, device) }
                known.modeId = modelId
            }
        }

        override fun existCompanionApp(device: BluetoothDevice?): Boolean {
            val pkg = synchronized(devices) { companionApps[device?.address] } ?: return false
            return try {
                packageManager.getPackageInfo(pkg, 0)
                true
            } catch (e: PackageManager.NameNotFoundException) {
                false
            }
        }

        override fun getDeviceType(device: BluetoothDevice?): Int = synchronized(devices) { deviceTypes[device?.address] ?: 0 }

        override fun getBattery(callingPackage: String?, device: BluetoothDevice?) {
            deviceOf(device?.address)?.let { known -> broadcast { it.onDeviceBattery(1, known) } }
        }

        override fun getBatteryByAddress(callingPackage: String?, address: String?) {
            deviceOf(address)?.let { known -> broadcast { it.onDeviceBattery(1, known) } }
        }

        override fun getXDeviceForOriginalBT(device: BluetoothDevice?, callingPackage: String?) {
            device?.let { answerDevice(it.address, withBattery = false) }
        }

        override fun getXDeviceForOriginalHighQuality(device: BluetoothDevice?, callingPackage: String?, needHighQuality: Boolean) {
            device?.let { answerDevice(it.address, withBattery = needHighQuality) }
        }

        override fun getXDevice(device: XDevice?, callingPackage: String?) {
            device?.let { answerDevice(it.address, withBattery = false) }
        }

        override fun getNothingOUIs(): MutableList<String> = synchronized(ouis) { ArrayList(ouis) }
    }

    companion object {
        const val PACKAGE = "com.android.companiondevicemanager"
        const val CLASS = "com.taltato.xservicecore.XService"
        private const val CODE_SUCCESS = 100
        private const val CODE_FAIL = 101
    }
}
