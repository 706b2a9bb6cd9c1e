package com.taltato.cardwidget

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.util.Log
import android.widget.FrameLayout
import com.taltato.cardwidget.utils.AsyncServiceBinder
import com.taltato.commBase.utils.IO_SCOPE
import com.taltato.commBase.widgetview.IHostVisibilityObserver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

/**
 * A card view fed by a remote service: the card JSON's "set_remote_view_service" names the service
 * (an intent), the view binds it, listens to its bundles (onDataChanged, on the main thread) and
 * sends it calls (callRemoteService).
 */
abstract class RemoteServiceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes), AsyncServiceBinder.IServiceBindListener,
    IHostVisibilityObserver {

    private val serviceBinder = AsyncServiceBinder(context, this)

    @Volatile
    private var remoteService: IRemoteService? = null

    /** "set_remote_view_service": binds the service that feeds this view. */
    fun setRemoteViewService(intent: Intent) = serviceBinder.configService(intent)

    /** "setRemoteViewServiceBindPolicy": how the service is rebound after it is lost. */
    fun setRemoteViewServiceBindPolicy(policy: AsyncServiceBinder.IBindPolicy) = serviceBinder.setBindPolicy(policy)

    /** Sends [params] to the service; null while it is not bound or when the call fails. */
    fun callRemoteService(params: Bundle): Bundle? {
        val service = remoteService ?: run {
            serviceBinder.makeSureAlive()
            return null
        }
        return runCatching { service.callRemoteService(params) }
            .onFailure { Log.e("RemoteServiceView", "callRemoteService failed", it) }
            .getOrNull()
    }

    /**
     * Sends [params] even before the service is bound: binds it when needed, waits for it (up to
     * [BIND_WAIT_MS]) and calls it off the main thread; [callback] gets the answer (null when there
     * is none) on the main thread.
     */
    fun forceCallRemoteService(params: Bundle, callback: (Bundle?) -> Unit) {
        IO_SCOPE.launch {
            if (remoteService == null) serviceBinder.makeSureAlive()
            withTimeoutOrNull(BIND_WAIT_MS) { while (remoteService == null) delay(50) }
            val result = callRemoteService(params)
            withContext(Dispatchers.Main) { callback(result) }
        }
    }

    override fun onServiceBind(service: IRemoteService?) {
        remoteService = service
    }

    override fun onServiceUnbind() {
        remoteService = null
    }

    override fun onChanged(data: Bundle?) {
        data?.let { onDataChanged(it) }
    }

    override fun onHostVisibilityChange(visible: Boolean) = onCardVisibilityChanged(visible)

    /** The card became visible or hidden on its host. */
    open fun onCardVisibilityChanged(visibility: Boolean) {}

    /** A bundle from the service. */
    abstract fun onDataChanged(data: Bundle)

    companion object {
        private const val BIND_WAIT_MS = 3000L
    }
}
