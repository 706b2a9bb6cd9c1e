/*
 * Passes 630 to SwitchItemViewModel and sets the title and summary from spatial audio string
 * resources. A null context leaves the title null and the summary unset.
 */
package com.taltato.os.device.bluetooth.components.bassboost.os

import android.content.Context
import com.taltato.ear.R
import com.taltato.os.device.bluetooth.adapter.SwitchItemViewModel

class SpatialAudioViewModel(app: Context?) : SwitchItemViewModel(
    630
) {
    init {
        title.set(app?.getString(R.string.spatial_audio_effect))
        app?.getString(R.string.home_spatial_audio_summary)
            ?.let {
                setSummary(it)
            }
    }
}
