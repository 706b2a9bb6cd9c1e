/*
 * Restarts the Bluetooth daemon foreground service after a phone boot or an app update, reading
 * the stored stop flag, service status and task options on each broadcast. A set stop-with-task
 * flag or a correctly stopped service takes priority over both triggers, and the receiver only
 * logs. Otherwise the action must match and its option must be enabled.
 */
package com.taltato.foreground.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.taltato.foreground.models.ForegroundServiceStatus
import com.taltato.foreground.models.ForegroundTaskOptions
import com.taltato.foreground.utils.ForegroundServiceUtils
import com.taltato.link.bluetooth.sdk.util.Logger
import com.taltato.nt_lifecycle.service.BluetoothDaemonService

/// 监听手机重启或者App升级以后自动启动服务
class RebootReceiver : BroadcastReceiver() {
    companion object {
        private const val TAG = "RebootReceiver"
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (context == null) return
        if (intent == null) return

        /// 已设置随任务停止标记
        if(ForegroundServiceUtils.isSetStopWithTaskFlag(context)){
            Logger.d("RebootReceiver isSetStopWithTaskFlag")
        }
        ///正确结束服务
        else if(ForegroundServiceStatus.getData(context).isCorrectlyStopped){
            Logger.d("RebootReceiver isCorrectlyStopped")
        }
        else{
            val taskData = ForegroundTaskOptions.getData(context)

            // The quick-boot power-on action is matched as a plain string alongside the standard
            // boot action; any other action, or a disabled option, does nothing.
            if ((intent.action == Intent.ACTION_BOOT_COMPLETED ||
                        intent.action == "android.intent.action.QUICKBOOT_POWERON") &&
                taskData.autoRunOnBoot
            ) {
                Logger.d("RebootReceiver ACTION_BOOT_COMPLETED")
                BluetoothDaemonService.rebootStartForegroundService(context)
            } else if ((intent.action == Intent.ACTION_MY_PACKAGE_REPLACED) &&
                taskData.autoRunOnMyPackageReplaced
            ) {
                Logger.d("RebootReceiver ACTION_MY_PACKAGE_REPLACED")
                BluetoothDaemonService.rebootStartForegroundService(context)
            }
        }
    }
}
