/*
 * Wraps a full-screen PopupWindow around an inflated data-binding layout, created lazily on the
 * first show and reused afterwards. show and dismiss are synchronized and guarded by mShowing, so
 * a repeated call in the same state is ignored. Dismissal is delayed and finishes in onDismiss,
 * which clears mShowing, calls dismissListener and then the PopDismiss callback. Subclasses hook
 * in through onCreate, onShow, dismissListener and createPopupWindow.
 */
package com.taltato.base.popupwindow

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.taltato.ear.R

/**
 * @desc: 引导弹窗
 */
open class GuidePopupWindow<B : ViewDataBinding>(
    private val inflaterAction: (LayoutInflater, ViewGroup?, Boolean) -> B,
    private val createAction: ((Activity, PopupWindow, B) -> Unit)? = null
) : PopupWindow.OnDismissListener {

    companion object {
        /**默认屏幕宽度*/
        const val designWidth = 414
        /**一分为二*/
        const val HALF = 2

        private const val ALPHA = 255
        private const val DELAY = 220L

        /**默认半透明*/
        const val DEFAULT_ALPHA_SHOW = 0.6f
    }

    var showAlpha = DEFAULT_ALPHA_SHOW

    private var mShowing = false

    protected var binding: B? = null

    private var popupWindow: PopupWindow? = null

    var isOutsideTouchable: Boolean = true

    var rootView: View? = null

    /**
     * Reads the window itself, so for DELAY ms after dismiss() it still returns true while
     * mShowing is already false.
     */
    fun isShowing() = popupWindow?.isShowing == true

    /**
     * 弹窗显示回调
     */
    open fun onShow() {}

    /**
     * 弹窗隐藏触发的函数
     */
    open fun dismissListener() {}

    /**
     * 是否要添加透明层
     */
    open fun isNeedAlpha(): Boolean = true

    /**
     * The window matches parent in both directions and is focusable. Registering this object as
     * the dismiss listener sends every close, outside touches included, through onDismiss.
     */
    open fun createPopupWindow(layoutInflater: LayoutInflater, binding: B): PopupWindow {
        rootView = binding.root
        return PopupWindow(binding.root, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
            .apply {
                isFocusable = true
                setOnDismissListener(this@GuidePopupWindow)
            }
    }

    open fun onCreate(activity: Activity, popupWindow: PopupWindow, binding: B) {
        createAction?.let { it(activity, popupWindow, binding) }
    }

    /**
     * Builds the inflater from a layout id. The result is cast to B without a check, so B must
     * match that layout's binding class.
     */
    constructor(layoutResId: Int): this(
        inflaterAction = { layoutInflater, parent, attachToParent ->
            DataBindingUtil.inflate<ViewDataBinding>(layoutInflater, layoutResId, parent, attachToParent) as B
        }
    )

    @Synchronized
    open fun show(activity: Activity, anchorView: View, offsetX: Int = 0, offsetY: Int = 0) {
        if (mShowing) return
        mShowing = true
        // Inflation, window creation and onCreate run once per instance; later shows reuse the
        // same binding and window.
        if (popupWindow == null) {
            binding = inflaterAction(activity.layoutInflater, null, false)
            popupWindow = createPopupWindow(activity.layoutInflater, binding!!)
            // Lets the window extend past the screen bounds.
            popupWindow!!.isClippingEnabled = false
            onCreate(activity, popupWindow!!, binding!!)
        }
        // Outside touches are ignored when the window opens and switch to the isOutsideTouchable
        // setting after DELAY, 220 ms.
        popupWindow?.isOutsideTouchable = false
        //阻止弹窗显示无法布局
        if (activity.isFinishing) return
        // The popup is placed at the top-left of the anchor's window; anchorView supplies only the
        // window to attach to.
        popupWindow?.showAtLocation(anchorView, Gravity.START or Gravity.TOP, 0, 0)
        //拦截点击
        rootView?.postDelayed({
            popupWindow?.isOutsideTouchable = isOutsideTouchable
        }, DELAY)
        popupWindow?.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(activity, R.color.nt_99000000)))
        onShow()
    }

    @Synchronized
    open fun dismiss() {
        if (!mShowing) return
        mShowing = false
        // mShowing is cleared at once, but the window closes DELAY ms later.
        rootView?.postDelayed({
            popupWindow?.dismiss()
        }, DELAY)

    }

    /**
     * 设置透明度
     */
    private fun updateAlpha(alpha: Float) {
        if (isNeedAlpha()) {
            rootView?.setBackgroundColor(Color.argb((ALPHA * alpha).toInt(), 0, 0, 0))
        } else {
            rootView?.setBackgroundColor(Color.argb(0, 0, 0, 0))
        }
    }

    override fun onDismiss() {
        // Also reached when the window closes on its own, such as through an outside touch, so
        // mShowing is reset here as well.
        mShowing = false
        dismissListener()
        callback?.close()
    }

    var callback: PopDismiss? = null

    fun setPopDismiss(callback: PopDismiss) {
        this.callback = callback
    }

    interface PopDismiss {
        fun close()
    }
}
