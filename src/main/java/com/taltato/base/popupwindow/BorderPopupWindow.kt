/*
 * Wraps a data-bound layout in a full-width PopupWindow shown at an edge of the activity's window,
 * chosen by gravity. The binding is inflated lazily. The first show builds the window through
 * onCreate and then calls onPopupWindowCreated. Every show anchors to the decor view and then
 * calls onShow. Subclasses customise behaviour through three empty hooks, and onDismiss is fired
 * by the window's dismiss listener.
 */
package com.taltato.base.popupwindow

import android.app.Activity
import android.view.Gravity
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.taltato.ear.R

open class BorderPopupWindow<B : ViewDataBinding>(
    val activity: Activity,
    val layoutRes: Int,
    val gravity: Int = Gravity.BOTTOM
) {
    /**
     * Inflated on first access, so subclasses may use binding before show.
     */
    val binding by lazy { DataBindingUtil.inflate<B>(activity.layoutInflater, layoutRes,null,false) }
    private var popupWindow: PopupWindow? = null

    protected open fun onCreate(): PopupWindow {
        val popupWindow = PopupWindow(binding.root, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)
        popupWindow.isOutsideTouchable = true
        popupWindow.isFocusable = true
        // Matched by equality, so a combined value such as Gravity.TOP or Gravity.START falls to
        // DefaultAnimation.
        popupWindow.animationStyle = when (gravity) {
            Gravity.TOP -> {
                R.style.FromTopAnimation
            }
            Gravity.BOTTOM -> {
                R.style.FromBottomAnimation
            }
            Gravity.START -> {
                R.style.FromStartAnimation
            }
            Gravity.END -> {
                R.style.FromEndAnimation
            }
            else -> {
                R.style.DefaultAnimation
            }
        }
        // Runs on any dismissal of the window, including outside touches, not only calls to
        // dismiss.
        popupWindow.setOnDismissListener { onDismiss() }
        return popupWindow
    }

    fun show() {
        if (popupWindow == null) {
            popupWindow = onCreate()
            onPopupWindowCreated(popupWindow!!, binding)
        }
        // gravity places the window relative to the decor view, with no offset.
        popupWindow?.showAtLocation(activity.window.decorView, gravity, 0, 0)
        onShow()
    }

    val isShowing: Boolean
        get() = popupWindow?.isShowing ?: false

    fun dismiss() {
        popupWindow?.dismiss()
    }

    protected open fun onShow() {}
    protected open fun onDismiss() {}
    protected open fun onPopupWindowCreated(popupWindow: PopupWindow, binding: B) {}
}
