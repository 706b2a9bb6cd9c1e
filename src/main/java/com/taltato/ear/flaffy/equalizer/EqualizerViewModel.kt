/*
 * Runs the shared equaliser flow over a Flaffy SPP protocol bound to the view model's address. A
 * radar item of type 2 takes the fixed EAR_TWO_REQ_HIGH and EAR_TWO_Q_HIGH instead of the shared
 * frequency and Q.
 */
package com.taltato.ear.flaffy.equalizer

import android.app.Application
import com.taltato.base.wiget.radar.EQLabelItem
import com.taltato.ear.flaffy.core.protocol.FlaffySppProtocol
import com.taltato.earbase.equalizer.viewmodel.BaseEqualizerViewModel

/** Equaliser of the Flaffy: the shared modes, with its own high band ([EAR_TWO_REQ_HIGH], [EAR_TWO_Q_HIGH]). */
class EqualizerViewModel(application: Application) : BaseEqualizerViewModel(application) {

    override fun register() {
        // Assigned before the base registration runs, so anything it does with protocol uses the
        // Flaffy one.
        protocol = FlaffySppProtocol(address)
        super.register()
    }

    override fun getFreq(radarItem: EQLabelItem): Float =
        if (radarItem.type == 2) EAR_TWO_REQ_HIGH else super.getFreq(radarItem)

    override fun getQ(radarItem: EQLabelItem): Float =
        if (radarItem.type == 2) EAR_TWO_Q_HIGH else super.getQ(radarItem)
}
