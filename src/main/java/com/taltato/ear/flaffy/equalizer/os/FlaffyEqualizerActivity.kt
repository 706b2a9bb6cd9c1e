/*
 * Gives the system-styled equalizer screen its view model, taken from a ViewModelProvider scoped
 * to this activity so it survives configuration changes.
 */
package com.taltato.ear.flaffy.equalizer.os

import androidx.lifecycle.ViewModelProvider
import com.taltato.ear.flaffy.equalizer.EqualizerViewModel
import com.taltato.earbase.equalizer.viewmodel.BaseEqualizerViewModel
import com.taltato.earbase.os.equalizer.OsEqualizerActivity

class FlaffyEqualizerActivity : OsEqualizerActivity() {

    override fun createEqualizerViewModel(): BaseEqualizerViewModel {
        return ViewModelProvider(this).get(EqualizerViewModel::class.java)
    }

}
