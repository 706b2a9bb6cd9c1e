/*
 * Adds layout-animation support on top of the key dispatch in SimulatedView. The
 * setLayoutAnimation key is handled here, and every other key goes to the parent's performApply.
 */
package com.taltato.xhost.cardparser.parser.view

import android.view.View
import android.view.animation.AnimationUtils
import org.json.JSONObject

open class SimulatedViewGroup(infoJson: JSONObject) : SimulatedView(infoJson) {
    companion object {
        const val TAG = "SimulatedViewGroup"
    }

    override suspend fun performApply(
        target: View,
        key: String,
        value: Any,
    ) {
        if (key == "setLayoutAnimation") {
            setLayoutAnimation(target, key, value)
        } else {
            super.performApply(target, key, value)
        }
    }

    /**
     * Loads a LayoutAnimationController from a positive resource id and hands it to invoke under
     * the same key. Values that are not an Int or not positive, and ids that fail to load, yield
     * null, so invoke is not called.
     */
    private suspend fun setLayoutAnimation(
        target: View,
        key: String,
        value: Any,
    ) {
        runCatching {
            val layoutAnimationId = value as? Int
            if (layoutAnimationId != null && layoutAnimationId > 0) {
                AnimationUtils.loadLayoutAnimation(target.context, layoutAnimationId)
            } else {
                null
            }
        }.getOrNull()?.let { invoke(target, key, it) }
    }
}
