/*
 * Contract for reaching the phone's system side. It binds its services, opens the system or store
 * pages with a Boolean result, updates personal sound data, and reads or sets spatial-audio state
 * for each device address.
 */
package com.taltato.base.router.os

import android.content.Context
import android.os.Bundle
import androidx.activity.ComponentActivity
import com.taltato.base.router.NTRouter

/** The phone-OS integration: the Settings host service, spatial audio and device detail pages. */
interface OsRouter : NTRouter {
    fun bindService(context: Context)
    fun bindAudioService(context: Context)
    fun startSettingOrGooglePlay(componentActivity: ComponentActivity): Boolean
    fun startToDeviceDetail(componentActivity: Context): Boolean
    fun updatePersonalSoundData(command: Int, extras: Bundle)
    fun getSupportAudio(address: String): Boolean
    fun getSpatialStatus(mac: String)
    fun setSpatialStatus(mac: String, status: Int)
}
