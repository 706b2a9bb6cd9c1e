/*
 * Implements GlobalRouter for the global build using Firebase crash reporting, messaging and
 * Remote Config, the Play in-app review API, policy web pages and a dialog that explains a
 * permission before it is requested. Remote Config values go to three places: rating info is
 * parsed and pushed to the Flutter plugin, the device scan config is parsed into
 * BleBroadcastParseUtil maps and cached in SpUtils, and the call recording policy is cached in
 * SpUtils. The review flow has two steps: initGoogleScore must first fill reviewInfo
 * asynchronously, or startGoogleScore reports false. initPush drives firebaseInit, which also
 * starts initGoogleScore.
 */
package com.taltato.global.core.router

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.core.app.NotificationManagerCompat
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.FirebaseMessageUtil
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.google.firebase.remoteconfig.get
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.taltato.base.dialog.confirm.ConfirmMsgViewModel
import com.taltato.base.login.AbsUserStrategy
import com.taltato.base.router.gloable.GlobalRouter
import com.taltato.base.util.ext.startImprovementProgramWebActivity
import com.taltato.base.util.ext.startPrivacyPolicyWebActivity
import com.taltato.base.util.ext.startTermServiceWebActivity
import com.taltato.base.util.ext.startUserAgreementWebActivity
import com.taltato.base.util.ext.hexToInt
import com.taltato.base.view.BaseActivity
import com.taltato.base.view.BaseApplication
import com.taltato.base.view.BaseFragment
import com.taltato.base.view.WebActivity
import com.taltato.broadcase.entity.RemoteConfigItem
import com.taltato.broadcase.util.BleBroadcastParseUtil
import com.taltato.database.util.SpUtils
import com.taltato.ear.R
import com.taltato.earbase.score.entity.RemoteRateList
import com.taltato.generate.RemoteRateInfo
import com.taltato.log.FileLog
import com.taltato.log.Logger
import com.taltato.network.core.NetWorkConstant
import com.taltato.nt_ear.NtEarPlugin
import io.flutter.embedding.engine.FlutterEngineCache
import java.util.Date

/**
 * Remote Config key names. The same strings appear as literals in getRemoteConfig and
 * requestRemoteConfig.
 */
const val DEVICE_LIST = "deviceList"
const val RATE_LIST = "rateList"
/**
 * 2 * 60 * 60 = 7200, the same figure as the two-hour fetch interval used below.
 */
const val FRESH_TIME = 2 * 60 * 60L

const val WEATHER_CACHE_TEST = "weather_cache_test"
const val WEATHER_CACHE_RELEASE = "weather_cache_release"

const val CALL_RECORDING_POLICY = "call_recording_policy"

class GlobalImpl : GlobalRouter {
    /**
     * Created once by initGoogleScore and kept for later launchReviewFlow calls.
     */
    private var scoreManager: ReviewManager? = null
    /**
     * Set asynchronously when requestReviewFlow succeeds and null until then, which makes
     * startGoogleScore report false.
     */
    private var reviewInfo: ReviewInfo? = null
    override fun isGloableVersion(): Boolean {
        return true
    }

    override fun isSupportRate(): Boolean {
        return true
    }

    /**
     * Both methods have empty bodies, so getStoreUserData never invokes action.
     */
    override fun storeUserData(context: Context, userJson: String) {}
    override fun getStoreUserData(context: Context, action: (user: String) -> Unit) {}
    override fun recordException(exception: Throwable) {
        Firebase.crashlytics.recordException(exception)
    }

    /**
     * Does nothing when context is null. Otherwise it initializes messaging and runs firebaseInit,
     * and clz must then be non-null. On an IllegalStateException, both steps are retried once
     * outside runCatching, so a second failure propagates. runCatching drops other failures.
     */
    override fun initPush(
        topics: HashMap<String, String>,
        context: BaseActivity<*>?,
        clz: Class<*>?,
        action: (() -> Unit)?
    ) {
        // Assigned before the init calls, so the retry happens only when context was non-null.
        var mActivity: BaseActivity<*>? = null
        runCatching {
            if (context != null) {
                mActivity = context
                FirebaseMessageUtil.init(context.applicationContext)
                firebaseInit(context, topics, action, clz!!)
            }
        }.onFailure {
            if (it is IllegalStateException) {
                //防止小概率 firebase init error
                BaseApplication.log("firebaseInit error ${it.message},reInit it")
                if (mActivity != null) {
                    FirebaseMessageUtil.init(mActivity!!.applicationContext)
                    firebaseInit(context!!, topics, action, clz!!)
                }
            }
        }
    }

    /**
     * 刷新通话录音策略，回调给外部
     */
    override fun refreshCallRecordingPolicy(callback: (policy: String) -> Unit) {
        // 调用一次请求接口，回调中获得新数据后存起来，如果失败则直接返回旧数据，并且重置缓存时间
        val remoteConfig = Firebase.remoteConfig
        // The zero interval is applied and awaited before fetching, so the fetch skips the cached
        // result. Afterwards the 7200 s interval is restored, and the callback gets the fresh
        // value on success or the SpUtils value on failure.
        remoteConfig.setConfigSettingsAsync(
            remoteConfigSettings {
                minimumFetchIntervalInSeconds = 0  // 临时设为0秒强制更新
            }
        ).addOnCompleteListener {
            remoteConfig.fetchAndActivate().addOnCompleteListener { task ->
                val policy = if (task.isSuccessful) {
                    val fetchedPolicy = remoteConfig["call_recording_policy"].asString()  // 从参数中尝试获取通话录音策略
                    SpUtils.callRecordingPolicy = fetchedPolicy
                    logger { "refreshCallRecordingPolicy success: $fetchedPolicy" }
                    fetchedPolicy
                } else {
                    logger { "refreshCallRecordingPolicy fail, use cached" }
                    SpUtils.callRecordingPolicy  // 失败时回退到缓存值
                }
                // The restore is not awaited, so the callback runs right after it is requested.
                remoteConfig.setConfigSettingsAsync(
                    remoteConfigSettings {
                        minimumFetchIntervalInSeconds = 7200  // 恢复默认2小时
                    }
                )
                callback(policy!!)
            }
        }
    }

    /**
     * Sets a two-hour (2 * 60 * 60 = 7200 s) minimum fetch interval, fetches once, then listens
     * for real-time updates. Each call registers one more listener.
     */
    override fun getRemoteConfig() {
        val remoteConfig = Firebase.remoteConfig
        val updateRemoteConfigSettings = remoteConfigSettings {
            minimumFetchIntervalInSeconds = 2 * 60 * 60 // 2个小时同步一次
        }

        remoteConfig.setConfigSettingsAsync(updateRemoteConfigSettings)
        requestRemoteConfig(remoteConfig)
        remoteConfig.addOnConfigUpdateListener(object : ConfigUpdateListener {
            override fun onUpdate(configUpdate: ConfigUpdate) {
                logger { "getRemoteConfig onUpdate" }
                // Re-fetches only when one of the five keys read elsewhere changed. Updates to
                // other keys trigger nothing beyond the log line.
                if (configUpdate.updatedKeys.contains("deviceList")
                    || configUpdate.updatedKeys.contains("rateList")
                    || configUpdate.updatedKeys.contains("weather_cache_release")
                    || configUpdate.updatedKeys.contains("weather_cache_test")
                    || configUpdate.updatedKeys.contains("call_recording_policy")
                ) {
                    requestRemoteConfig(remoteConfig)
                }
            }

            override fun onError(error: FirebaseRemoteConfigException) {
                logger { "getRemoteConfig update onError code:${error.code},msg:$error" }
            }
        })
    }

    /**
     * On success, the three keys are handled independently. A non-empty rateList goes to
     * updateRemoteScore. deviceList is applied and cached, and an empty value clears the cache to
     * "". call_recording_policy is stored as is. On failure, the cached deviceList string is
     * reapplied, and updateConfig returns at once if that string is empty.
     */
    private fun requestRemoteConfig(remoteConfig: FirebaseRemoteConfig) {
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    logger { "getRemoteConfig OnComplete successful" }
                    val ratingResult = remoteConfig["rateList"].asString()
                    logger { "getRemoteConfig OnComplete rate result:$ratingResult" }
                    if (ratingResult.isNotEmpty()) {
                        updateRemoteScore(ratingResult)
                    } else {
                        logger { "getRemoteConfig OnComplete rate result is empty" }
                    }
                    val result = remoteConfig["deviceList"].asString()
                    if (result.isNotEmpty()) {
                        updateConfig(result)
                        SpUtils.remoteConfigString = result
                    } else {
                        SpUtils.remoteConfigString = ""
                    }
                    logger { "getRemoteConfig OnComplete device result:$result" }
                    val callRecordingPolicy = remoteConfig["call_recording_policy"].asString()
                    SpUtils.callRecordingPolicy = callRecordingPolicy
                    logger { "getRemoteConfig OnComplete call_recording_policy:$callRecordingPolicy" }
                } else {
                    updateConfig(SpUtils.remoteConfigString)
                    logger { "getRemoteConfig OnComplete fail" }
                }
            }
    }

    /**
     * Fetches with a zero minimum interval and passes the value for key to action. An empty
     * string, a failed task or an exception thrown while starting the fetch all reach action as
     * null.
     */
    override fun getRemoteConfigValue(key: String, action: (String?) -> Unit) {
        try {
            val remoteConfig =
                 Firebase.remoteConfig
            remoteConfig.setConfigSettingsAsync(
                remoteConfigSettings {
                    minimumFetchIntervalInSeconds = 0  // 临时设为0秒强制更新
                }
            )
            remoteConfig.fetchAndActivate()
                .addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        val result = remoteConfig[key].asString()
                        logger { "getRemoteConfigValue success key:$key,value:$result" }
                        action(result.ifEmpty { null })
                    } else {
                        logger { "getRemoteConfigValue fail key:$key" }
                        action(null)
                    }
                }
        } catch (e: Exception) {
            logger { "getRemoteConfigValue error key:$key,msg:${e.message}" }
            action(null)
        }
    }

    /**
     * Parses the rateList JSON with Gson into RemoteRateList, copies each ratingConfig item into a
     * RemoteRateInfo, and hands the list to the NtEarPlugin registered on the Flutter engine
     * cached as "main". A null ratingConfig yields an empty list that is still sent. A missing
     * engine or plugin is only logged. Parse errors and other exceptions are logged and swallowed.
     */
    private fun updateRemoteScore(remoteStr: String) {
        if (remoteStr.isEmpty()) return
        try {
            // 使用Gson解析JSON
            val gson = Gson()
            val remoteRateList = gson.fromJson(remoteStr, RemoteRateList::class.java)
            val rateInfoList = mutableListOf<RemoteRateInfo>()
            // 转换数据结构
            remoteRateList.ratingConfig?.forEach { item ->
                rateInfoList.add(
                    RemoteRateInfo(
                        deviceName = item.deviceName,
                        productId = item.productId,
                        enable = item.enable
                    )
                )
            }
            // 获取已注册的Flutter引擎（主引擎）
            val engine = FlutterEngineCache.getInstance().get("main")
            // 从引擎的插件注册表中获取插件实例
            val earPlugin =
                engine?.plugins?.get(NtEarPlugin::class.java) as? NtEarPlugin
            if (earPlugin != null) {
                // 调用插件的更新方法
                earPlugin.updateRemoteRateInfo(rateInfoList)
                logger { "updateRemoteRateInfo success: ${rateInfoList.size} items" }
            } else {
                logger { "updateRemoteRateInfo earPlugin is null" }
            }
        } catch (e: JsonSyntaxException) {
            // Writes an ERROR entry with the raw input to FileLog, also to logcat in debug builds,
            // then prints the stack trace.
            val logUtil: Logger = com.taltato.base.util.Logger
            val tag = logUtil.TAG
            val depth = logUtil.depth
            if (logUtil.isCanLogger(true)) {
                val msg = "updateRemoteScore: JSON 格式错误 -> $remoteStr"
                val (tagSuffix, trace) = logUtil.getTrace(depth)
                FileLog.print(Log.ERROR, logUtil.sdf.format(Date()), tag, "$msg $trace")
                if (logUtil.isDebug) {
                    Log.e(tag + tagSuffix, "$msg $trace")
                }
            }
            e.printStackTrace()
        } catch (e: Exception) {
            val logUtil: Logger = com.taltato.base.util.Logger
            val tag = logUtil.TAG
            val depth = logUtil.depth
            if (logUtil.isCanLogger(true)) {
                val msg = "updateRemoteScore: 发生未知错误"
                val (tagSuffix, trace) = logUtil.getTrace(depth)
                FileLog.print(Log.ERROR, logUtil.sdf.format(Date()), tag, "$msg $trace")
                if (logUtil.isDebug) {
                    Log.e(tag + tagSuffix, "$msg $trace")
                }
            }
            e.printStackTrace()
        }

    }

    /**
     * Empty input leaves the current state unchanged. Parsing happens before the clear, so
     * malformed JSON returns with the previous remoteConfigMap intact.
     */
    private fun updateConfig(result: String) {
        if (result.isEmpty()) return
        val scanConfig = try {
            Gson().fromJson(result, RemoteConfigItem::class.java)
        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
            return
        }
        // Only remoteConfigMap is cleared. MANUFACTURER_IDs keeps its earlier entries and gains
        // the new ones.
        BleBroadcastParseUtil.remoteConfigMap.clear()
        scanConfig.scanConfig?.forEach {
            val manufacturerId = it.manufacturerId
            // Each hex id is stored as both key and value. An id that hexToInt rejects is skipped
            // with a stack trace, and that entry's scanModel is still merged.
            if (manufacturerId?.isNotEmpty() == true) {
                try {
                    BleBroadcastParseUtil.MANUFACTURER_IDs[manufacturerId.hexToInt()] =
                        manufacturerId.hexToInt()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            val hashMap = BleBroadcastParseUtil.remoteConfigMap
            // putAll lets a later scanConfig entry overwrite an earlier one that has the same key.
            if (it.scanModel.isNotEmpty()) {
                hashMap.putAll(it.scanModel)
            }
        }
    }

    /**
     * Subscribes the topic map, starts review preparation, then branches on notification
     * permission. If it is granted or a rationale applies, action runs. Otherwise
     * sendNullNotification is called with clz and action is not invoked.
     */
    private fun firebaseInit(
        context: BaseActivity<*>,
        deviceModelToTopicMap: HashMap<String, String>,
        action: (() -> Unit)?,
        clz: Class<*>
    ) {
        FirebaseMessageUtil.initTopics(deviceModelToTopicMap)
        initGoogleScore(context)  // 刷新谷歌评分
        if (FirebaseMessageUtil.hasPostNotificationPermissionOrRationale(context)) {
            // Logs at INFO to FileLog, and to logcat in debug builds.
            val logUtil: Logger = com.taltato.base.util.Logger
            val tag = logUtil.TAG
            val depth = logUtil.depth
            if (logUtil.isCanLogger(true)) {
                val msg = "POST_NOTIFICATIONS  SDK_INT hasPostNotificationPermissionOrRationale"
                val (tagSuffix, trace) = logUtil.getTrace(depth)
                FileLog.print(Log.INFO, logUtil.sdf.format(Date()), tag, "$msg $trace")
                if (logUtil.isDebug) {
                    Log.i(tag + tagSuffix, "$msg $trace")
                }
            }
            action?.invoke()
        } else {
            val logUtil: Logger = com.taltato.base.util.Logger
            val tag = logUtil.TAG
            val depth = logUtil.depth
            if (logUtil.isCanLogger(true)) {
                val msg = "POST_NOTIFICATIONS  SDK_INT requestPermissionLauncher"
                val (tagSuffix, trace) = logUtil.getTrace(depth)
                FileLog.print(Log.INFO, logUtil.sdf.format(Date()), tag, "$msg $trace")
                if (logUtil.isDebug) {
                    Log.i(tag + tagSuffix, "$msg $trace")
                }
            }
            FirebaseMessageUtil.sendNullNotification(context, clz)
        }
    }

    override fun startExperiencePlan(activity: Activity) {
        activity.startImprovementProgramWebActivity()
    }

    /**
     * The body runs only while scoreManager is null, so the manager and review request are created
     * once per GlobalImpl. Later calls do nothing, even when the first request left reviewInfo
     * null.
     */
    override fun initGoogleScore(context: Context) {
        if (scoreManager == null) {
            logger { "GlobalMpl google_score init manager" }
            // 创建ReviewManager实例
            scoreManager = ReviewManagerFactory.create(context)
            // requestReviewFlow is asynchronous, and reviewInfo is set only in the success branch
            // below.
            val request = scoreManager?.requestReviewFlow()
            if (request == null) {
                logger { "GlobalMpl google_score requestReviewFlow null" }
            }
            request?.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    logger { "GlobalMpl google_score init manager success" }
                    // 获取ReviewInfo对象
                    reviewInfo = task.result
                } else {
                    // 请求过程中发生错误
                    logger { "GlobalMpl google_score get ReviewInfo fail :${task.exception?.message}" }
                }
            }
            //当“初始化-请求”过程中发生错误时
            request?.addOnFailureListener { e ->
                logger { "GlobalMpl google_score get ReviewInfo onFailure: ${e.message}" }
            }
            request?.addOnCanceledListener {
                logger { "google_score get ReviewInfo canceled by system/user" }
            }
        }
    }

    /**
     * Reports false at once when reviewInfo or scoreManager is missing. Otherwise it reports
     * whether the launched review flow's task succeeded.
     */
    override fun startGoogleScore(activity: Activity, onResult: (Boolean) -> Unit) {
        val flow = reviewInfo?.let {
            scoreManager?.launchReviewFlow(activity, it)
        }
        if (flow == null) {
            logger { "google_score launchReviewFlow null" }
            onResult(false)
            return
        }
        flow.addOnCompleteListener { task ->
            logger { "google_score finish result:${task.isSuccessful}" }
            onResult(task.isSuccessful)
        }
    }

    override fun startTermsOfService(activity: Activity) {
        activity.startTermServiceWebActivity()
    }

    override fun startPrivacyAgreement(activity: Activity) {
        activity.startPrivacyPolicyWebActivity()
    }

    override fun startUserAgreement(activity: Activity) {
        activity.startUserAgreementWebActivity()
    }

    /**
     * Tries the market: scheme first, then the https store page, and if neither can be opened,
     * starts WebActivity with title and url extras.
     */
    override fun jumpToAppStore(context: Context, extras: Bundle?) {
        val appPackageName = context.packageName
        val target =
            "https://play.google.com/store/apps/details?id=$appPackageName"
        try {
            val uri = Uri.parse("market://details?id=$appPackageName")
            val myAppLinkToMarket = Intent(Intent.ACTION_VIEW, uri)
            // NEW_TASK lets a non-Activity Context start the activity.
            myAppLinkToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(myAppLinkToMarket)
        } catch (anfe: ActivityNotFoundException) {
            anfe.printStackTrace()
            try {
                val marketLink = Uri.parse(target)
                val myAppLinkToMarket = Intent(Intent.ACTION_VIEW, marketLink)
                myAppLinkToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(myAppLinkToMarket)
            } catch (e: Exception) {
                // 链接也打不开，跳转到内部 WebView
                context.startActivity(
                    Intent(context, WebActivity::class.java)
                        .putExtra("title", "Google Play")
                        .putExtra("url", target)
                )
            }
        }
    }

    /**
     * Shows an explanation dialog only for a BaseActivity when isNeedShow is true; otherwise
     * callback runs at once. The message comes from the first matching branch, in the order
     * camera, photos, storage, notifications, nearby devices, location. For example, [CAMERA,
     * ACCESS_FINE_LOCATION] shows the camera text. Unlisted permissions, and notifications that
     * are already enabled, skip the dialog and call callback.
     */
    override fun showPermissionBeforeConfirm(
        isNeedShow: Boolean,
        context: ComponentActivity,
        permissions: Array<String>,
        callback: () -> Unit,
        ignoreCallback: () -> Unit,
        isNeedCallIgnoreCallback: Boolean
    ) {
        if (context !is BaseActivity<*> || !isNeedShow) {
            callback()
            return
        }
        val model = ConfirmMsgViewModel().apply {
            title.set(context.getString(R.string.china_permission_title))
            positionBtn.set(context.getString(R.string.china_permission_allow))
            negativeBtn.set(context.getString(R.string.cancel))
        }
        // Computed before the when block because the button handlers need it too.
        val isNotificationPermission =
            permissions.contains(Manifest.permission.POST_NOTIFICATIONS) ||
                    permissions.contains(Manifest.permission.ACCESS_NOTIFICATION_POLICY)
        when {
            permissions.contains(Manifest.permission.CAMERA) -> {
                model.msg.set(context.getString(R.string.sheet_permission_camera_desc_ear))
            }

            permissions.contains(Manifest.permission.READ_MEDIA_IMAGES) -> {
                model.msg.set(context.getString(R.string.china_permission_photo,context.getString(R.string.widget_name)))
            }

            permissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE) -> {
                model.msg.set(context.getString(R.string.china_permission_write,context.getString(R.string.widget_name)))
            }

            isNotificationPermission -> {
                model.msg.set(context.getString(R.string.china_permission_notify,context.getString(R.string.widget_name)))
                // 通知已开启时不再弹窗
                val isNotification =
                    NotificationManagerCompat.from(context).areNotificationsEnabled()
                if (isNotification) {
                    callback()
                    return
                }
            }

            permissions.contains(Manifest.permission.BLUETOOTH_CONNECT) -> {
                model.msg.set(context.getString(R.string.china_permission_nearby, context.getString(R.string.widget_name)))
            }

            permissions.contains(Manifest.permission.ACCESS_FINE_LOCATION) -> {
                model.msg.set(context.getString(R.string.china_permission_bluetooth, context.getString(R.string.widget_name)))
            }

            else -> {
                callback()
                return
            }
        }

        // On the positive button, callback runs for a notification permission only when
        // goToNotificationSetting returned false (API 33 and up). Below 33 the settings page opens
        // and callback is not called. On the negative button or an outside tap, ignoreCallback
        // runs for notification permissions or when isNeedCallIgnoreCallback is true.
        context.showConfirmMsgDialog(
            model, { // positionBtn
                if (isNotificationPermission) {
                    val isNotification = goToNotificationSetting(context)
                    callNotificationCallBack(!isNotification, callback)
                } else {
                    callback()
                }
            }, {// negativeBtn
                callNotificationCallBack(
                    isNotificationPermission || isNeedCallIgnoreCallback,
                    ignoreCallback
                )
            }, { // 点击外部取消框
                callNotificationCallBack(
                    isNotificationPermission || isNeedCallIgnoreCallback,
                    ignoreCallback
                )
            }
        )
    }

    /**
     * Runs the given function only when the flag is true. It is also used to pass callback from
     * the positive button.
     */
    private fun callNotificationCallBack(
        isNotification: Boolean,
        ignoreCallback: () -> Unit
    ) {
        if (isNotification) {
            ignoreCallback()
        }
    }

    /**
     * On API 33 (TIRAMISU) and above, returns false without opening anything. Below that, opens
     * this app's notification settings page in a new task and returns true.
     */
    private fun goToNotificationSetting(context: Context): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return false
        }
        val intent = Intent()
        intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
        intent.putExtra("android.provider.extra.APP_PACKAGE", context.packageName)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
        return true
    }

    override fun getGoogleStrategy(
        context: Context,
        onStrategyError: AbsUserStrategy.Companion.OnStrategyEvent?
    ): AbsUserStrategy? {
        return null
    }

    override fun getStartFragment(): BaseFragment<*>? {
        return null
    }

    override fun hasSupport(): Boolean {
        return true
    }

    override fun setCustomProperty(isBound: Boolean, deviceList: String) {
        FirebaseMessageUtil.addCustomValue(isBound, deviceList)
    }

    /**
     * Release builds fill both URL_MAP hosts, and any other build sets both to empty strings.
     */
    override fun initUrl(isRelease: Boolean) {
        if (isRelease) {
            // 发布版
            NetWorkConstant.URL_MAP["HOST_DATA_COLLECTION"] =
                "https://dc-api.example/device/"
            NetWorkConstant.URL_MAP["HOST_MIMI_URL"] =
                "https://dc-api.example/mimi/"
        } else {
            // 测试版
            NetWorkConstant.URL_MAP["HOST_DATA_COLLECTION"] = ""
            NetWorkConstant.URL_MAP["HOST_MIMI_URL"] = ""
        }
    }
}

// Writes the message to the app's log.
private inline fun logger(message: () -> String) = com.taltato.base.util.logi(message())
