/*
 * Replays a JSON-described method call against one view inside rendered card content. The view is
 * found by id, then two parallel lists are built: one holds argument types and the other holds
 * argument values. An optional Consumer callback goes first, followed by each typed entry from the
 * params array. Both lists, the method name and the view then go to invokeAsyncOrMain. When the
 * callee feeds JSON to the callback, the callback forwards it to the action handler's
 * onActionCustom as a SimulatedResult.
 */
package com.taltato.xhost.cardparser.parser.custom

import android.view.View
import android.view.ViewGroup
import com.taltato.xhost.cardparser.CardView
import com.taltato.xhost.cardparser.ext.getJSONArrayOrNull
import com.taltato.xhost.cardparser.ext.getJSONObjectOrNull
import com.taltato.xhost.cardparser.ext.getOrDefault
import com.taltato.xhost.cardparser.ext.getStringOrNull
import com.taltato.xhost.cardparser.mirror.XViewInteractionHandler
import com.taltato.xhost.cardparser.parser.IActionHandler
import com.taltato.xhost.cardparser.parser.IInfoCollector
import com.taltato.xhost.cardparser.parser.ISimulator
import com.taltato.xhost.cardparser.parser.param.SimulatedResult
import com.taltato.xhost.cardparser.utils.ParamUtils
import com.taltato.xservice.transform.key.CustomKey
import org.json.JSONObject
import java.util.function.Consumer

class SimulatedCustom(private val infoJson: JSONObject?, private val actionResponsive: IActionHandler) : ISimulator {

    companion object {
        const val TAG = "SimulatedCustom"
    }

    /**
     * -1 marks an absent id, and simulate does nothing unless both an id and a call_method are
     * present.
     */
    private val viewId: Int = infoJson?.getOrDefault(CustomKey.VIEW_ID, -1) ?: -1

    private val method: String? = infoJson?.getStringOrNull("call_method")

    override suspend fun simulate(
        content: View,
        hostView: ViewGroup,
        colorResources: CardView.ColorResources?,
        handler: XViewInteractionHandler?,
        animPlayController: IInfoCollector?
    ) {
        if (viewId != -1 && method != null) {
            val view = content.findViewById<View>(viewId)
            // If the view is missing, the call ends quietly and nothing is invoked.
            view ?: return
            //method arguments
            val callClass = arrayListOf<Class<*>>()
            val callParams = arrayListOf<Any?>()

            //callback method
            val backMethodName = infoJson?.getStringOrNull("callback_method")
            // When a callback is configured, it is always the first argument, declared as
            // Consumer, ahead of any params.
            if (backMethodName != null) {
                val defResultBack = infoJson?.getJSONObjectOrNull(CustomKey.CALLBACK_RESULT)
                val backMethodArgs = Consumer<JSONObject> {
                    // If the callee passes null, the result falls back to the configured callback
                    // result JSON.
                    actionResponsive.onActionCustom(view, backMethodName, SimulatedResult(it ?: defResultBack), handler!!)
                }
                callClass.add(Consumer::class.java)
                callParams.add(backMethodArgs)
            }
            //argument
            infoJson?.getJSONArrayOrNull(CustomKey.PARAMS)?.run {
                for (i in 0 until length()) {
                    this.getJSONObjectOrNull(i)?.run {
                        // Entries that are not objects, and entries whose type ParamUtils cannot
                        // resolve, are skipped in both lists, so the lists stay aligned.
                        ParamUtils.getParamType(this)?.also {
                            callClass.add(it)
                            callParams.add(ParamUtils.getParamValue(this))
                        }
                    }
                }
            }

            invokeAsyncOrMain(callClass, callParams, method, view)
        }
    }
}
