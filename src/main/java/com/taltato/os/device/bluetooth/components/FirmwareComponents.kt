/*
 * Backs a firmware-update row for a Bluetooth device and keeps its summary and update badge
 * current. On construction it observes the device's firmware-version live data. Each emission
 * rewrites the summary, runs a server update check, and calls action when ANC support changes.
 * refresh asks the device for its version and runs the same check. lastCheckVersion and
 * isRequesting stop a version from being checked twice or while a request is still running.
 */
package com.taltato.os.device.bluetooth.components

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.taltato.base.adapter.CommonBindingMoreType
import com.taltato.base.util.Logger
import com.taltato.core.ext.firmwareVersion
import com.taltato.device.BaseFunctionComponents
import com.taltato.device.IOTDevice
import com.taltato.ear.R
import com.taltato.earbase.core.api.EarDeviceRepo
import com.taltato.earbase.ota.entity.FirmwareVersion
import com.taltato.network.core.ApiResult
import com.taltato.os.device.bluetooth.adapter.NormalItemViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FirmwareComponents(
    context: Context,
    iotDevice: IOTDevice,
    lifecycleOwner: LifecycleOwner,
    val viewModelScope: CoroutineScope,
    val action: () -> Unit
) : BaseFunctionComponents(context, iotDevice, lifecycleOwner) {

    val viewModel: NormalItemViewModel by lazy {
        NormalItemViewModel(1310).apply {
            title.set(context.getString(R.string.firmware_update))
            // The starting summary uses the version known at construction, and the observer
            // replaces it later.
            setSummary(context.getString(R.string.new_version).format(iotDevice.firmwareVersion))
        }
    }

    /**
     * Each version emission compares against this cached value, so action fires only when ANC
     * support actually flips.
     */
    var isSupportANCByVersion = iotDevice.isSupportAnc(iotDevice.macAddress)

    /**
     * Set only after a successful server reply, so a failed check is tried again on the next
     * refresh or emission.
     */
    var lastCheckVersion = ""
    var isRequesting = false

    init {
        // Passing true clears earlier observers first, so a repeated addListener call does not
        // stack duplicate callbacks.
        addListener(true)
    }

    override fun refresh() {
        Logger.i { "FirmwareComponents refresh" }
        // The device's answer comes back through the live-data observer, which runs
        // checkUpdateFirmware again, and the guards then skip it.
        iotDevice.twsDevice?.firmwareVersion()?.sendMessage()
        checkUpdateFirmware()
    }

    override fun addListener(clearObserver: Boolean) {
        Logger.i { "FirmwareComponents addListener" }
        if (clearObserver) {
            // Removes every observer this lifecycle owner has on the version live data, not only
            // the ones added here.
            iotDevice.twsDevice?.firmwareVersion()?.getLiveData<FirmwareVersion>()?.removeObservers(lifecycleOwner)
        }

        iotDevice.twsDevice?.firmwareVersion()?.getLiveData<FirmwareVersion>()?.observe(lifecycleOwner) {
            val currentVersion = it?.version
            Logger.i { "FirmwareComponents $currentVersion ${iotDevice.firmwareVersion}" }
            viewModel.setSummary(context.getString(R.string.new_version).format(currentVersion ?: ""))
            checkUpdateFirmware()
            val isSupportANCNow = iotDevice.isSupportAnc(iotDevice.macAddress)
            if (isSupportANCByVersion != isSupportANCNow) {
                isSupportANCByVersion = isSupportANCNow
                action()
            }
        }
    }

    private fun checkUpdateFirmware() {
        val currentVersion = iotDevice.firmwareVersion
        if (currentVersion.isEmpty()) {
            Logger.i { "FirmwareComponents currentVersion isEmpty " }
            return
        }
        // If version "1.2" was already checked successfully, a second emission of "1.2" is
        // skipped, but a newly reported "1.3" is checked.
        if (lastCheckVersion == currentVersion) {
            Logger.i { "FirmwareComponents lastCheckVersion == currentVersion $currentVersion " }
            return
        }
        if (isRequesting) {
            Logger.i { "FirmwareComponents isRequesting " }
            return
        }
        isRequesting = true
        Logger.i { "FirmwareComponents checkUpdateFirmware $currentVersion" }
        viewModelScope.launch(Dispatchers.IO) {
            EarDeviceRepo.checkDeviceServer(
                currentVersion,
                address = iotDevice.macAddress,
                modelId = iotDevice.modelId
            ).let { result ->
                if (result is ApiResult.Success) {
                    lastCheckVersion = currentVersion
                    val serverFirmware = result.data
                    if (serverFirmware.need_update == 1) {
                        Logger.i { "${iotDevice.macAddress} has new version to update!" }
                        viewModel.setCount(1)
                    } else {
                        Logger.i { "don't need update!!!" }
                        viewModel.setCount(0)
                    }
                } else {
                    Logger.w { "check error $result" }
                }
                // Cleared after both success and failure, so a check that errors does not block
                // later checks.
                isRequesting = false
            }
        }
    }

    override fun getComponentsModel(): CommonBindingMoreType {
        return viewModel
    }
}
