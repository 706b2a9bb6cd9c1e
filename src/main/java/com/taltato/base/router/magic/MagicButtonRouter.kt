/*
 * Contract for setting up the magic button for an activity, starting media playback, and telling
 * whether the button is shown.
 */
package com.taltato.base.router.magic

import android.app.Activity
import android.content.Context
import com.taltato.base.router.NTRouter

/** The magic button (media playback from the earbuds' button). */
interface MagicButtonRouter : NTRouter {
    fun initMagicButtonManager(activity: Activity)
    fun setMagicButtonConfig(activity: Activity)
    fun startPlayMedia(activity: Context)
    fun showMagicButton(): Boolean
}
