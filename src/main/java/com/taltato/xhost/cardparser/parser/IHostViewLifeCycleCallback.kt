/*
 * Events a host view forwards to registered card parts: resume, stop, periodic timer and
 * configuration change.
 */
package com.taltato.xhost.cardparser.parser

import android.content.res.Configuration

interface IHostViewLifeCycleCallback {

    fun onHostViewResumed()

    fun onHostViewStopped()

    fun onHostViewPeriodTimeUp()

    fun onHostConfigChanged(newConfig: Configuration)
}
