/*
 * Holds a section title row whose divider line is hidden through observable isGoneLine while the
 * device is disconnected.
 */
package com.taltato.earbase.detail.entity

import androidx.databinding.ObservableBoolean

class DetailTitleItem(
    val viewPosition: Int,
    val title: String,
    val description: String,
    val hasLine:Boolean
) {

    val isGoneLine = ObservableBoolean()

    fun updateDeviceState(isConnected:Boolean){
        isGoneLine.set(!isConnected)
    }
}
