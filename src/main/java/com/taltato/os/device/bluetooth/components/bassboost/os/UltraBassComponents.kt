/*
 * Connects the ultra bass row and its screen to the earbuds' bass boost setting. The setting's
 * payload is mapped to its raw bytes: byte 0 is on (1) or off, and byte 1 is the level. Observing
 * the payload keeps the switch and the seek bar in step. Writes go out through bassBoost(open,
 * level).setSync(). On success, refresh asks the earbuds again, so the UI ends up showing what the
 * earbuds report rather than what was sent.
 */
package com.taltato.os.device.bluetooth.components.bassboost.os

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.SeekBar
import androidx.databinding.ObservableField
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.map
import com.taltato.base.adapter.CommonBindingMoreType
import com.taltato.core.ext.bassBoost
import com.taltato.os.device.bluetooth.adapter.SwitchItemGapViewModel
import com.taltato.device.BaseFunctionComponents
import com.taltato.device.IOTDevice
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The ultra bass row (key 640) of the Settings detail and the ultra bass screen: the earbuds' bass
 * boost setting, [on/off, level], read and written through the earbuds' protocol. The row's switch
 * turns it on or off; its content opens the ultra bass screen; the screen's seek bar sets the level.
 */
class UltraBassComponents(
    context: Context,
    iotDevice: IOTDevice,
    lifecycleOwner: LifecycleOwner,
    private val scope: CoroutineScope = lifecycleOwner.lifecycleScope
) : BaseFunctionComponents(context, iotDevice, lifecycleOwner) {

    /**
     * Null when the device has no TWSDevice; then isOpen stays false and level stays 0.
     */
    private val payload: LiveData<ByteArray?>? = iotDevice.twsDevice?.bassBoost()?.liveData?.map { it?.payload }

    val ultraBassViewModel = UltraBassViewModel(context)

    /** The row as the ultra bass screen binds it. */
    val bassViewModel: SwitchItemGapViewModel get() = ultraBassViewModel

    /** The level the screen's seek bar shows, as the earbuds last reported it. */
    val seekBarProgress = ObservableField(0)

    init {
        addListener(true)
    }

    /**
     * False when nothing was reported or the payload is empty. For a payload [1, 5] it is true and
     * level is 5.
     */
    private val isOpen: Boolean get() = payload?.value?.getOrNull(0)?.toInt() == 1

    private val level: Int get() = payload?.value?.getOrNull(1)?.toInt() ?: 0

    /** On or off, as the earbuds last reported it (null before they have). */
    fun getSwitchLiveData(): LiveData<Boolean?>? = payload?.map { it?.getOrNull(0)?.toInt()?.let { open -> open == 1 } }

    override fun addListener(clearObserver: Boolean) {
        if (clearObserver) {
            payload?.removeObservers(lifecycleOwner)
        }
        payload?.observe(lifecycleOwner) {
            ultraBassViewModel.checked.set(it?.getOrNull(0)?.toInt() == 1)
            seekBarProgress.set(it?.getOrNull(1)?.toInt() ?: 0)
        }
    }

    override fun getComponentsModel(): CommonBindingMoreType = ultraBassViewModel

    override fun refresh() {
        iotDevice.twsDevice?.bassBoost()?.sendMessage()
    }

    /** Turns bass boost on or off at the current level; true when the earbuds accept it. */
    suspend fun setBassBoostValue(open: Boolean): Boolean {
        // Uses the level last reported, so turning the switch on or off leaves the level
        // unchanged.
        val ok = iotDevice.twsDevice?.bassBoost(open, level)?.setSync() == true
        if (ok) refresh()
        return ok
    }

    /** The level follows the earbuds; a level the user sets is written when the thumb is let go. */
    fun setSeekBarListener(seekBar: SeekBar?) {
        seekBar ?: return
        // The seek bar follows each report from the earbuds for as long as the lifecycle owner is
        // alive.
        payload?.observe(lifecycleOwner) { seekBar.progress = it?.getOrNull(1)?.toInt() ?: 0 }
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar?, progress: Int, fromUser: Boolean) {}

            override fun onStartTrackingTouch(bar: SeekBar?) {}

            override fun onStopTrackingTouch(bar: SeekBar?) {
                // Only the position at release is written, so a drag sends one message. The write
                // keeps the on/off state last reported.
                val newLevel = bar?.progress ?: return
                // setSync is a suspend call and runs off the main thread in scope, which by
                // default ends with the lifecycle owner.
                scope.launch(Dispatchers.IO) {
                    if (iotDevice.twsDevice?.bassBoost(isOpen, newLevel)?.setSync() == true) refresh()
                }
            }
        })
    }

    override suspend fun onClickSwitchGapSwitch(view: View): Boolean {
        val open = !isOpen
        ultraBassViewModel.checked.set(open)
        // The switch flips before the write and flips back when the earbuds do not accept it.
        if (!setBassBoostValue(open)) ultraBassViewModel.checked.set(!open)
        return true
    }

    override suspend fun onClickSwitchGapContent(view: View): Boolean {
        // FLAG_ACTIVITY_NEW_TASK lets the screen start from a context that is not an activity.
        context.startActivity(
            Intent().setClassName(context, ULTRA_BASS_ACTIVITY)
                .putExtras(getBundle(iotDevice.macAddress))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
        return true
    }

    companion object {
        private const val ULTRA_BASS_ACTIVITY =
            "com.taltato.os.device.bluetooth.components.bassboost.os.view.UltraBassActivity"
    }
}
