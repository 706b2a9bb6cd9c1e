/*
 * Supplies the OS equalizer screen with this app's EqualizerViewModel, which ViewModelProvider
 * scopes to this activity so it survives recreation.
 */
package com.taltato.corsola.equalizer.os

import androidx.lifecycle.ViewModelProvider
import com.taltato.corsola.equalizer.EqualizerViewModel
import com.taltato.earbase.equalizer.viewmodel.BaseEqualizerViewModel
import com.taltato.earbase.os.equalizer.OsEqualizerActivity

class CorsolaEqualizerActivity : OsEqualizerActivity() {

    override fun createEqualizerViewModel(): BaseEqualizerViewModel {
        return ViewModelProvider(this).get(EqualizerViewModel::class.java)
    }

}
