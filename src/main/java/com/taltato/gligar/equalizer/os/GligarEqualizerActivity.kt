/*
 * Supplies the OS equalizer screen with the shared EqualizerViewModel, which the base
 * OsEqualizerActivity obtains through createEqualizerViewModel and uses as a
 * BaseEqualizerViewModel.
 */
package com.taltato.gligar.equalizer.os

import androidx.lifecycle.ViewModelProvider
import com.taltato.earbase.equalizer.viewmodel.BaseEqualizerViewModel
import com.taltato.earbase.os.equalizer.OsEqualizerActivity
import com.taltato.gligar.equalizer.EqualizerViewModel

class GligarEqualizerActivity : OsEqualizerActivity() {

    override fun createEqualizerViewModel(): BaseEqualizerViewModel {
        return ViewModelProvider(this)[EqualizerViewModel::class.java]
    }

}
