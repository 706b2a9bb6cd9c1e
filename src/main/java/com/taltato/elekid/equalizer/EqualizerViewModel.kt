/*
 * Configures the shared equalizer view model for this device. It binds the Elekid SPP protocol to
 * the device address and supplies a fixed Q and frequency for each radar band type. Any type other
 * than 0, 1 or 2 falls back to the low-band values.
 */
package com.taltato.elekid.equalizer

import android.app.Application
import com.taltato.base.wiget.radar.EQLabelItem
import com.taltato.earbase.equalizer.viewmodel.BaseEqualizerViewModel
import com.taltato.elekid.core.protocol.ElekidSppProtocol

class EqualizerViewModel(application: Application) : BaseEqualizerViewModel(application) {

    override fun register() {
        // The protocol is set before super.register() runs, so it is already in place for the base
        // registration.
        setProtocol(ElekidSppProtocol(address))
        super.register()
    }

    /**
     * The result is a constant picked by the item's type. For example, type 1 gives 0.66, and type
     * 5 gives 0.8, the same as type 0.
     */
    override fun getQ(radarItem: EQLabelItem): Float {
        return when (radarItem.type) {
            0 -> {
                //Low
                STICK_Q_LOW
            }
            1 -> {
                //Peak
                STICK_Q_PEAK
            }
            2 -> {
                //High
                STICK_Q_HIGH
            }
            else -> {
                STICK_Q_LOW
            }
        }
    }

    /**
     * This follows the same type mapping as getQ. For example, type 2 gives 3500, and any
     * unmatched type gives 140.
     */
    override fun getFreq(radarItem: EQLabelItem): Float {
        return when (radarItem.type) {
            0 -> {
                //Low
                STICK_FREQ_LOW
            }
            1 -> {
                //Peak
                STICK_FREQ_PEAK
            }
            2 -> {
                //High
                STICK_FREQ_HIGH
            }
            else -> {
                STICK_FREQ_LOW
            }
        }
    }
}

const val STICK_Q_LOW = 0.8f
const val STICK_Q_PEAK = 0.66f
const val STICK_Q_HIGH = 1.0f

const val STICK_FREQ_LOW = 140f
const val STICK_FREQ_PEAK = 980f
const val STICK_FREQ_HIGH = 3500f
