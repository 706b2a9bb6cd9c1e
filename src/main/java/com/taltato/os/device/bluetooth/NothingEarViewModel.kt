/*
 * Builds the earbuds' detail list and keeps its noise-control row in step with the earbuds.
 * refresh rebuilds the product's function components and the rows. refreshData and
 * addLiveDataListener read and watch the current settings, and updateNoiseMode writes a new mode.
 * Every noise answer ends in showNoiseReduction, which maps the mode to a tab and a level. refresh
 * must run first, since the other calls act on the components it creates.
 */
package com.taltato.os.device.bluetooth

import android.app.Application
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.taltato.base.util.Logger
import com.taltato.broadcase.ext.hasBluetoothPermission
import com.taltato.core.ext.noiseReduction
import com.taltato.device.BaseFunctionComponents
import com.taltato.device.IOTDeviceManager
import com.taltato.ear.R
import com.taltato.earbase.anc.entity.DeviceNoiseReduction
import com.taltato.os.device.bluetooth.adapter.ANCItemViewModel
import com.taltato.os.device.bluetooth.adapter.NormalItemViewModel
import com.taltato.os.device.bluetooth.adapter.SwitchItemViewModel
import com.taltato.protocol.model.Message
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The detail list of the app's earbuds at [macAddress]: the header, the noise-control row and the
 * product's own items (its function components) while the earbuds' link is up, then the
 * profiles and audio rows that Settings sends and the about rows.
 */
class NothingEarViewModel(application: Application) : BluetoothDetailViewModel(application) {
    companion object {
        const val ANC_ORDER = 600
        /** Noise-control modes as the earbuds take them (see xservice.ANCViewController). */
        const val MODE_OFF = 5
        const val MODE_TRANSPARENCY = 7
    }

    val ancViewModel = ANCItemViewModel(ANC_ORDER).apply {
        title.set(com.taltato.base.util.ext.getString(R.string.anc_noise_control))
        // The third value of each tab is the mode sent to the earbuds and matched against their
        // answers.
        tabNoiseArray = arrayOf(
            Triple(R.string.anc_noise_cancellation_single_line, R.drawable.ic_noise_on_selector, 2),
            Triple(R.string.anc_noise_transparency, R.drawable.ic_noise_trans_selector, MODE_TRANSPARENCY),
            Triple(R.string.anc_noise_off, R.drawable.ic_noise_off_selector, MODE_OFF)
        )
        // Level values 1 to 4 are the modes that showNoiseReduction treats as a noise-cancellation
        // level.
        tabLevelArray = arrayOf(
            Pair(R.string.anc_noise_high, 2),
            Pair(R.string.anc_noise_mid, 3),
            Pair(R.string.anc_noise_low, 4),
            Pair(R.string.anc_noise_adaptive, 1)
        )
    }

    /**
     * Keyed by order, and replaced on every refresh.
     */
    private var functionComponents = HashMap<Int, BaseFunctionComponents>()

    /** The noise-cancellation level to go back to when the noise-cancellation tab is chosen. */
    private var lastLevelMode = 2

    private val noiseObserver = Observer<Message?> { message ->
        message?.obtainPayload(DeviceNoiseReduction::class.java)?.let { showNoiseReduction(it) }
    }

    /** Builds the list again from the device's current state and posts it. */
    override fun refresh() {
        val iotDevice = getIOTDevice(macAddress)
        val connected = iotDevice?.twsDevice?.isConnected() == true
        val product = IOTDeviceManager.getProductByMacAddress(macAddress)
        // Without a device or product the map is emptied, so later listener and refresh calls
        // touch no components.
        functionComponents = if (iotDevice != null && product != null) {
            product.createFunctionComponents(getApplication(), iotDevice, this, connected)
        } else {
            hashMapOf()
        }
        // Only an empty title is replaced, so a name already shown stays.
        if (headerViewModel.title.get().isNullOrEmpty()) {
            headerViewModel.title.set(iotDevice?.twsDevice?.name)
        }
        // Profile and audio rows come from Settings (updateHeaderProfile/updateAudioInfo) and stay.
        listViewModels.removeAll { !(it is SwitchItemViewModel && (it.order == 1000 || it.order == AUDIO_INFO_ORDER)) }
        listViewModels.add(headerViewModel)
        if (connected && product?.isSupportANC() == true) {
            listViewModels.add(ancViewModel)
        }
        // Only components whose model is a NormalItemViewModel add a row; the others are left out
        // of the list.
        functionComponents.values.forEach { component ->
            (component.getComponentsModel() as? NormalItemViewModel)?.let { listViewModels.add(it) }
        }
        if (!hasBluetoothPermission(getApplication())) {
            listViewModels.add(permissionViewModel)
        }
        listViewModels.add(useForViewModel)
        listViewModels.add(aboutViewModel)
        listViewModels.add(bluetoothViewModel)
        notifyAdapter()
    }

    /** Reads the earbuds' settings again: noise control here, the rest through each component. */
    override fun refreshData() {
        // Components refresh even when the earbuds are not found, because the early return comes
        // after this line.
        functionComponents.values.forEach { it.refresh() }
        val device = getTWSDevice(macAddress) ?: return
        viewModelScope.launch(Dispatchers.IO) {
            device.noiseReduction().getSyncResponse()?.obtainPayload(DeviceNoiseReduction::class.java)?.let {
                // The payload is passed to the main dispatcher before the row's observable fields
                // are set.
                launch(Dispatchers.Main) { showNoiseReduction(it) }
            }
        }
    }

    /** Follows the earbuds' noise control and lets each component watch its own settings. */
    fun addLiveDataListener() {
        getTWSDevice(macAddress)?.noiseReduction()?.liveData?.apply {
            // Removing the observer first keeps repeated calls from adding it twice.
            removeObserver(noiseObserver)
            observe(this@NothingEarViewModel, noiseObserver)
        }
        functionComponents.values.forEach { it.addListener(true) }
    }

    suspend fun getFunctionComponents(order: Int): BaseFunctionComponents? = functionComponents[order]

    /** Writes noise-control [command]; without one, noise cancellation at the last level chosen. */
    fun updateNoiseMode(command: Int? = null) {
        // For example, after the earbuds last reported level 3, updateNoiseMode() sends 3.
        val mode = command ?: lastLevelMode
        val device = getTWSDevice(macAddress) ?: return
        viewModelScope.launch(Dispatchers.IO) {
            val ok = device.noiseReduction(mode).setSync()
            Logger.i("updateNoiseMode $mode $ok")
            // On success the row shows the sent mode without reading it back; on failure the row
            // stays as it was.
            if (ok) launch(Dispatchers.Main) { showNoiseReduction(DeviceNoiseReduction(byteArrayOf(mode.toByte()))) }
        }
    }

    private fun showNoiseReduction(reduction: DeviceNoiseReduction) {
        val mode = reduction.noiseReductionMode?.value ?: return
        // The reported last level is taken first, then overridden when the mode itself is a level
        // from 1 to 4.
        reduction.lastNoiseReductionLevel?.value?.let { lastLevelMode = it }
        if (mode in 1..4) lastLevelMode = mode
        // Trace: mode 3 is not a tab value (2, 7, 5), so the tab falls back to 0, noise
        // cancellation, and the level index becomes 1 (mid). Mode 7 selects tab 1 and keeps the
        // last level.
        val tab = ancViewModel.tabNoiseArray.indexOfFirst { it.third == mode }.takeIf { it >= 0 } ?: 0
        ancViewModel.selectTab.set(tab)
        // An unknown level gives index -1, which is clamped to the first level.
        ancViewModel.selectLevel.set(ancViewModel.tabLevelArray.indexOfFirst { it.second == lastLevelMode }.coerceAtLeast(0))
    }
}
