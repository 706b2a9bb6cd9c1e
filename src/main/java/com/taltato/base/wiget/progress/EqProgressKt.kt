/*
 * Kotlin extension that wraps two lambdas, both no-ops by default, into a
 * SeekBarRangedChangeCallback, installs it with setActionCallback and returns it so the caller
 * keeps the reference.
 */
package com.taltato.base.wiget.progress

fun EqProgress.addActionListener(
    onChanged: (Float, Float) -> Unit = { _, _ -> },
    onChanging: (Float, Float) -> Unit = { _, _ -> }
): EqProgress.SeekBarRangedChangeCallback {
    val listener = object : EqProgress.SeekBarRangedChangeCallback {
        override fun onChanged(minValue: Float, maxValue: Float) = onChanged.invoke(minValue, maxValue)
        override fun onChanging(minValue: Float, maxValue: Float) = onChanging.invoke(minValue, maxValue)
    }
    setActionCallback(listener)
    return listener
}
