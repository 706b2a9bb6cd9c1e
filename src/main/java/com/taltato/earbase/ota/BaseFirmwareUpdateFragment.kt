/*
 * Runs the firmware update screen. It binds a subclass-supplied view model, observes its integer
 * firmware status and, for each status value, toggles the update button and progress bar, starts a
 * download or an install through OTAHelper, or shows a confirm dialog. Three ConfirmMsgViewModel
 * instances back the battery, install-failure and download-failure dialogs; onInit fills in their
 * texts before it registers any observer. The retry buttons post statuses 7 or 11 back into the
 * same LiveData, so a failure can loop through the observer again. Companion binding adapters fit
 * the release-notes TextView to the screen space left above the bottom view and cache that height
 * in the view model's newTextHeight.
 */
package com.taltato.earbase.ota

import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.get
import androidx.databinding.BindingAdapter
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ScreenUtils
import com.taltato.base.dialog.confirm.ConfirmMsgViewModel
import com.taltato.base.util.NetworkUtils
import com.taltato.base.util.ext.dp2px
import com.taltato.base.view.BaseConfig
import com.taltato.base.view.BaseFragment
import com.taltato.broadcase.manager.BluetoothLiveData
import com.taltato.device.IOTDeviceManager
import com.taltato.ear.BR
import com.taltato.ear.R
import com.taltato.ear.databinding.BaseActivityBinding
import com.taltato.earbase.ota.entity.ServerFirmware
import com.taltato.earbase.score.GooglePlayScoreUtil
import com.taltato.log.NTLog
import com.taltato.ota.OTAHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Subclasses choose the content binding type and supply the view model through createViewModel.
 */
abstract class BaseFirmwareUpdateFragment<Binding : ViewDataBinding> : BaseFragment<Binding>() {
    /**
     * Read by createContentConfig, onInit and every click handler, so it must be assigned before
     * any of them runs.
     */
    lateinit var baseFirmwareViewModel: BaseFirmwareViewModel

    /**
     * The view model is assigned only when the context is an AppCompatActivity, and before the
     * base setup runs, because createContentConfig puts it into the layout variables.
     */
    override fun onInitContentBinding(rootBinding: BaseActivityBinding) {
        if (context is AppCompatActivity) {
            baseFirmwareViewModel = createViewModel()
        }
        super.onInitContentBinding(rootBinding)
    }

    abstract fun createViewModel(): BaseFirmwareViewModel

    /**
     * The fragment itself is bound as eventHandler next to the view model, so the layout can reach
     * the public onClick methods.
     */
    override fun createContentConfig(contentConfig: BaseConfig) {
        contentConfig.setLayoutId(R.layout.base_new_firmware_fragment)
            .addVariable(BR.viewModel, baseFirmwareViewModel)
            .addVariable(BR.eventHandler, this)
    }

    /**
     * Shared by the battery dialog and the repeat-OTA dialog; each caller overwrites msg before
     * showing it, so the last text set is the one displayed.
     */
    val confirmBatteryViewModel = ConfirmMsgViewModel()
    private val installFailViewModel = ConfirmMsgViewModel()
    private val downloadFailedViewModel = ConfirmMsgViewModel()

    /**
     * Dialog texts are set first, then the Bluetooth and status observers are registered with this
     * fragment as the lifecycle owner.
     */
    override fun onInit(savedInstanceState: Bundle?) {
        GooglePlayScoreUtil.startControl()
        baseFirmwareViewModel.showReadMoreBtn = false
        confirmBatteryViewModel.title.set(getString(R.string.firmware_unable_to_update))
        confirmBatteryViewModel.msg.set(getString(R.string.firmware_dialog_status_msg))
        confirmBatteryViewModel.positionBtn.set(getString(R.string.okay))
        confirmBatteryViewModel.negativeBtn.set(getString(R.string.cancel))

        installFailViewModel.title.set(getString(R.string.install_failed))
        installFailViewModel.msg.set(getString(R.string.firmware_failed_msg))
        installFailViewModel.positionBtn.set(getString(R.string.try_again))
        // One negative-button text is reused for both failure dialogs; updateDownloadError sets it
        // again each time it runs.
        val cancel = getNegativeButtonText()
        installFailViewModel.negativeBtn.set(cancel)

        downloadFailedViewModel.title.set(getString(R.string.download_failed))
        downloadFailedViewModel.msg.set(getString(R.string.firmware_failed_msg))
        downloadFailedViewModel.positionBtn.set(getString(R.string.try_again))
        downloadFailedViewModel.negativeBtn.set(cancel)

        // Watches Bluetooth state for this device's address; a value of 0 drops the OTA
        // connection, and other values are ignored.
        BluetoothLiveData(requireContext(), baseFirmwareViewModel.getAddress()).observe(this) {
            if (it == 0) {
                // Bluetooth state 0: drop the OTA device connection
                OTAHelper.disconnectDevice()
            }

        }
        // Status codes, per the log tags: 0 checking, 6 download needed, 7 download start, 8
        // download error, 9 install needed, 10 install start, 15 local install start, 11 retry, 12
        // success, 13 success and reconnecting, 14 install failed. Any other value changes no view
        // state here.
        baseFirmwareViewModel.getFirmwareStatus().observe(this) {
            if (it == 0) {
                NTLog.i("STATE_CHECKING")
                baseFirmwareViewModel.updateBtnVisible.set(true)
                baseFirmwareViewModel.progressVisible.set(false)
                // If no firmware has been fetched yet, otaFirmware is null and the size text
                // becomes null.
                baseFirmwareViewModel.newFileStr.set((baseFirmwareViewModel.otaFirmware.value as ServerFirmware?)?.newFileSize)
                baseFirmwareViewModel.showDownloadTips(true)
            } else if (it == 6) {
                NTLog.i("STATE_DOWNLOAD_NEED")
                // need update
                baseFirmwareViewModel.newFileStr.set((baseFirmwareViewModel.otaFirmware.value as ServerFirmware?)?.newFileSize)
                baseFirmwareViewModel.showDownloadTips(true)
                baseFirmwareViewModel.updateBtnVisible.set(true)
                baseFirmwareViewModel.progressVisible.set(false)

            } else if (it == 7) {
                NTLog.i("STATE_DOWNLOAD_START")
                // Every time 7 arrives, a download starts, including when the download-failure
                // dialog's retry posts 7.
                OTAHelper.startDownload()
                baseFirmwareViewModel.newFileStr.set(getString(R.string.firmware_downloading))
                baseFirmwareViewModel.updateBtnVisible.set(false)
                baseFirmwareViewModel.progressVisible.set(true)
            } else if (it == 8) {
                NTLog.i("STATE_DOWNLOAD_ERROR")
                //下载失败
                baseFirmwareViewModel.updateBtnVisible.set(true)
                baseFirmwareViewModel.progressVisible.set(false)
                baseFirmwareViewModel.showDownloadTips(true)
                // The button is re-shown before the dialog opens, so dismissing the dialog leaves
                // the screen ready to start again.
                updateDownloadError()
                GooglePlayScoreUtil.addScore(
                    false,
                    IOTDeviceManager.getProductByMacAddress(baseFirmwareViewModel.getAddress())?.productId
                        ?: "")
            } else if (it == 9) {
                NTLog.i("STATE_INSTALL_NEED")
                //需要安装
                if (!OTAHelper.workRunning(baseFirmwareViewModel.getDeviceMac())) {
                    // 任务不在执行中
                    baseFirmwareViewModel.newFileStr.set((baseFirmwareViewModel.otaFirmware.value as ServerFirmware?)?.newFileSize)
                    baseFirmwareViewModel.showDownloadTips(true)
                    baseFirmwareViewModel.updateBtnVisible.set(true)
                    baseFirmwareViewModel.progressVisible.set(false)
                } else {
                    // 任务在执行中 重置一下状态，显示进度
                    baseFirmwareViewModel.getFirmwareStatus()
                        .postValue(10)
                }
            } else if (it == 10) {
                NTLog.i("STATE_INSTALL_START")
                baseFirmwareViewModel.updateBtnVisible.set(false)
                baseFirmwareViewModel.progressVisible.set(true)
                baseFirmwareViewModel.newFileStr.set(getString(R.string.firmware_installing) + "...")
                baseFirmwareViewModel.showDownloadTips(false)
                // Status 10 also calls startWorkManager, so the redirect from status 9 reaches
                // this call too.
                baseFirmwareViewModel.startWorkManager()
            } else if (it == 15) {
                NTLog.i("STATE_INSTALL_START_LOCAL")
                baseFirmwareViewModel.updateBtnVisible.set(false)
                baseFirmwareViewModel.progressVisible.set(true)
                baseFirmwareViewModel.newFileStr.set(getString(R.string.firmware_installing) + "...")
                baseFirmwareViewModel.showDownloadTips(false)
                // Status 15 installs from testOTAPath instead of going through startWorkManager.
                OTAHelper.startTestOTA(baseFirmwareViewModel.testOTAPath)
            } else if (it == 12) {
                NTLog.i("STATE_INSTALLING_SUCCESS")
                //安装成功
                updateReconnecting()
                baseFirmwareViewModel.newFileStr.set(getString(R.string.firmware_updated))
                baseFirmwareViewModel.progressVisible.set(true)
                baseFirmwareViewModel.updateBtnVisible.set(false)
                baseFirmwareViewModel.showDownloadTips(false)
                baseFirmwareViewModel.tipsVisible.set(false)
                baseFirmwareViewModel.doneVisible.set(true)
                GooglePlayScoreUtil.addScore(
                    true,
                    IOTDeviceManager.getProductByMacAddress(baseFirmwareViewModel.getAddress())?.productId
                        ?: "")
            } else if (it == 11) {
                NTLog.i("STATE_INSTALLING_RETRY")
                // Status 11 is what the install-failure dialog's retry posts after its one-second
                // delay.
                baseFirmwareViewModel.firmwareTrayAgain()
            } else if (it == 14) {
                NTLog.i("STATE_INSTALLING_FAIL")
                //安装失败
                updateFailed()
                GooglePlayScoreUtil.addScore(
                    false,
                    IOTDeviceManager.getProductByMacAddress(baseFirmwareViewModel.getAddress())?.productId
                        ?: "")
            } else if (it == 13) {
                baseFirmwareViewModel.newFileStr.set(getString(R.string.dual_connection_rebooting))
                NTLog.i("STATE_INSTALLING_SUCCESS_CONNECTING")
            }

            // The height is recalculated after every status except 12, null included, so the
            // finished layout is not resized once success is shown.
            if (it == null || 12 != it) {
                baseFirmwareViewModel.updateHeightChange()
            }
        }
        // Both observers are registered only when needObserveBatteryStatus returns false, which is
        // the default; a subclass returning true registers neither here.
        if (!needObserveBatteryStatus()) {
            baseFirmwareViewModel.checkBatteryStatus.observe(this) {
                batteryDialogShow(it)
            }
            baseFirmwareViewModel.repeatOTA.observe(this) {
                if (it) {
                    // Replaces the battery message. batteryDialogShow restores it for status 2,
                    // because both cases share one view model.
                    confirmBatteryViewModel.msg.set(
                        getString(R.string.ota_device_is_being_updated)
                    )
                    // The dialog cannot be dismissed, and its only button closes the activity.
                    confirmBatteryViewModel.cancelAble.set(false)
                    showUpdateDialog {
                        activity?.finish()
                    }
                }
            }
        }
    }

    open fun needObserveBatteryStatus(): Boolean = false

    /**
     * Status 1 moves on to the update or install; status 2 shows the blocking message with an
     * empty action; any other value does nothing.
     */
    private fun batteryDialogShow(batteryStatus: Int?) {
        if (batteryStatus == 1) {
            baseFirmwareViewModel.confirmUpdateOrInstall()
        } else if (batteryStatus == 2) {
            NTLog.i("checkBatteryStatus -- >  UPDATE_CANCEL")
            // The default message is restored here because a repeat-OTA event may have replaced it
            // earlier.
            confirmBatteryViewModel.msg.set(getString(R.string.firmware_dialog_status_msg))
            showUpdateDialog {
            }
        }
    }

    private fun getNegativeButtonText(): String {
        return getString(R.string.cancel)
    }

    /**
     * Both branches post 7 on retry to restart the download. They differ only in cancel: offline,
     * the context's activity is finished; online, an OTA-capable activity first releases OTA and
     * then finishes.
     */
    open fun updateDownloadError() {
        val currentContext = context
        // A null context (fragment detached) is treated as having no network.
        val networkAvailable = currentContext != null && NetworkUtils.isInternetAvailable(currentContext)
        if (!networkAvailable) {
            downloadFailedViewModel.negativeBtn.set(getString(R.string.cancel))
            showConfirmMsgDialog(downloadFailedViewModel, {
                baseFirmwareViewModel.getFirmwareStatus()
                    .postValue(7)
            }, {
                if (context is AppCompatActivity) {
                    (context as AppCompatActivity).finish()
                }
            })
        } else {
            downloadFailedViewModel.negativeBtn.set(getNegativeButtonText())
            showConfirmMsgDialog(downloadFailedViewModel, {
                baseFirmwareViewModel.getFirmwareStatus()
                    .postValue(7)
            }, {
                if (activity is BaseFirmwareActivity<*>) {
                    (activity as BaseFirmwareActivity<*>).finishAndReleaseOTA()
                }
                activity?.finish()
            })
        }
    }

    /**
     * The progress drawable is switched only when progress reads exactly 100; otherwise it is left
     * as it is.
     */
    open fun updateReconnecting() {
        if (baseFirmwareViewModel.firmwareProgress.get() == 100) {
            baseFirmwareViewModel.progressDrawable.set(R.drawable.download_progress_down_bg)
        }
    }

    /**
     * The dialog cannot be cancelled. Retry waits 1000 ms on the IO dispatcher, then posts 11 on
     * Main to trigger firmwareTrayAgain; the other button releases OTA and finishes; the third
     * callback is empty.
     */
    open fun updateFailed() {
        com.taltato.base.util.Logger.d("OTA Dialog BaseFirmwareUpdateFragment updateFailed showConfirmMsg")
        installFailViewModel.cancelAble.set(false)
        showConfirmMsgDialog(installFailViewModel, {
            // Launched in the view model's scope, so the delayed retry is cancelled with the view
            // model, not with this fragment.
            baseFirmwareViewModel.viewModelScope.launch(Dispatchers.IO) {
                delay(1000)
                withContext(Dispatchers.Main) {
                    baseFirmwareViewModel.getFirmwareStatus()
                        .postValue(11)
                }
            }
        }, {
            if (activity is BaseFirmwareActivity<*>) {
                (activity as BaseFirmwareActivity<*>).finishAndReleaseOTA()
            }
            activity?.finish()
        }, {
        })
    }

    /**
     * Every permission outcome (granted, denied or don't-ask-again) runs the same
     * battery-and-status check, so the update goes ahead whatever the user chooses. API 33 and
     * above also ask for POST_NOTIFICATIONS. If the activity is not a BaseFirmwareActivity, only
     * isNotification runs.
     */
    open fun onClickUpdate() {
        baseFirmwareViewModel.isNotification()
        if (activity is BaseFirmwareActivity<*>) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                (activity as BaseFirmwareActivity<*>).required(
                    android.Manifest.permission.POST_NOTIFICATIONS,
                    android.Manifest.permission.ACCESS_NOTIFICATION_POLICY,
                    granted = {
                        baseFirmwareViewModel.onCheckBatteryAndStatus()
                        baseFirmwareViewModel.updateHeightChange()
                    },
                    denied = {
                        baseFirmwareViewModel.onCheckBatteryAndStatus()
                        baseFirmwareViewModel.updateHeightChange()
                    },
                    dotAskAgain = {
                        baseFirmwareViewModel.onCheckBatteryAndStatus()
                        baseFirmwareViewModel.updateHeightChange()
                    })
            } else {
                (activity as BaseFirmwareActivity<*>).required(
                    android.Manifest.permission.ACCESS_NOTIFICATION_POLICY,
                    granted = {
                        baseFirmwareViewModel.onCheckBatteryAndStatus()
                        baseFirmwareViewModel.updateHeightChange()
                    },
                    denied = {
                        baseFirmwareViewModel.onCheckBatteryAndStatus()
                        baseFirmwareViewModel.updateHeightChange()
                    },
                    dotAskAgain = {
                        baseFirmwareViewModel.onCheckBatteryAndStatus()
                        baseFirmwareViewModel.updateHeightChange()
                    })
            }
        }
    }

    fun onClickShowMore() {
        baseFirmwareViewModel.showMore()
    }

    /**
     * The result is set before finishing, so the caller receives it when this activity closes.
     */
    fun onClickDone() {
        if (activity is BaseFirmwareActivity<*>) {
            (activity as BaseFirmwareActivity<*>).setCallResult()
        }
        activity?.finish()
    }

    /**
     * Always shows confirmBatteryViewModel without a cancel button, so it displays whatever msg
     * was set last.
     */
    open fun showUpdateDialog(positiveAction: () -> Unit) {
        showConfirmMsgNoCancelDialog(confirmBatteryViewModel, positiveAction = {
            positiveAction()
        })
    }

    companion object {

        /**
         * Height in dp kept for the read-more button when the notes do not fit; it is converted to
         * pixels by dp2px.
         */
        private const val READ_MORE_HEIGHT = 40f

        /**
         * Reads positions and heights after a 10 ms postDelayed instead of during binding. The
         * view's grandparent must be a LinearLayout, with child 1 holding the message and child 2
         * the bottom view; otherwise nothing changes.
         */
        @BindingAdapter(value = ["dynamicHeightChange", "dynamicViewModel"])
        @JvmStatic
        fun firmwareMsgViewHeight(
            view: TextView,
            newTextHeightChange: ObservableInt?,
            firmwareViewModel: BaseFirmwareViewModel?
        ) {
            if (firmwareViewModel == null) {
                return
            }
            view.postDelayed(
                {
                    val parent = view.parent.parent
                    val onScreenLocationWindow = IntArray(2)
                    view.getLocationInWindow(onScreenLocationWindow)
                    val appScreenHeight = ScreenUtils.getScreenHeight()
                    val toTop = onScreenLocationWindow[1]
                    if (parent is LinearLayout) {
                        val updateMessageHeight = parent[1].height
                        val bottomViewHeight =
                            parent[2].height + ((parent[2].layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin
                                ?: 0)
                        // Example: screen height 2000, toTop 600, bottom view 300 with a 100
                        // bottom margin gives 2000-600-400 = 1000. A 1200 message does not fit, so
                        // isFirstInto is true.
                        val originalAvailableHeight = appScreenHeight - toTop - bottomViewHeight
                        val isFirstInto = updateMessageHeight > originalAvailableHeight
                        // With isFirstInto true, the read-more height is taken off; at density 3
                        // that gives 1000-120 = 880, while a 700 message keeps all 1000.
                        val availableHeight = checkIsFirstInto(
                            isFirstInto,
                            originalAvailableHeight,
                            view
                        )

                        calculateDisplayMsg(
                            firmwareViewModel,
                            availableHeight,
                            view,
                            isFirstInto,
                            updateMessageHeight
                        )

                        // The flag is only ever set to true here; a later fitting pass does not
                        // clear it.
                        if (isFirstInto) {
                            firmwareViewModel.showReadMoreBtn = true
                        }

                        // The leftover space becomes the bottom view's top margin, pushing it
                        // down. Example: available 1000 and message 700 give a margin of 300; a
                        // 1200 message gives a negative value, clamped to 0.
                        val availableSpacing = availableHeight - updateMessageHeight
                        val margin = if (availableSpacing < 0) 0 else availableSpacing
                        (parent[2].layoutParams as ViewGroup.MarginLayoutParams)
                            .topMargin = margin
                        // Assigning the params back makes the view lay itself out again with the
                        // new margin.
                        parent[2].layoutParams = parent[2].layoutParams

                        firmwareViewModel.tipsVisible.set(true)

                        com.taltato.base.util.Logger.i(
                            "firmwareMsgViewHeight -> updateMessageHeight:$updateMessageHeight,bottomViewHeight:$bottomViewHeight," +
                                    "appScreenHeight:$appScreenHeight,toTop:$toTop,availableHeight:$availableHeight,margin:$margin"
                        )
                    }
                },
                10
            )
        }

        private fun calculateDisplayMsg(
            firmwareViewModel: BaseFirmwareViewModel,
            availableHeight: Int,
            view: TextView,
            isFirstInto: Boolean,
            updateMessageHeight: Int
        ) {
            // newTextHeight holds 0 until first measured and afterwards can only shrink. A later
            // pass with more room leaves both it and the view height alone.
            if (firmwareViewModel.newTextHeight == 0 || firmwareViewModel.newTextHeight > availableHeight) {
                firmwareViewModel.newTextHeight = availableHeight
                val layoutParams = view.layoutParams
                // A message that fits keeps its measured height; an overflowing one is cut to the
                // available height above the read-more button.
                layoutParams.height = if (!isFirstInto)
                    updateMessageHeight
                else
                    availableHeight

                view.layoutParams = layoutParams
            }
        }

        /**
         * Returns the available height, minus the read-more button's pixel height when the message
         * overflows.
         */
        private fun checkIsFirstInto(
            isFirstInto: Boolean,
            availableHeight: Int,
            view: TextView
        ): Int {
            var adjustedHeight = availableHeight
            if (isFirstInto) {
                adjustedHeight = availableHeight - view.context.dp2px(READ_MORE_HEIGHT)
            }
            return adjustedHeight
        }

        /**
         * When dynamicMsgShow is true the TextView is pinned to the cached newTextHeight; when
         * false it wraps its full content. It does nothing until firmwareMsgViewHeight has cached
         * a height.
         */
        @BindingAdapter(value = ["dynamicMsgShow", "dynamicViewModel2"])
        @JvmStatic
        fun changeVisible(
            view: TextView,
            dynamicMsgShow: ObservableField<Boolean>?,
            firmwareViewModel: BaseFirmwareViewModel?
        ) {
            if (dynamicMsgShow == null || firmwareViewModel == null) {
                return
            }
            if (firmwareViewModel.newTextHeight == 0) return

            com.taltato.base.util.Logger.i("firmwareMsgViewHeight dynamicMsgShow change ${dynamicMsgShow.get()}")
            val layoutParams = view.layoutParams
            layoutParams.height = if (dynamicMsgShow.get() == true) {
                firmwareViewModel.newTextHeight
            } else {
                ViewGroup.LayoutParams.WRAP_CONTENT
            }
            view.layoutParams = layoutParams
        }

    }

}
