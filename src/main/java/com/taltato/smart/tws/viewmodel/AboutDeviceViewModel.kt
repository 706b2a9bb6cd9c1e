/*
 * Exposes four observable strings to data binding: a device's name, version, address and serial
 * number. The class is registered as a lifecycle observer, but its resume, create and destroy
 * handlers do nothing, so the fields change only when other code sets them.
 */
package com.taltato.smart.tws.viewmodel

import android.app.Application
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

class AboutDeviceViewModel(application: Application) : AndroidViewModel(application),
    LifecycleObserver {
    val nameData = ObservableField<String>()
    val versionData = ObservableField<String>()
    val addressData = ObservableField<String>()
    val serialData = ObservableField<String>()

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate(owner: LifecycleOwner) {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {

    }
}
