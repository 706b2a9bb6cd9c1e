/*
 * Assigns a BaseSppProtocol built from address and only then calls the base register, so the
 * protocol is already in place when base registration runs.
 */
package com.taltato.ear.color.equalizer

import android.app.Application
import com.taltato.earbase.equalizer.viewmodel.BaseEqualizerViewModel
import com.taltato.earbase.spp.BaseSppProtocol

/** Equaliser of the Ear(color): the shared sound modes and custom bands on the earbuds at [address]. */
class EqualizerViewModel(application: Application) : BaseEqualizerViewModel(application) {

    override fun register() {
        protocol = BaseSppProtocol(address)
        super.register()
    }
}
