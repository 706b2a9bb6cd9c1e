/*
 * Serves a card or widget host through ContentProvider.call() alone, and exposes no real data. A
 * few method names are answered at once with a Bundle: share API levels, share widget config,
 * account data sync support, widget config info and creating a PendingIntent. Every other method
 * name becomes a Message whose arg1 holds the parsed widget id and whose obj holds the extras
 * Bundle. That Message is posted to BaseCardHandler on the main looper. The handler sends it by
 * code to a private handle method, which unpacks keys such as "api_level" (defaulting to 0) and
 * calls an open or abstract callback for subclasses to override. mHandler exists only after
 * onCreate, so asynchronous calls before then are dropped.
 */
package com.taltato.cardclient

import android.app.PendingIntent
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.res.Configuration
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.taltato.cardservice.CardWidgetManager
import com.taltato.cardservice.ShareStickerInfo
import com.taltato.cardservice.utils.WidgetLogUtils
import com.taltato.cardtransform.info.ResultInfo
import com.taltato.cardtransform.type.ConfigBroadcastType

/**
 * Subclasses must implement onWidgetSizeChange and onWidgetRequestUpdate. Every other callback and
 * query hook has a default that does nothing or returns 0, false or null.
 */
abstract class BaseCardProvider : ContentProvider() {

    /**
     * Bound to the main looper in onCreate. It stays null if the context or its main looper is
     * missing, and then the safe call in call() drops every asynchronous event without notice.
     */
    private var mHandler: BaseCardHandler? = null

    /**
     * Codes carried in Message.what. They must stay distinct. 0 is kept for unknown method names
     * because toMsgInt returns it and no handler branch matches it.
     */
    companion object {
        const val MSG_ACTION_CLICK: Int = 1
        const val MSG_ACTION_LONG_CLICK: Int = 2
        const val MSG_ACTION_CHECK_CHANGE: Int = 3
        const val MSG_ACTION_LIST_ITEM_CLICK: Int = 4
        const val MSG_ACTION_LIST_ITEM_LONG_CLICK: Int = 5

        const val MSG_WIDGET_SIZE_CHANGE: Int = 6
        const val MSG_APP_WIDGET_UPDATE: Int = 7
        const val MSG_APP_WIDGET_DELETE: Int = 8
        const val MSG_CUSTOM: Int = 9
        const val MSG_ACTION_PAGE_SELECTED: Int = 10
        const val MSG_BROADCAST_RECEIVE: Int = 11
        const val MSG_REFRESH: Int = 16
        const val MSG_ANIMATION_START: Int = 17
        const val MSG_ANIMATION_END: Int = 18
        const val MSG_ALARM_WAKEUP: Int = 19
        const val MSG_THEME_COLOR_CHANGE: Int = 20
        const val MSG_NOTIFY_SHARE_WIDGET_UPLOAD_RES: Int = 33
        const val MSG_NOTIFY_SHARE_WIDGET_DATA_UPDATE: Int = 34
        const val MSG_CREATE_SHARE_WIDGET: Int = 35
        const val MSG_ON_SHARE_STATE_CHANGE: Int = 36
        const val MSG_ACTION_ADD_OR_REMOVE_WIDGET: Int = 37
        const val MSG_ADD_OR_UPDATE_STICKER: Int = 38
        const val MSG_SHARE_CONFIG_CHANGE: Int = 39
    }

    /**
     * Resolved on first access against the application context, so it is shared across the
     * process. It is null when the provider has no context yet.
     */
    protected val mCardWidgetManager: CardWidgetManager? by lazy {
        context?.applicationContext?.let { CardWidgetManager.getInstance(it) }
    }

    /**
     * widgetId arrives as a string and is parsed with toInt(), which throws NumberFormatException
     * on non-numeric text. A synchronous branch whose let block does not return, such as a null
     * widgetId or a null PendingIntent, falls through to super.call. The platform default of
     * super.call returns null.
     */
    override fun call(method: String, widgetId: String?, extras: Bundle?): Bundle? {
        WidgetLogUtils.i("Client", "Receive method call: $method, widgetId = $widgetId")

        when (method) {
            "getShareApiLevel" -> {
                val bundle = Bundle()
                // Both levels come from overridable hooks that default to 0. This lets the caller
                // compare its own level against the minimum that the client requires.
                bundle.putInt("share_api_level", getShareApiLevel())
                bundle.putInt("min_service_share_api_level", requireMinServiceShareApiLevel())
                return bundle
            }

            "getShareWidgetConfig" -> {
                // With a null widgetId nothing is returned here, and control reaches super.call at
                // the end.
                widgetId?.let {
                    val config = getShareWidgetConfig(it.toInt(), extras)
                    val bundle = Bundle()
                    bundle.putString("widget_config", config)
                    return bundle
                }
            }

            "getSupportAccountDataSync" -> {
                // Unlike the other branches, this one passes a null widgetId through as a null Int
                // rather than skipping.
                val isSupport = isSupportAccountDataSync(widgetId?.toInt(), extras)
                val bundle = Bundle()
                bundle.putBoolean("account_data_sync", isSupport)
                return bundle
            }
            "getWidgetConfigInfo" -> { // 支持widget的info参数配置
                // A missing "widget_config_key" returns null explicitly. A missing widgetId falls
                // through to super.call. Otherwise the subclass Bundle, possibly null, is returned
                // as is.
                widgetId?.let { targetId ->
                    extras?.getString("widget_config_key")?.let { configKey ->
                        return getWidgetConfigInfo(targetId.toInt(), configKey, extras)
                    }
                    return null
                }
            }

            "getPendingIntent" -> { // 添加clientContext场景，widgetId为占位字段，非widgetId场景，创建Intent
                // widgetId is ignored here. Every check and default lives in
                // createPendingIntentWithClientContext.
                createPendingIntentWithClientContext(extras)?.let {
                    WidgetLogUtils.i("Client", "Create pending intent with clientContext, pIntent: ${it.creatorPackage}")
                    val bundle = Bundle()
                    bundle.putParcelable("remotePendingIntent", it)
                    return bundle
                }
            }

            else -> {
                // Asynchronous path. The Message is only queued, so call() still returns
                // super.call's value before the callback runs on the main thread. Message.obtain
                // reuses pooled instances. Unknown names get what = 0 and are ignored by the
                // handler.
                widgetId?.let {
                    val msg = Message.obtain()
                    msg.arg1 = it.toInt()
                    msg.obj = extras
                    msg.what = toMsgInt(method)
                    mHandler?.sendMessage(msg)
                }
            }
        }

        return super.call(method, widgetId, extras)
    }

    /**
     * intentType 0 builds an activity PendingIntent, 1 a service and 2 a foreground service. Any
     * other value, a missing "intent" or a target that does not resolve to an exported component
     * yields null. requestCode defaults to 1.
     */
    private fun createPendingIntentWithClientContext(extras: Bundle?): PendingIntent? {
        extras?.let { bundle ->
            val intent = bundle.getParcelable("intent", Intent::class.java) ?: return null

            val intentType = bundle.getInt("intentType", 0)
            if (!isExportedTarget(intent, intentType)) return null
            val requestCode = bundle.getInt("requestCode", 1)
            // Default flags are FLAG_IMMUTABLE | FLAG_UPDATE_CURRENT when the caller sends no
            // "flags".
            val requestedFlags = bundle.getInt("flags", PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
            // FLAG_MUTABLE is cleared and FLAG_IMMUTABLE is forced, whatever was requested. For
            // example, a request of FLAG_MUTABLE | FLAG_UPDATE_CURRENT becomes FLAG_UPDATE_CURRENT
            // | FLAG_IMMUTABLE.
            val flags = (requestedFlags and PendingIntent.FLAG_MUTABLE.inv()) or PendingIntent.FLAG_IMMUTABLE
            return when(intentType) {
                0 -> {
                    // Only activity PendingIntents accept an options Bundle, read from the
                    // "bundle" key and possibly null.
                    val options = bundle.getParcelable("bundle", Bundle::class.java)
                    PendingIntent.getActivity(context, requestCode, intent, flags, options)
                }
                1 -> PendingIntent.getService(context, requestCode, intent, flags)
                2 -> PendingIntent.getForegroundService(context, requestCode, intent, flags)
                else -> null
            }
        } ?: return null
    }

    /**
     * Checks the component that PackageManager resolves for the intent with no query flags. It
     * returns false when there is no context, no match or an unknown intentType. Types 1 and 2
     * share the service lookup.
     */
    private fun isExportedTarget(intent: Intent, intentType: Int): Boolean {
        val pm = context?.packageManager ?: return false
        val info = when (intentType) {
            0 -> pm.resolveActivity(intent, 0)?.activityInfo
            1, 2 -> pm.resolveService(intent, 0)?.serviceInfo
            else -> null
        } ?: return false
        return info.exported
    }

    override fun onCreate(): Boolean {
        // Creating the handler here is what makes asynchronous dispatch work. Because it uses the
        // main looper, every callback runs on the main thread in the order the calls arrived.
        context?.mainLooper?.let {
            mHandler = BaseCardHandler(it)
        }
        return true
    }

    /**
     * Maps call() method names to message codes. Any name not listed, including the synchronous
     * ones, maps to 0.
     */
    private fun toMsgInt(method: String): Int {
        val what = when (method) {
            "actionClick" -> MSG_ACTION_CLICK
            "actionLongClick" -> MSG_ACTION_LONG_CLICK
            "actionCheckChange" -> MSG_ACTION_CHECK_CHANGE
            "actionListItemClick" -> MSG_ACTION_LIST_ITEM_CLICK
            "actionListItemLongClick" -> MSG_ACTION_LIST_ITEM_LONG_CLICK
            "widgetSizeChange" -> MSG_WIDGET_SIZE_CHANGE
            "updateAppWidget" -> MSG_APP_WIDGET_UPDATE
            "deleteAppWidget" -> MSG_APP_WIDGET_DELETE
            "actionCustom" -> MSG_CUSTOM
            "actionPageSelected" -> MSG_ACTION_PAGE_SELECTED
            "configBroadcastReceive" -> MSG_BROADCAST_RECEIVE
            "actionRefresh" -> MSG_REFRESH
            "animationStart" -> MSG_ANIMATION_START
            "animationEnd" -> MSG_ANIMATION_END
            "alarmWakeup" -> MSG_ALARM_WAKEUP
            "themeColorChange" -> MSG_THEME_COLOR_CHANGE
            "notifyShareWidgetUploadRes" -> MSG_NOTIFY_SHARE_WIDGET_UPLOAD_RES
            "onShareWidgetDataUpdate" -> MSG_NOTIFY_SHARE_WIDGET_DATA_UPDATE
            "createShareWidget" -> MSG_CREATE_SHARE_WIDGET
            "onShareWidgetStateChange" -> MSG_ON_SHARE_STATE_CHANGE
            "onActionAddOrRemoveShareWidget" -> MSG_ACTION_ADD_OR_REMOVE_WIDGET
            "addOrUpdateSticker" -> MSG_ADD_OR_UPDATE_STICKER
            "shareConfigChange" -> MSG_SHARE_CONFIG_CHANGE
            else -> 0
        }
        return what
    }

    /**
     * Reads the "result_info" string and converts it with ResultInfo.from. It returns null only
     * when the key is absent.
     */
    private fun Bundle.getResultInfo(): ResultInfo? {
        val resultInfos = this.getString("result_info")
        resultInfos?.let { infos ->
            return ResultInfo.from(infos)
        }
        return null
    }

    /**
     * Formats the span as "x x y". For example, span_x 4 and span_y 2 give "4 x 2", and missing
     * keys read as 0.
     */
    private fun Bundle.getSpan() = "${getInt("span_x")} x ${getInt("span_y")}"

    /**
     * Inner class, so it can reach the provider's private handle methods. Codes with no branch,
     * such as 0, are ignored.
     */
    inner class BaseCardHandler(looper: Looper) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                MSG_ACTION_CLICK, MSG_ACTION_LONG_CLICK, MSG_ACTION_CHECK_CHANGE ->
                    handleViewClick(msg)
                MSG_ACTION_LIST_ITEM_CLICK, MSG_ACTION_LIST_ITEM_LONG_CLICK,
                MSG_ACTION_PAGE_SELECTED -> handleItemClickOrPageSelected(msg)
                MSG_WIDGET_SIZE_CHANGE -> handleWidgetSizeChanged(msg)
                MSG_APP_WIDGET_UPDATE, MSG_APP_WIDGET_DELETE -> handleWidgetStatusChanged(msg)
                MSG_CUSTOM -> handleCustom(msg)
                MSG_BROADCAST_RECEIVE -> handleBroadcastReceive(msg)
                MSG_REFRESH -> handleCardRefresh(msg)
                MSG_ANIMATION_START -> handleAnimationStart(msg)
                MSG_ANIMATION_END -> handleAnimationEnd(msg)
                MSG_ALARM_WAKEUP -> handleAlarmWakeup(msg)
                MSG_THEME_COLOR_CHANGE -> handleThemeColorChange(msg)
                MSG_NOTIFY_SHARE_WIDGET_UPLOAD_RES,
                MSG_NOTIFY_SHARE_WIDGET_DATA_UPDATE,
                MSG_CREATE_SHARE_WIDGET,
                MSG_ON_SHARE_STATE_CHANGE,
                MSG_ACTION_ADD_OR_REMOVE_WIDGET -> handleShareWidgetBusiness(msg)
                MSG_ADD_OR_UPDATE_STICKER -> handleAddOrUpdateSticker(msg)
                MSG_SHARE_CONFIG_CHANGE -> handleShareConfigChange(msg)
            }
        }
    }

    /**
     * Returns early without extras. The callback runs only when "sticker_info" is present and
     * ShareStickerInfo.fromJson gives a non-null result. No api level is passed on.
     */
    private fun handleAddOrUpdateSticker(msg: Message) {
        val widgetId = msg.arg1
        val extras = msg.obj as Bundle? ?: return
        val stickerInfo = extras.getString("sticker_info")
        WidgetLogUtils.i("Share", "BaseCardProvider handleAddOrUpdateSticker----------> $stickerInfo")
        stickerInfo?.let {
            val sticker = ShareStickerInfo.fromJson(it) ?: return@let
            addOrUpdateSticker(widgetId, sticker)
        }
        return
    }

    /**
     * Reads shareId, shareState and apiLevel once for all five share codes, even though each
     * branch uses only some of them. A missing "key_share_id" becomes "" and a missing
     * "share_state" reads as 0.
     */
    private fun handleShareWidgetBusiness(msg: Message) {
        val widgetId = msg.arg1
        val extras = msg.obj as Bundle? ?: return
        val shareId = extras.getString("key_share_id") ?: ""
        val shareState = extras.getInt("share_state")
        val apiLevel = extras.getInt("api_level", 0)
        when(msg.what) {
            MSG_NOTIFY_SHARE_WIDGET_UPLOAD_RES -> {
                WidgetLogUtils.i("Client", "Call onShareWidgetUploadRes: $widgetId")
                onShareWidgetUploadRes(widgetId, extras, apiLevel)
            }
            MSG_NOTIFY_SHARE_WIDGET_DATA_UPDATE -> {
                WidgetLogUtils.i("Client", "Call onShareWidgetDataUpdate: $widgetId")
                onShareWidgetDataUpdate(widgetId, extras, apiLevel)
            }
            MSG_CREATE_SHARE_WIDGET -> {
                WidgetLogUtils.i("Client", "Call onCreateShareWidget: $shareId")
                onCreateShareWidget(widgetId, shareId, extras, apiLevel)
            }
            MSG_ON_SHARE_STATE_CHANGE -> {
                WidgetLogUtils.i("Client", "Call onShareWidgetStateChange: $widgetId")
                onShareWidgetStateChange(widgetId, shareState, extras, apiLevel)
            }
            MSG_ACTION_ADD_OR_REMOVE_WIDGET -> {
                WidgetLogUtils.i("Client", "Call onActionAddOrRemoveShareWidget: $widgetId")
                onActionAddOrRemoveShareWidget(widgetId, extras, apiLevel)
            }
        }
    }

    /**
     * Like the other simple handlers, it skips the callback entirely when extras is null.
     */
    private fun handleThemeColorChange(msg: Message) {
        val widgetId = msg.arg1
        val extras = msg.obj as Bundle? ?: return
        val apiLevel = extras.getInt("api_level", 0)
        onThemeColorChange(widgetId, extras, apiLevel)
    }

    /**
     * The extras are needed only to read "api_level"; the callback itself receives just the id and
     * level.
     */
    private fun handleAlarmWakeup(msg: Message) {
        val widgetId = msg.arg1
        val extras = msg.obj as Bundle? ?: return
        val apiLevel = extras.getInt("api_level", 0)
        onAlarmWakeup(widgetId, apiLevel)
    }

    /**
     * Extras are needed only for the api level, as in handleAlarmWakeup.
     */
    private fun handleAnimationStart(msg: Message) {
        val widgetId = msg.arg1
        val extras = msg.obj as Bundle? ?: return
        val apiLevel = extras.getInt("api_level", 0)
        onAnimationStart(widgetId, apiLevel)
    }

    /**
     * Same shape as handleAnimationStart, forwarding to onAnimationEnd instead.
     */
    private fun handleAnimationEnd(msg: Message) {
        val widgetId = msg.arg1
        val extras = msg.obj as Bundle? ?: return
        val apiLevel = extras.getInt("api_level", 0)
        onAnimationEnd(widgetId, apiLevel)
    }

    private fun handleViewClick(msg: Message) {
        WidgetLogUtils.i("Client", "Call handleViewClick")
        val widgetId = msg.arg1
        val extras = msg.obj as Bundle? ?: return
        // A missing "view_id" reads as 0, which is treated as unset below. "is_checked" defaults
        // to false and is used only for check changes.
        val viewId = extras.getInt("view_id")
        val isChecked = extras.getBoolean("is_checked")
        val hostApiLevel = extras.getInt("api_level", 0)
        val resultInfo = extras.getResultInfo()
        // The check follows the ResultInfo parsing, so a message without a view id still parses
        // but goes no further than the error log.
        if (viewId == 0) {
            WidgetLogUtils.e("Client", "handleViewClick view id is not set")
            return
        }
        when (msg.what) {
            MSG_ACTION_CLICK -> onActionClick(widgetId, viewId, resultInfo, hostApiLevel)
            MSG_ACTION_LONG_CLICK -> onActionLongClick(widgetId, viewId, resultInfo, hostApiLevel)
            MSG_ACTION_CHECK_CHANGE -> onActionCheckChange(widgetId, viewId, isChecked, resultInfo, hostApiLevel)
        }
    }

    private fun handleBroadcastReceive(msg: Message) {
        WidgetLogUtils.i("Client", "Call handleBroadcastReceive")
        val widgetId = msg.arg1
        val extras = msg.obj as Bundle? ?: return
        // A missing event string defaults to NONE's event before findByEvent maps it to a
        // ConfigBroadcastType.
        val event = extras.getString("broadcast_event", ConfigBroadcastType.NONE.event)
        val apiLevel = extras.getInt("api_level", 0)
        if (msg.what == MSG_BROADCAST_RECEIVE) {
            onConfigBroadcastReceive(widgetId, ConfigBroadcastType.findByEvent(event), apiLevel)
        }
    }

    private fun handleItemClickOrPageSelected(msg: Message) {
        WidgetLogUtils.i("Client", "Call handleItemClickOrPageSelected")
        val widgetId = msg.arg1
        val extras = msg.obj as Bundle? ?: return
        val viewId = extras.getInt("view_id")
        // -1 marks a missing position because 0 is a valid index. For example, a list click at row
        // 0 proceeds, but one with no "position" key stops below.
        val position = extras.getInt("position", -1)
        val hostApiLevel = extras.getInt("api_level", 0)
        val resultInfo = extras.getResultInfo()
        // Both the view id and the position must be present for list clicks, long clicks and page
        // selection.
        if (viewId == 0 || position == -1) {
            WidgetLogUtils.e("Client", "handleItemClickOrPageSelected view id or position is not set")
            return
        }

        when (msg.what) {
            MSG_ACTION_LIST_ITEM_CLICK -> onActionListItemClick(widgetId, viewId, position, resultInfo, hostApiLevel)
            MSG_ACTION_LIST_ITEM_LONG_CLICK -> onActionListItemLongClick(widgetId, viewId, position, resultInfo, hostApiLevel)
            MSG_ACTION_PAGE_SELECTED -> onActionPageSelected(widgetId, viewId, position, resultInfo, hostApiLevel)
        }
    }

    private fun handleWidgetSizeChanged(msg: Message) {
        WidgetLogUtils.i("Client", "Call handleWidgetSizeChanged")
        val widgetId = msg.arg1
        val extras = msg.obj as Bundle? ?: return
        val apiLevel = extras.getInt("api_level", 0)
        WidgetLogUtils.i("Client", "handleWidgetSizeChanged extras = $extras")
        // The whole extras Bundle is handed on as the size options, without extracting any keys.
        onWidgetSizeChange(widgetId, extras, apiLevel)
    }

    /**
     * Unlike the other handlers, this one does not return on null extras. Updates still fire with
     * apiLevel 0 and null extras, and deletes receive only the widget id.
     */
    private fun handleWidgetStatusChanged(msg: Message) {
        val widgetId = msg.arg1
        val extras = msg.obj as Bundle?
        val apiLevel = extras?.getInt("api_level", 0) ?: 0
        when (msg.what) {
            MSG_APP_WIDGET_UPDATE -> {
                WidgetLogUtils.i("Client", "Call onWidgetRequestUpdate: $widgetId")
                onWidgetRequestUpdate(widgetId, extras, apiLevel)
            }
            MSG_APP_WIDGET_DELETE -> {
                WidgetLogUtils.i("Client", "Call onWidgetDelete: $widgetId")
                onWidgetDelete(widgetId)
            }
        }
    }

    private fun handleCustom(msg: Message) {
        WidgetLogUtils.i("Client", "Call handleCustom")
        val widgetId = msg.arg1
        val extras = msg.obj as Bundle? ?: return
        // A missing "callback_method" becomes "". The key is removed from the shared extras before
        // the result info is read, and only the method name and ResultInfo reach onCreate...
        // onCustom.
        val method = extras.getString("callback_method", "")
        extras.remove("callback_method")
        val apiLevel = extras.getInt("api_level", 0)
        val resultInfo = extras.getResultInfo()

        onCustom(widgetId, method, resultInfo, apiLevel)
    }

    private fun handleCardRefresh(msg: Message) {
        val widgetId = msg.arg1
        val extras = msg.obj as Bundle? ?: return
        // The same "callback_method" key selects which refresh hook runs. Unrecognised names call
        // nothing and are only logged.
        val method = extras.getString("callback_method", "")
        val apiLevel = extras.getInt("api_level", 0)
        extras.remove("callback_method")
        method?.let {
            when (it) {
                "onPeriodRefresh" -> onPeriodRefresh(widgetId, apiLevel)
                "onHostViewResumed" -> onHostViewResumed(widgetId, apiLevel)
                "onHostViewStopped" -> onHostViewStopped(widgetId, apiLevel)
                "onConfigChanged" -> {
                    // The new host Configuration travels under "host_new_config" and may be null.
                    val newConfig = extras.getParcelable("host_new_config", Configuration::class.java)
                    onHostConfigChanged(widgetId, newConfig, apiLevel)
                }
            }
            WidgetLogUtils.i("Client", "Call handleCardRefresh, target method = $it")
        }
    }

    private fun handleShareConfigChange(msg: Message) {
        val widgetId = msg.arg1
        val extras = msg.obj as Bundle? ?: return
        val apiLevel = extras.getInt("api_level", 0)
        // The extras are non-null here, so onShareConfigChanged gets a non-null config Bundle.
        onShareConfigChanged(widgetId, extras, apiLevel)
    }

    /**
     * The data methods are final and inert, so subclasses can talk to the host only through
     * call().
     */
    final override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? {
        return null
    }

    final override fun getType(uri: Uri): String? {
        return null
    }

    final override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    final override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        return 0
    }

    final override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int {
        return 0
    }

    /**
     * Reported through the "getShareApiLevel" call; 0 by default.
     */
    open fun getShareApiLevel(): Int {
        return 0
    }

    open fun requireMinServiceShareApiLevel(): Int {
        return 0
    }

    /**
     * Receives only the id, because handleWidgetStatusChanged passes no extras or level for
     * deletes.
     */
    open fun onWidgetDelete(widgetId: Int) {

    }
    /**
     * Receives the raw extras from the host as options.
     */
    abstract fun onWidgetSizeChange(widgetId: Int, options: Bundle?, hostApiLevel: Int)
    /**
     * extras may be null here, because update messages are delivered even without a Bundle.
     */
    abstract fun onWidgetRequestUpdate(widgetId: Int, extras: Bundle?, hostApiLevel: Int)
    open fun onThemeColorChange(widgetId: Int, extras: Bundle?, hostApiLevel: Int) {

    }
    open fun onAlarmWakeup(widgetId: Int, hostApiLevel: Int) {

    }
    open fun onAnimationStart(widgetId: Int, hostApiLevel: Int) {

    }
    open fun onAnimationEnd(widgetId: Int, hostApiLevel: Int) {

    }
    open fun onShareConfigChanged(widgetId: Int, config: Bundle, hostApiLevel: Int) {
    }
    open fun onCreateShareWidget(widgetId: Int, shareId: String, extras: Bundle?, hostApiLevel: Int) {
    }
    open fun onShareWidgetStateChange(widgetId: Int, state: Int, extras: Bundle?, hostApiLevel: Int) {
    }
    open fun onShareWidgetDataUpdate(widgetId: Int, extras: Bundle?, hostApiLevel: Int) {
    }
    /**
     * Declared with a non-null Bundle, which the handler guarantees by returning early on null
     * extras.
     */
    open fun onActionAddOrRemoveShareWidget(widgetId: Int, extras: Bundle, hostApiLevel: Int) {
    }
    open fun onShareWidgetUploadRes(widgetId: Int, extras: Bundle?, hostApiLevel: Int) {
    }
    open fun addOrUpdateSticker(widgetId: Int, stickerInfo: ShareStickerInfo) {
    }
    open fun onConfigBroadcastReceive(widgetId: Int, broadcast: ConfigBroadcastType, hostApiLevel: Int) {
    }
    open fun onMusicPlayStateChanged(widgetId: Int, tag: String, hostApiLevel: Int) {
    }
    open fun onCustom(widgetId: Int, method: String, resultInfo: ResultInfo?, hostApiLevel: Int) {
    }
    open fun onPeriodRefresh(widgetId: Int, hostApiLevel: Int) {
    }
    open fun onHostViewResumed(widgetId: Int, hostApiLevel: Int) {
    }
    open fun onHostViewStopped(widgetId: Int, hostApiLevel: Int) {
    }
    open fun onHostConfigChanged(widgetId: Int, newConfig: Configuration?, hostApiLevel: Int) {
    }
    open fun onActionClick(widgetId: Int, viewId: Int, resultInfo: ResultInfo?, hostApiLevel: Int) {
    }
    open fun onActionLongClick(widgetId: Int, viewId: Int, resultInfo: ResultInfo?, hostApiLevel: Int) {
    }
    open fun onActionCheckChange(widgetId: Int, viewId: Int, isChecked: Boolean, resultInfo: ResultInfo?, hostApiLevel: Int) {
    }
    open fun onActionListItemClick(widgetId: Int, viewId: Int, position: Int, resultInfo: ResultInfo?, hostApiLevel: Int) {
    }
    open fun onActionListItemLongClick(widgetId: Int, viewId: Int, position: Int, resultInfo: ResultInfo?, hostApiLevel: Int) {
    }
    open fun onActionPageSelected(widgetId: Int, viewId: Int, position: Int, resultInfo: ResultInfo?, hostApiLevel: Int) {
    }
    /**
     * Its result becomes call()'s return value directly, so a null here means the host receives
     * null.
     */
    open fun getWidgetConfigInfo(widgetId: Int, configKey: String, extras: Bundle?): Bundle? {
        return null
    }
    /**
     * The widget id can be null when the host sent none.
     */
    open fun isSupportAccountDataSync(widgetId: Int?, extras: Bundle?): Boolean {
        return false
    }
    /**
     * The returned string is stored under "widget_config". A null return still produces a Bundle,
     * with that key mapped to null.
     */
    open fun getShareWidgetConfig(widgetId: Int, extras: Bundle?): String? {
        return null
    }

}
