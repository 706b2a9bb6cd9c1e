/*
 * Drives a Lottie view from card JSON keys and also serves it as an animator. Each IAnimator call
 * becomes a command name that executeCommand launches on this object's own MainScope. The four
 * playback keys are wrapped in executeOnMain before they reach the parent. The colour-filter key
 * is handled here, and every other key goes straight to the parent.
 */
package com.taltato.xhost.cardparser.parser.view

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.Log
import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.model.KeyPath
import com.taltato.xhost.cardparser.ext.getOrDefault
import com.taltato.xhost.cardparser.parser.IAnimator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.json.JSONObject

class SimulatedLottieAnimationView(infoJson: JSONObject?) : SimulatedImageView(infoJson), IAnimator,
    CoroutineScope by MainScope() {

    companion object {
        const val TAG = "SimulatedLottieAnimationView"
    }

    override suspend fun performApply(target: View, key: String, value: Any) {
        when (key) {
            "pauseAnimation",
            "playAnimation",
            "resumeAnimation",
            "cancelAnimation" -> {
                executeOnMain {
                    super.performApply(target, key, value)
                }
            }

            "setPorterDuffColorFilter" -> {
                setPorterDuffColorFilter(target, value)
            }

            else -> {
                super.performApply(target, key, value)
            }
        }
    }

    override fun start() {
        executeCommand("playAnimation")
    }

    /**
     * Stops playback and rewinds to progress 0 as two separately launched commands. cancel does
     * exactly the same.
     */
    override fun end() {
        executeCommand("cancelAnimation")
        executeCommand("setProgress", 0f)
    }

    override fun cancel() {
        executeCommand("cancelAnimation")
        executeCommand("setProgress", 0f)
    }

    override fun pause() {
        executeCommand("pauseAnimation")
    }

    override fun resume() {
        executeCommand("resumeAnimation")
    }

    /**
     * Commands without an argument send JSONObject.NULL. If getTargetView returns null, the
     * launched coroutine does nothing.
     */
    private fun executeCommand(command: String, value: Any? = JSONObject.NULL) {
        launch {
            getTargetView()?.let {
                invoke(target = it, key = command, value = value)
            }
        }
    }

    private fun setPorterDuffColorFilter(target: View, value: Any?) {
        runCatching {
            val lottieAnimationView = (target as LottieAnimationView)
            // The value is read as a colour resource id, not a raw colour. A non-Int value, a
            // missing resource or a non-Lottie target throws and is only logged below.
            val color = target.resources.getColor(value as Int, null)
            val keyPath = infoJson?.getOrDefault("keyPath", "")
            lottieAnimationView.addValueCallback(
                if (!keyPath.isNullOrEmpty()) {
                    KeyPath(keyPath, "**")
                } else {
                    KeyPath("**")
                },
                LottieProperty.COLOR_FILTER
            ) {
                // SRC_IN keeps each shape's alpha and replaces its colour with the one resolved
                // above.
                PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
            }
        }.onFailure {
            Log.e(TAG, "setPorterDuffColorFilter error: $it")
        }
    }
}
