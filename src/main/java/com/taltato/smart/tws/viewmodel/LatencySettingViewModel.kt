/*
 * Keeps a Boolean LiveData in step with a ConnectedDevice that the owner assigns. It registers a
 * device listener when the observed lifecycle is created, and removes the listener and clears the
 * device on destroy. It recomputes the flag on resume and whenever the device reports event 49217.
 * setPendingAction calls runPendingAction on the IO dispatcher and writes the requested mode into
 * the same LiveData when that call reports success.
 */
package com.taltato.smart.tws.viewmodel

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.viewModelScope
import app.core.common.AppConfig
import app.core.common.log.Logger
import app.core.common.ui.showToast
import app.core.feature.protocol.device.ConnectedDevice
import app.core.feature.tws.latency.runPendingAction
import com.taltato.smart.protocol.model.FirmwareVersion
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LatencySettingViewModel(
    application: Application
) : AndroidViewModel(application), LifecycleObserver {
    /**
     * Assigned from outside; onCreate and onResume do nothing while it is null, and onDestroy sets
     * it back to null.
     */
    var device: ConnectedDevice? = null
    /**
     * Holds true whenever the device's deviceState differs from 2. It starts false until onResume
     * or event 49217 sets it, and setPendingAction can overwrite it with the chosen mode.
     */
    val connectionState = MutableLiveData(false)

    private val deviceCallback = object : ConnectedDevice.DeviceListener {
        override fun onConnected(device: ConnectedDevice) {
            if (AppConfig.DEBUG) {
                Logger.getTag(this)
            }
        }


        override fun onEvent(event: Int, data: Any?, device: ConnectedDevice) {
            // Only this event code refreshes the flag. It reads the view model's own device field,
            // not the device argument, so a null field gives null != 2, which is true.
            if (event == 49217) {
                connectionState.value =
                    this@LatencySettingViewModel.device?.deviceState != 2
            }
        }

        override fun onDisconnected(device: ConnectedDevice) {
            if (AppConfig.DEBUG) {
                Logger.getTag(this)
            }
        }

        override fun onError(errorCode: Int, msg: String?, device: ConnectedDevice) {
            if (AppConfig.DEBUG) {
                Logger.getTag(this)
            }
            // Codes 257 and 258 are only logged, and only in debug builds. Any other code shows a
            // toast with msg, or with the number when msg is null or empty; for example, code 300
            // with no message shows "errorCode:300".
            when (errorCode) {
                257 -> {
                    if (AppConfig.DEBUG) Log.e(Logger.getTag(this), "SPP_UNABLE_TO_CONNECT")
                }
                258 -> {
                    if (AppConfig.DEBUG) Log.e(Logger.getTag(this), "SPP_RECEIVE_MESSAGE_FAIL")
                }
                else -> {
                    if (msg.isNullOrEmpty()) {
                        this@LatencySettingViewModel.showToast("errorCode:$errorCode")
                    } else {
                        this@LatencySettingViewModel.showToast(msg)
                    }
                }
            }
        }

        override fun onFirmwareVersion(firmwareVersion: FirmwareVersion?) {
            if (AppConfig.DEBUG) {
                Logger.getTag(this)
                "onFirmwareVersion $firmwareVersion"
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        // If device is still null at ON_CREATE, no listener is registered and no later events
        // reach this view model.
        device?.addListener(deviceCallback, false)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // The listener is removed before the field is cleared, because once device is null this
        // call could no longer reach it.
        device?.removeListener(deviceCallback)
        device = null
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // Re-reads deviceState each time the observed lifecycle resumes, not only when event 49217
        // arrives.
        val device = device ?: return
        connectionState.value = device.deviceState != 2
    }

    fun setPendingAction(isGameMode: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            // The flag changes only on success, and then takes the requested mode rather than the
            // device state: true for game mode, false otherwise.
            runPendingAction(isGameMode) { success ->
                if (success) {
                    connectionState.value = isGameMode
                }
            }
        }
    }


}
