/*
 * Equalizer view model that supplies a Crobat SPP protocol and the frequency and Q for each radar
 * band. register assigns protocol from address before calling the base register, so the base class
 * works with the Crobat protocol.
 */
package com.taltato.crobat.equalizer

import android.app.Application
import com.taltato.base.wiget.radar.EQLabelItem
import com.taltato.crobat.core.protocol.CrobatSppProtocol
import com.taltato.earbase.equalizer.viewmodel.BaseEqualizerViewModel

class EqualizerViewModel(application: Application) : BaseEqualizerViewModel(application) {

    override fun register() {
        protocol = CrobatSppProtocol(address)
        super.register()
    }

    /**
     * Band types 0, 1 and 2 map to low, peak and high. Any other type falls back to 140 and 0.8,
     * the same values as the low band.
     */
    override fun getFreq(radarItem: EQLabelItem) = when (radarItem.type){
        0 -> STICK_FREQ_LOW
        1 -> STICK_FREQ_PEAK
        2 -> STICK_FREQ_HIGH
        else -> 140f
    }

    override fun getQ(radarItem: EQLabelItem) = when (radarItem.type){
        0 -> STICK_Q_LOW
        1 -> STICK_Q_PEAK
        2 -> STICK_Q_HIGH
        else -> 0.8f
    }
}
