/*
 * Bridges a generic device-action interface to this earbud model, where integer order codes select
 * a screen to open or a switch to read or toggle. The personalised-sound switch is the only shared
 * state. getSwitchLiveData refreshes it from the earbuds, and clickSwitchOrStartActivity updates
 * it after a successful write; both do this in IO coroutines that post results on the main thread.
 * Screen launches wrap the address bundle in an explicit new-task intent.
 */
package com.taltato.ear.twos.core.device

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.taltato.device.IOTDeviceOsAction
import com.taltato.ear.two.core.protocol.EarTwoSppProtocol
import com.taltato.ear.two.mimi.MimiManager
import com.taltato.ear.two.mimi.os.PersonalisedSoundActivity
import com.taltato.ear.twos.control.os.EarTwosControlActivity
import com.taltato.ear.twos.equalizer.os.EarTwosEqualizerActivity
import com.taltato.ear.twos.ota.os.OsFirmwareActivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class IOTEarTwosOsAction : IOTDeviceOsAction() {

    /**
     * Shared by every caller whatever the address or order, it holds only the last posted
     * personalised-sound state and stays empty until a read or successful toggle sets it.
     */
    val personalSoundLiveData = MutableLiveData<Boolean>()

    /**
     * Blocking earbud reads and writes run on this IO-dispatcher scope, so the calling methods
     * return at once.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.IO)

    /**
     * Returns the LiveData immediately: for order 716 the current value arrives later from the
     * background read, while any other order returns the same object without a refresh.
     */
    override fun getSwitchLiveData(address: String, order: Int): LiveData<Boolean> {
        when (order) {
            716 -> {
                coroutineScope.launch {
                    val protocol = EarTwoSppProtocol(address)
                    val mimiData = MimiManager.getMimiData(protocol, false)
                    // A missing reply from the earbuds counts as off, so null data posts false
                    // instead of leaving the switch unset.
                    val status = mimiData != null && mimiData.enable
                    withContext(Dispatchers.Main) {
                        personalSoundLiveData.value = status
                    }
                }
            }
        }
        return personalSoundLiveData
    }

    override fun clickSwitchOrStartActivity(
        address: String,
        order: Int,
        activity: Context,
        enable: Boolean,
        action: (action: Boolean) -> Unit
    ) {
        when(order) {
            713 -> {
                // 跳转到个性化ANC界面
                startPersonalisedANCActivity(activity, getBundle(address), address)
            }
            // Example: with enable=true and presets present, the change is sent, and the LiveData
            // and callback move to true only if the write succeeds. A null info also falls into
            // the else branch and attempts the write.
            716 -> {
                coroutineScope.launch {
                    val protocol = EarTwoSppProtocol(address)
                    // 先拿到耳机的当前值
                    val info = MimiManager.getMimiData(protocol, false)
                    // 个性化音频合集都为空的话，则需要先跳到个性化界面进行设置
                    if (info != null && info.presetIsNull) {
                        // 跳转到个性化音频界面
                        startPersonalisedSoundActivity(activity, getBundle(address))
                    } else {
                        // 不为空 改变耳机和sdk中记录的值
                        val setResult = MimiManager.changeEnable(
                            enable, protocol
                        )
                        // On a failed write neither the LiveData nor action is touched, so the
                        // caller's switch keeps its previous state.
                        if (setResult) {
                            // 更改小卡和app的ui
                            withContext(Dispatchers.Main) {
                                personalSoundLiveData.value = enable
                                action.invoke(enable)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Maps each order code to one screen, and unknown codes open nothing; getBundle still runs
     * first for every code.
     */
    override fun startActivity(address: String, order: Int, activity: Context) {
        val bundle = getBundle(address)
        when(order) {
            660 -> {
                // 跳转到控制界面
                startControlActivity(activity, bundle)
            }
            620 -> {
                // 跳转到均衡器界面
                startEqualizerActivity(activity, bundle)
            }
            1310 -> {
                // 跳转到固件升级界面
                startFirmwareActivity(activity, bundle)
            }
            713 -> {
                // 跳转到个性化ANC界面
                startPersonalisedANCActivity(activity, bundle, address)
            }
            716 -> {
                // 跳转到个性化音频界面
                startPersonalisedSoundActivity(activity, bundle)
            }
        }
    }


    private fun startPersonalisedANCActivity(
        activity: Context,
        bundle: Bundle,
        address: String
    ) {
    }

    // 跳转到个性化音频界面
    fun startPersonalisedSoundActivity(
        activity: Context,
        bundle: Bundle
    ){
        // The new-task flag lets the launch start from a Context that is not an Activity, which
        // the parameter type allows.
        activity.startActivity(Intent(activity, PersonalisedSoundActivity::class.java).apply {
            this.putExtras(bundle)
            this.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        })
    }

    /**
     * 跳转到控制界面
     */
    private fun startControlActivity(activity: Context, bundle: Bundle) {
        activity.startActivity(
            Intent(activity, EarTwosControlActivity::class.java).apply {
                putExtras(bundle)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        )
    }

    /**
     * 跳转到均衡器界面
     */
    private fun startEqualizerActivity(activity: Context, bundle: Bundle) {
        activity.startActivity(
            Intent(activity, EarTwosEqualizerActivity::class.java).apply {
                this.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                this.putExtras(bundle)
            }
        )
    }

    /**
     * 跳转到固件升级界面
     */
    private fun startFirmwareActivity(activity: Context, bundle: Bundle) {
        activity.startActivity(
            Intent(activity, OsFirmwareActivity::class.java).apply {
                putExtras(bundle)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        )
    }
}
