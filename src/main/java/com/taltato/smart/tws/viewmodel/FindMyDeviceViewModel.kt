/*
 * Drives a find-my-device screen: findDevice either asks a connected device to start a status
 * query or, when it is not connected, connects over Bluetooth and lets onConnected call findDevice
 * again while the state is still CONNECTING. Progress is published through findState, which holds
 * Find constants, and earState, which reports in-ear status from device updates. A main-looper
 * handler posts TIME_OUT one minute after a successful start, and that message calls
 * stopFindDevice. The device field must be set before ON_CREATE, because the listener is
 * registered only there; ON_DESTROY detaches it and clears the field.
 */
package com.taltato.smart.tws.viewmodel

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.format.DateUtils
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.viewModelScope
import com.taltato.smart.protocol.model.EarphoneStatus
import com.taltato.smart.protocol.model.FirmwareVersion
import com.taltato.smart.tws.R
import core.lib.app.device.connection.ConnectedDevice
import core.lib.base.AppConfig.DEBUG
import core.lib.base.bluetooth.BluetoothRepository
import core.lib.base.ext.applicationContext
import core.lib.base.ext.showMessage
import core.lib.base.ext.showToast
import core.lib.base.log.logd
import core.lib.base.log.loge
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FindMyDeviceViewModel(application: Application) : AndroidViewModel(application),
    LifecycleObserver {

    val deviceName = ObservableField<String>()
    /**
     * Written from IO coroutines with postValue, so findState.value read in the callbacks can lag
     * a value that has just been posted.
     */
    val findState = MutableLiveData(Find.INIT)
    /**
     * Stays 0 until the first EarphoneStatus update arrives, then becomes 1 or 2.
     */
    val earState = MutableLiveData(0)

    val findProgress = ObservableInt()
    /**
     * Bound to the main looper, so TimeoutCallback and its stopFindDevice call run on the main
     * thread.
     */
    private val timeoutHandler = Handler(Looper.getMainLooper(), TimeoutCallback())
    private val bluetoothHelper = BluetoothRepository.getInstance(applicationContext)
    var device: ConnectedDevice? = null
    private val deviceCallback = DeviceCallback()

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        // A device assigned after ON_CREATE never gets this listener and so never triggers the
        // reconnect-then-find path.
        device?.addListener(deviceCallback, false)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        device?.removeListener(deviceCallback)
        device = null
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        device?.let {
            val newName = it.getName()
            // 保存最新的名称
            val savedName = bluetoothHelper.getSavedName(it.bluetoothDevice)
            // Example: the device reports "Buds" and "Old" is saved, so "Buds" is saved and shown;
            // if the device reports null or empty, the saved name is kept and shown.
            if (!newName.isNullOrEmpty() && newName != savedName) {
                bluetoothHelper.saveName(it.bluetoothDevice, newName)
            }
            deviceName.set(newName ?: savedName)
        }
    }

    fun findDevice() {
        // Returns silently when no device has been set.
        val target = device ?: return
        viewModelScope.launch(Dispatchers.IO) {
            if (target.isConnected()) {
                val result = target.queryStatus(true)
                if (result == 1) {
                    findState.postValue(Find.FIND_ING)
                    // Removing any pending timeout first means a repeated successful start
                    // restarts the one-minute window instead of stacking two timeouts.
                    timeoutHandler.removeMessages(Find.TIME_OUT)
                    timeoutHandler.sendEmptyMessageDelayed(Find.TIME_OUT, DateUtils.MINUTE_IN_MILLIS)
                } else {
                    findState.postValue(Find.INIT)
                    withContext(Dispatchers.Main) {
                        showToast(R.string.find_my_device_fail)
                    }
                }
            } else {
                // CONNECTING is the state onConnected checks before calling findDevice again after
                // the link comes up.
                findState.postValue(Find.CONNECTING)
                val helper = bluetoothHelper.getHelper()
                val result = helper.connect(target.bluetoothDevice, true)
                // Any non-zero connect result counts as failure and resets the state to INIT.
                if (result != 0) {
                    findState.postValue(Find.INIT)
                    withContext(Dispatchers.Main) {
                        showToast(R.string.connect_fail)
                    }
                } else {
                    target.finishFind()
                }
            }
        }
    }

    fun stopFindDevice() {
        // Removing the pending timeout keeps a manual stop from being followed by a second stop
        // when the minute runs out.
        timeoutHandler.removeMessages(Find.TIME_OUT)
        findState.postValue(Find.INIT)
        viewModelScope.launch(Dispatchers.IO) {
            // Sends false, the counterpart of the true call in findDevice; the result is ignored.
            device?.queryStatus(false)
        }
    }

    interface Find {
        companion object {
            const val INIT = 0  // 初始状态
            const val CONNECTING = 1    // 连接中
            const val FIND_ING = 2  // 搜索中
            const val END = 3 // 连接失败
            /**
             * A Handler message code, not a findState value.
             */
            const val TIME_OUT = 1001 // 查找超时消息
        }
    }

    private inner class DeviceCallback : ConnectedDevice.DeviceListener {
        override fun onConnected(connectedDevice: ConnectedDevice) {
            if (DEBUG) logd()
            // Reacts only while findDevice is waiting on a connect; a connection made in any other
            // state leaves findState unchanged.
            if (findState.value == Find.CONNECTING) {
                viewModelScope.launch(Dispatchers.IO) {
                    // Waits 300 ms, then calls findDevice on the main thread, which checks
                    // isConnected again and this time takes the query branch.
                    delay(300)
                    withContext(Dispatchers.Main) {
                        findDevice()
                    }
                }
            }
        }

        override fun onDisconnected(connectedDevice: ConnectedDevice) {
            if (DEBUG) logd()
            // Only a connect or find in progress is reported as a failure, and the state moves to
            // END rather than back to INIT.
            if (findState.value == Find.CONNECTING || findState.value == Find.FIND_ING) {
                showToast(R.string.connect_fail)
                findState.postValue(Find.END)
            }
        }

        override fun onError(errorCode: Int, message: String?, connectedDevice: ConnectedDevice) {
            if (DEBUG) logd()
            // Codes 257 and 258 are only logged in debug builds; any other code shows its message,
            // or "errorCode:N" when the message is null or empty.
            when (errorCode) {
                257 -> {
                    if (DEBUG) loge("SPP_UNABLE_TO_CONNECT")
                }
                258 -> {
                    if (DEBUG) loge("SPP_RECEIVE_MESSAGE_FAIL")
                }
                else -> {
                    if (message.isNullOrEmpty()) {
                        showMessage("errorCode:$errorCode")
                    } else {
                        showMessage(message)
                    }
                }
            }
        }

        override fun onUpdate(attrKey: Int, attrValue: Any?, connectedDevice: ConnectedDevice) {
            if (DEBUG) {
                logd("onUpdate $attrKey $attrValue")
            }
            // Only EarphoneStatus values are handled. Example: left in ear and right out gives 1,
            // while both out or both sides null gives 2.
            when (attrValue) {
                is EarphoneStatus -> {
                    earState.postValue(
                        if (attrValue.left?.inEar == true ||
                            attrValue.right?.inEar == true
                        ) 1 else 2
                    )
                }
            }
        }

        override fun onVersion(latestVersion: FirmwareVersion) {
        }
    }

    private inner class TimeoutCallback : Handler.Callback {
        override fun handleMessage(msg: Message): Boolean {
            val what = msg.what
            when (what) {
                Find.TIME_OUT -> {
                    stopFindDevice()
                }
                else -> {
                }
            }
            // Returns true for every message, including unknown codes, so the Handler's own
            // handleMessage is never reached.
            return true
        }
    }
}
