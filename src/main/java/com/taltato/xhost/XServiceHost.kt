/*
 * Connects this app, as a host, to a remote view service and keeps a cache of the card views it
 * creates. Calls go out through the bound `IXViewService`, always tagged with this app's package
 * name. Change events come back on binder threads through `Callbacks`. They are posted as messages
 * to `UpdateHandler` on the main looper, which looks up the cached view and tells it to refresh.
 * `bindService` must run before any call that needs the service, and `startListening` must run
 * before any events arrive.
 */
package com.taltato.xhost

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.RemoteException
import android.util.Log
import android.util.SparseArray
import androidx.core.util.forEach
import com.taltato.xhost.cardparser.mirror.XViewInteractionHandler
import com.taltato.xservice.AbsXServiceHost
import com.taltato.xservice.AbstractBindServiceHandler
import com.taltato.xservice.IXViewCallBack
import com.taltato.xservice.IXViewService
import com.taltato.xservice.XViewInfo
import org.json.JSONException

open class XServiceHost(
    val context: Context,
    val bindServiceHandler: AbstractBindServiceHandler<IXViewService>
) : AbsXServiceHost<IXViewService>() {
    /**
     * Sent as the first argument of every service call, so the service can tell which host is
     * calling.
     */
    private val contextOpPackageName: String = context.packageName
    private var cardInteractionHandler: XViewInteractionHandler? = null

    // 卡片视图缓存 <appWidgetId, cardView>
    private val mViews = SparseArray<XRemoteView>()
    /**
     * Non-null only between `startListening` and `stopListening`, and the same instance is reused
     * while it exists, so the service sees one listener per host.
     */
    private var callback: Callbacks? = null

    companion object {
        private const val TAG = "XServiceHost"
        private const val HANDLE_UPDATE = 1
        private const val HANDLE_PROVIDER_CHANGED = 2
        private const val HANDLE_VIEW_DATA_CHANGED = 3
        private const val HANDLE_TEXT_DATA_CHANGED = 4
    }

    override fun onServiceBindCheck(checkTask: (IXViewService) -> Unit): Boolean {
        return bindServiceHandler.bindCheck(checkTask)
    }

    override fun onServiceConnected() {
        startListening()
    }

    override fun getXService(): IXViewService? {
        return bindServiceHandler.xService
    }

    open fun bindService() {
        bindServiceHandler.init(context, this)
    }

    /**
     * Stops listening only if a callback was registered, then unregisters from the bind handler
     * before releasing.
     */
    open fun unBindService() {
        if (callback != null) {
            stopListening()
        }
        bindServiceHandler.unRegisterServiceBindListener(this)
        release()
    }

    open fun startListening() {
        ensureServiceValid()
        val service = mXService
        if (service != null) {
            try {
                // Created only on the first call, so a second `startListening` registers the
                // existing callback again instead of creating a new one.
                if (callback == null) {
                    val updateLooper = context.mainLooper
                    val updateHandler = UpdateHandler(updateLooper)
                    callback = Callbacks(updateHandler)
                }
                service.startListening(contextOpPackageName, callback)
                Log.i(TAG, "start listener successfully.")
            } catch (e: RemoteException) {
                Log.e(TAG, "widget service dead?: $e")
            }
        }
    }

    fun hasCallback(): Boolean {
        return callback != null
    }

    /**
     * Reads the service after `ensureServiceValid`. Returns null if the service is null or throws
     * `RemoteException`.
     */
    open fun getViewInfo(viewTag: String, address: String, options: Bundle?): XViewInfo? {
        ensureServiceValid()
        val service = mXService
        if (service != null) {
            try {
                Log.i(TAG, "getViewInfo successfully.")
                return service.getViewInfo(contextOpPackageName, viewTag, address, options)
            } catch (e: RemoteException) {
                Log.e(TAG, "xview service dead?: $e")
            }
        }
        return null
    }

    /**
     * Uses the same null-on-failure rule as `getViewInfo`, but returns the raw text bundle.
     */
    open fun getTextInfo(textType: String, address: String, options: Bundle?): Bundle? {
        ensureServiceValid()
        val service = mXService
        if (service != null) {
            try {
                Log.i(TAG, "getTextInfo successfully.")
                return service.getTextInfo(contextOpPackageName, textType, address, options)
            } catch (e: RemoteException) {
                Log.e(TAG, "xview service dead?: $e")
            }
        }
        return null
    }

    open fun setInteractionHandler(handler: XViewInteractionHandler) {
        cardInteractionHandler = handler
    }

    open fun stopListening() {
        ensureServiceValid()
        val service = mXService
        if (service != null) {
            try {
                service.stopListening(contextOpPackageName, callback)
            } catch (e: RemoteException) {
                Log.e(TAG, "widget service dead?: $e")
            }
        }
        // Cleared even when the remote call failed, so the next `startListening` builds a fresh
        // `Callbacks`.
        callback = null
    }

    @Throws(InterruptedException::class, JSONException::class)
    fun createView(
        context: Context,
        appWidgetId: Int,
        viewInfo: XViewInfo?,
        parserSimple: Boolean = false
    ): XRemoteView {
        ensureServiceValid()
        // The interaction handler is attached before caching, so any later event finds a view that
        // is already wired.
        val view = onCreateView(context, appWidgetId, viewInfo, parserSimple)
        view.setXViewInteractionHandler(cardInteractionHandler)
        // Caching under `appWidgetId` replaces any earlier view with the same id.
        synchronized(mViews) {
            mViews.put(appWidgetId, view)
        }
        val service = mXService
        view.updateXViewInfo(viewInfo)
        return view
    }

    /**
     * Subclasses override this to build specialised views. The base ignores `metaInfo` and
     * `parserSimple`.
     */
    open fun onCreateView(
        context: Context,
        appWidgetId: Int,
        metaInfo: XViewInfo?,
        parserSimple: Boolean = false
    ): XRemoteView {
        return XRemoteView(context, null)
    }

    /**
     * Drops the cached view before notifying, so overrides of `onAppWidgetRemoved` no longer find
     * it.
     */
    protected open fun dispatchOnAppWidgetRemoved(appWidgetId: Int) {
        synchronized(mViews) {
            mViews.remove(appWidgetId)
        }
        onAppWidgetRemoved(appWidgetId)
    }

    open fun onAppWidgetRemoved(appWidgetId: Int) {
        Log.d(TAG, "Receive callback app widget removed id = $appWidgetId")
    }

    @Throws(InterruptedException::class, JSONException::class)
    protected open fun updateAppWidgetView(appWidgetId: Int, viewInfo: XViewInfo?) {
        var hostView: XRemoteView?
        synchronized(mViews) {
            hostView = mViews[appWidgetId]
        }
        Log.i(TAG, "Receive callback updateAppWidgetView. CardWidgetHostView = $hostView")
        // Does nothing if no view is cached under that id.
        hostView?.updateXViewInfo(viewInfo)
    }

    protected open fun viewDataChanged(uniqueId: String, viewId: Int, viewInfo: XViewInfo?) {
        Log.i(TAG, "Receive callback viewDataChanged. address = ${viewInfo?.address}, viewId = $viewId")
        var hostView: XRemoteView?
        synchronized(mViews) {
            // The key is the hash of the service's unique id. For example, "ab" hashes to 97*31+98
            // = 3105, so only a view created with `appWidgetId` 3105 is found.
            hostView = mViews[uniqueId.hashCode()]
        }
        hostView?.viewDataChanged(viewId)
    }

    /**
     * The base only logs. Subclasses must override it to react to text changes.
     */
    protected open fun textDataChanged(uniqueId: String, viewId: Int, bundle: Bundle?) {
        Log.i(TAG, "Receive callback viewDataChanged. bundle = $bundle, viewId = $viewId")
    }

    protected open fun clearViews() {
        synchronized(mViews) {
            mViews.clear()
        }
    }

    inner class UpdateHandler(_looper: Looper) : Handler(_looper) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                // Update messages are accepted but ignored.
                HANDLE_UPDATE -> {}
                HANDLE_VIEW_DATA_CHANGED -> {
                    // A message without a `XViewInfo` is dropped, because the lookup key comes
                    // from `generateId()`.
                    val metaInfo = msg.obj as XViewInfo? ?: return
                    viewDataChanged(metaInfo.generateId(), msg.arg2, metaInfo)
                }
                HANDLE_TEXT_DATA_CHANGED -> {
                    // The service may report a text change without options
                    val bundle = msg.obj as Bundle?
                    val uniqueId = bundle?.getString("uniqueId")
                    // When options were null, the handler receives an empty id and a null bundle.
                    textDataChanged(uniqueId ?: "", msg.arg2, bundle)
                }
            }
        }
    }

    /**
     * Runs on binder threads and only posts messages, so all view work happens on the handler's
     * looper.
     */
    class Callbacks(val handler: Handler) : IXViewCallBack.Stub() {
        override fun viewDataChanged(uniqueId: String, viewInfo: XViewInfo?, options: Bundle?) {
            Log.i(TAG, "viewDataChanged: uniqueId:$uniqueId,viewInfo:$viewInfo,options:$options")
            // Posts the hashed id as `arg1` and 0 as `arg2`.
            handler.obtainMessage(
                HANDLE_VIEW_DATA_CHANGED,
                uniqueId.hashCode(), 0, viewInfo
            ).sendToTarget()
        }

        override fun textDataChanged(uniqueId: String, options: Bundle?) {
            Log.i(TAG, "textDataChanged: uniqueId:$uniqueId,options:$options")
            // Writes the id into the caller's bundle so it reaches the handler. This is skipped
            // when options is null.
            options?.putString("uniqueId", uniqueId)
            handler.obtainMessage(
                HANDLE_TEXT_DATA_CHANGED,
                uniqueId.hashCode(), 0, options
            ).sendToTarget()
        }
    }

    /**
     * Called under the map lock, so views cannot be added or removed while each one is resumed.
     */
    open fun onInterfaceResumed() {
        synchronized(mViews) {
            mViews.forEach { key, view ->
                view.onRootViewResume()
            }
        }
    }

    /**
     * Mirrors `onInterfaceResumed`, stopping each cached view under the same lock.
     */
    open fun onInterfaceStopped() {
        synchronized(mViews) {
            mViews.forEach { key, view ->
                view.onRootViewStop()
            }
        }
    }

}
