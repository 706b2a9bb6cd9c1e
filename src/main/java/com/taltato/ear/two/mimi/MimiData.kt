/*
 * Takes a snapshot of a processing session's enabled state, intensity and preset presence when
 * built, and keeps mutable UI flags next to it.
 */
package com.taltato.ear.two.mimi

import io.mimi.sdk.core.controller.processing.ProcessingSession

class MimiData(val session: ProcessingSession) {
    var enable: Boolean = session.isEnabled.value
    /**
     * An intensity of 0.5 times 100F gives 50, and toInt drops any fraction.
     */
    var progress: Int = (session.intensity.value * DEFAULT_VALUE).toInt()
    var presetIsNull = session.preset.value == null
    var isShowRicher: Boolean = false
    var isShowSofter: Boolean = false
    var isShowRecommend: Boolean = false
    var selectedTab: Int = 0
}
