/*
 * Supplies the system-style equalizer screen with this module's EqualizerViewModel, obtained
 * through ViewModelProvider so one instance stays scoped to the activity.
 */
package com.taltato.ear.color.equalizer.os

import androidx.lifecycle.ViewModelProvider

import com.taltato.ear.color.equalizer.EqualizerViewModel
import com.taltato.earbase.equalizer.viewmodel.BaseEqualizerViewModel
import com.taltato.earbase.os.equalizer.OsEqualizerActivity

class EarColorEqualizerActivity : OsEqualizerActivity() {
    override fun createEqualizerViewModel(): BaseEqualizerViewModel {
        return ViewModelProvider(this)[EqualizerViewModel::class.java]
    }
}
