/*
 * Shows the charging case's LED settings as labelled groups. setDevice must be called before
 * ON_CREATE. onCreate registers this object as the device's listener and then sends command 49175,
 * so an update that arrives after the send reaches onUpdate. Each DeviceBoxLed update rebuilds
 * ledGroups in place and then posts true on ledUpdateState, which tells observers to re-read the
 * list. ON_DESTROY unregisters the listener and drops the device.
 */
package com.taltato.smart.tws.viewmodel

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import core.shared.base.debug
import core.shared.base.log.tag
import core.shared.base.util.getContext
import core.shared.base.util.getString
import core.shared.device.connection.client.ConnectedDevice
import core.shared.device.ui.led.LedGroup
import core.shared.device.ui.led.LedItem
import com.taltato.smart.protocol.model.DeviceBoxLed
import com.taltato.smart.tws.R
import java.util.ArrayList

class CustomizeCaseLightViewModel(application: Application) : AndroidViewModel(application), LifecycleObserver, ConnectedDevice.DeviceListener {
    private var device: ConnectedDevice? = null
    /**
     * Carries no data of its own; observers should read ledGroups when it fires.
     */
    val ledUpdateState = MutableLiveData<Boolean>()
    fun setDevice(device: ConnectedDevice) {
        this.device = device
    }

    /**
     * A plain list mutated in place by setBoxLedColor, holding between zero and three groups.
     */
    val ledGroups = ArrayList<LedGroup>()

    override fun onUpdate(packetId: Int, value: Any?, device: ConnectedDevice) {
        when(value){
            is DeviceBoxLed -> {
                if (debug)
                    Log.d(tag(), "onUpdate $value")
                setBoxLedColor(value)
                // LiveData.setValue must be called on the main thread, so this callback has to
                // arrive there.
                ledUpdateState.value = true
            }
        }
    }

    override fun onError(errorCode: Int, msg: String?, device: ConnectedDevice) {
        if (debug)
            Log.e(tag(), "onError $errorCode $msg")
    }

    override fun onDisconnected(device: ConnectedDevice) {
        if(debug)
            Log.d(tag(), "")
    }

    override fun onConnected(device: ConnectedDevice) {
        if(debug)
            Log.d(tag(), "onConnected $device")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        // Registration comes before sendCommand so the listener is already in place for any reply.
        device?.register(this, false)
        device?.sendCommand(49175)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        device?.unregister(this)
        device = null
    }

    fun setBoxLedColor(led: DeviceBoxLed){
        if(debug)
            Log.d(tag(), "setBoxLedColor:$led")
        // Clearing first makes each update replace the groups instead of appending duplicates.
        ledGroups.clear()
        // Types 3, 2 and 1 form the battery level group. Types 4 and 5 form charging, and type 6
        // forms pairing. A group is added only when its list is non-empty, so an update with only
        // type 6 LEDs yields one group.
        var levelLeds = led.getLedList(3, 2, 1)
        if (!levelLeds.isEmpty()) {
            val ledItems: MutableList<LedItem> = java.util.ArrayList(levelLeds.size)
            for (ledItem in levelLeds) {
                ledItems.add(LedItem(getContext(this), ledItem.type, ledItem.color))
            }
            ledGroups.add(LedGroup(getString(this, R.string.battery_level), ledItems))
        }
        levelLeds = led.getLedList(4, 5)
        if (!levelLeds.isEmpty()) {
            val ledItems: MutableList<LedItem> = java.util.ArrayList(levelLeds.size)
            for (ledItem in levelLeds) {
                ledItems.add(LedItem(getContext(this), ledItem.type, ledItem.color))
            }
            ledGroups.add(LedGroup(getString(this, R.string.battery_charging), ledItems))
        }
        // pairing status
        levelLeds = led.getLedList(6)
        if (!levelLeds.isEmpty()) {
            val ledItems: MutableList<LedItem> = java.util.ArrayList(levelLeds.size)
            for (ledItem in levelLeds) {
                ledItems.add(LedItem(getContext(this), ledItem.type, ledItem.color))
            }
            ledGroups.add(LedGroup(getString(this, R.string.battery_pairing), ledItems))
        }
    }
}
