package com.taltato.nt_ear

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView
import com.taltato.base.router.RouterFactory
import com.taltato.database.entity.DeviceItem
import com.taltato.database.util.DatabaseUtils
import com.taltato.database.util.SpUtils
import com.taltato.device.IOTDeviceManager
import com.taltato.ear.two.mimi.MimiSdkActivity
import com.taltato.earbase.control.GptProviderHelper
import com.taltato.earbase.control.VoiceAssistantUtil
import com.taltato.earbase.ota.entity.ServerFirmware
import com.taltato.generate.NtEarNativeApi
import com.taltato.link.bluetooth.sdk.XBluetoothManager
import com.taltato.link.bluetooth.sdk.util.Logger
import com.taltato.network.core.ApiResult
import com.taltato.nt_system_runtime.utils.PreviewListener
import com.taltato.xhost.cardparser.ext.getStringOrNull
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.plugin.common.PluginRegistry
import kotlinx.coroutines.launch
import org.json.JSONObject
import unnamed.NativeRoute

class NtEarPlugin : NtEarNativeApi, FlutterPlugin, ActivityAware,
    PluginRegistry.ActivityResultListener,
    PreviewListener {
    private var action: ((ApiResult<ServerFirmware>) -> Unit)? = null

    /**
     * Decides whether a native route is handled here; true means the route was consumed, false
     * lets the caller handle it. With a "device" argument the route needs a device context, which
     * is set up before dispatching.
     */
    private fun addRouterInterceptor(
        activity: Activity,
        plugin: NtEarPlugin,
        route: NativeRoute,
        args: Map<String?, Any?>?
    ): Boolean {
        Logger.i("NtEarMessagesPlugin  $route $args")
        // With no arguments only NEWS_REPORT_ANDROID is handled; any other route falls through to
        // return false.
        if (args == null || args.isEmpty()) {
            if (route == NativeRoute.NEWS_REPORT_ANDROID) {
                RouterFactory.getWidgetRouter().startNewsConfig(activity)
                return true
            }
        } else if (args.containsKey("device")) {
            // Product loading runs asynchronously on the IO scope, so getProductByModelId below
            // can run before it finishes and return null, leaving productAction null.
            XBluetoothManager.get().ioScope.launch {
                //加载数据
                IOTDeviceManager.initProductDevices()
            }

            // args["device"] is parsed as JSON text; a null value becomes the string "null" and
            // the JSONObject constructor throws.
            val jsonObject = JSONObject(args["device"].toString())
            // toString on a missing key yields "null", so firmwareVersion and source are never
            // empty from absence alone.
            val firmwareVersion = args["firmwareVersion"].toString()
            val source = args["source"].toString()
            val realMac = jsonObject.getStringOrNull("realMac") ?: ""
            val fastPairID = jsonObject.getStringOrNull("fastPairID") ?: ""
            val productId = jsonObject.getStringOrNull("modelId") ?: ""
            //处理白名单
            val colorId = jsonObject.getStringOrNull("colorId") ?: ""
            val name = jsonObject.getStringOrNull("name") ?: ""
            Logger.i("white_list_android productId:$productId,colorId:$colorId,name:$name")
            // Without a MAC or fast pair ID no device can be identified; the route still counts as
            // handled so nothing else opens it.
            if (realMac.isEmpty() || fastPairID.isEmpty()) {
                return true
            }
            // The selected MAC and current model are stored before the device is created, so later
            // screens and the GPT step read this device.
            SpUtils.selectDeviceMac = realMac
            // The fast pair ID, not the JSON modelId, is used as the model key; modelId from the
            // JSON is passed on as the product ID.
            val modelId = fastPairID
            SpUtils.currentModel = modelId
            plugin.createUnknownDevice(modelId, productId, realMac, colorId, name)
            val device = IOTDeviceManager.getAndCreateIOTDevice(realMac, modelId)
            device?.twsDevice?.version = firmwareVersion
            val list = DatabaseUtils.deviceDao.getDeviceItem(realMac)
            val item = list?.firstOrNull()

            // First sighting of this MAC inserts a new row; otherwise the stored version is
            // overwritten only when a version was supplied.
            if (item == null) {
                Logger.i("getFirmwareVersion deviceItem is null  $firmwareVersion")
                val newDeviceItem = DeviceItem(
                    "",
                    realMac,
                    false,
                    firmwareVersion,
                    modelId
                )
                DatabaseUtils.deviceDao.insertDeviceItem(newDeviceItem)
            } else {
                if (firmwareVersion.isNotEmpty()) {
                    item.deviceVersion = firmwareVersion
                    DatabaseUtils.deviceDao.updateDeviceItem(item)
                }
            }


            val productDevice = IOTDeviceManager.getProductByModelId(modelId)
            val productAction = productDevice?.action

            // Each handled route returns true even when productAction is null and nothing opens;
            // unlisted routes reach return false.
            when (route) {
                NativeRoute.DEBUG -> {
                    try {
                        // The debug screen is looked up by name at runtime; if that class is
                        // absent the failure is only logged.
                        val intent = Intent(
                            activity,
                            Class.forName("com.taltato.debug.tools.EarDebugToolActivity")
                        )
                        activity.startActivity(intent)
                    } catch (e: Exception) {
                        // 处理异常
                        Logger.w("Can't start EarDebugToolActivity ${e.message}")
                    }
                    return true
                }

                NativeRoute.OTA -> {
                    productAction?.startFirmwareActivity(activity)
                    return true
                }

                NativeRoute.EQUALIZER -> {
                    productAction?.startEqualizerActivity(activity)
                    return true
                }

                NativeRoute.GESTURE -> {
                    // One placeholder ImageView fills all three view slots that the control
                    // screens expect.
                    val imageView = ImageView(activity)
                    val deviceViews: Triple<View, View, View> =
                        Triple(imageView, imageView, imageView)
                    // Opening from a dialog leads to case control; every other source leads to the
                    // regular control screen.
                    if (source == "dialog") {
                        productAction?.startCaseControlActivity(activity, deviceViews)
                    } else {
                        productAction?.startControlActivity(activity, deviceViews, true)
                    }
                    return true
                }

                NativeRoute.MIMI -> {
                    MimiSdkActivity.startMimiSDK(activity)
                    return true
                }

                NativeRoute.GPT_GESTURE ->{
                    // The GPT provider entry for the selected device is written before the gesture
                    // screen opens.
                    GptProviderHelper.insertOrUpdate(activity, SpUtils.selectDeviceMac, VoiceAssistantUtil.isGptEnable, false)
                    productAction?.startGestureOperationActivity(activity, realMac)
                    return true
                }


                 NativeRoute.NEWS_REPORT_ANDROID ->{
                     RouterFactory.getWidgetRouter().startNewsConfig(activity)
                     return true
                 }

                else -> {

                }
            }
        } else if (route == NativeRoute.NEWS_REPORT_ANDROID) {
            RouterFactory.getWidgetRouter().startNewsConfig(activity)
            return true
        }
        return false
    }

}
