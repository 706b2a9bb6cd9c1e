/*
 * Passes 640 to SwitchItemGapViewModel and sets the ultra boost title string. A null context sets
 * the title to null.
 */
package com.taltato.os.device.bluetooth.components.bassboost.os

import android.content.Context
import com.taltato.ear.R
import com.taltato.os.device.bluetooth.adapter.SwitchItemGapViewModel

class UltraBassViewModel(app: Context?) : SwitchItemGapViewModel(
    640) {
    init {
        title.set(app?.getString(R.string.home_ultra_boost))
    }
}
