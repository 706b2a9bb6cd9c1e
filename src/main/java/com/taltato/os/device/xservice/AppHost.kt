/*
 * AppHost keeps, for one package, a list of remote IXViewCallBack listeners and a map of XView
 * objects keyed by an id built from a device address and a type. The getter methods create an
 * XEarView or XWatchView on first request and reuse it afterwards. The notify methods look up a
 * view by id, build a payload (an XViewInfo or a Bundle) and broadcast it to every registered
 * callback. Both broadcast methods share one lock, so only one broadcast runs at a time, and
 * unregistering a callback first removes the observers of all views on the main dispatcher.
 */
package com.taltato.os.device.xservice

import android.content.Context
import android.os.Bundle
import android.os.RemoteCallbackList
import com.taltato.base.util.Logger
import com.taltato.protocol.device.TWSDevice
import com.taltato.xservice.IXViewCallBack
import com.taltato.xservice.XViewInfo
import com.taltato.xview.cardtransform.info.ResultInfo
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AppHost(val pkg: String) {

    /**
     * Remote listeners registered through register; broadcasts iterate over a snapshot taken by
     * beginBroadcast.
     */
    private val mCallBacks = RemoteCallbackList<IXViewCallBack>()
    /**
     * Keyed by the uniqueId extension on the address; this class adds entries but never removes
     * them.
     */
    private val mXViews = ConcurrentHashMap<String, XView>()

    /**
     * Used only by removeObserver, so observer removal runs on the main thread.
     */
    private val coroutineMainScope = CoroutineScope(Dispatchers.Main)

    /**
     * RemoteCallbackList allows one beginBroadcast/finishBroadcast pair at a time, so both
     * broadcast methods take this lock.
     */
    private val callbackLock = ReentrantLock()

    override fun toString(): String {
        return "AppHost pkg is $pkg"
    }

    /**
     * Sends nothing unless a view already exists for uniqueId and XViewServiceImpl returns a
     * non-null battery Bundle for the device.
     */
    fun notifyEarTextChange(context: Context, device: TWSDevice?, uniqueId: String) {
        Logger.i {
            "notifyClickDataChange uniqueId $uniqueId  "
        }
        if (mXViews[uniqueId] != null) {
            val earBatteryInfo =
                XViewServiceImpl.getInstance(context).getBatteryStatus(context, device)

            if (earBatteryInfo != null) {
                callbackTextChanged(uniqueId, earBatteryInfo)
            }
        }
    }

    /**
     * Same rule as the ear variant, except the caller supplies the Bundle.
     */
    fun notifyWatchTextChange(uniqueId: String, earBatteryInfo: Bundle?) {
        Logger.i {
            "notify WatchBatteryInfo uniqueId $uniqueId  "
        }
        if (mXViews[uniqueId] != null) {
            if (earBatteryInfo != null) {
                callbackTextChanged(uniqueId, earBatteryInfo)
            }
        }
    }

    fun notifyViewDataChange(uniqueId: String) {
        Logger.d {
            "notifyClickDataChange uniqueId " + uniqueId + "   "
        }
        val xView = mXViews[uniqueId]
        if (xView != null) {
            val xViewInfo =
                xView.getXViewInfo(Bundle(), false)
            if (xViewInfo != null) {
                callbackViewDataChanged(uniqueId, xViewInfo)
            }
        }
    }

    fun notifyClickDataChange(uniqueId: String, viewId: Int, resultInfo: ResultInfo?) {
        Logger.i {
            "notifyClickDataChange uniqueId " + uniqueId + " viewId " + viewId + " resultInfo " + resultInfo + " ${mXViews[uniqueId]}" + "  " + mXViews
        }
        val xView = mXViews[uniqueId]
        if (xView != null) {
            // A null result is logged as a repeated click and nothing is broadcast.
            val xViewInfo = xView.getClickXViewInfo(viewId, resultInfo)
            if (xViewInfo != null) {
                callbackViewDataChanged(uniqueId, xViewInfo)
            } else {
                Logger.i {
                    "xViewInfo is same click"
                }
            }
        }
    }

    fun removeObserver() {
        // runCatching covers only the launch call, not failures inside the coroutine body.
        runCatching {
            coroutineMainScope.launch {
                Logger.i {
                    "removeObserver "
                }
                // ConcurrentHashMap iteration tolerates concurrent inserts, so a view added
                // mid-loop may or may not be visited.
                for (entry in mXViews) {
                    entry.value.getViewController()?.removeObserver(entry.value.address)
                }
            }
        }
    }

    fun register(callback: IXViewCallBack): Boolean {
        return mCallBacks.register(callback)
    }

    fun unregister(callback: IXViewCallBack): Boolean {
        // Removes the observers of every view in this host, not only those linked to the leaving
        // callback.
        removeObserver()
        return mCallBacks.unregister(callback)
    }

    fun getEarXView(address: String, type: String?, context: Context): XView {
        val uniqueId = with(XView) { address.uniqueId(type) }
        return mXViews[uniqueId] ?: run {
            Logger.i {
                "getXView  create XView $mXViews"
            }
            val view = XEarView(this, type, address, context)
            // If another thread inserted first, putIfAbsent returns that view and the new one is
            // dropped, so all callers share a single instance per id.
            mXViews.putIfAbsent(uniqueId, view) ?: view
        }
    }

    /**
     * Shares keys with getEarXView: if an XEarView already exists for the same id, that view is
     * returned instead of an XWatchView.
     */
    fun getWatchXView(address: String, type: String?, context: Context): XView {
        val uniqueId = with(XView) { address.uniqueId(type) }
        return mXViews[uniqueId] ?: run {
            Logger.i {
                "get WatchBatteryInfo  create XView $mXViews"
            }
            val view = XWatchView(this, type, address, context)
            mXViews.putIfAbsent(uniqueId, view) ?: view
        }
    }

    /**
     * Builds an XEarView exactly like getEarXView; only the log text differs.
     */
    fun getTextInfo(address: String, type: String?, context: Context): XView {
        val uniqueId = with(XView) { address.uniqueId(type) }
        return mXViews[uniqueId] ?: run {
            Logger.i {
                "getTextInfo  create XView $mXViews"
            }
            val view = XEarView(this, type, address, context)
            mXViews.putIfAbsent(uniqueId, view) ?: view
        }
    }

    fun getWatchTextInfo(address: String, type: String?, context: Context): XView {
        val uniqueId = with(XView) { address.uniqueId(type) }
        return mXViews[uniqueId] ?: run {
            Logger.i {
                "getWatchBatteryInfo  create XView $mXViews"
            }
            val view = XWatchView(this, type, address, context)
            mXViews.putIfAbsent(uniqueId, view) ?: view
        }
    }


    fun clearCallbacks() {
        // kill unregisters all callbacks and disables the list, so later register calls return
        // false.
        mCallBacks.kill()
    }

    fun callbackViewDataChanged(uniqueId: String, xViewInfo: XViewInfo) {
        callbackLock.withLock {
            try {
                val databroadcast = mCallBacks.beginBroadcast()
                Logger.i {
                    "Host $pkg mCallBacks num = $databroadcast"
                }
                // Walks from the last index down to 0; with three callbacks the indices are 2, 1,
                // 0.
                for (index in databroadcast - 1 downTo 0) {
                    // Each remote call is wrapped on its own, so one failing listener does not
                    // stop delivery to the rest.
                    runCatching {
                        mCallBacks.getBroadcastItem(index).viewDataChanged(
                            uniqueId,
                            xViewInfo,
                            Bundle()
                        )
                    }.onFailure {
                        Logger.e {
                            "mCallBacks viewDataChanged error: $it"
                        }
                    }
                }
                mCallBacks.finishBroadcast()
            } catch (e: Exception) {
                Logger.e {
                    "callbackViewDataChanged $e"
                }
            }
        }
    }

    /**
     * Same broadcast pattern as callbackViewDataChanged, but it calls textDataChanged with the
     * Bundle as given.
     */
    fun callbackTextChanged(uniqueId: String, bundle: Bundle) {
        callbackLock.withLock {
            try {
                val databroadcast = mCallBacks.beginBroadcast()
                Logger.i {
                    "Host $pkg mCallBacks num = $databroadcast"
                }
                for (index in databroadcast - 1 downTo 0) {
                    runCatching {
                        mCallBacks.getBroadcastItem(index).textDataChanged(
                            uniqueId,
                            bundle
                        )
                    }.onFailure {
                        Logger.e {
                            "mCallBacks callbackTextChanged error: $it"
                        }
                    }
                }
                mCallBacks.finishBroadcast()
            } catch (e: Exception) {
                Logger.e {
                    "callbackViewDataChanged $e"
                }
            }
        }
    }

}
