/*
 * Issues commands to the earbuds through the TWS device that getTWSDevice() returns from
 * BaseSppProtocol, building each command with an extension function on that device. Get-style
 * methods call sendMessage() and return nothing, so replies must arrive through another path.
 * Set-style methods suspend on setSync() and report success as a Boolean, falling back to false
 * when there is no device.
 */
package com.taltato.ear.flaffy.core.protocol

import com.taltato.core.ext.calibration
import com.taltato.core.ext.customEQValue
import com.taltato.core.ext.dual
import com.taltato.core.ext.eQMode
import com.taltato.core.ext.extraFeatureStatus
import com.taltato.core.ext.lagMode
import com.taltato.core.ext.personalizedAnc
import com.taltato.core.ext.remoteConfiguration
import com.taltato.core.ext.thirdSound
import com.taltato.core.ext.utcTime
import com.taltato.earbase.spp.BaseSppProtocol
import com.taltato.link.bluetooth.sdk.util.Logger
import com.taltato.protocol.model.Message

class FlaffySppProtocol(address: String? = null) :
    BaseSppProtocol(address, "FC3AAF") {

    fun get3DMode() {
        getTWSDevice()?.thirdSound()?.sendMessage()
    }

    suspend fun set3DMode(config: Int): Boolean {
        // The `?: false` covers both a missing device and a null command, so callers cannot tell
        // those cases from a rejected setting.
        return getTWSDevice()?.thirdSound(config)?.setSync() ?: false
    }

    /**
     * Sends two separate queries, the EQ mode and then the custom EQ values, and resolves the
     * device again for each.
     */
    fun getOverwriteEqProfile() {
        getTWSDevice()?.eQMode()?.sendMessage()
        getTWSDevice()?.customEQValue()?.sendMessage()
    }

    fun getPersonalizedANC() {
        getTWSDevice()?.personalizedAnc()?.sendMessage()
    }

    suspend fun setPersonalizedANC(config: Int): Boolean {
        return getTWSDevice()?.personalizedAnc(config)?.setSync() ?: false
    }

    suspend fun syncSetCalibration(): Message? {
        // Unlike the Boolean setters, this returns the device's reply Message itself, or null when
        // there is no device.
        return getTWSDevice()?.calibration()?.setSyncResponse()
    }

    fun getDetailPageData() {
        getTWSDevice()?.extraFeatureStatus()?.sendMessage()
        getTWSDevice()?.lagMode()?.sendMessage()
    }

    fun getDualEnable() {
        Logger.d("Support List getDualEnable callback support")
        getTWSDevice()?.dual()?.sendMessage()
    }

    suspend fun setDualEnable(type: Int): Boolean {
        return getTWSDevice()?.dual(type)?.setSync() ?: false
    }

    fun syncUtcTime() {
        // Uses setASync(), so this does not suspend and no result is returned to the caller.
        getTWSDevice()?.utcTime()?.setASync()
    }

    fun getConfiguration() {
        getTWSDevice()?.remoteConfiguration()?.sendMessage()
    }
}
