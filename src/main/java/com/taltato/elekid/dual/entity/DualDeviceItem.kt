/*
 * Holds one paired device as observable fields for data binding. setConnectState keeps
 * connectImage in step with connected. equals and hashCode compare the name, connection, address,
 * change-state and owner fields, but not addressByte or the image.
 */
package com.taltato.elekid.dual.entity

import androidx.databinding.ObservableField
import com.taltato.ear.R
import java.util.Objects

class DualDeviceItem {

    val name = ObservableField<String>("")
    val connected = ObservableField<Boolean>(false)
    val ownerDevice = ObservableField<Boolean>(true)
    val address = ObservableField<String>("")
    val isChangeState = ObservableField<Boolean>(false)
    val connectImage = ObservableField<Int>(R.drawable.ic_device_dual_disconnect_state)

    /**
     * Raw address bytes kept beside the formatted address string; this is null until
     * setAddressByteArray is called.
     */
    var addressByte: ByteArray? = null

    /**
     * Sets the image from the initial false connection state, so a new item shows the disconnected
     * drawable.
     */
    init {
        setConnectImage()
    }

    fun setConnectState(connect: Boolean) {
        this.connected.set(connect)
        setConnectImage()
    }

    fun setAddressByteArray(address: ByteArray) {
        this.addressByte = address
    }

    /**
     * A null connected value counts as disconnected, because only true selects the connected
     * drawable.
     */
    private fun setConnectImage() {
        if (this.connected.get() == true) {
            connectImage.set(R.drawable.ic_device_dual_connect_state)
        } else {
            connectImage.set(R.drawable.ic_device_dual_disconnect_state)
        }
    }

    override fun hashCode(): Int {
        return Objects.hash(name.get(), connected.get(), address.get(), isChangeState.get(), ownerDevice.get())
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is DualDeviceItem) {
            return false
        }
        return (name.get() == other.name.get()
                && connected.get() == other.connected.get()
                && address.get() == other.address.get()
                && isChangeState.get() == other.isChangeState.get()
                && ownerDevice.get() == other.ownerDevice.get())
    }
}
