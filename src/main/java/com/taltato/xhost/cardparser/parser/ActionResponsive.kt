/*
 * Turns card interaction events into either a PendingIntent launch or a content provider call.
 * Each view event checks info.isPendingIntentInfo: if set, the PendingIntent is resolved with the
 * host context and passed to the handler with default launch options and the pending extras; if
 * not, the info bundle gains event-specific keys and is sent to the remote provider under an event
 * method name. In both paths the handler's optional callback then gets the bundle that was used,
 * and configProvider is read on every call.
 */
package com.taltato.xhost.cardparser.parser

import android.os.Bundle
import android.util.Log
import android.view.View
import com.taltato.xhost.cardparser.mirror.RemoteResponseMirror
import com.taltato.xhost.cardparser.mirror.XViewInteractionHandler
import com.taltato.xhost.cardparser.parser.param.SimulatedResult

class ActionResponsive(private val configProvider: IConfigProvider) : IActionHandler {

    private val TAG = "ActionResponsive"

    override fun onActionClick(view: View, info: SimulatedResult, handler: XViewInteractionHandler) {
        // If the PendingIntent resolves to null, the click does nothing: neither the handler nor
        // its callback is called.
        val isResultPendingIntent = info.isPendingIntentInfo
        if (isResultPendingIntent) {
            val pendingIntent = info.getPendingIntent(configProvider.getHostContext())
            if (pendingIntent != null) {
                // The handler's Boolean result is ignored, so the callback below runs whatever the
                // handler reports.
                handler.onCardInteraction(view, pendingIntent, RemoteResponseMirror.getDefaultLaunchOptions(view), info.pendingExtraBundle)
                handler.callback?.callback(view, info.pendingExtraBundle)
            }
        } else {
            // Otherwise the bundle built from info plus the clicked view's id goes to the provider
            // as actionClick, and the same bundle is then given to the callback.
            val result = info.toBundle()
            result.putInt("view_id", view.id)
            callRemoteProvider("actionClick", result)
            handler.callback?.callback(view, result)
        }
    }

    override fun onActionLongClick(view: View, info: SimulatedResult, handler: XViewInteractionHandler): Boolean {
        if (info.isPendingIntentInfo) {
            val pendingIntent = info.getPendingIntent(configProvider.getHostContext())
            if (pendingIntent != null) {
                handler.onCardInteraction(view, pendingIntent, RemoteResponseMirror.getDefaultLaunchOptions(view), info.pendingExtraBundle)
                handler.callback?.callback(view, info.pendingExtraBundle)
            }
        } else {
            val result = info.toBundle()
            result.putInt("view_id", view.id)
            callRemoteProvider("actionLongClick", result)
            handler.callback?.callback(view, result)
        }
        // The long click is always reported as consumed, even when no PendingIntent resolved and
        // nothing was launched.
        return true
    }

    override fun onActionCheckChanged(view: View, isChecked: Boolean, info: SimulatedResult, handler: XViewInteractionHandler) {
        val isResultPendingIntent = info.isPendingIntentInfo
        if (isResultPendingIntent) {
            val pendingIntent = info.getPendingIntent(configProvider.getHostContext())
            if (pendingIntent != null) {
                handler.onCardInteraction(view, pendingIntent, RemoteResponseMirror.getDefaultLaunchOptions(view), info.pendingExtraBundle)
                handler.callback?.callback(view, info.pendingExtraBundle)
            }
        } else {
            val result = info.toBundle()
            result.putInt("view_id", view.id)
            // Adds the new checked state; on the PendingIntent path it travels instead as the
            // checked extra of the launch Intent.
            result.putBoolean("is_checked", isChecked)
            callRemoteProvider("actionCheckChange", result)
            handler.callback?.callback(view, result)
        }
    }

    override fun onActionItemClick(view: View, position: Int, info: SimulatedResult, handler: XViewInteractionHandler) {
        val isResultPendingIntent = info.isPendingIntentInfo
        if (isResultPendingIntent) {
            val pendingIntent = info.getPendingIntent(configProvider.getHostContext())
            if (pendingIntent != null) {
                handler.onCardInteraction(view, pendingIntent, RemoteResponseMirror.getDefaultLaunchOptions(view), info.pendingExtraBundle)
                handler.callback?.callback(view, info.pendingExtraBundle)
            }
        } else {
            val result = info.toBundle()
            result.putInt("view_id", view.id)
            // List item events add the item position so one bundle names both the list view and
            // the row.
            result.putInt("position", position)
            callRemoteProvider("actionListItemClick", result)
            handler.callback?.callback(view, result)
        }
    }

    override fun onActionItemLongClick(view: View, position: Int, info: SimulatedResult, handler: XViewInteractionHandler): Boolean {
        if (info.isPendingIntentInfo) {
            val pendingIntent = info.getPendingIntent(configProvider.getHostContext())
            if (pendingIntent != null) {
                handler.onCardInteraction(view, pendingIntent, RemoteResponseMirror.getDefaultLaunchOptions(view), info.pendingExtraBundle)
                handler.callback?.callback(view, info.pendingExtraBundle)
            }
        } else {
            val result = info.toBundle()
            result.putInt("view_id", view.id)
            result.putInt("position", position)
            callRemoteProvider("actionListItemLongClick", result)
            handler.callback?.callback(view, result)
        }
        return true
    }

    override fun onActionCustom(view: View, method: String, info: SimulatedResult, handler: XViewInteractionHandler) {
        val isResultPendingIntent = info.isPendingIntentInfo
        if (isResultPendingIntent) {
            val pendingIntent = info.getPendingIntent(configProvider.getHostContext())
            if (pendingIntent != null) {
                handler.onCardInteraction(view, pendingIntent, RemoteResponseMirror.getDefaultLaunchOptions(view), info.pendingExtraBundle)
                handler.callback?.callback(view, info.pendingExtraBundle)
            }
        } else {
            val result = info.toBundle()
            // Custom actions carry the callback method name instead of view_id, and the provider
            // method is always actionCustom.
            result.putString("callback_method", method)
            callRemoteProvider("actionCustom", result)
            handler.callback?.callback(view, result)
        }
    }

    override fun onActionRefresh(method: String, args: Bundle?) {
        val result = Bundle()
        result.putString("callback_method", method)
        // args are merged after callback_method, so an args entry with that key replaces the
        // method name. Refresh has no view or handler, so no callback is notified.
        if (args != null) {
            result.putAll(args)
        }
        callRemoteProvider("actionRefresh", result)
    }

    /**
     * Page selection only reaches the provider: there is no PendingIntent branch and no handler
     * callback.
     */
    override fun onActionPageSelected(view: View, position: Int, info: SimulatedResult) {
        val result = info.toBundle()
        result.putInt("view_id", view.id)
        result.putInt("position", position)
        callRemoteProvider("actionPageSelected", result)
    }

    /**
     * Every non-PendingIntent event ends here: ContentResolver.call on the host application
     * context, with the configured authority, the event name as method and the unique id as the
     * string argument.
     */
    private fun callRemoteProvider(method: String, extras: Bundle?) {
        val authority = configProvider.getAuthority()
        val uniqueId = configProvider.getUniqueId()
        runCatching {
            configProvider.getHostContext().applicationContext.contentResolver.call(authority, method, uniqueId, extras)
        }.onFailure {
            Log.e(TAG, "CallRemoteProvider error: $it")
        }
        // Written whether or not the call succeeded.
        Log.d(TAG, "callRemoteProvider, authority = $authority, method = $method, uniqueId = $uniqueId")
    }
}
