/*
 * Receives card events from a host as ContentProvider.call invocations and hands them to
 * overridable no-op callbacks on the main thread. call maps the method name to a message code,
 * packs the extras plus uniqueId into a Message and posts it to a handler bound to the main
 * looper, which is created in onCreate. The handler routes each code to a private decoder that
 * pulls the view id, position, check state and result_info string out of the bundle, then invokes
 * the matching callback. The query, insert, update, delete and getType operations are final and
 * return null or 0, so the provider serves no table data.
 */
package com.taltato.xview.cardclient

import android.content.ContentProvider
import android.content.ContentValues
import android.content.res.Configuration
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import com.taltato.xview.cardtransform.info.ResultInfo

/**
 * The base provider for cards
 */
abstract class BaseCardProvider : ContentProvider() {

    /**
     * These are the Message.what codes. An unrecognized method maps to 0, which no handler branch
     * matches, so such calls are dropped.
     */
    companion object {
        const val TAG = "BaseCardProvider"
        const val MSG_ACTION_CLICK = 1
        const val MSG_ACTION_LONG_CLICK = 2
        const val MSG_ACTION_CHECK_CHANGE = 3
        const val MSG_ACTION_LIST_ITEM_CLICK = 4
        const val MSG_ACTION_LIST_ITEM_LONG_CLICK = 5
        const val MSG_APP_WIDGET_UPDATE = 7
        const val MSG_APP_WIDGET_DELETE = 8
        const val MSG_ACTION_PAGE_SELECTED = 10
        const val MSG_CUSTOM = 9
        const val MSG_REFRESH = 16
    }

    /**
     * Stays null if onCreate had no context; call() then posts nothing, without any error.
     */
    private var mHandler: BaseCardHandler? = null

    override fun onCreate(): Boolean {
        context?.let {
            mHandler = BaseCardHandler(it.mainLooper)
        }
        return true
    }

    override fun call(
        method: String,
        uniqueId: String?,
        extras: Bundle?
    ): Bundle? {
        Log.i(TAG, "Receive method call: $method, uniqueId = $uniqueId")
        // Without a uniqueId nothing is dispatched, although the call is still logged.
        if (uniqueId != null) {
            val obj: Message = Message.obtain();
            // arg1 holds the hash of uniqueId, not its numeric value, and the handlers pass it on
            // as the widget id; for "12" it is 49*31+50 = 1569.
            obj.arg1 = uniqueId.hashCode()
            // When extras is supplied, the caller's own Bundle is modified and queued, not a copy.
            val arguments = extras ?: Bundle()
            arguments.putString("uniqueId", uniqueId);
            obj.obj = arguments
            obj.what = toMsgInt(method);
            // Dispatch is asynchronous: the callbacks run later on the main thread, after this
            // method has returned.
            mHandler?.sendMessage(obj)
        }
        // ContentProvider.call returns null by default, so the caller gets no result back.
        return super.call(method, uniqueId, extras)
    }

    open fun onActionClick(uniqueId: String, viewId: Int, resultInfo: ResultInfo?) {}
    open fun onActionLongClick(uniqueId: String, viewId: Int, resultInfo: ResultInfo?) {}
    open fun onActionCheckChange(
        uniqueId: String,
        viewId: Int,
        isChecked: Boolean,
        resultInfo: ResultInfo?
    ) {}

    open fun onActionListItemClick(
        uniqueId: String,
        viewId: Int,
        position: Int,
        resultInfo: ResultInfo?
    ) {}

    open fun onActionListItemLongClick(
        uniqueId: String,
        viewId: Int,
        position: Int,
        resultInfo: ResultInfo?
    ) {}

    open fun onActionPageSelected(
        uniqueId: String,
        viewId: Int,
        position: Int,
        resultInfo: ResultInfo?
    ) {}

    open fun onWidgetDelete(widgetId: Int) {}

    open fun onCustom(widgetId: Int, method: String, resultInfo: ResultInfo?) {}


    private fun handleViewClick(msg: Message) {
        Log.i(TAG, "Call handleViewClick")
        if (msg.obj != null) {
            val extras = msg.obj as Bundle
            val uniqueId = extras.getString("uniqueId") ?: ""
            val viewId = extras.getInt("view_id")
            val isChecked = extras.getBoolean("is_checked")
            val resultInfo = getResultInfo(extras);
            // A missing view_id reads as 0 and is rejected here. A missing is_checked reads as
            // false, and a missing uniqueId becomes an empty string.
            if (viewId != 0) {
                if (msg.what == MSG_ACTION_CLICK) {
                    onActionClick(uniqueId, viewId, resultInfo)
                } else if (msg.what == MSG_ACTION_LONG_CLICK) {
                    onActionLongClick(uniqueId, viewId, resultInfo)
                } else if (msg.what == MSG_ACTION_CHECK_CHANGE) {
                    onActionCheckChange(uniqueId, viewId, isChecked, resultInfo)
                }
            } else {
                Log.e(TAG, "handleViewClick view id is not set")
            }

        }
    }

    private fun handleItemClickOrPageSelected(msg: Message) {
        Log.i(TAG, "Call handleItemClickOrPageSelected")
        if (msg.obj != null) {
            val extras = msg.obj as Bundle
            val viewId = extras.getInt("view_id")
            val uniqueId = extras.getString("uniqueId") ?: ""
            val position = extras.getInt("position", -1)
            val resultInfo = getResultInfo(extras);
            // A position of -1 marks it as absent; that, or a zero view id, drops the event with
            // an error log.
            if (viewId != 0 && position != -1) {
                if (msg.what == MSG_ACTION_LIST_ITEM_CLICK) {
                    onActionListItemClick(
                        uniqueId, viewId, position, resultInfo
                    )
                } else if (msg.what == MSG_ACTION_LIST_ITEM_LONG_CLICK) {
                    onActionListItemLongClick(
                        uniqueId, viewId, position, resultInfo
                    )
                } else if (msg.what == MSG_ACTION_PAGE_SELECTED) {
                    onActionPageSelected(
                        uniqueId, viewId, position, resultInfo
                    )
                }
            } else {
                Log.e(TAG, "handleItemClickOrPageSelected view id or position is not set")
            }
        }
    }

    private fun handleWidgetStatusChanged(msg: Message) {
        Log.i(TAG, "Call handleWidgetStatusChanged")
        val appWidgetId = msg.arg1;
        var extras: Bundle? = null
        if (msg.obj != null) {
            extras = msg.obj as Bundle
        }
        // Update messages reach this method too but trigger no callback; only delete calls
        // onWidgetDelete, passing the uniqueId hash taken from arg1.
        if (msg.what == MSG_APP_WIDGET_DELETE) {
            onWidgetDelete(appWidgetId);
        }
    }

    private fun handleCustom(msg: Message) {
        Log.i(TAG, "Call handleCustom")
        val appWidgetId = msg.arg1
        if (msg.obj != null) {
            val bundle: Bundle = msg.obj as Bundle
            val callbackMethod = bundle.getString("callback_method", "")
            // callback_method is removed so the remaining bundle holds only payload; if it was
            // missing, onCustom receives an empty string.
            bundle.remove("callback_method")
            val resultInfo = getResultInfo(bundle);
            onCustom(appWidgetId, callbackMethod, resultInfo)
        }
    }

    private fun handleCardRefresh(msg: Message) {
        val appWidgetId = msg.arg1;
        if (msg.obj != null) {
            val bundle: Bundle = msg.obj as Bundle
            val methodStr = bundle.getString("callback_method", "");
            bundle.remove("callback_method");
            // Unknown or absent method names match no branch, yet the log line below still records
            // them.
            when (methodStr) {
                "onPeriodRefresh" -> onPeriodRefresh(appWidgetId)
                "onConfigChanged" -> {
                    val newConfig =
                        bundle.getParcelable("host_new_config", Configuration::class.java);
                    onHostConfigChanged(appWidgetId, newConfig)
                }
                "onHostViewStopped" -> onHostViewStopped(appWidgetId)
                "onHostViewResumed" -> onHostViewResumed(appWidgetId)
            }
            Log.i(TAG, "Call handleCardRefresh, target method = $methodStr")
        }
    }

    open fun onPeriodRefresh(widgetId: Int) {}

    open fun onHostConfigChanged(widgetId: Int, newConfig: Configuration?) {}

    open fun onHostViewStopped(widgetId: Int) {}

    open fun onHostViewResumed(widgetId: Int) {}

    private fun toMsgInt(method: String): Int {
        return when (method) {
            "actionClick" -> MSG_ACTION_CLICK
            "actionLongClick" -> MSG_ACTION_LONG_CLICK
            "actionCheckChange" -> MSG_ACTION_CHECK_CHANGE
            "actionListItemClick" -> MSG_ACTION_LIST_ITEM_CLICK
            "actionListItemLongClick" -> MSG_ACTION_LIST_ITEM_LONG_CLICK
            "actionPageSelected" -> MSG_ACTION_PAGE_SELECTED
            "updateAppWidget" -> MSG_APP_WIDGET_UPDATE
            "deleteAppWidget" -> MSG_APP_WIDGET_DELETE
            "actionCustom" -> MSG_CUSTOM
            "actionRefresh" -> MSG_REFRESH
            else -> 0
        }
    }

    private fun getResultInfo(extras: Bundle): ResultInfo? {
        val resultInfo = extras.getString("result_info")
        // Returns null when the bundle lacks result_info; otherwise the string is handed to
        // ResultInfo.from.
        return if (resultInfo != null) ResultInfo.from(resultInfo!!) else null
    }

    /**
     * Final, so subclasses cannot override any of the five data operations.
     */
    final override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? {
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

    final override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int {
        return 0
    }

    /**
     * An inner class so it can reach the provider's private decoders. Several codes share one
     * decoder, which branches on msg.what again.
     */
    inner class BaseCardHandler(looper: Looper) : Handler(looper) {

        override fun handleMessage(msg: Message) {
            when (msg.what) {
                MSG_ACTION_CLICK -> handleViewClick(msg)
                MSG_ACTION_LONG_CLICK -> handleViewClick(msg)
                MSG_ACTION_CHECK_CHANGE -> handleViewClick(msg)
                MSG_ACTION_LIST_ITEM_CLICK -> handleItemClickOrPageSelected(msg)
                MSG_ACTION_LIST_ITEM_LONG_CLICK -> handleItemClickOrPageSelected(msg)
                MSG_ACTION_PAGE_SELECTED -> handleItemClickOrPageSelected(msg)
                MSG_APP_WIDGET_DELETE -> handleWidgetStatusChanged(msg)
                MSG_APP_WIDGET_UPDATE -> handleWidgetStatusChanged(msg)
                MSG_CUSTOM -> handleCustom(msg)
                MSG_REFRESH -> handleCardRefresh(msg)
            }
        }
    }
}
