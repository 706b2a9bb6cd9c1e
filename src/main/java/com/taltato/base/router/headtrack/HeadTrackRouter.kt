/*
 * Single-call contract for opening the head-tracking screen from a ComponentActivity.
 */
package com.taltato.base.router.headtrack

import androidx.activity.ComponentActivity
import com.taltato.base.router.NTRouter

/** The head-tracking (spatial audio) screen. */
interface HeadTrackRouter : NTRouter {
    fun startHeadTrack(activity: ComponentActivity)
}
