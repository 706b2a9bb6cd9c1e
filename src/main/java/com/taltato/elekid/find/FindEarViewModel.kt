/*
 * Turns device protocol callbacks for the right earbud (ear type 6) into the stateRight LiveData
 * that FindEarActivity observes. initViewModel must run first: it loads the ear images and creates
 * the protocol, whose device it registers with. onCleared sends a last message and unregisters.
 */
package com.taltato.elekid.find

import android.app.Application
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import com.taltato.device.IOTDeviceManager
import com.taltato.earbase.find.BaseFindEarViewModel
import com.taltato.elekid.core.protocol.ElekidSppProtocol

class FindEarViewModel(application: Application) : BaseFindEarViewModel(application) {

    // 0 = none, 1 = connecting, 2 = ringing, 3 = disconnected
    val stateRight = MutableLiveData(0)
    val leftImage = ObservableField(com.taltato.ear.R.drawable.ear_default_left)
    val rightImage = ObservableField(com.taltato.ear.R.drawable.ear_default_right)
    val deviceConnect = MutableLiveData(false)

    fun initViewModel(deviceMac: String? = null) {
        getEarImage(deviceMac)
        protocol = ElekidSppProtocol(deviceMac)
        protocol.tWSDevice?.register(this)
    }

    private fun getEarImage(deviceMac: String?) {
        // If no device matches the MAC, both images keep their defaults.
        IOTDeviceManager.getIOTDeviceByMacAddress(deviceMac)?.let {
            leftImage.set(it.leftImage)
            rightImage.set(it.rightImage)
        }
    }

    // earType 6 is the right earbud
    override fun stateConnecting(earType: Int) {
        if (earType == 6){
            stateRight.postValue(1)
        }
    }

    override fun stateNone(earType: Int) {
        if (earType == 6){
            stateRight.postValue(0)
        }
    }

    override fun stateRing(earType: Int) {
        if (earType == 6){
            stateRight.postValue(2)
        }
    }

    override fun connected() {
        deviceConnect.postValue(true)
        // A find request made while connecting is sent once the connection comes up.
        if (stateRight.value == 1){
            sendFindEarCommand(6)
        }
    }

    override fun disconnected() {
        deviceConnect.postValue(false)
        // Disconnection sets the right earbud to state 3, whatever state it was in.
        stateRight.postValue(3)
    }

    override fun onCleared() {
        super.onCleared()
        protocol.tWSDevice?.sendMessage(
            61442, byteArrayOf(6, 0)
        )
        protocol.tWSDevice?.unregister(this)
    }

}
