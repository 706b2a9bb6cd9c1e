/*
 * Holds the two radio switch states as observable booleans, both starting false, for the
 * data-bound settings layout.
 */
package com.taltato.elekid.control

import android.app.Application
import androidx.databinding.ObservableField
import com.taltato.device.BaseAndroidLifecycleViewModel

class RadioSettingViewModel(application: Application) :
    BaseAndroidLifecycleViewModel(application) {
    var spotifyEnable: ObservableField<Boolean> = ObservableField(false)

    var nothingNewsEnable: ObservableField<Boolean> = ObservableField(false)
}
