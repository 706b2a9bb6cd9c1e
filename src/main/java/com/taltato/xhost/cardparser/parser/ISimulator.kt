package com.taltato.xhost.cardparser.parser

import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import com.taltato.xhost.cardparser.CardView
import com.taltato.xhost.cardparser.mirror.XViewInteractionHandler
import com.taltato.xhost.cardparser.utils.ReflectUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONException

interface ISimulator {
    /**
     * Implementations may throw JSONException while simulating content onto hostView.
     */
    @Throws(JSONException::class)
    suspend fun simulate(content: View, hostView: ViewGroup, colorResources: CardView.ColorResources?, handler: XViewInteractionHandler?, collector: IInfoCollector?)

    /**
     * Execute the [block] on the main thread.
     * Runs it directly if already on the main thread, otherwise switches to the main dispatcher.
     */
    suspend fun executeOnMain(block: suspend () -> Unit) {
        // Comparing loopers avoids a dispatch when already on the main thread, so the block runs
        // synchronously in that case.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            withContext(Dispatchers.Main) {
                block.invoke()
            }
        } else {
            block.invoke()
        }
    }

    companion object {
        val TAG = "ISimulator"
    }

    /**
     * Invoke [method] on [target] by reflection with the given [paramTypes] and [args].
     * If the call fails off the main thread, it is retried on the main thread.
     */
    suspend fun invokeAsyncOrMain(paramTypes: List<Class<*>>, args: List<Any?>, method: String, target: Any) {
        val types = paramTypes.toTypedArray()
        val values = args.toTypedArray()
        // Method lookup is outside runCatching, so a missing method or a mismatched parameter list
        // throws to the caller without any retry.
        val mtd = ReflectUtils.from(target).method(method, *types)
        runCatching {
            mtd.invoke(target, *values)
            Log.d(TAG, "call invoke method = $method, value = ${values.joinToString()}")
        }.onFailure {
            Log.e(TAG, "invoke view method = $method error. msg = $it")
            // Failures already on the main thread are only logged. Off it, the call is repeated
            // once on Main, and invokeOrNull keeps the retry from throwing.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                withContext(Dispatchers.Main) {
                    mtd.invokeOrNull(target, *values)
                }
            }
        }
    }
}
