/*
 * Lists the entry points that device pages call to open a product's own screens, each taking the
 * activity to start from. A product subclass overrides only those it has. The defaults start
 * nothing and the getters return null, so a caller sees no effect from a product that lacks the
 * screen.
 */
package com.taltato.device

import android.app.Activity
import android.view.View
import androidx.activity.ComponentActivity
import com.taltato.base.popupwindow.ForBottomPopupWindow

/**
 * The screens a product opens from the app's device pages. Each product overrides the ones it has;
 * the defaults open nothing.
 */
open class IOTDeviceAction {

    open fun startControlActivity(activity: Activity, earView: Triple<View?, View?, View?>, isLeft: Boolean) {
    }

    open fun startEqualizerActivity(activity: Activity) {
    }

    /** The charging case's gesture settings, for products whose case has buttons. */
    open fun startCaseControlActivity(activity: Activity, views: Triple<View?, View?, View?>) {
    }

    /** The product's own simple-EQ page; null for the shared one. */
    open val simpleEQFragment: androidx.fragment.app.Fragment?
        get() = null

    open fun startGestureOperationActivity(activity: Activity, address: String?) {
    }

    open fun startFirmwareActivity(activity: Activity) {
    }

    /**
     * Pairing, guide and detail screens need a ComponentActivity rather than a plain Activity, so
     * only such hosts can open them.
     */
    open fun startPairActivity(activity: ComponentActivity, earView: Triple<View?, View?, View?>) {
    }

    open fun startGuideActivity(activity: ComponentActivity, view: View?, modelId: String?, address: String?) {
    }

    open fun startDualConnectActivity(activity: Activity) {
    }

    open fun startDetailActivity(activity: ComponentActivity) {
    }

    /** The noise-cancelling popup of products that have one. */
    open fun getANCDialog(): ForBottomPopupWindow<*>? = null
}
