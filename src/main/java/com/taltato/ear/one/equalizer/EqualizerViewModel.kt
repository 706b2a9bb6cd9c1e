/*
 * Equalizer view model that connects the base equalizer logic to the EarOne SPP protocol and drops
 * the last type from the base list.
 */
package com.taltato.ear.one.equalizer

import android.app.Application
import com.taltato.ear.one.core.protocol.EarOneSppProtocol
import com.taltato.earbase.equalizer.viewmodel.BaseEqualizerViewModel

/**
 * Description.一代耳机均衡器的viewmodel
 */
internal open class EqualizerViewModel(application: Application) :
    BaseEqualizerViewModel(application) {
    override fun register() {
        // The protocol is set before super.register() runs, so the base registration uses the
        // EarOne protocol.
        setProtocol(EarOneSppProtocol(address))
        super.register()
    }

    override fun initSoundTypes() {
        super.initSoundTypes()
        // 移除最后一个均衡器类型
        val count: Int = equalizerTypes.size
        // The guard keeps an empty list from calling removeAt(-1).
        if (equalizerTypes.isNotEmpty()) {
            equalizerTypes.removeAt(count - 1)
        }
    }
}
