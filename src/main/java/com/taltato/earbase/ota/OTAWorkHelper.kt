/*
 * Exposes OTAHelper's check for whether an OTA update is in progress, delegating each call
 * directly.
 */
package com.taltato.earbase.ota

import com.taltato.ota.OTAHelper

object OTAWorkHelper {
    fun isOTAWorking() = OTAHelper.isOTAWorking()
}
