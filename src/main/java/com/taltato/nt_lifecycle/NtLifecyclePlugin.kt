/*
 * Connects the Flutter engine with Android services for notifications, background work and device
 * reconnection. onAttachedToEngine stores the application context, creates the outgoing
 * NtLifecycleFlutterApi, registers this object as the NtLifecycleNativeApi handler, sets up
 * MethodCallHandlerImpl and joins PreviewUtils. Calls from Flutter arrive in the overrides, which
 * show, throttle or cancel notifications through NtNotificationManager and start or stop
 * GlobalWorkerManager jobs. Calls to Flutter go out as reconnectDevice, scheduledWakeUp and
 * runApp. onAttachedToEngine must run before the activity callbacks, because those use the
 * lateinit methodCallHandler without checking it.
 */
package com.taltato.nt_lifecycle

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper

import androidx.core.app.NotificationManagerCompat

import com.taltato.foreground.MethodCallHandlerImpl
import com.taltato.link.bluetooth.sdk.XBluetoothManager
import com.taltato.link.bluetooth.sdk.util.BleUtil
import com.taltato.link.bluetooth.sdk.util.NTPluginManager
import com.taltato.log.FileLog
import com.taltato.log.LoggerObserver
import com.taltato.nt_lifecycle.notifycation.NtNotificationManager
import com.taltato.nt_lifecycle.notifycation.VivoSeriesDetector
import com.taltato.nt_lifecycle.workmanager.GlobalWorkerManager
import com.taltato.nt_system_runtime.utils.PreviewListener
import com.taltato.nt_system_runtime.utils.PreviewUtils

import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.PluginRegistry

import java.util.Date

import kotlinx.coroutines.launch

import unnamed.DeviceState
import unnamed.NtLifecycleFlutterApi
import unnamed.NtLifecycleNativeApi

/**
 * 生命周期插件类
 *
 * 主要功能：
 * 1. 插件初始化和生命周期管理
 * 2. 前台通知显示和取消
 * 3. WorkManager 定时任务管理
 * 4. 设备重新连接和唤醒调度
 * 5. Activity 生命周期监听
 * 6. Dart VM 状态管理
 *
 * @property context 应用上下文
 * @property flutterApi Flutter 端 API 接口
 * @property dartVMReady Dart VM 是否就绪
 *
 */
class NtLifecyclePlugin: FlutterPlugin, NtLifecycleNativeApi, ActivityAware, PreviewListener {
    /**
     * Set in onAttachedToEngine and not cleared on engine detach; while it is null, the
     * notification and work methods return without doing anything.
     */
    var context: Context? = null

    /**
     * Cleared in onDetachedFromEngine, after which reconnectDevice, scheduledWakeUp and runApp do
     * nothing.
     */
    var flutterApi: NtLifecycleFlutterApi? = null

    /**
     * Kept so that onDetachedFromActivity can remove the activity result listener from the same
     * binding that added it.
     */
    private var activityBinding: ActivityPluginBinding? = null

    var activity: Activity? = null

    /**
     * Only onDetachedFromEngine checks isInitialized; both activity callbacks use it directly.
     */
    private lateinit var methodCallHandler: MethodCallHandlerImpl

    /**
     * Dart VM 是否就绪标志
     *
     * true: Dart VM 已初始化并可以接收调用
     * false: Dart VM 未就绪，需要等待
     */
    var dartVMReady: Boolean? = false

    /**
     * True between onAttachedToActivity and onDetachedFromActivity, including across config-change
     * reattaches.
     */
    var isAttachedActivity: Boolean = false

    /**
     * 记录每个通知ID的上次刷新时间，用于实现节流逻辑
     * - Key: 通知ID
     * - Value: 上次刷新的时间戳（毫秒）
     * 节流机制：
     * - 在 showProgressNotification 方法中使用
     * - 确保相同 ID 的通知在 updateInterval（800毫秒）内只刷新一次
     */
    var showProgressJitter = HashMap<Long,Long>()

    /**
     * Milliseconds, an Int compared against a Long time difference.
     */
    val updateInterval = 800

    /**
     * Deferred progress updates run on the main thread through this handler.
     */
    private val progressHandler = Handler(Looper.getMainLooper())

    /**
     * Holds at most one deferred update per notification id. It is removed when a newer progress
     * update, a common notification or a cancel arrives for that id, so a stale progress cannot
     * redraw afterwards.
     */
    private val pendingProgress = HashMap<Long, Runnable>()

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPluginBinding) {
        context = flutterPluginBinding.applicationContext
        flutterApi = NtLifecycleFlutterApi(flutterPluginBinding.binaryMessenger)
        // Registering this instance sends Flutter's native API calls to the overrides below.
        NtLifecycleNativeApi.setUp(flutterPluginBinding.binaryMessenger, this)
        logw("NtLifecyclePlugin onAttachedToEngine "+flutterPluginBinding.binaryMessenger.hashCode())
        methodCallHandler = MethodCallHandlerImpl(flutterPluginBinding.applicationContext)
        methodCallHandler.init(flutterPluginBinding.binaryMessenger)
        // The listener is removed in onDetachedFromActivity rather than in onDetachedFromEngine.
        PreviewUtils.addListener(this)
    }

    /**
     * 在主线程协程中通知 Flutter 端重新连接设备
     *
     * @param tag 触发来源标识
     */
    fun reconnectDevice(tag: String? = null) {
        // The launch on the main scope keeps the channel call on the platform thread. Only
        // successful results are logged.
        XBluetoothManager.get().mainScope.launch {
            logw("NtLifecyclePlugin reconnectDevice $tag ")
            flutterApi?.reconnectDevice(tag) { result ->
                if (result.isSuccess) {
                    logw("NtLifecyclePlugin reconnectDevice call back ${result.getOrNull()} ")
                }
            }
        }
    }

    /**
     * 定时唤醒 Flutter 端
     *
     * 仅当 flutterApi 存在、"main" 引擎已缓存且 Dart 正在执行时，在主线程回调 Flutter 端
     *
     * @param tag 唤醒任务标识
     */
    fun scheduledWakeUp(tag: String?) {
        val api = flutterApi
        if (api == null) {
            logw("NtLifecyclePlugin scheduledWakeUp: flutterApi is null, tag: $tag")
            return
        }
        // Looks only at the engine cached under the key "main"; other engines are not considered.
        val engine = FlutterEngineCache.getInstance().get("main")
        if (engine == null) {
            logw("NtLifecyclePlugin scheduledWakeUp: Engine is null, tag: $tag")
            return
        }
        if (!engine.dartExecutor.isExecutingDart) {
            logw("NtLifecyclePlugin scheduledWakeUp: Dart not executing, tag: $tag")
            return
        }
        // The three checks run on the caller's thread, and the Flutter call itself runs on the
        // main looper.
        Handler(Looper.getMainLooper()).post {
            // The try covers only a synchronous throw from starting the call; asynchronous
            // failures arrive in result.
            try {
                api.scheduledWakeUp(tag) { result ->
                    if (result.isSuccess) {
                        logw("NtLifecyclePlugin scheduledWakeUp callback success, tag: $tag")
                    } else {
                        val message = result.exceptionOrNull()?.message ?: "unknown"
                        loge("NtLifecyclePlugin scheduledWakeUp callback error, tag: $tag, error: $message")
                    }
                }
            } catch (e: Exception) {
                loge("NtLifecyclePlugin scheduledWakeUp exception, tag: $tag, error: ${e.message}")
            }
        }
    }

    //当前类的实例被销毁时调用
    override fun onDetachedFromEngine(binding: FlutterPluginBinding) {
        // The API is cleared before anything else, so any later reconnect or wake-up call finds it
        // null and skips.
        flutterApi = null
        logw("NtLifecyclePlugin onDetachedFromEngine NlifecycleMessagesPlugin ")
        dartVMReady = false
        // Passing null unregisters this object as the channel handler.
        NtLifecycleNativeApi.setUp(binding.binaryMessenger, null)
        if(this::methodCallHandler.isInitialized) {
            methodCallHandler.dispose()
        }
    }

    /**
     * Dart VM 就绪回调
     *
     * 当 Dart VM 初始化完成后由 Flutter 端调用
     *
     * 执行流程：
     * 1. 标记 Dart VM 就绪状态
     * 2. 通知 NTPluginManager
     * 3. 异步执行设备重新连接操作
     */
    override fun dartVMReady() {
        dartVMReady = true
        logw("NtLifecyclePlugin dartVMReady")
        NTPluginManager.get().onCallHandler("dartVMReady",null)
        // reconnectDevice launches again on the main scope, so the log below can print before the
        // Flutter call is made.
        XBluetoothManager.get().ioScope.launch {
            reconnectDevice("dartVMReady")
            logw("NtLifecyclePlugin reconnectDevice")
        }
    }

    /**
     * 显示连接状态通知
     *
     * 当前暂不实现，保留接口
     *
     * @param notificationId 通知唯一标识符
     * @param extras 扩展数据
     * @param deviceStates 设备状态列表
     */
    override fun showConnectStatusNotification(
        notificationId: Long,
        extras: Map<String, String>,
        deviceStates: List<DeviceState>
    ) {
        // 暂不实现，保留接口
    }

    /**
     * 显示通用通知
     *
     * 前置条件检查：
     * 1. 通知权限已授予
     * 功能：
     * - 调用 [NtNotificationManager.showCommonNotification] 方法发送通知
     *
     * @param title 通知标题
     * @param content 通知内容
     * @param address 相关设备地址
     * @param source 通知来源标识
     * @param routeIndex 路由索引
     * @param notificationId 通知唯一标识符
     * @param extras 扩展数据
     * @param ring 是否播放提示音
     */
    override fun showCommonNotification(title: String, content: String, address: String, source: Long, routeIndex: Long, notificationId: Long, extras: Map<String?, String?>, ring: Boolean) {
        // Without permission the method returns here, and any deferred progress update for this id
        // stays scheduled.
        if(!hasPermission()){
            return
        }
        logw("showCommonNotification title:$title,content:$content,address:$address,notificationId:$notificationId,routeIndex:$routeIndex,ring:$ring")
        // Drops a deferred progress update so that it cannot replace this notification when its
        // timer fires.
        pendingProgress.remove(notificationId)?.let { progressHandler.removeCallbacks(it) }
        context?.let { it ->
            NtNotificationManager.showCommonNotification(it, title = title, content = content, address = address, routeIndex = routeIndex.toInt(), notificationId = notificationId.toInt(), source = source.toInt(), extras = extras, ring = ring)
        }
    }

    /**
     * 本地通知显示前端显示的进度条
     *
     * @param title 通知标题
     * @param content 通知内容
     * @param address 设备地址
     * @param source 通知来源标识
     * @param routeIndex 路由索引
     * @param progress 进度值
     * @param notificationId 通知唯一标识符
     * @param extras 扩展数据
     */
    override fun showProgressNotification(
        title: String,
        content: String,
        address: String,
        source: Long,
        routeIndex: Long,
        progress: Long,
        notificationId: Long,
        extras: Map<String?, String?>
    ) {
        if(!hasPermission()){
            return
        }
        // On Vivo devices a progress update is shown as a common notification without sound and is
        // not throttled.
        if(VivoSeriesDetector.isVivo()){
            return showCommonNotification(title,content,address,source,routeIndex,notificationId,extras, false)
        }
        // 获取上次刷新时间
        val lastShown = showProgressJitter[notificationId] ?: 0L
        val currentTimeMillis = System.currentTimeMillis()
        // Throttle per notification id: an update is drawn only if more than updateInterval ms
        // passed since the last drawn one for that id. With lastShown 1000 and now 1700, 700 > 800
        // is false and the update is deferred; at 1801 it is drawn. A first update (no entry,
        // lastShown 0) always passes. Only the latest deferred update per id is kept and drawn
        // once the window ends.
        pendingProgress.remove(notificationId)?.let { progressHandler.removeCallbacks(it) }
        val canRefresh =  (currentTimeMillis - lastShown) > updateInterval

        logw("showProgressNotification canRefresh:$canRefresh title:$title,content:$content,address:$address,progress:$progress,notificationId:$notificationId,routeIndex:$routeIndex")
        if(canRefresh) {
            // The timestamp is stored only when a notification is drawn. Entries are never removed
            // from this map, including on cancel.
            showProgressJitter[notificationId] = currentTimeMillis
            context?.let { it ->
                NtNotificationManager.showProgressNotification(it,
                    title = title, content = content, address = address, routeIndex = routeIndex.toInt(), progress = progress.toInt(), notificationId = notificationId.toInt(), source = source.toInt(), extras = extras)
            }
        } else {
            // The runnable calls this method again, so permission and the time window are checked
            // afresh when it runs.
            val pending = Runnable { showProgressNotification(title, content, address, source, routeIndex, progress, notificationId, extras) }
            pendingProgress[notificationId] = pending
            // The delay is the rest of the window plus 1 ms. With lastShown 1000 and now 1700 it
            // is 800 - 700 + 1 = 101 ms, so the difference at run time is 801, which passes the
            // strict greater-than check.
            progressHandler.postDelayed(pending, updateInterval - (currentTimeMillis - lastShown) + 1)
        }
    }

    /**
     * On Android 13 and later this checks the POST_NOTIFICATIONS runtime permission; on older
     * versions it checks whether notifications are enabled for the app. A null context gives
     * false.
     */
    fun hasPermission(): Boolean{
        context?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                return BleUtil.isPermission(it,"android.permission.POST_NOTIFICATIONS")
            }else{
                return  NotificationManagerCompat.from(it).areNotificationsEnabled()
            }
        }
        return false
    }

    /**
     * Does nothing on Android; Flutter may still call it.
     */
    override fun showIosNotification(
        title: String,
        body: String,
        mac: String?,
        source: Long,
        routeIndex: Long,
        identity: String,
        year: Long?,
        month: Long?,
        day: Long?,
        hour: Long?,
        minute: Long?,
        second: Long?,
        weekday: Long?,
        repeats: Boolean?,
        extras: Map<String?, String?>?
    ) {
        //暂不实现
    }

    override fun cancelIosNotification(identifiers: List<String>) {
        //暂不实现
    }

    /**
     * Both checks must pass, so without notification permission the notification is not cancelled
     * and no pending update is dropped.
     */
    override fun cancelNotificationById(notificationId: Long) {
        if(context == null){
            return
        }
        if(!hasPermission()){
            return
        }
        pendingProgress.remove(notificationId)?.let { progressHandler.removeCallbacks(it) }
        // context was checked for null just above, which the !! relies on.
        NtNotificationManager.cancelNotification(context!!,notificationId.toInt())
        logw("cancelNotificationById notificationId:$notificationId ")
    }

    /**
     * tag and scheduledTime are passed to GlobalWorkerManager unchanged.
     */
    override fun startScheduledWorkManager(tag: String, scheduledTime: Long) {
        logw("startScheduledWorkManager:$tag ,$scheduledTime")
        context?.let{
            GlobalWorkerManager.startPeriodicWork(it,tag,scheduledTime)
        }
    }

    /**
     * Stops the work registered under tag through GlobalWorkerManager; with no context nothing is
     * stopped.
     */
    override fun stopWorkManager(tag: String) {
        logw("stopWorkManager:$tag ")
        context?.let{
            GlobalWorkerManager.stop(it, tag)
        }
    }

    /**
     * The steps are: start the logger observer and the default periodic work, delete the log file
     * on the IO scope, ask Flutter to run the app, and then connect methodCallHandler to the
     * activity. activityBinding is stored last, for use on detach.
     */
    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        logw("NtLifecyclePlugin onAttachedToActivity")
        context?.let{
            LoggerObserver.addObserver(it.applicationContext)
            GlobalWorkerManager.startPeriodicWork(it)
        }
        activity = binding.activity
        isAttachedActivity = true
        XBluetoothManager.get().ioScope.launch {
            FileLog.deleteFile()
        }
        // The callback logs the same way whatever the result.
        flutterApi?.runApp{
            logw("NtLifecyclePlugin run app")
        }
        methodCallHandler.setActivity(binding.activity)
        binding.addActivityResultListener(methodCallHandler)
        activityBinding = binding
    }

    /**
     * A config-change detach is handled like a full detach, which also removes the preview
     * listener.
     */
    override fun onDetachedFromActivityForConfigChanges() {
        onDetachedFromActivity()
    }

    /**
     * Runs the full attach flow again, so runApp, the start of periodic work and
     * FileLog.deleteFile all repeat after each config change.
     */
    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        logw("NtLifecyclePlugin onReattachedToActivityForConfigChanges")
        onAttachedToActivity(binding)

    }

    override fun onDetachedFromActivity() {
        isAttachedActivity = false
        activity = null
        logw("NtLifecyclePlugin onDetachedFromActivity")
        // Uses the stored binding because the detach callbacks receive none.
        activityBinding?.removeActivityResultListener(methodCallHandler)
        activityBinding = null
        methodCallHandler.setActivity(null)
        PreviewUtils.removeListener(this)

    }

    /**
     * Only a change to false restarts the default periodic work; a change to true does nothing
     * here.
     */
    override fun onChange(preview: Boolean) {
        context?.let {
            if(!preview) {
                GlobalWorkerManager.startPeriodicWork(it)
            }
        }

    }

}
