/*
 * Shows a loading dialog tied to the currently selected earbud device and closes it on device
 * events or after a timeout. The dialog registers as a callback on the device when its content
 * binding is set up and unregisters in onDestroy. The timed show starts a coroutine that waits the
 * caller's delay plus DELAY, toasts a connection failure if the device is still disconnected, and
 * then dismisses. Connect and disconnect callbacks close it early only while isNeedConnectState is
 * true, and showSwitch clears that flag.
 */
package com.taltato.earbase.detail

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.taltato.base.dialog.loading.BaseLoadingDialog
import com.taltato.base.util.AppGlobals
import com.taltato.base.util.Logger
import com.taltato.base.util.ToastUtil
import com.taltato.base.util.ext.firstUpper
import com.taltato.database.util.SpUtils
import com.taltato.device.IOTDeviceManager
import com.taltato.ear.R
import com.taltato.ear.databinding.BaseActivityBinding
import com.taltato.log.feedback.LogFeedback
import com.taltato.protocol.SPPConnect
import com.taltato.protocol.device.TWSDevice
import com.taltato.protocol.model.Message
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LoadingDialog : BaseLoadingDialog(), TWSDevice.Callback {

    companion object {
        fun newInstance(): LoadingDialog {
            val loadingFragment = LoadingDialog()
            val bundle = Bundle()
            // Stores a "cancel" flag of false in the fragment arguments.
            bundle.putBoolean("cancel", false)
            loadingFragment.arguments = bundle
            return loadingFragment
        }

    }

    /**
     * Holds the timeout job; both dismiss and onDestroy cancel it so it cannot fire after the
     * dialog closes.
     */
    var loadingScope :Job? = null
    /**
     * Resolved once, when the dialog is constructed, from the saved selected mac. If it is null,
     * no callbacks are registered and the timeout shows no toast.
     */
    val twsDevice =
        IOTDeviceManager.getIOTDeviceByMacAddress(SpUtils.getSelectDeviceMac())?.twsDevice
    var isNeedConnectState = true

    override fun onInitContentBinding(rootBinding: BaseActivityBinding) {
        super.onInitContentBinding(rootBinding)
        twsDevice?.register(this)
        // Sees the tag because show stores tagText right after super.show, and the fragment
        // transaction that builds the view runs later.
        mBinding.tag.text = tagText.firstUpper()
    }

    override fun show(manager: FragmentManager, delayTime: Int) {
        show(manager, "loading")
        try {
            // Resets the flag in case this instance was shown earlier through showSwitch.
            isNeedConnectState = true
            loadingScope = CoroutineScope(Dispatchers.IO).launch(Dispatchers.IO) {
                LogFeedback.clearPoint(twsDevice?.address ?: "", "Loading", "disconnected when debug")
                // A delayTime of 2000 waits 8000 ms in total.
                delay(delayTime + DELAY)
                withContext(Dispatchers.Main) {
                    // The toast appears only for a known device that is not connected, since a
                    // null device compares as null rather than false.
                    if (twsDevice?.isConnected == false) {
                        AppGlobals.get()
                            ?.getString(R.string.device_detail_fail_to_connect)
                            ?.let { ToastUtil.showToast(it) }
                    }
                    dismiss()
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            Logger.i("LoadingDialog error ${e.message}")
            dismiss()
        }
    }

    private var tagText: String = ""

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        tagText = tag ?: ""
    }

    fun showSwitch(manager: FragmentManager, tag: String?) {
        // No timeout job is started on this path, and the flag is cleared after showing.
        // Connection callbacks then leave the dialog open, so the caller must dismiss it.
        show(manager, tag)
        isNeedConnectState = false
    }


    override fun dismiss() {
        loadingScope?.cancel()
        super.dismiss()
    }

    override fun onDestroy() {
        super.onDestroy()
        twsDevice?.unregister(this)
        loadingScope?.cancel()
    }

    override fun onConnected() {
        if (isNeedConnectState) {
            dismiss()
        }
    }

    override fun onDisconnected() {
        // Closes the dialog only once the classic link for the device is also down.
        if (!SPPConnect.getInstance()
                .isClassicConnected(twsDevice?.device) && isNeedConnectState
        ) {
            dismiss()
        }
    }

    override fun onError(code: Int, message: String?) {}

    override fun onUpdate(cmdType: Int, data: Message) = Unit
}

/**
 * Added to every caller-supplied delay in the timed show.
 */
const val DELAY = 6000L
