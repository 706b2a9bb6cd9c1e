/*
 * Gives the shared equaliser view model its per-band Q and frequency values and, on register,
 * binds it to an ElekidSppProtocol made from the current address.
 */
package com.taltato.forretress.core.equalizer

import android.app.Application
import com.taltato.base.wiget.radar.EQLabelItem
import com.taltato.earbase.equalizer.viewmodel.BaseEqualizerViewModel
import com.taltato.elekid.core.protocol.ElekidSppProtocol

/**
 * The three-band equaliser of this headphone, spoken to over the headphone family's protocol.
 */
class EqualizerViewModel(application: Application) : BaseEqualizerViewModel(application) {

    override fun register() {
        // The protocol must be set from the device address before the base registration uses it.
        protocol = ElekidSppProtocol(address)
        super.register()
    }

    /**
     * Types 0, 1 and 2 are the low, peak and high bands; any other type falls back to low.
     */
    override fun getQ(radarItem: EQLabelItem): Float {
        return when (radarItem.type) {
            1 -> STICK_Q_PEAK
            2 -> STICK_Q_HIGH
            else -> STICK_Q_LOW
        }
    }

    /**
     * Uses the same type mapping as getQ, so type 2 gives STICK_FREQ_HIGH and an unexpected type
     * such as 5 gives STICK_FREQ_LOW; keep the two in step when adding a band.
     */
    override fun getFreq(radarItem: EQLabelItem): Float {
        return when (radarItem.type) {
            1 -> STICK_FREQ_PEAK
            2 -> STICK_FREQ_HIGH
            else -> STICK_FREQ_LOW
        }
    }
}
