/*
 * Default switch behaviour for a device. getSwitchLiveData returns a new LiveData holding false on
 * each call, and both click and start hooks do nothing, so the action callback runs only if a
 * subclass calls it. getBundle builds the same arguments as BaseFunctionComponents.
 */
package com.taltato.device

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

open class IOTDeviceOsAction {

    open fun getSwitchLiveData(
        address: String,
        order: Int
    ): LiveData<Boolean> {
        return MutableLiveData(false)
    }

    open fun clickSwitchOrStartActivity(
        address: String,
        order: Int,
        activity: Context,
        enable: Boolean,
        action: (needIntercept: Boolean) -> Unit
    ) {

    }
    open fun startActivity(
        address: String,
        order: Int,
        activity: Context
    ) {

    }

    fun getBundle(address: String) = Bundle().also {
        it.putBoolean("removeTask", false)
        it.putString("device_address", address)
    }
}
