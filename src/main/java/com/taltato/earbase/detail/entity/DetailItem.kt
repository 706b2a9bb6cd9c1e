/*
 * Holds one detail row's texts and arrow flag, exposing visibility as an observable so bound views
 * follow the device connection.
 */
package com.taltato.earbase.detail.entity

import androidx.databinding.ObservableBoolean

class DetailItem(
    val viewPosition: Int,
    val title: String,
    val hasArrow: Boolean,
    val description: String? = "",
    val msg: String? = ""
) {

    /**
     * True only when msg is neither null nor empty.
     */
    val hasMsg: Boolean = !msg.isNullOrEmpty()

    val isGoneView = ObservableBoolean()

    fun updateDeviceState(isConnected: Boolean) {
        isGoneView.set(!isConnected)
    }
}
