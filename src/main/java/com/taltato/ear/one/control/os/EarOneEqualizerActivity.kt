/*
 * Plugs an EqualizerViewModel, obtained through an activity-scoped ViewModelProvider, into the OS
 * equalizer screen as its BaseEqualizerViewModel.
 */
package com.taltato.ear.one.control.os

import androidx.lifecycle.ViewModelProvider
import com.taltato.ear.one.equalizer.EqualizerViewModel
import com.taltato.earbase.equalizer.viewmodel.BaseEqualizerViewModel
import com.taltato.earbase.os.equalizer.OsEqualizerActivity

class EarOneEqualizerActivity() : OsEqualizerActivity() {
    override fun createEqualizerViewModel(): BaseEqualizerViewModel {
        return ViewModelProvider(this).get(EqualizerViewModel::class.java)
    }
}
