/*
 * Defines the abstract base for device view controllers, which describe a device, picked by its
 * address, as strings or bundles for display. Subclasses must supply click-view info, view info,
 * text info and the view IDs they target, while the observer hooks are optional no-ops. The
 * companion constants give the level kinds that `type` can be compared against. The one concrete
 * helper builds a pending intent that opens the Bluetooth detail screen for a given address.
 */
package com.taltato.device

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.taltato.xview.cardtransform.info.BundleInfo
import com.taltato.xview.cardtransform.info.IntentInfo
import com.taltato.xview.cardtransform.info.PendingIntentInfo
import com.taltato.xview.cardtransform.info.ResultInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

abstract class OSXViewController(val type: Int) {
    /**
     * Each controller instance gets its own scope on the IO dispatcher, for subclasses to run
     * blocking work from.
     */
    val coroutineIOScope = CoroutineScope(Dispatchers.IO)

    companion object {
        const val NONE = 0
        const val NO_LEVEL = 1 //没有等级的instant
        const val TWO_LEVEL = 2 //2个等级的instant
        const val THREE_LEVEL = 3
        const val FOUR_LEVEL = 4
        const val NONE_LEVEL = 5 //没有等级的保持按压
    }

    /**
     * Does nothing by default; a subclass that watches an address overrides this and calls action
     * with each String update.
     */
    open fun addObserver(context: Context, address: String, viewType: String?, action: (String) -> Unit) {
    }

    open fun removeObserver(address: String) {
    }

    /**
     * Callers may omit viewId and resultInfo, which then default to 0 and null.
     */
    abstract fun buildClickViewInfo(context: Context?, address: String?, viewId: Int = 0, resultInfo: ResultInfo? = null): String

    abstract fun getViewInfo(context: Context, address: String, extras: Bundle?, autoConnect: Boolean): String?

    abstract fun getTextInfo(context: Context, address: String, extras: Bundle?, textType: String?, autoConnect: Boolean): Bundle?

    abstract fun getTargetViewIds(): ArrayList<Int>

    /**
     * Puts the address and finish=true both into the intent extras and into a separate BundleInfo;
     * NEW_TASK with CLEAR_TOP reuses a detail activity already in the task instead of stacking
     * another.
     */
    fun detailPendingIntentInfo(address: String): PendingIntentInfo {
        val detailIntent = IntentInfo(
            "com.taltato.os.device.intent.action.BLUETOOTH_DETAIL", "com.taltato.smartcenter"
        ).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            putExtra("finish", true)
            putExtra("device_address", address)
        }

        val bundleInfo = BundleInfo().apply {
            putBoolean("finish", true)
            putString("device_address", address)
        }
        // The request code is derived from the address, so each device gets its own PendingIntent identity;
        // FLAG_UPDATE_CURRENT refreshes the extras for that address, and FLAG_IMMUTABLE
        // stops the receiver from altering them.
        return PendingIntentInfo.getActivity(address.hashCode(), detailIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE, bundleInfo)
    }

}
