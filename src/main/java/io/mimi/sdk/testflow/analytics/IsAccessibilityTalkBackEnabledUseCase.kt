/*
 * Asks the accessibility manager on every call, so the answer follows the current setting. A
 * missing service gives false instead of throwing.
 */
package io.mimi.sdk.testflow.analytics

import android.app.Application
import android.content.Context
import android.view.accessibility.AccessibilityManager

/**
 * True while touch exploration (TalkBack) is on; reported with the test flow start event.
 */
internal class IsAccessibilityTalkBackEnabledUseCase(private val application: Application) {
    operator fun invoke(): Boolean {
        val manager = application.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager?
        return manager?.isTouchExplorationEnabled == true
    }
}
