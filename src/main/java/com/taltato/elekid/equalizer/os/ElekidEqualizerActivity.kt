/*
 * Supplies the OS equalizer screen with this module's EqualizerViewModel, taken from
 * ViewModelProvider so the same instance is kept for this activity.
 */
package com.taltato.elekid.equalizer.os

import androidx.lifecycle.ViewModelProvider
import com.taltato.earbase.equalizer.viewmodel.BaseEqualizerViewModel
import com.taltato.earbase.os.equalizer.OsEqualizerActivity
import com.taltato.elekid.equalizer.EqualizerViewModel

class ElekidEqualizerActivity : OsEqualizerActivity() {

    override fun createEqualizerViewModel(): BaseEqualizerViewModel {
        return ViewModelProvider(this).get(EqualizerViewModel::class.java)
    }

}
