/*
 * Plain ViewModel that is its own LifecycleOwner, so LiveData can be observed against it without a
 * screen. Its lifecycle is set to RESUMED at construction and stays there until onCleared marks it
 * DESTROYED. removeAllObservers passes through DESTROYED, which detaches bound LiveData observers,
 * and then returns to RESUMED. Device lookups read the selected MAC address and the current model
 * id from SpUtils on every call and resolve them through IOTDeviceManager.
 */
package com.taltato.device

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModel
import com.taltato.database.util.SpUtils
import com.taltato.protocol.device.TWSDevice

class BaseLifecycleViewModel : ViewModel(), LifecycleOwner {

    fun getIOTDevice(): IOTDevice? {
        return IOTDeviceManager.getIOTDeviceByMacAddress(SpUtils.getSelectDeviceMac())
    }

    fun getTWSDevice(): TWSDevice? {
        return getIOTDevice()?.twsDevice
    }

    fun getProductDevice(): IOTProductDevice? {
        return IOTDeviceManager.getProductByModelId(SpUtils.getCurrentModel())
    }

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

    private fun markResumed() {
        lifecycle.currentState = Lifecycle.State.RESUMED
    }

    fun removeAllObservers() {
        markDestroyed()
        // RESUMED类似onResume，验证被观察的LiveData是否已经是活跃的
        markResumed()
    }

    /**
     * This block is placed after the lazy lifecycleRegistry, so the delegate exists when
     * markResumed reads lifecycle.
     */
    init {
        // 像普通的AppCompatActivity的生命周期一样，
        // 我们可以在onCreate()方法中将生命周期标记为resumed（因为我们不追踪事件）。
        // 这样处理后，ViewModel中的子组件可以完全信任Lifecycle是已处理的，以此来判断当前的生命周期状态。
        markResumed()
    }
}
