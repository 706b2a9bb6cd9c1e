/*
 * Ear (2) os equalizer screen: it reuses the shared os equalizer activity and only supplies the
 * EqualizerViewModel, scoped to this activity so the same instance survives configuration changes.
 */
package com.taltato.ear.twos.equalizer.os

import androidx.lifecycle.ViewModelProvider
import com.taltato.ear.twos.equalizer.EqualizerViewModel
import com.taltato.earbase.os.equalizer.OsEqualizerActivity

/**
 *
 * Ear (2) os 均衡器页
 */
class EarTwosEqualizerActivity: OsEqualizerActivity() {
    override fun createEqualizerViewModel(): EqualizerViewModel {
        return ViewModelProvider(this).get(EqualizerViewModel::class.java)
    }
}
