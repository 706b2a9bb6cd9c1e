/*
 * Keeps the dual-connection state in step with the earbuds. register attaches this view model as
 * the device callback and asks for the dual setting, whose answer and later device events arrive
 * in onUpdate. User actions go out through setDualEnable and setDeviceConnect. Every list change
 * ends in updateList, which recounts connectSize and signals freshList, and onCleared detaches the
 * callback.
 */
package com.taltato.elekid.dual

import android.app.Application
import android.os.Bundle
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.taltato.core.ext.CMD_DUAL
import com.taltato.elekid.base.BaseViewModel
import com.taltato.elekid.core.protocol.ElekidSppProtocol
import com.taltato.elekid.core.protocol.device.ElekidProtocol
import com.taltato.elekid.dual.entity.DualDeviceEvent
import com.taltato.elekid.dual.entity.DualDeviceItem
import com.taltato.elekid.dual.entity.EarDualList
import com.taltato.protocol.device.TWSDevice
import com.taltato.protocol.model.Message
import kotlinx.coroutines.launch

/**
 * The dual-connection screens: the earbuds' dual setting ([dualEnable]) and, while it is on, the
 * phones they know ([rcyDeviceList]), each of which can be connected or disconnected.
 */
class DualConnectViewModel(application: Application) : BaseViewModel(application), TWSDevice.Callback {

    var protocol = ElekidSppProtocol()
        private set

    val dualEnable = ObservableField(false)
    val listEnable = ObservableField(false)

    /** Connected phones of the list, as "n/2". */
    val connectSize = ObservableField("")
    val rcyDeviceList = ArrayList<DualDeviceItem>()

    /** Writing the dual setting failed (on the phone-settings page also a connect that timed out). */
    val isFail = MutableLiveData<Boolean>()

    /** A connect or disconnect got no answer. */
    val setConnectTimeOut = MutableLiveData<Boolean>()

    /** True while the dual setting is written (the earbuds restart with it). */
    val loadAnimal = MutableLiveData<Boolean>()
    val freshList = MutableLiveData<Boolean>()

    /** This phone was disconnected from the earbuds. */
    val gotoHomePage = MutableLiveData<Boolean>()

    private var system = false
    /**
     * True from readDeviceList until the first list package arrives.
     */
    private var listRequested = false

    /** Takes the device from the launching extras ("device_address"), else the selected one. */
    fun register(extras: Bundle?) {
        // Detaches from the previous device first, so it no longer calls back into this view
        // model.
        protocol.twsDevice?.unregister(this)
        protocol = ElekidSppProtocol(extras?.getString(DEVICE_ADDRESS))
        protocol.twsDevice?.register(this)
        protocol.getDualEnable()
    }

    /** The phone-settings page has no time-out dialog: there a time-out is reported as [isFail]. */
    fun setSystem(system: Boolean) {
        this.system = system
    }

    fun setDualEnable(enable: Boolean) {
        loadAnimal.value = true
        viewModelScope.launch {
            // Suspends until the write answers, and loadAnimal stays true until then. On success
            // the list is re-read or cleared; on failure only isFail is raised.
            val ok = protocol.setDualEnable(if (enable) 1 else 0)
            loadAnimal.value = false
            if (ok) showDualEnable(enable) else isFail.value = true
        }
    }

    /** Connects ([connect]) or disconnects the listed phone at [address]. */
    fun setDeviceConnect(connect: Boolean, address: String) {
        // An address not in the list sends nothing.
        val item = rcyDeviceList.find { it.address.get() == address } ?: return
        // The flag byte comes before the address bytes. Connecting an item with a six-byte address
        // gives seven bytes starting with 1, and without addressByte only the flag is sent.
        val payload = byteArrayOf(if (connect) 1 else 0) + (item.addressByte ?: ByteArray(0))
        viewModelScope.launch {
            val reply = protocol.twsDevice?.syncSend(ElekidProtocol.SET_DUAL_DEVICE_CONNECT, payload)
            // The item's pending mark is cleared whatever the answer.
            item.isChangeState.set(false)
            // No reply counts as a time-out; a reply that is not ok leaves the item's state
            // unchanged.
            when {
                reply == null -> if (system) isFail.value = true else setConnectTimeOut.value = true
                reply.isOk() -> {
                    item.setConnectState(connect)
                    // Disconnecting the item marked as ownerDevice sends the screen home.
                    if (!connect && item.ownerDevice.get() == true) gotoHomePage.value = true
                }
            }
            updateList()
        }
    }

    /**
     * Enabling asks the earbuds for the list; disabling empties it locally.
     */
    private fun showDualEnable(enable: Boolean) {
        dualEnable.set(enable)
        listEnable.set(enable)
        if (enable) {
            readDeviceList()
        } else {
            rcyDeviceList.clear()
            updateList()
        }
    }

    private fun readDeviceList() {
        listRequested = true
        protocol.twsDevice?.sendMessage(ElekidProtocol.GET_DUAL_DEVICE_LIST)
    }

    private fun updateList() {
        // Counts items whose connected is true. For example, one connected item gives "1/"
        // followed by DualConnectActivity.DUAL_DEVICE.
        connectSize.set("${rcyDeviceList.count { it.connected.get() == true }}/${DualConnectActivity.DUAL_DEVICE}")
        freshList.value = true
    }

    override fun onConnected() {
        // Re-reads the dual setting whenever the device connects again.
        protocol.getDualEnable()
    }

    override fun onDisconnected() {
    }

    override fun onError(code: Int, message: String?) {
    }

    override fun onUpdate(cmdType: Int, data: Message) {
        val payload = data.payload ?: ByteArray(0)
        when (cmdType) {
            // An empty payload, or any first byte other than 1, reads as off, which also clears
            // the list.
            CMD_DUAL -> showDualEnable(payload.firstOrNull()?.toInt() == 1)
            ElekidProtocol.GET_DUAL_DEVICE_LIST -> {
                // A list comes in one or more packages; the first after a request replaces it.
                if (listRequested) rcyDeviceList.clear()
                listRequested = false
                rcyDeviceList.addAll(EarDualList(payload).deviceList)
                updateList()
            }
            ElekidProtocol.EVENT_DUAL_DEVICE_CHANGED -> {
                val event = DualDeviceEvent(payload)
                rcyDeviceList.find { it.address.get() == event.address }?.let {
                    it.setConnectState(event.connected)
                    it.isChangeState.set(false)
                }
                // A change for an unknown address updates no item. needUpdate re-requests the
                // whole list, which replaces the current one when it arrives.
                if (event.needUpdate) readDeviceList() else updateList()
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Stops the device from calling into this view model once it is cleared.
        protocol.twsDevice?.unregister(this)
    }

    companion object {
        const val DEVICE_ADDRESS = "device_address"
    }
}
