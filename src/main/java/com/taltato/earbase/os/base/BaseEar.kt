/*
 * Base for OS earbud devices: subclasses implement registration and the battery, bitmap,
 * function-list and MAC address orders, while this class supplies a context, localized strings and
 * a way to call every registered remote callback. remoteBroadcast posts its work onto handler and
 * runs the whole broadcast while holding mLock, so broadcasts made through it never overlap.
 */
package com.taltato.earbase.os.base

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.IInterface
import android.os.RemoteCallbackList
import com.taltato.base.router.BaseNothingDevice
import com.taltato.base.util.AppGlobals
import com.taltato.base.util.Logger
import com.taltato.base.util.ext.localizedResources
import com.taltato.os.device.IDeviceServiceCallBack
import java.util.concurrent.locks.ReentrantLock
import kotlinx.coroutines.CoroutineScope

/**
 * OS TWS设备父类
 */
abstract class BaseEar(
    var callbacks: RemoteCallbackList<IInterface>?,
    var handler: Handler?,
    var coroutineScope: CoroutineScope?,
    var modelId: String = ""
) : BaseNothingDevice {
    /**
     * Throws NullPointerException if AppGlobals.get() returns null.
     */
    open val context: Context
        get() = AppGlobals.get()!!

    /**
     * The image resource getters return 0 unless a subclass overrides them.
     */
    open val defaultBitmapResId: Int
        get() = 0

    open val leftBitmapResId: Int
        get() = 0

    open val rightBitmapResId: Int
        get() = 0

    open val caseBitmapResId: Int
        get() = 0

    abstract fun register(autoConnect: Boolean, fromPage: Int)

    open fun onDestroy() {}

    fun remoteBroadcast(block: (IDeviceServiceCallBack) -> Unit) {
        // If handler is null the block is dropped silently; otherwise it runs later on the
        // handler's thread, not in the caller's.
        handler?.post {
            mLock.lock()
            try {
                // A null callbacks list gives a length of 0, so the loop is skipped.
                val len = callbacks?.beginBroadcast() ?: 0
                Logger.i("callbacks count is $len")
                for (i in 0 until len) {
                    // Each item has its own try, so a failing callback, such as one whose process
                    // died or one that is not an IDeviceServiceCallBack, is logged and the
                    // remaining callbacks are still called.
                    try {
                        callbacks?.getBroadcastItem(i)?.let { back ->
                            (back as IDeviceServiceCallBack).run {
                                block.invoke(this)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Logger.w("device control service is died")
                    }
                }
                // RemoteCallbackList requires finishBroadcast after each beginBroadcast before
                // another broadcast can begin.
                callbacks?.finishBroadcast()
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // Releasing in finally frees mLock even when the broadcast throws.
                mLock.unlock()
            }
        }
    }

    val mLock = ReentrantLock()

    fun getString(resId: Int): String {
        return context.localizedResources.getString(resId)
    }

    open fun routerJumpToActivity(command: Int, extras: Bundle) {}

    open fun orderSetPersonalisedSound(command: Int, extras: Bundle){}

    abstract fun orderGetBattery(command: Int, extras: Bundle?)

    abstract fun orderGetEarBitmap(command: Int, extras: Bundle?)

    abstract fun orderGetFunctionList(command: Int, extras: Bundle)

    abstract fun orderSetMacAddress(command: Int, extras: Bundle?)
}
