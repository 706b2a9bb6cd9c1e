/*
 * Handles the broadcast fired when a firmware notification is tapped. It ignores other actions and
 * any tap while OTAHelper reports work in progress. Otherwise it reports a click event and opens
 * the Flutter home page with a bundle that routes to the device transition screen for the stored
 * selected-device MAC.
 */
package com.google.firebase.messaging

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.taltato.base.util.AppGlobals
import com.taltato.database.util.SpUtils
import com.taltato.event.log.AppBuriedPointUtils
import com.taltato.nt_route.FlutterRouterManager
import com.taltato.ota.OTAHelper
import unnamed.FlutterRoute

/**
 * 推送通知接收
 */
class FirmwareNotificationReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        com.taltato.base.util.Logger.d("receive broadcast intent:" + intent?.extras + ",action:" + intent?.action)
        //点击通知后，跳转到设备详情页面
        if (intent == null || intent.action != "com.taltato.smart.firebase.NOTIFICATION" || OTAHelper.isOTAWorking()) {
            // A null intent, another action, or a tap during OTA work ends here, with no click
            // event reported.
            return
        }
        val updateVersion = intent.getBooleanExtra("notification_firmware_update", false)
        val versionStr = intent.getStringExtra("notification_firmware_version") ?: ""
        val topic = intent.getStringExtra("notification_firmware_topic") ?: ""
        com.taltato.base.util.Logger.d("receive broadcast intent:" + intent.extras + ",version:" + versionStr + ",topic:" + topic + ",update:" + updateVersion)
        val bundle = Bundle()
        bundle.putString("notification_firmware_version", versionStr)
        bundle.putString("notification_firmware_topic", topic)
        // The update flag is written as true whatever the incoming extra held; the incoming value
        // in updateVersion only appears in the log.
        bundle.putBoolean("notification_firmware_update", true)
        AppBuriedPointUtils.reportOTANotificationData(
            "ota_msg_clicked"
        );

        com.taltato.base.util.Logger.d("receive packageName=" + AppGlobals.get()?.packageName)
        bundle.putString("GOTO_HOME_DEVICE_ADDRESS", SpUtils.getSelectDeviceMac())
        bundle.putInt("source", 7)
        bundle.putInt("routeIndex", FlutterRoute.DEVICE_TRANSITION.raw)
        bundle.putBoolean("routeReplace", true)
        bundle.putBoolean("selectDevice", false)
        // The whole bundle, firmware keys and routing values together, goes to the router in one
        // call, with the nullable context passed as given.
        FlutterRouterManager.get().toFlutterHomePage(context , bundle)

    }
}
