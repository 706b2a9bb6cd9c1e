/*
 * Handles OS-level requests for this earbud model by numeric order code: 716 reads the personal
 * sound switch, and 620, 660 and 1310 open the equalizer, control and firmware screens. The switch
 * state is read on an IO coroutine from the Mimi data for the address. It is posted to one shared
 * LiveData on the main thread, which is returned before the read finishes.
 */
package com.taltato.ear.two.core.device

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.taltato.device.IOTDeviceOsAction
import com.taltato.ear.two.control.os.EarTwoControlActivity
import com.taltato.ear.two.core.protocol.EarTwoSppProtocol
import com.taltato.ear.two.equalizer.os.EarTwoEqualizerActivity
import com.taltato.ear.two.mimi.MimiManager
import com.taltato.ear.two.ota.os.OsFirmwareActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class IOTEarTwoOsAction : IOTDeviceOsAction() {

    /**
     * Personalized sound status
     */
    val personalSoundLiveData = MutableLiveData<Boolean>()

    val coroutineScope = CoroutineScope(Dispatchers.IO)

    override fun clickSwitchOrStartActivity(
        address: String,
        order: Int,
        activity: Context,
        enable: Boolean,
        action: (Boolean) -> Unit
    ) {
    }

    /**
     * Every order returns the same personalSoundLiveData, but only 716 starts a refresh, so other
     * orders get whatever value it last held, or none yet.
     */
    override fun getSwitchLiveData(address: String, order: Int): LiveData<Boolean> {
        // 716: personal sound switch
        if (order == 716) {
            coroutineScope.launch {
                val mimiData =
                    MimiManager.getMimiData(EarTwoSppProtocol(address), fromServer = false)
                // A null Mimi result is reported as switched off.
                val status = mimiData?.enable ?: false
                // LiveData.value may only be set on the main thread, hence the switch to Main
                // before assigning.
                withContext(Dispatchers.Main) {
                    personalSoundLiveData.value = status
                }
            }
        }
        return personalSoundLiveData
    }

    override fun startActivity(address: String, order: Int, activity: Context) {
        // Extras for the address are built once and handed to whichever screen opens; any other
        // order code opens nothing.
        val extras = getBundle(address)
        when (order) {
            620 -> startEqualizerActivity(activity, extras)
            660 -> startControlActivity(activity, extras)
            1310 -> startFirmwareActivity(activity, extras)
        }
    }

    fun startFirmwareActivity(context: Context, extras: Bundle) {
        val intent = Intent(context, OsFirmwareActivity::class.java)
        intent.putExtras(extras)
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the Context is not an Activity, such
        // as an application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    fun startControlActivity(context: Context, extras: Bundle) {
        val controlIntent = Intent(context, EarTwoControlActivity::class.java)
        controlIntent.putExtras(extras)
        controlIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(controlIntent)
    }

    fun startEqualizerActivity(context: Context, extras: Bundle) {
        val intent = Intent(context, EarTwoEqualizerActivity::class.java)
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtras(extras)
        context.startActivity(intent)
    }


}
