/*
 * Pairs a chosen Bluetooth device off the main thread and publishes the result through LiveData.
 * pair() marks the item busy and bonds it unless SPPConnect already reports a bond. On success it
 * posts the device, stores its MAC and model as the current selection, and saves a DeviceItem; on
 * failure it posts null. Only one pairing job is kept: a new call cancels the previous one, and
 * onCleared cancels it too.
 */
package com.taltato.earbase.pair

import android.app.Application
import android.bluetooth.BluetoothDevice
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.taltato.base.util.ext.firstUpper
import com.taltato.broadcase.BluetoothBroadcast
import com.taltato.broadcase.model.PairItemModel
import com.taltato.database.entity.DeviceItem
import com.taltato.database.util.DatabaseUtils
import com.taltato.database.util.SpUtils
import com.taltato.device.IOTDeviceManager
import com.taltato.protocol.SPPConnect
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PairViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Holds the bonded device after a successful pair() and null after a failed one.
     */
    val paired = MutableLiveData<BluetoothDevice?>()
    val pairLoading = MutableLiveData(false)
    private var pairJob: Job? = null //配对的异步

    var isReloadView = false

    /**
     * Synchronized so two callers cannot both see isPairing false for the same item and start two
     * bonds; returns false, changing nothing, when that item is already pairing.
     */
    @Synchronized
    fun pair(device: PairItemModel): Boolean {
        if (device.isPairing.get()) {
            return false
        }

        device.isPairing.set(true)
        pairLoading.postValue(true)
        pairJob?.cancel()

        pairJob = viewModelScope.launch(Dispatchers.IO) {
            // An already bonded device skips bondDevice and counts as success.
            val isBond = if (SPPConnect.getInstance().isBondDevice(device.device)) {
                true
            } else {
                BluetoothBroadcast.getInstance().bondDevice(device.device)
            }

            // If the job is cancelled before this point, isPairing is cleared when the job
            // completes.
            withContext(Dispatchers.Main) {
                pairLoading.postValue(false)
                if (isBond) {
                    paired.postValue(device.device)
                    SpUtils.selectDeviceMac= device.mac
                    // The model id is stored uppercased, so "ab12" becomes "AB12", and a null id
                    // becomes an empty string; these stored values then key getAndCreateIOTDevice.
                    SpUtils.currentModel =device.modelId?.uppercase()?:""
                    val iotDevice = IOTDeviceManager.getAndCreateIOTDevice(SpUtils.selectDeviceMac, SpUtils.currentModel)
                    // No DeviceItem is saved when no IOT device comes back for this MAC and model.
                    iotDevice?.let {
                         var deviceItem = DeviceItem(it.deviceName.firstUpper(), device.mac , modelId = device.modelId.orEmpty())
                        DatabaseUtils.deviceDao.insertDeviceItem(deviceItem)
                    }
                } else {
                    paired.postValue(null)
                }
                device.isPairing.set(false)
            }
        }
        // Clears the flag on every completion, including cancellation by a later pair() or
        // onCleared, so the item can be paired again.
        pairJob?.invokeOnCompletion { device.isPairing.set(false) }
        return true
    }

    override fun onCleared() {
        super.onCleared()
        pairJob?.cancel()
    }
}
