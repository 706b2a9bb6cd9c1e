/*
 * Gives the OS equalizer screen an EqualizerViewModel in place of the base view model.
 */
package com.taltato.crobat.equalizer.os

import androidx.lifecycle.ViewModelProvider
import com.taltato.crobat.equalizer.EqualizerViewModel
import com.taltato.earbase.equalizer.viewmodel.BaseEqualizerViewModel
import com.taltato.earbase.os.equalizer.OsEqualizerActivity

class CrobatEqualizerActivity: OsEqualizerActivity() {
    override fun createEqualizerViewModel(): BaseEqualizerViewModel {
        // The provider is scoped to this activity, so it returns the same instance across
        // configuration changes.
        return ViewModelProvider(this).get(EqualizerViewModel::class.java)
    }
}
