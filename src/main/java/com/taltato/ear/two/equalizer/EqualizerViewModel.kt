/*
 * Before the base registration runs, the protocol is replaced with an Ear(2) SPP protocol bound to
 * the view model's address.
 */
package com.taltato.ear.two.equalizer

import android.app.Application
import com.taltato.ear.two.core.protocol.EarTwoSppProtocol
import com.taltato.earbase.equalizer.viewmodel.BaseEqualizerViewModel

/** Equaliser of the Ear(2): the shared sound modes and custom bands on the earbuds at [address]. */
class EqualizerViewModel(application: Application) : BaseEqualizerViewModel(application) {

    override fun register() {
        protocol = EarTwoSppProtocol(address)
        super.register()
    }
}
