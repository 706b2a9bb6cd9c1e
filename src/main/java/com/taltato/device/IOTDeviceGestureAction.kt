/*
 * Base for gesture screens, where subclasses fill gesturesList in createGestureList and must call
 * super. The getter returns that same list.
 */
package com.taltato.device

import androidx.annotation.CallSuper

/**
 * Gesture手势 ui
 **/
open class IOTDeviceGestureAction {
    @CallSuper
    open fun createGestureList() {

    }

    @JvmField
    val gesturesList = arrayListOf<GesturesItem>()

    fun getGesturesList(): ArrayList<GesturesItem> = gesturesList
}
