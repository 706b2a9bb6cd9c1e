/*
 * Collects what card parts hand back while being built: lifecycle callbacks with a period,
 * animators and extra bundles.
 */
package com.taltato.xhost.cardparser.parser

import android.os.Bundle

interface IInfoCollector {

    fun registerHostViewLifeCycleCallback(scheduler: IHostViewLifeCycleCallback, period: Int)

    fun addAnimator(animator: IAnimator)

    fun addExtraInfo(bundle: Bundle)
}
