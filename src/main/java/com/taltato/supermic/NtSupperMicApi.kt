/*
 * Bridges Android audio and Bluetooth state with the Flutter side. It answers Flutter's calls
 * (getOutputDevice, notifySuperMicChange) and forwards switch and query requests to the Flutter
 * API passed in. An AudioDeviceCallback, registered in init on the main looper, waits 500 ms to
 * merge bursts of audio device changes. It then finds the active Bluetooth output device off the
 * main thread and pushes it to Flutter. The lookup tries the A2DP profile proxy and then the
 * headset proxy, and destroy unregisters the callback and cancels pending work.
 */
package com.taltato.supermic

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothProfile
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.media.AudioDeviceCallback
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.service.quicksettings.TileService

import androidx.core.content.ContextCompat

import com.taltato.base.util.Logger
import com.taltato.broadcase.ext.deviceName
import com.taltato.generate.NtSuperMicWalkTalkApi
import com.taltato.generate.NtSuperMicWalkTalkFlutterApi
import com.taltato.generate.OutputDevice
import com.taltato.generate.SuperMicDevice
import com.taltato.link.bluetooth.sdk.XBluetoothManager
import com.taltato.link.bluetooth.sdk.connect.bt.XBTReceiverHelper

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NtSupperMicApi(
    val context: Context,
    private val superMicWalkTalkApi: NtSuperMicWalkTalkFlutterApi
) : NtSuperMicWalkTalkApi {
    companion object {
        const val TAG = "NtSupperMicApi"
        /**
         * Minimum gap between two missing-permission log lines, so a chain of failing lookups logs
         * at most once every 3 s.
         */
        private const val PERMISSION_LOG_INTERVAL_MS = 3000L
    }

    /**
     * Receivers of notifySuperMicChange; registerListener keeps each listener at most once.
     */
    private val listeners = mutableListOf<OnSuperMicChangeListener>()
    private val audioManager =
        context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    /**
     * Pending debounced lookup; each add or remove event replaces it, so only the last event
     * within 500 ms reaches Flutter.
     */
    private var debounceJob: Job? = null
    /**
     * elapsedRealtime of the last permission log; starting at 0 lets the first missing-permission
     * call log.
     */
    private var lastPermissionLogAt = 0L

    /**
     * Added and removed events run the same refresh, since either can change which device is
     * active.
     */
    private val audioDeviceCallback = object : AudioDeviceCallback() {
        override fun onAudioDevicesAdded(addedDevices: Array<AudioDeviceInfo>) {
            Logger.i("$TAG onAudioDevicesAdded")
            notifyConnectedDevices()
        }

        override fun onAudioDevicesRemoved(removedDevices: Array<AudioDeviceInfo>) {
            Logger.i("$TAG onAudioDevicesRemoved")
            notifyConnectedDevices()
        }

        private fun notifyConnectedDevices() {
            // Cancelling first means that, for example, three events 100 ms apart produce one
            // lookup 500 ms after the last one.
            debounceJob?.cancel()
            debounceJob = CoroutineScope(Dispatchers.Main).launch {
                delay(500)

                // Below API 28 nothing is sent to Flutter, not even null.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                    Logger.e("$TAG don't Support getOutputDevice")
                    return@launch
                }

                // The proxy lookups use reflection and profile proxies, so they run on IO; the
                // result is used back on Main.
                val currentDevice = withContext(Dispatchers.IO) {
                    getBTActiveDevice()
                }

                if (currentDevice != null) {
                    superMicWalkTalkApi.notifyOutputDeviceChange(
                        OutputDevice(
                            currentDevice.address,
                            currentDevice.deviceName()
                        )
                    ) {}
                } else {
                    // A null device tells Flutter that no Bluetooth output device was found.
                    superMicWalkTalkApi.notifyOutputDeviceChange(null) {}
                }
            }
        }
    }

    init {
        // Callbacks arrive on the main thread, which is also where debounceJob is read and
        // replaced.
        audioManager.registerAudioDeviceCallback(
            audioDeviceCallback,
            Handler(Looper.getMainLooper())
        )
    }

    /**
     * 申请监听WalkTalk快捷设置
     */
    fun requestListenTitleService() {
        Logger.i("$TAG requestListenTitleService")
        // 移除之前的WalkTalkTitleService监听对象
        Logger.i("$TAG removeAll ${listeners.removeAll { it is WalkTalkTitleService }}")
        // 申请监听
        val component = ComponentName(context, WalkTalkTitleService::class.java)
        // Asks the system to put the tile into its listening state.
        TileService.requestListeningState(context, component)
    }

    /**
     * 获取开启超级传话设备
     */
    fun getEnableSuperMicDevice(callback: (Result<SuperMicDevice>) -> Unit) {
        // Passes the callback straight through; the result comes from the Flutter side.
        superMicWalkTalkApi.getEnableSuperMicDevice(callback)
    }

    /**
     * 开启/关闭 超级传话
     */
    fun switchSuperMic(enable: Boolean) {
        // The reply from Flutter is ignored.
        superMicWalkTalkApi.switchSuperMic(enable) {
        }
    }

    /**
     * 开启/关闭 WalkTalk
     */
    fun switchWalkTalk(enable: Boolean) {
        // The reply from Flutter is ignored.
        superMicWalkTalkApi.switchWalkTalk(enable) {
        }
    }

    fun registerListener(listener: OnSuperMicChangeListener) {
        // A listener equal to one already held is ignored, so it is not notified twice.
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun removeListener(listener: OnSuperMicChangeListener) {
        listeners.remove(listener)
    }

    /**
     * Calls BluetoothAdapter.getActiveDevices(int) by reflection and returns the first device in
     * the list. A non-list result, or any exception other than SecurityException, falls back to
     * the profile proxy. A SecurityException returns null with no fallback.
     */
    private fun getFirstActiveDeviceFromAdapter(
        profile: Int,
        proxy: BluetoothProfile
    ): BluetoothDevice? {
        return try {
            val adapter = BluetoothAdapter.getDefaultAdapter()
            val getActiveDevices =
                adapter.javaClass.getMethod("getActiveDevices", Int::class.javaPrimitiveType)
            val rawDevices = getActiveDevices.invoke(adapter, profile)

            // An empty list yields null here and does not fall back to the proxy.
            if (rawDevices is List<*>) {
                val device = rawDevices.filterIsInstance<BluetoothDevice>().firstOrNull()
                Logger.i("$TAG getFirstActiveDeviceFromAdapter:${device?.deviceName()}, ${device?.deviceName()}, ${device?.address}")
                device
            } else {
                getActiveDevicesFromProxy(proxy)
            }
        } catch (_: SecurityException) {
            logMissingBluetoothConnectPermission("getFirstActiveDeviceFromAdapter")
            null
        } catch (e: Exception) {
            Logger.e("$TAG getFirstActiveDeviceFromAdapter: ${e.message}")
            getActiveDevicesFromProxy(proxy)
        }
    }

    /**
     * Tries the proxy's getActiveDevice by reflection first. If that gives nothing, it picks from
     * the proxy's connected devices, preferring one whose name contains a fixed model string and
     * otherwise taking the first. Failures in either lookup become null or an empty list.
     */
    private fun getActiveDevicesFromProxy(proxy: BluetoothProfile): BluetoothDevice? {
        val multiDevice = try {
            // as? turns a null or non-device return into null, which falls through to the
            // connected list.
            proxy.javaClass.getMethod("getActiveDevice").invoke(proxy) as? BluetoothDevice
        } catch (_: SecurityException) {
            logMissingBluetoothConnectPermission("getActiveDevicesFromProxy#getActiveDevice")
            null
        } catch (e: Exception) {
            Logger.e("$TAG getActiveDevicesFromProxy#getActiveDevice: ${e.message}")
            null
        }
        if (multiDevice != null) {
            return multiDevice
        }
        val connectedDevices = try {
            proxy.connectedDevices
        } catch (_: SecurityException) {
            logMissingBluetoothConnectPermission("getActiveDevicesFromProxy#connectedDevices")
            emptyList()
        } catch (e: Exception) {
            Logger.e("$TAG getActiveDevicesFromProxy#connectedDevices: ${e.message}")
            emptyList()
        }
        val nothingDevice = connectedDevices.firstOrNull { device ->
            try {
                // Case-insensitive match; a name lookup that throws counts as no match.
                device.deviceName().contains("Nothing Ear (3)", true)
            } catch (_: Exception) {
                false
            }
        }
        // Example: with connected [X, Y] and only Y's name matching, Y is returned; with no match,
        // X; with nothing connected, null.
        val device = nothingDevice ?: connectedDevices.firstOrNull()
        Logger.i("$TAG getActiveDevicesFromProxy:${device?.address}, ${device?.deviceName()}")
        return device
    }

    // 获取当前链接到手机的外放蓝牙设备
    private fun getBTActiveDevice(): BluetoothDevice? {
        // On API 31+ without BLUETOOTH_CONNECT, the proxy calls would throw SecurityException, so
        // this returns null early and logs at most once per interval.
        if (!hasBluetoothConnectPermission()) {
            logMissingBluetoothConnectPermission("getBTActiveDevice")
            return null
        }
        try {
            // A2DP is checked before the headset profile, so a device found through both is
            // reported from A2DP; a null mProfile skips that profile.
            val a2dpActiveDevice = XBTReceiverHelper.get().a2dpProfile.mProfile?.let {
                getActiveDevicesFromProxy(it)
            }
            if (a2dpActiveDevice != null) {
                Logger.e("$TAG a2dpActiveDevice:${a2dpActiveDevice.address}, ${a2dpActiveDevice.deviceName()}")
                return a2dpActiveDevice
            }
            val headsetDevice = XBTReceiverHelper.get().headsetProfile.mProfile?.let {
                getActiveDevicesFromProxy(it)
            }
            if (headsetDevice != null) {
                Logger.e("$TAG headsetDevice:${headsetDevice.address}, ${headsetDevice.deviceName()}")
                return headsetDevice
            }
        } catch (_: SecurityException) {
            logMissingBluetoothConnectPermission("getBTActiveDevice#profile")
        } catch (e: Exception) {
            Logger.e("$TAG getBTActiveDevice error: ${e.message}")
        }
        // Reached when neither profile yields a device or a lookup throws.
        return null
    }

    /**
     * Returns the first Bluetooth A2DP or SCO entry among AudioManager outputs, or null below API
     * 28 or when there is none.
     */
    private fun getBTAudioOutputDevice(): AudioDeviceInfo? {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            Logger.e("$TAG don't Support getBTAudioOutputDevice")
            return null
        }

        val availableDevices = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)
        val btAudioDevice = availableDevices.firstOrNull {
            it.type == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP || it.type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO
        }

        if (btAudioDevice != null) {
            Logger.i("$TAG current output BT Device: ${btAudioDevice.productName} (${btAudioDevice.address})")
        }

        // Matches a connected XBluetoothManager device by name against the audio device's product
        // name; the match is only logged.
        val currentDevice =
            XBluetoothManager.get().connectedDevice?.values?.firstOrNull { it.deviceName() == btAudioDevice?.productName }

        Logger.i(
            "$TAG getBTAudioOutputDevice:${btAudioDevice?.address}, ${btAudioDevice?.productName}, " +
                    "currentDevice:${currentDevice?.deviceName()}"
        )

        return btAudioDevice
    }

    override fun getOutputDevice(callback: (Result<OutputDevice>) -> Unit) {
        // Runs the lookup on IO and answers on Main; a missing device still yields success, with
        // null address and name.
        CoroutineScope(Dispatchers.IO).launch {
            val currentDevice = getBTActiveDevice()
            withContext(Dispatchers.Main) {
                callback(
                    Result.success(
                        OutputDevice(
                            currentDevice?.address,
                            currentDevice?.deviceName(),
                        )
                    )
                )
            }
        }
    }

    override fun notifySuperMicChange(
        device: SuperMicDevice?,
        callback: (Result<Unit>) -> Unit
    ) {
        Logger.i("getWalkTalkStatus walkTalEnable: ${device?.walkTalEnable}, superMicEnable:${device?.superMicEnable}, ${device?.realMac}")

        // Listeners are called on the caller's thread in registration order, before Flutter gets
        // its reply.
        listeners.forEach {
            it.onChange(device)
        }

        callback.invoke(Result.success(Unit))
    }

    fun destroy() {
        // Clearing listeners, cancelling the pending debounce and unregistering the callback stop
        // further device-change notifications from this instance.
        listeners.clear()
        debounceJob?.cancel()
        audioManager.unregisterAudioDeviceCallback(audioDeviceCallback)
    }

    private fun hasBluetoothConnectPermission(): Boolean {
        // BLUETOOTH_CONNECT exists only from API 31; earlier versions treat it as granted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return true
        }
        return ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) ==
            PackageManager.PERMISSION_GRANTED
    }

    private fun logMissingBluetoothConnectPermission(scene: String) {
        val now = SystemClock.elapsedRealtime()
        // Example: a log at 10000 ms, then a call at 12000 ms is skipped, and one at 13000 ms logs
        // again and restarts the window.
        if (now - lastPermissionLogAt < PERMISSION_LOG_INTERVAL_MS) {
            return
        }
        lastPermissionLogAt = now
        Logger.e("$TAG missing BLUETOOTH_CONNECT permission in $scene")
    }
}
