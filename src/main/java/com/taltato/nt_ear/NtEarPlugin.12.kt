package com.taltato.nt_ear

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import com.taltato.base.router.RouterFactory
import com.taltato.base.util.Logger
import com.taltato.base.view.BaseApplication
import com.taltato.earbase.widget.news.NewsMedia3Manager
import com.taltato.generate.NtEarFlutterApi
import com.taltato.generate.NtEarNativeApi
import com.taltato.generate.RemoteRateInfo
import com.taltato.link.bluetooth.sdk.XBluetoothManager
import com.taltato.nt_system_runtime.utils.PreviewListener
import com.taltato.os.INOSSettingSpatial
import com.taltato.walktalk.WalkieTalkieHelper
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.PluginRegistry
import java.text.SimpleDateFormat
import kotlinx.coroutines.launch

class NtEarPlugin : NtEarNativeApi, FlutterPlugin, ActivityAware,
    PluginRegistry.ActivityResultListener,PreviewListener{
    var flutterApi: NtEarFlutterApi? = null
        private set
    private var context: Context? = null
    private var activityBinding: ActivityPluginBinding? = null
    private var mainSpatial:INOSSettingSpatial?=null
    private val INSTALL_MIN_TIME = 0L
    private val dateFormat = SimpleDateFormat()
    /**
     * Replies true only when both install and update times are known and lie more than
     * INSTALL_MIN_TIME before now. A missing context, a missing package or any exception replies
     * false.
     */
    override fun checkUpdateTime(callback: (Result<Boolean>) -> Unit) {
        var enable= try {
            val packageManager: PackageManager? = context?.packageManager
            val packageInfo: PackageInfo? = packageManager?.let {
                context?.packageName?.let { packageName ->
                    packageManager.getPackageInfo(packageName, 0)
                }
            }

            val firstInstallTime: Long? = packageInfo?.firstInstallTime
            val lastUpdateTime: Long? = packageInfo?.lastUpdateTime
            val currentTime = System.currentTimeMillis()
            Logger.d("firstInstallTime:${dateFormat.format(firstInstallTime)},lastUpdateTime:${dateFormat.format(lastUpdateTime)}," +
                    "currentTime:${dateFormat.format(currentTime)}")
            // With INSTALL_MIN_TIME at 0 this only requires both timestamps to be strictly earlier
            // than the current time.
            firstInstallTime != null && lastUpdateTime != null && firstInstallTime + INSTALL_MIN_TIME < currentTime && lastUpdateTime +
                    INSTALL_MIN_TIME < currentTime
        }catch (_:Exception){
            false
        }
        callback(Result.success(enable))
    }

    /**
     * Without an attached activity no dialog is shown and false is returned at once. Otherwise the
     * reply waits for the router's result callback.
     */
    override fun showRemoteRateDialog(callback: (Result<Boolean>) -> Unit) {
        val activity=activityBinding?.activity
        if(activity==null){
            Logger.d("google_score showRemoteRateDialog activity == null")
            callback(Result.success(false))
            return
        }
        Logger.d("google_score startGoogleScore before")
        RouterFactory.getGlobalRouter()
            .startGoogleScore(activity) {result->
            Logger.d("google_score startGoogleScore finish result: $result")
            callback(Result.success(result))
        }
    }

    override fun getRemoteConfigValue(key: String , callback: (Result<String>) -> Unit){
        RouterFactory.getGlobalRouter()
            .getRemoteConfigValue(key){
                callback(Result.success(it))
            }
    }

    /**
     * The callback is never invoked here, and the call does nothing while mainSpatial is null.
     */
    override fun forgetDevice(mac: String, callback: (Result<Unit>) -> Unit) {
        mainSpatial?.forgetDevice(mac)
    }

    /**
     * Without an attached activity this replies success without running the withdraw block.
     * Otherwise the reply is left to withdrawConsentBlock on the IO scope.
     */
    override fun withdrawConsent(callback: (Result<Unit>) -> Unit) {
        val activity=activityBinding?.activity
        if(activity==null){
            Logger.d("withdrawConsent activity == null")
            callback(Result.success(Unit))
            return
        }
        XBluetoothManager.get().IOScope.launch {
            withdrawConsentBlock(callback,activity)
        }
    }

    /**
     * The call to flutterApi is moved onto the main scope, and nothing is sent while flutterApi is
     * null.
     */
    fun addScore(isSuccess:Boolean,productId:String){
        com.taltato.link.bluetooth.sdk.util.Logger.d("get addScore from flutter $isSuccess $productId")
        XBluetoothManager.get().mainScope.launch {
            flutterApi?.addScore(isSuccess, productId){}
        }
    }

    fun updateRemoteRateInfo(remoteRateInfo:List<RemoteRateInfo>){
        XBluetoothManager.get().mainScope.launch {
            flutterApi?.updateRemoteRateInfo(remoteRateInfo){}
        }
    }

    /**
     * Only the result listener is removed. activityBinding keeps its last value, so later activity
     * lookups may still see it.
     */
    override fun onDetachedFromActivity() {
        activityBinding?.removeActivityResultListener(this)
    }

    /**
     * Each service is initialised with the application context, never the plugin context itself,
     * and only when preview ends. Nothing runs while context is null.
     */
    override fun onChange(preview: Boolean) {
        if (!preview) {
            context?.let {
                BaseApplication.initBluetoothManager(it.applicationContext)
                RouterFactory.getWidgetRouter().initMediaPlayer(it.applicationContext)
                NewsMedia3Manager.initMediaBrowserCompat(it.applicationContext)
                RouterFactory.getWidgetRouter().freshSqlWidget(it.applicationContext)
                WalkieTalkieHelper.registerBroadCast(it.applicationContext)
            }
        }
    }
}
