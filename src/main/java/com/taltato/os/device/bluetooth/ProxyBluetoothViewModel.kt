/*
 * Relays one Bluetooth device's info and commands between a screen's lifecycle and a
 * BluetoothHost, keyed by the device address read from the extras Bundle. onCreate binds the host;
 * when the host reports its service connected, the inner subclass initializes the device and
 * replays any start or resume that the host had refused. Host callbacks for header, profile and
 * audio info are filtered to the current address and posted to LiveData, while user actions run on
 * the IO dispatcher. Most methods return early while the address is empty, so setBundleExtras
 * should come before the lifecycle calls.
 */
package com.taltato.os.device.bluetooth

import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.taltato.base.util.Logger
import com.taltato.base.util.ext.getApplicationContext
import com.taltato.broadcase.ext.hasBluetoothPermission
import com.taltato.device.BaseAndroidLifecycleViewModel
import com.taltato.os.device.bluetooth.adapter.HeaderInfoEntity
import com.taltato.os.device.bluetooth.adapter.SwitchItemViewModel
import com.taltato.os.device.bluetooth.service.BluetoothHost
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

open class ProxyBluetoothViewModel(application: Application) :
    BaseAndroidLifecycleViewModel(application) {

    private var selectedMacAddress: String = ""
    /**
     * Set by onStart and onResume to the negation of the host's result, so a false return is
     * replayed by onServiceConnected.
     */
    var pendingStart = false
    var pendingResume = false

    val headerInfoLiveData = MutableLiveData<HeaderInfoEntity>()

    val profileInfoLiveData = MutableLiveData<Bundle?>()
    val serviceConnectLiveData = MutableLiveData<Boolean>()

    val audioInfoLiveData = MutableLiveData<Bundle?>()

    val permissionLiveData = MutableLiveData<Boolean>()

    /**
     * Starts as an empty Bundle, so macAddress reads "" until extras holding the address arrive; a
     * null bundle also reads "".
     */
    var extras: Bundle? = Bundle()

    // The stored address is kept, but the effective address always comes from the extras.
    var macAddress: String
        get() {
            // A missing key or null extras gives "", which disables every address-guarded method.
            return extras?.getString("device_address") ?: ""
        }
        set(value) {
            selectedMacAddress = value
        }

    /**
     * Created on first access, normally from onCreate's bindService.
     */
    val host: BluetoothHost by lazy {
        BluetoothInnerHost(getApplication<Application>())
    }

    open fun setBundleExtras(bundle: Bundle?) {
        this.extras = bundle
    }


    fun onCreate() {
        // Baseline for onResume, which compares against it to detect a permission change made
        // while the screen was away.
        permissionLast = hasBluetoothPermission(getApplicationContext())
        host.bindService()
    }

    fun getHeaderAndProfileData() {
        if (macAddress.isEmpty()) {
            return
        }
        viewModelScope.launch {
            delay(500)
            // Sets each returned Bundle's class loader so any Parcelable values inside can be
            // unparcelled when observers read them.
            profileInfoLiveData.postValue(host.getProfilesInfo(macAddress)?.apply { classLoader = this@launch.javaClass.classLoader })
            headerInfoLiveData.postValue(
                HeaderInfoEntity(
                    macAddress,
                    host.getHeaderInfo(macAddress)?.apply { classLoader = this@launch.javaClass.classLoader }
                )
            )
        }
    }


    fun onDestroy() {
        if (macAddress.isEmpty()) {
            return
        }
        host.onDestroy(macAddress)
        host.unBindService()

    }

    inner class BluetoothInnerHost(context: Context) : BluetoothHost(context) {
        override fun onServiceConnected() {
            super.onServiceConnected()
            if (macAddress.isEmpty()) {
                return
            }
            // The init result is only logged; pending lifecycle calls are replayed regardless of
            // it.
            val init = initDevice(macAddress)
            Logger.i("BluetoothInnerHost onServiceConnected $init  pendingStart ${pendingStart}pendingResume $pendingResume")
            if (pendingStart) {
                onStart(macAddress)
            }
            if (pendingResume) {
                onResume(macAddress)
            }
            serviceConnectLiveData.postValue(true)

        }

        override fun updateHeaderInfo(address: String?, headerInfo: Bundle?) {
            super.updateHeaderInfo(address, headerInfo)
            // Callbacks for any other device, including a null address, are dropped.
            if (address != macAddress) {
                return
            }
            if (macAddress.isEmpty()) {
                return
            }
            headerInfoLiveData.postValue(
                HeaderInfoEntity(
                    macAddress, headerInfo
                )
            )
        }

        override fun updateProfileInfo(address: String?, profilesInfo: Bundle?) {
            if (address != macAddress) {
                return
            }
            if (macAddress.isEmpty()) {
                return
            }
            profileInfoLiveData.postValue(profilesInfo)
        }

        override fun notifyConnectedStatus(address: String?, bundle: Bundle?) {
            Logger.i("callback notifyConnectedStatus -->  $address ,$bundle")
        }

        override fun updateAudioInfo(address: String?, audioInfo: Bundle?) {
            if (address != macAddress) {
                return
            }
            if (macAddress.isEmpty()) {
                return
            }
            audioInfoLiveData.postValue(audioInfo)
        }

    }

    fun disconnect() {
        if (macAddress.isEmpty()) {
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            // Blocking host calls run on Dispatchers.IO so the caller's thread is not held.
            host.disConnect(macAddress)
        }
    }

    fun connect() {
        if (macAddress.isEmpty()) {
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            host.connect(macAddress)
        }
    }

    fun forget() {
        if (macAddress.isEmpty()) {
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            host.forget(macAddress)
        }
    }

    fun setAlias(alias: String) {
        if (macAddress.isEmpty()) {
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            host.setAlias(macAddress, alias)
        }
    }

    fun startManagePermissionsActivity() {
        if (macAddress.isEmpty()) {
            return
        }
        host.startManagePermissionsActivity()
    }

    fun setProfile(profile: SwitchItemViewModel, checked: Boolean) {
        if (macAddress.isEmpty()) {
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            // The host receives the inverse of checked, so checked = true sends false; an unset
            // key or ordinal falls back to "" or 0.
            host.setProfile(macAddress, profile.key.get() ?: "", profile.ordinal.get() ?: 0, !checked)
        }
    }

    fun setAudio(profile: SwitchItemViewModel, checked: Boolean) {
        if (macAddress.isEmpty()) {
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            // Same inversion as setProfile, without an ordinal.
            host.setAudio(macAddress, profile.key.get() ?: "", !checked)
        }
    }

    fun onStart() {
        if (macAddress.isEmpty()) {
            return
        }
        // If the host is not ready and returns false, pendingStart becomes true and the start is
        // repeated once the service connects.
        pendingStart = !host.onStart(macAddress)
    }

    fun onPause() {
        if (macAddress.isEmpty()) {
            return
        }
        host.onPause(macAddress)
    }

    /**
     * Updated only when onResume sees a different permission state.
     */
    var permissionLast = false
    fun onResume() {
        if (macAddress.isEmpty()) {
            return
        }
        // A change in either direction posts true, so observers learn only that permission
        // changed, not its new value.
        val permission = hasBluetoothPermission(getApplicationContext())
        if (permissionLast != permission) {
            // setValue delivers synchronously and must be called on the main thread, unlike the
            // postValue calls elsewhere.
            permissionLiveData.value = true
            permissionLast = permission
            Logger.i("onResume  permissionLiveData change")
        }
        // Same deferral as onStart: a false result leaves the resume for onServiceConnected.
        pendingResume = !host.onResume(macAddress)
    }

    fun onStop() {
        if (macAddress.isEmpty()) {
            return
        }
        host.onStop(macAddress)
    }

}
