/*
 * Shows a full-screen limits popup from the bottom of an activity and closes it when either of its
 * buttons is tapped. The visible window is an inner PopupWindow, built on the first show and
 * reused later. mShowing stops show and closeView from acting twice.
 */
package com.taltato.user.core

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.taltato.user.R

class LimitsDialog : PopupWindow() {


    private var rootView: View? = null

    private var confirmBt: TextView? = null

    private var cancelBt: TextView? = null

    /**
     * Built once from the first activity passed to show; later calls reuse it even if a different
     * activity is passed.
     */
    private var popupWindow: PopupWindow? = null

    /**
     * Set by show and cleared only by closeView.
     */
    private var mShowing: Boolean = false

    private fun createPopWindow(activity: Activity): PopupWindow {
        rootView = activity.layoutInflater.inflate(R.layout.account_limits_dialog, null, false)
        confirmBt = rootView?.findViewById(R.id.confirmBt)
        cancelBt = rootView?.findViewById(R.id.cancelBt)
        confirmBt?.setOnClickListener { v: View? -> closeView() }
        cancelBt?.setOnClickListener { closeView() }
        // MATCH_PARENT in both directions makes the popup fill the screen.
        val window = PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window.animationStyle = R.style.FromBottomAnimation
        return window
    }

    fun show(activity: Activity) {
        if (mShowing) {
            return
        }
        mShowing = true
        if (popupWindow==null) {
            popupWindow = createPopWindow(activity)
        }
        popupWindow?.showAtLocation(activity.window.decorView, Gravity.BOTTOM, 0, 0)
    }

    private fun closeView() {
        if (!mShowing) {
            return
        }
        mShowing = false
        popupWindow?.dismiss()
    }
}
