/*
 * Holds observable label texts and flags for three equalizer bands, mid, bass and treble, plus a
 * separate value readout, for data binding. Each band label is built at set time from a string
 * resource, a tab and a signed whole number, so showCustom must already be true for the number to
 * appear; the init block builds all three labels with zeros.
 */
package com.taltato.base.wiget.radar

import androidx.databinding.ObservableField
import com.taltato.base.util.AppGlobals
import com.taltato.ear.R

class EQLabelViewModel {
    /**
     * top3
     */
    var midText = ObservableField<String>()
    var midSelected = ObservableField(false)
    var bassText = ObservableField<String>()
    var bassSelected = ObservableField(false)
    var trebleText = ObservableField<String>()
    var trebleSelected = ObservableField(false)

    var showValue = ObservableField<String>()
    var showValueVisible = ObservableField(false)
    var padding: Int = 0
    var scaleInner: Float = 1.0f
    var scale: Float = 1.0f

    var selectBgImage = ObservableField(R.drawable.equalizer_triple_background_default)
    var mimiHasData: Boolean = false
    var showCustom = ObservableField<Boolean>(false)

    /**
     * Needs AppGlobals.get() to be non-null at construction, because the band setters use !!.
     */
    init {
        reset(0.0f, 0.0f, 0.0f)
    }

    /**
     * Truncates toward zero and marks only positives with a plus: 2.7 gives "+2", -2.7 gives "-2"
     * and 0.4 gives "0".
     */
    fun setShowValueReal(value: Float) {
        if (value > 0) {
            showValue.set("+${value.toInt()}")
        } else {
            showValue.set(value.toInt().toString())
        }
    }

    fun reset(mid: Float, bass: Float, treble: Float) {
        setMidTextValue(mid)
        setBassValue(bass)
        setTrebleValue(treble)
    }

    var mimiVisible = ObservableField(false)

    fun setTrebleValue(treble: Float) {
        trebleText.set("${AppGlobals.get()!!.getString(R.string.sound_treble)}\t${wrapperValue(treble)}")
    }

    /**
     * Returns an empty string while showCustom is false; otherwise 3.9 becomes "+3" and -1.2
     * becomes "-1".
     */
    private fun wrapperValue(value: Float): String {
        if(showCustom.get() == false) {
            return ""
        }
        val prefix = if (value > 0) "+" else ""
        return "${prefix}${value.toInt()}"
    }

    fun setBassValue(bass: Float) {
        bassText.set("${AppGlobals.get()!!.getString(R.string.sound_bass)}\t${wrapperValue(bass)}")
    }

    fun setMidTextValue(mid: Float) {
        midText.set("${AppGlobals.get()!!.getString(R.string.sound_mid)}\t${wrapperValue(mid)}")
    }
}
