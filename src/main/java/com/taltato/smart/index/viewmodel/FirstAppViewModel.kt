/*
 * Runs the first-launch setup. The lifecycle owner's ON_CREATE hook loads the settings, and then
 * initApp clears the first-launch flag and, on the IO dispatcher, stores newly bonded matching
 * Bluetooth devices in the repository. Observers read the result from status, which is posted
 * rather than set because the work runs off the main thread.
 */
package com.taltato.smart.index.viewmodel

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.viewModelScope
import core.app.base.data.AppSettings
import core.app.base.data.BluetoothRepository
import core.app.base.ext.ContextUtils
import core.app.device.protocol.bluetooth.DeviceUuids
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FirstAppViewModel(application: Application) : AndroidViewModel(application),
    LifecycleObserver {
  /**
   * Null until onCreate runs, so an earlier initApp call skips the first-launch update through the
   * safe call.
   */
  @JvmField var manager: AppSettings? = null
  /**
   * Starts at 0; initApp posts 5 when nothing new was found and 6 after saving new devices.
   */
  @JvmField val status = MutableLiveData(0)
  @JvmField var ready = false

  @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
  fun onCreate() {
    manager = AppSettings.getInstance(ContextUtils.getContext(this))
  }

  fun initApp() {
    manager?.setFirstLaunch(false)
    viewModelScope.launch(Dispatchers.IO) {
      val bluetoothManager =
        ContextCompat.getSystemService(ContextUtils.getContext(this@FirstAppViewModel), BluetoothManager::class.java)
      // Null when the Bluetooth service is unavailable, which leaves bonded null below.
      val adapter = bluetoothManager?.adapter

      // A bonded device is supported if it exposes the device UUID, has the known MAC prefix or the known name
      val filter = { device: BluetoothDevice ->
        device.uuids?.any { it.uuid == DeviceUuids.DEVICE_UUID } == true ||
          device.address?.contains("2C:BE:EB") == true ||
            device.name == "Nothing ear (1)"
      }
      // On API 31 and above, bonded devices are read only when the check on the three Bluetooth
      // permissions passes; otherwise bonded is null.
      val bonded =
        if (Build.VERSION.SDK_INT >= 31) {
          if (c.g.a.b.d.l.s.a.z(ContextUtils.getContext(this@FirstAppViewModel),
              Manifest.permission.BLUETOOTH_SCAN,
              Manifest.permission.BLUETOOTH_ADVERTISE,
              Manifest.permission.BLUETOOTH_CONNECT)) {
            adapter?.bondedDevices?.filter(filter)
          } else {
            null
          }
        } else {
          adapter?.bondedDevices?.filter(filter)
        }

      val repository = BluetoothRepository.getInstance(ContextUtils.getContext(this@FirstAppViewModel))
      val devices = repository.getDevices()
      // Keep only bonded devices that are not stored yet
      var newDevices = bonded?.filter { device -> devices.none { it.address == device.address } }
      // Null comes from a missing adapter or a failed permission check. Empty means every bonded
      // match is already stored: two matches, both saved earlier, give status 5.
      if (newDevices.isNullOrEmpty()) {
        status.postValue(5)
      } else {
        // Only devices absent from getDevices are passed, so repeated runs add no duplicates by
        // address.
        repository.saveDevices(newDevices)
        status.postValue(6)
      }
    }
  }
}
