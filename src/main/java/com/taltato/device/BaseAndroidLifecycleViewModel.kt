/*
 * Makes a view model its own LifecycleOwner, so LiveData can be observed against it rather than
 * against a screen. The lifecycle starts at STARTED on construction. markStart and markStop move
 * it between STARTED and CREATED, and onCleared ends it at DESTROYED. Device lookups go through
 * IOTDeviceManager, using the MAC address and model id currently stored in SpUtils.
 */
package com.taltato.device

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.taltato.database.util.SpUtils
import com.taltato.protocol.device.TWSDevice

open class BaseAndroidLifecycleViewModel(application: Application) :
    AndroidViewModel(application), LifecycleOwner {

    /**
     * A null address falls back to the selected MAC address. A call with no arguments resolves to
     * the parameterless overload below instead, which does the same lookup.
     */
    fun getIOTDevice(address: String? = null): IOTDevice? {
        return IOTDeviceManager.getIOTDeviceByMacAddress((address) ?: SpUtils.getSelectDeviceMac())
    }

    fun getIOTDevice(): IOTDevice? {
        return IOTDeviceManager.getIOTDeviceByMacAddress(SpUtils.getSelectDeviceMac())
    }

    fun getTWSDevice(address: String? = null): TWSDevice? {
        return getIOTDevice(address)?.twsDevice
    }

    fun getTWSDevice(): TWSDevice? {
        return getIOTDevice(null)?.twsDevice
    }

    open val productDevice: IOTProductDevice?
        get() = IOTDeviceManager.getProductByModelId(SpUtils.getCurrentModel())

    private val lifecycleRegistry: LifecycleRegistry by lazy {
        LifecycleRegistry(this)
    }

    override val lifecycle: LifecycleRegistry
        get() = lifecycleRegistry

    override fun onCleared() {
        // 生命周期的destroy事件在viewModel清除回调之前，
        // 因此我们可以将生命周期标记为destroy，类似AppCompatActivity.onDestroy()
        markDestroyed()
        super.onCleared()
    }

    private fun markDestroyed() {
        lifecycle.currentState = Lifecycle.State.DESTROYED
    }

    fun markStart() {
        lifecycle.currentState = Lifecycle.State.STARTED
    }

    fun markStop() {
        lifecycle.currentState = Lifecycle.State.CREATED
    }

    private fun markResumed() {
        lifecycle.currentState = Lifecycle.State.RESUMED
    }

    /**
     * Entering DESTROYED makes LiveData detach the observers bound to this owner.
     */
    fun removeAllObservers() {
        markDestroyed()
        // 销毁后重新回到STARTED，使之后注册的观察者再次活跃
        markStart()
    }

    /**
     * This block must stay below the lazy lifecycleRegistry, because Kotlin runs initializers in
     * order and an earlier init would find no delegate yet.
     */
    init {
        markStart()
    }
}
