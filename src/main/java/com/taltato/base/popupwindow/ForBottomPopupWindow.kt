/*
 * A bottom-sheet popup that places a caller's data-binding layout inside the shared dialog_base
 * frame and shows it full screen over an activity. The content slides up while a black backdrop
 * fades in, and it slides back down when dismissed. show() builds the PopupWindow on its first
 * call and reuses it afterwards; it also registers a back-press callback and observes the
 * activity's lifecycle, and dismiss() undoes both. Back presses, backdrop taps and long downward
 * drags all go through dismissListener(Int), whose result decides whether the popup closes. The
 * object is also its own LifecycleOwner, moving between CREATED and STARTED as it shows and hides.
 */
package com.taltato.base.popupwindow

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.SearchView
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.taltato.base.util.Logger
import com.taltato.base.util.Utils
import com.taltato.base.util.ext.checkIsSmallModel
import com.taltato.base.util.ext.dp2px
import com.taltato.base.util.ext.getNavigationBarHeight
import com.taltato.base.util.ext.getStatusBarHeight
import com.taltato.base.wiget.SlidingBlackView
import com.taltato.ear.R
import java.lang.ref.WeakReference

/**
 * inflaterAction builds the binding inside show(). createAction runs once through onCreate, right
 * after the window is first built.
 */
open class ForBottomPopupWindow<B : ViewDataBinding>(
    private val inflaterAction: (LayoutInflater, ViewGroup?, Boolean) -> B,
    private val createAction: ((Activity, PopupWindow, B) -> Unit)? = null
) : PopupWindow.OnDismissListener, SlidingBlackView.SlidingListener,
    LifecycleOwner, DefaultLifecycleObserver {
    /**
     * When set, show() anchors the popup to this view instead of the activity window's decor view.
     */
    var decorView: View? = null
    private var rootView: View? = null//root

    /**
     * Backdrop opacity as a fraction from 0 to 1, reached at the end of the show animation;
     * updateAlpha scales it to 0..255.
     */
    var showAlpha = DEFAULT_ALPHA_SHOW

    /**
     * Set true before the window appears. It goes false on dismiss, on onDismiss and on a failed
     * show, and it blocks repeated show() calls.
     */
    var mShowing = false
    /**
     * Created in show() only when null, and removed and cleared by both dismiss() and onDismiss(),
     * so a later show() registers a fresh one.
     */
    var keyCallBack: OnBackPressedCallback? = null

    var childrenView: LinearLayout? = null

    var contentView: RelativeLayout? = null//具体显示内容
    var dismissCallBack: ((Int) -> Unit)? = null
    var weakActivity: WeakReference<ComponentActivity>? = null

    /**
     * The init block reads this, so the registry is created during construction despite being
     * lazy.
     */
    private val lifecycleRegistry: LifecycleRegistry by lazy {
        LifecycleRegistry(this)
    }

    init {
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
    }

    /**
     * Inflates layoutRes through DataBindingUtil and passes no createAction.
     */
    constructor(layoutRes: Int) : this({ layoutInflater, viewGroup, attachToRoot ->
        DataBindingUtil.inflate(layoutInflater, layoutRes, viewGroup, attachToRoot)
    })

    override val lifecycle: LifecycleRegistry
        get() = lifecycleRegistry


    var alphaEnable: Boolean = true      //是否需要透明度
    var isOutsideTouchable = true        //外部点击可关闭
    var popupWindow: PopupWindow? = null//实际对象
    protected var binding: B? = null

    private var sbv: SlidingBlackView? = null//滑动view

    /**
     * Reference content height for drag limits and backdrop fading. It is set on the first drag
     * only while still zero, or reset by updateHeightAndInit.
     */
    private var oldHeight = 0
    /**
     * Content height at the start of each drag, used as the base that changes in drag height are
     * added to.
     */
    private var startHeight = 0//起始的高度
    var dialogBottomMarginValue: Int = 0//dialog 底部距离底部的距离
    var cancelAble = true
    var dialogClose: SearchView.OnCloseListener? = null//关闭时的回调

    open fun dismissListener() {

    }


    /**
     * Runs the no-argument hook, the close listener and dismissCallBack with the reason, then
     * returns cancelAble. Callers close only on true, so cancelAble = false keeps the popup open
     * while still notifying listeners.
     */
    open fun dismissListener(dismissType: Int): Boolean {
        dismissListener()
        dialogClose?.onClose()
        dismissCallBack?.invoke(dismissType)
        return cancelAble
    }


    fun isShowing(): Boolean = popupWindow?.isShowing == true

    /**
     * Inflates the frame, adds the binding's root into addChildrenView and pads the content's
     * bottom. It returns a MATCH_PARENT window whose dismissal reports back to onDismiss.
     */
    open fun createPopupWindow(inflater: LayoutInflater, binding: B): PopupWindow {
        rootView = inflater.inflate(R.layout.dialog_base, null, false)
        contentView = rootView?.findViewById(R.id.ll_content)
        childrenView = rootView?.findViewById(R.id.addChildrenView)
        sbv = rootView?.findViewById(R.id.sbv)

        contentView?.isClickable = true  //防止穿透
        if (isSupportMatchParent()) {
            configChildParametersMatchParent(binding)
        } else {
            configChildParameters(binding)
        }
        val smallModel = inflater.context?.checkIsSmallModel()
        var bottomHeight = bottomHeight(inflater.context)
        val navigationBarHeight = inflater.context?.getNavigationBarHeight() ?: 0
        // The navigation bar height is added to the bottom padding unless
        // checkIsSmallModel().first is true.
        if (smallModel?.first != true && navigationBarHeight > 0) {
            bottomHeight += navigationBarHeight
        }
        contentView?.setPadding(0, 0, 0, bottomHeight.toInt())
        // Kept so setBottomMargin(true) can restore this padding later.
        dialogBottomMarginValue = bottomHeight.toInt()
        // Drag handling depends on cancelAble at creation time only; changing cancelAble later
        // does not add or remove the listener.
        if (cancelAble) {
            //添加滑动
            sbv?.setSlidingListener(this)
        }

        // Taps on the backdrop land here, because the clickable content absorbs taps inside it.
        // Taps are ignored while show() has outside touch switched off.
        rootView?.setOnClickListener {
            if (popupWindow?.isOutsideTouchable == true) {
                val dismiss = dismissListener(DISMISS_CLICK)
                if (dismiss) {
                    dismiss()
                }
            }
        }

        return PopupWindow(rootView, MATCH_PARENT, MATCH_PARENT).apply {
            isFocusable = true//强制获取焦点 ，activity在这个时候不能获取事件
            setOnDismissListener(this@ForBottomPopupWindow)
        }
    }

    /**
     * 按屏幕高度比例计算底部间距
     */
    private fun bottomHeight(context: Context?): Float {
        val navigationBarHeight = context?.getNavigationBarHeight() ?: 0
        val smallModel = context?.checkIsSmallModel()
        val proportion =
            (((smallModel?.second ?: 0) - navigationBarHeight) / (smallModel?.third ?: 1f)).toInt() * 1.0f / 920
        val value = rootView?.context?.dp2px(8f) ?: 0
        return value * proportion
    }

    fun setBottomMargin(needMargin: Boolean) {
        val value = if (needMargin) dialogBottomMarginValue else 0
        contentView?.setPadding(0, 0, 0, value)
    }

    /**
     * 添加子view
     */
    fun configChildParameters(
        binding: B
    ) {
        childrenView?.addView(binding.root)
    }

    /**
     * 添加子view
     */
    open fun configChildParametersMatchParent(
        binding: B
    ) {
        // Both the container and the child are set to MATCH_PARENT, so the content fills the frame
        // rather than wrapping.
        val params = LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
        childrenView?.let {
            val layoutParams = it.layoutParams
            layoutParams.height = MATCH_PARENT
            it.layoutParams = layoutParams
        }
        childrenView?.addView(binding.root, params)
    }

    open fun isSupportMatchParent() = false

    /**
     * 平滑高度
     */
    fun animationHeight(targetHeight: Int) {
        // Animates the layout height from the current measured height to targetHeight, and does
        // nothing when they are already equal.
        contentView?.let { view ->
            view.measuredHeight.also {
                if (it != targetHeight) {
                    Utils.valueAnimatorStartByFloat(floatArrayOf(it.toFloat(), targetHeight.toFloat())) {
                        updateHeight(it.toInt())
                    }
                }
            }
        }
    }

    /**
     * This reverses the isFocusable = true set at creation. Key events then stay with the
     * activity, where keyCallBack handles back.
     */
    fun setListerSystemBackKey() {
        rootView?.isFocusable = true
        popupWindow?.isFocusable = false
    }

    /**
     * Sets the content height to checkIsSmallModel().second, minus the status bar height unless
     * first is true. The height is left unchanged when the content has no layout params.
     */
    open fun setNotIncludeStatusBarFullActivity() {
        contentView?.run {
            val lp = layoutParams
            val context = context
            val smallModel = context.checkIsSmallModel()
            var value = smallModel.second
            if (lp != null) {
                if (!smallModel.first) {
                    value -= rootView?.context?.resources?.run {
                        getStatusBarHeight()
                    } ?: 0
                }
                lp.height = value
            }
            contentView?.layoutParams = lp
            contentView?.invalidate()
        }
    }

    open fun onCreate(activity: Activity, popupWindow: PopupWindow, binding: B) {
        createAction?.invoke(activity, popupWindow, binding)
    }

    /**
     * Called by PopupWindow whenever the window actually closes, including closes not made through
     * dismiss(). It resets state so the next show() works.
     */
    override fun onDismiss() {
        mShowing = false
        keyCallBack?.remove()
        keyCallBack = null
    }

    /**
     * Does nothing if the activity is finishing or the popup is already showing. The binding and
     * window are built only on the first call and reused afterwards.
     */
    @Synchronized
    open fun show(activity: ComponentActivity) {
        if (activity.isFinishing || mShowing) {
            return
        }
        this.weakActivity = WeakReference(activity)
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
        mShowing = true
        if (popupWindow == null) {
            binding = inflaterAction.invoke(activity.layoutInflater, null, false)
            popupWindow = createPopupWindow(
                activity.layoutInflater,
                binding!!
            )
            popupWindow?.isClippingEnabled = false

            setListerSystemBackKey()
            onCreate(activity, popupWindow!!, binding!!)
        }

        if (keyCallBack == null) {
            keyCallBack = object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    val canDismiss = dismissListener(DISMISS_BACK)
                    Logger.i { "handleOnBackPressed -- popwindow dismiss $canDismiss" }
                    if (canDismiss) {
                        dismiss()
                    }
                }
            }
            Logger.i { "handleOnBackPressed popwindow $keyCallBack" }
            // The lifecycle observer and the back callback are added only when keyCallBack was
            // null.
            activity.lifecycle.addObserver(this)
            activity.onBackPressedDispatcher.addCallback(keyCallBack!!)
        }
        // Outside touch stays off until DELAY has passed, so taps during the open animation cannot
        // close the popup.
        popupWindow?.isOutsideTouchable = false
        // The content is hidden and set to WRAP_CONTENT (-2) so it measures its natural height
        // before startAnim slides it in.
        contentView?.visibility = View.INVISIBLE
        updateHeight(-2)
        try {
            if (decorView != null) {
                popupWindow?.showAtLocation(decorView, Gravity.BOTTOM, 0, 0)
            } else {
                popupWindow?.showAtLocation(activity.window.decorView, Gravity.BOTTOM, 0, 0)
            }
            startAnim(true)
            rootView?.postDelayed({
                popupWindow?.isOutsideTouchable = isOutsideTouchable
            }, DELAY)
            lifecycle.currentState = Lifecycle.State.STARTED
            onShow()
        } catch (e: Exception) {
            e.printStackTrace()
            // Resetting the flag lets a later show() try again; the built window is kept.
            mShowing = false
        }
    }

    open fun onShow() {}

    /**
     * Activity lifecycle callback, separate from the drag onStart(Float). While the popup is
     * showing, it adds keyCallBack to the activity's dispatcher again.
     */
    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        Logger.i { "handleOnBackPressed onStart " }
        if (isShowing() && keyCallBack != null) {
            weakActivity?.get()?.onBackPressedDispatcher?.addCallback(keyCallBack!!)
        }
    }

    /**
     * The back callback is removed even when the popup is not showing. The window itself closes
     * only after DELAY, so the slide-out animation can finish first.
     */
    @Synchronized
    fun dismiss() {
        keyCallBack?.remove()
        keyCallBack = null
        if (!mShowing) {
            return
        }
        try {
            if (lifecycle.currentState
                    .isAtLeast(Lifecycle.State.CREATED)
            ) {
                lifecycle.currentState = Lifecycle.State.CREATED
            }
        } catch (e: Exception) {
        }
        weakActivity?.get()?.lifecycle?.removeObserver(this)
        weakActivity = null
        mShowing = false
        startAnim(false)
        rootView?.postDelayed({
            //等待动画完成再进行dismiss
            popupWindow?.dismiss()
        }, DELAY)
    }

    /**
     * Posted so the content's measuredHeight is valid. On show, the backdrop goes from 0 to
     * showAlpha while translationY goes from the content height to 0. On hide, the fade starts
     * from the backdrop's current alpha, for example 153/255 = 0.6, goes down to 0, and the
     * content slides down by its height.
     */
    private fun startAnim(isShow: Boolean) {
        val contentView = contentView ?: return
        contentView.post {
            val startAlpha: Float =
                rootView?.background?.alpha?.toFloat() ?: (COLOR_MAX_VALUE * showAlpha)
            val endAlpha: Float = COLOR_MAX_VALUE.toFloat()
            val equation = startAlpha / endAlpha

            Utils.valueAnimatorStartByFloat2(floatArrayOf(0f, 1.0f), DELAY, null, { progress ->
                    val height = contentView.measuredHeight//dialogview 实际的高度
                    if (isShow) {
                        updateAlpha(progress * showAlpha)
                        contentView.translationY = (height * (1 - progress))
                    } else {
                        updateAlpha(equation * (1 - progress))
                        contentView.translationY = height * progress
                    }
                }, {}, {
                    // 动画结束后设置可见性
                    if (isShow) {
                        contentView.visibility = View.VISIBLE
                    } else {
                        contentView.visibility = View.INVISIBLE
                    }
                })
        }
    }

    override fun onStart(start: Float) {
        //滑动开始
        if (oldHeight == 0) {
            oldHeight = contentView?.height ?: 0
        }
        startHeight = contentView?.height ?: 0
    }

    /**
     * Upward drags are capped at a third of oldHeight; with oldHeight 900, a 400px drag becomes
     * 300. Upward drags grow the layout height. Downward drags (current > start) translate the
     * content down by the drag distance instead.
     */
    override fun onSliding(start: Float, current: Float) {
        //滑动中
        val change = if (oldHeight != 0 && (start - current).toInt() >= oldHeight / 3) {
            oldHeight / 3
        } else {
            (start - current).toInt()
        }
        if (current > start) {
            updateHeight(startHeight + change, true)
            touchAnimal(true)
        } else {
            updateHeight(startHeight + change)
            //统一透明度
            touchAnimal()
        }
    }

    /**
     * 滑动时候的动画
     */
    private fun touchAnimal(translateY: Boolean = false) {
        // Backdrop alpha is showAlpha × visibleHeight / oldHeight. For example, with 450 of 900
        // visible and showAlpha 0.6, alpha becomes 0.3. Heights above oldHeight leave the alpha
        // unchanged.
        val value = if (translateY) {
            (contentView?.measuredHeight ?: 0) - (contentView?.translationY?.toInt() ?: 0)
        } else {
            contentView?.measuredHeight ?: 0
        }
        val oldAlpha = showAlpha
        if (oldHeight != 0 && value <= oldHeight) {
            updateAlpha(oldAlpha + (value - oldHeight) * 1.0f / oldHeight * oldAlpha)
        }
    }

    /**
     * The drag change is capped the same way as in onSliding. A downward drag of more than a tenth
     * of startHeight tries to dismiss; with startHeight 800, that means more than 80px. Any other
     * drag animates its change back to 0.
     */
    override fun onStop(start: Float, end: Float) {
        //滑动结束
        val change = if (oldHeight != 0 && start - end >= oldHeight / 3) {
            (oldHeight / 3).toFloat()
        } else {
            start - end
        }//最终变化的值
        when {
            change <= 0 && -change > startHeight / 10 -> {
                //移动的距离大于10%选择直接dismiss
                val canDismiss = dismissListener(DISMISS_DRAG)
                if (canDismiss) {
                    dismiss()
                }
                updateHeight(startHeight - (end - start).toInt())
            }
            start > end -> {
                Utils.valueAnimatorStartByFloat(floatArrayOf(change, 0f)) {
                    updateHeight(startHeight + it.toInt())
                    touchAnimal()
                }
            }
            else -> {
                Utils.valueAnimatorStartByFloat(floatArrayOf(change, 0f)) {
                    updateHeight(startHeight + it.toInt(), true)
                    touchAnimal(true)
                }
            }
        }
    }

    override fun onClick() {
    }

    /**
     * Overriding this to return false keeps the backdrop fully transparent.
     */
    open fun isNeedAlpha() = true

    //刷新高度，更新比例
    fun updateHeightAndInit() {
        updateHeight(-2)
        contentView?.post {
            startHeight = contentView?.height ?: 0
            oldHeight = contentView?.height ?: 0
        }

    }

    /**
     * In translateY mode, the content is moved down by startHeight - height and its layout is left
     * unchanged. Otherwise, the value becomes the layout height, where -2 means WRAP_CONTENT.
     */
    fun updateHeight(height: Int, translateY: Boolean = false) {
        if (translateY) {
            contentView?.translationY = (startHeight - height).toFloat()
        } else {
            val params = contentView?.layoutParams ?: return
            params.height = height
            contentView?.layoutParams = params
        }
    }

    /**
     * Converts the 0..1 fraction into the black backdrop's alpha, so 0.6 becomes 153.
     */
    private fun updateAlpha(alpha: Float) {
        if (isNeedAlpha()) {
            rootView?.setBackgroundColor(Color.argb((alpha * 255).toInt(), 0, 0, 0))
        } else {
            rootView?.setBackgroundColor(Color.argb(0, 0, 0, 0))
        }
    }

    companion object {
        /**
         * Length of the slide animations, and also the wait before outside touch is restored and
         * before the window really closes.
         */
        private const val DELAY = 220L
        /**
         * Reasons passed to dismissListener(Int) and on to dismissCallBack.
         */
        const val DISMISS_BACK = 1
        const val DISMISS_DRAG = 2
        const val DISMISS_CLICK = 3
        const val DEFAULT_ALPHA_SHOW = 0.6f
        private const val ALPHA = 255
        const val COLOR_MAX_VALUE = 255
        const val HEIGHT_ALPHA_SHOW = 0.3f
        const val HEIGHT_COUNT = 10
        const val HEIGHT_TOP_COUNT = 3
    }
}
