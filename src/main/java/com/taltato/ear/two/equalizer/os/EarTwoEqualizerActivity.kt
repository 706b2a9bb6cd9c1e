/*
 * Supplies the OS equalizer screen with its view model, fetched through ViewModelProvider so it
 * lives as long as this activity.
 */
package com.taltato.ear.two.equalizer.os

import androidx.lifecycle.ViewModelProvider

import com.taltato.ear.two.equalizer.EqualizerViewModel
import com.taltato.earbase.equalizer.viewmodel.BaseEqualizerViewModel
import com.taltato.earbase.os.equalizer.OsEqualizerActivity

class EarTwoEqualizerActivity : OsEqualizerActivity() {
    override fun createEqualizerViewModel(): BaseEqualizerViewModel =
        ViewModelProvider(this).get(EqualizerViewModel::class.java)


}
