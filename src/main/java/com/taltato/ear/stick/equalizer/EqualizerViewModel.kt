/*
 * Equalizer view model for the stick. It talks to the device through the stick's SPP protocol at
 * the view model's address, and it maps each radar band type to a fixed centre frequency and Q
 * value.
 */
package com.taltato.ear.stick.equalizer

import android.app.Application

import com.taltato.base.wiget.radar.EQLabelItem
import com.taltato.ear.stick.core.protocol.EarStickSppProtocol
import com.taltato.earbase.equalizer.viewmodel.BaseEqualizerViewModel

const val STICK_FREQ_LOW: Float = 140F
const val STICK_FREQ_PEAK: Float = 980F
const val STICK_FREQ_HIGH: Float = 3500F

const val STICK_Q_LOW: Float = 0.8F
const val STICK_Q_PEAK: Float = 0.66F
const val STICK_Q_HIGH: Float = 1F

class EqualizerViewModel(application: Application) : BaseEqualizerViewModel(application) {

    override fun register() {
        // The protocol is assigned before super.register(), so the base registration runs with the
        // stick protocol in place.
        protocol = EarStickSppProtocol(address)
        super.register()
    }

    override fun getFreq(radarItem: EQLabelItem): Float {
        // Types 0, 1 and 2 map to the low, peak and high bands; any other type falls back to the
        // low band, so for example type 5 gives 140.
        return when (radarItem.type) {
            0 -> STICK_FREQ_LOW
            1 -> STICK_FREQ_PEAK
            2 -> STICK_FREQ_HIGH
            else -> STICK_FREQ_LOW
        }
    }

    override fun getQ(radarItem: EQLabelItem): Float {
        // Uses the same type mapping as getFreq, so an unknown type gets the low-band Q of 0.8.
        return when (radarItem.type) {
            0 -> STICK_Q_LOW
            1 -> STICK_Q_PEAK
            2 -> STICK_Q_HIGH
            else -> STICK_Q_LOW
        }
    }
}
