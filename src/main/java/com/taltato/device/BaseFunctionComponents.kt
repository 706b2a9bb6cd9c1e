/*
 * Base for product-specific UI components bound to one IOTDevice and lifecycle owner. By default
 * every click hook is a suspend function returning false, the model hook returns null, refresh and
 * addListener do nothing, and needRequest returns true, so a subclass overrides only what its
 * product needs.
 */
package com.taltato.device

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.taltato.base.adapter.CommonBindingMoreType

/**
 * 产品需要个性化的组件
 **/
open class BaseFunctionComponents(
    val context: Context,
    val iotDevice: IOTDevice,
    val lifecycleOwner: LifecycleOwner
) {
    /**
     * Builds the arguments for a device screen, with removeTask set to false and device_address
     * holding the given address.
     */
    fun getBundle(address: String) = Bundle().also {
        it.putBoolean("removeTask", false)
        it.putString("device_address", address)
    }

    open suspend fun onClickSwitchItem(view: View): Boolean {
        return false
    }

    open suspend fun onClickSwitchGapSwitch(view: View): Boolean {
        return false
    }

    open suspend fun onClickSwitchGapContent(view: View): Boolean {
        return false
    }

    open suspend fun onClickNormalItem(view: View): Boolean {
        return false
    }

    open fun getComponentsModel(): CommonBindingMoreType? = null

    open fun refresh() {

    }

    open fun addListener(clearObserver: Boolean) {

    }

    open fun needRequest(): Boolean = true
}
