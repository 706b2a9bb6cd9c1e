/*
 * Equalizer view model for this device. It plugs a CorsolaSppProtocol for the current address into
 * the base class and maps each radar item's type to fixed Q and frequency constants. Types 0, 1
 * and 2 select the low, peak and high constants, and any other type falls back to low.
 */
package com.taltato.corsola.equalizer

import android.app.Application
import com.taltato.base.wiget.radar.EQLabelItem
import com.taltato.corsola.core.protocol.CorsolaSppProtocol
import com.taltato.earbase.equalizer.viewmodel.BaseEqualizerViewModel

class EqualizerViewModel(application: Application) : BaseEqualizerViewModel(application) {

    override fun register() {
        // The protocol is assigned before delegating to super.register(), so the base registration
        // sees this instance.
        protocol = CorsolaSppProtocol(address)
        super.register()
    }

    override fun getQ(radarItem: EQLabelItem): Float {
        return when (radarItem.type) {
            0 -> STICK_Q_LOW
            1 -> STICK_Q_PEAK
            2 -> STICK_Q_HIGH
            else -> STICK_Q_LOW
        }
    }

    override fun getFreq(radarItem: EQLabelItem): Float {
        return when (radarItem.type) {
            0 -> STICK_FREQ_LOW
            1 -> STICK_FREQ_PEAK
            2 -> STICK_FREQ_HIGH
            else -> STICK_FREQ_LOW
        }
    }
}
