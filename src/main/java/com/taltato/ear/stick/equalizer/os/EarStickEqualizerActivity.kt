/*
 * Backs the OS equalizer screen with this module's EqualizerViewModel, fetched through
 * ViewModelProvider so the instance belongs to this activity and survives configuration changes.
 */
package com.taltato.ear.stick.equalizer.os

import androidx.lifecycle.ViewModelProvider

import com.taltato.ear.stick.equalizer.EqualizerViewModel
import com.taltato.earbase.equalizer.viewmodel.BaseEqualizerViewModel
import com.taltato.earbase.os.equalizer.OsEqualizerActivity

class EarStickEqualizerActivity : OsEqualizerActivity() {

    override fun createEqualizerViewModel(): BaseEqualizerViewModel {
        return ViewModelProvider(this)[EqualizerViewModel::class.java]
    }

}
