/*
 * Builds the extra-feature-status and lag-mode messages from the current TWS device and sends them
 * in that order, skipping each when no device exists.
 */
package com.taltato.ear.stick.core.protocol

import com.taltato.core.ext.extraFeatureStatus
import com.taltato.core.ext.lagMode
import com.taltato.earbase.spp.BaseSppProtocol

class EarStickSppProtocol(address: String? = null):
    BaseSppProtocol(address, model = "1016DD") {

    fun getDetailPageData() {
        getTWSDevice()?.extraFeatureStatus()?.sendMessage()
        getTWSDevice()?.lagMode()?.sendMessage()
    }
}
