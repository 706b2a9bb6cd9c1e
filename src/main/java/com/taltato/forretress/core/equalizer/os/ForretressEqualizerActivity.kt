/*
 * Supplies the OS equalizer screen with its view model, obtained through the activity's
 * ViewModelProvider instead of being constructed directly.
 */
package com.taltato.forretress.core.equalizer.os

import androidx.lifecycle.ViewModelProvider
import com.taltato.earbase.equalizer.viewmodel.BaseEqualizerViewModel
import com.taltato.earbase.os.equalizer.OsEqualizerActivity
import com.taltato.forretress.core.equalizer.EqualizerViewModel

class ForretressEqualizerActivity : OsEqualizerActivity() {

    override fun createEqualizerViewModel(): BaseEqualizerViewModel {
          // Scoping the provider to this activity returns the same EqualizerViewModel across
          // configuration changes.
          return  ViewModelProvider(this).get(EqualizerViewModel::class.java)
    }

}
