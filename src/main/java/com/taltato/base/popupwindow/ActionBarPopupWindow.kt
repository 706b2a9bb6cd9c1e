/*
 * Shows a full-width drop-down list of icon-and-text items under an anchor view, with height and
 * fade animations for opening and closing. The first show builds the window through onCreate and
 * then onPopupWindowCreated, which fills the list from dataList and measures the content to build
 * both animators. dismiss drops the back-press callback, detaches the lifecycle observer, and runs
 * the close animation; the end of that animation is what actually closes the PopupWindow. Back
 * presses, taps on the content root and touches outside the content all lead to dismiss. Item
 * clicks reach the action set by setClickAction.
 */
package com.taltato.base.popupwindow

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.interpolator.view.animation.FastOutLinearInInterpolator
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import com.taltato.base.adapter.CommonBindingAdapter
import com.taltato.base.util.Logger
import com.taltato.base.util.ext.dp2px
import com.taltato.ear.R
import com.taltato.ear.databinding.AcionbarPopWindowBinding
import java.lang.ref.WeakReference

open class ActionBarPopupWindow(
    val activity: ComponentActivity,
    private val dataList:ArrayList<ActionBarPopWindowViewModel>,
    val gravity: Int = Gravity.TOP
) :DefaultLifecycleObserver, View.OnTouchListener {

    companion object{
        /**
         * Vertical gap below the anchor, passed to dp2px in show.
         */
        const val OFFSET = 14f
        /**
         * Length in milliseconds of both the open and the close animation sets.
         */
        const val DURATION = 200L
    }

    private var mBinding: AcionbarPopWindowBinding? = null
    private var popupWindow: PopupWindow? = null
    /**
     * Created in onCreate and registered with the activity's back dispatcher; dismiss removes it
     * and sets it to null.
     */
    var keyCallBack: OnBackPressedCallback? = null
    /**
     * Set in onCreate and cleared in dismiss; onStart and dismiss reach the activity only through
     * it.
     */
    var weakActivity: WeakReference<ComponentActivity>? = null

    /**
     * 对应contentView
     */
    var mContentView: View? = null

    /**
     * 对应contentView的高度
     */
    var mContentHeight = 0

    /**
     * 对应contentView的宽度
     */
    var mContentWidth = 0


    /**
     * Built once by setAnimationView and reused by every show and dismiss; they animate
     * mContentView using the size captured when they were built.
     */
    private var mOpenAnimator: AnimatorSet? = null
    private var mCloseAnimator: AnimatorSet? = null

    /**
     * False before the first show, because popupWindow stays null until then.
     */
    val isShowing: Boolean
        get() = popupWindow?.isShowing ?: false

    /**
     * Called from show on the first display only. It registers the back callback and lifecycle
     * observer when none exist, and inflates the binding. It then builds a focusable,
     * outside-touchable window with a transparent background that fills the parent's width and
     * wraps its content's height.
     */
    protected fun onCreate(): PopupWindow {
        //返回键监听
        weakActivity = WeakReference(activity)
        if (keyCallBack == null) {
            keyCallBack = object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    dismiss()
                }
            }
            activity.lifecycle.addObserver(this)
            activity.onBackPressedDispatcher.addCallback(keyCallBack!!)
        }
        mBinding = DataBindingUtil.inflate<AcionbarPopWindowBinding>(activity.layoutInflater,R.layout.acionbar_pop_window, null, false)
        mContentView = mBinding?.root
        val popupWindow = PopupWindow(mBinding!!.root,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)
        popupWindow.isFocusable = true // 点击对话框之外可以去掉对话框
        popupWindow.isOutsideTouchable = true
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return popupWindow
    }

    /**
     * Re-registers the back callback when the activity starts again, but only while the window is
     * showing. After dismiss has run, keyCallBack is null, so nothing is added.
     */
    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        Logger.logger("handleOnBackPressed onStart ")
        if(isShowing){
            keyCallBack?.let { weakActivity?.get()?.onBackPressedDispatcher?.addCallback(it) }
        }
    }

    /**
     * Hook run once after the window is built. It sets up the list with this window as the
     * adapter's event handler, then measures the content to create the animators. An override that
     * skips super gets no list and no animators.
     */
    protected open fun onPopupWindowCreated(popupWindow: PopupWindow, binding: AcionbarPopWindowBinding) {
        binding.rvList.layoutManager = LinearLayoutManager(activity)
        binding.rvList.adapter = CommonBindingAdapter.Builder<ActionBarPopWindowViewModel>()
            .setLayoutId(R.layout.acionbar_pop_window_item)
            .setEventHandler(this)
            .setDataList(dataList)
            .build()
        mContentView?.let {
            setAnimationView(it)
        }
        mContentView?.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Forwards a tapped item to the action from setClickAction; does nothing when no action is
     * set.
     */
    fun onClickItem(viewModel: ActionBarPopWindowViewModel){
        aciton?.invoke(viewModel)
    }

    private var aciton:((ActionBarPopWindowViewModel)->Unit)? = null
    fun setClickAction(clickAction:((ActionBarPopWindowViewModel) -> Unit)?){
        aciton = clickAction
    }
    /**
     * Builds the window on the first call only. It then anchors the window below view with a
     * vertical offset from OFFSET and starts the open animation.
     */
    fun show(view: View) {
        if (popupWindow == null) {
            popupWindow = onCreate()
            onPopupWindowCreated(popupWindow!!, mBinding!!)
        }
        // Set on every show, so onTouch sees touches before the window handles them.
        popupWindow?.setTouchInterceptor(this)
        popupWindow?.showAsDropDown(view, 0,activity.dp2px(OFFSET))
        if (mOpenAnimator!=null&&mOpenAnimator!=null){
            mOpenAnimator?.start()
        }
    }

    /**
     * MeasureSpec value 0 is UNSPECIFIED, so the view reports its natural size; that height
     * becomes the target of the open animation.
     */
    open fun setAnimationView(contentView: View) {
        contentView.measure(0, 0)
        setAnimationView(contentView, contentView.measuredHeight, contentView.measuredWidth)
    }

    /**
     * 设置执行展开/收起动画的view
     * @param contentView view
     * @param contentHeight view的高度
     * @param contentWidth view的宽度
     */
    open fun setAnimationView(contentView: View, contentHeight: Int, contentWidth: Int) {
        // These stored values feed createOpenAnimation and createCloseAnimation, so they must be
        // set before either runs.
        mContentView = contentView
        mContentHeight = contentHeight
        mContentWidth = contentWidth
        // Animators are made once; later calls update the stored size but leave the existing
        // animators unchanged.
        if (mOpenAnimator == null) {
            mOpenAnimator = createOpenAnimation()
        }
        if (mCloseAnimator == null) {
            mCloseAnimator = createCloseAnimation()
        }
    }

    /**
     * Removes the back callback first. Only if the window is showing does it detach the lifecycle
     * observer and start the close animation; the window is dismissed when that animation ends.
     */
    fun dismiss() {
        Logger.logger("dismiss")
        keyCallBack?.remove()
        keyCallBack = null
        if (isShowing) {
            weakActivity?.get()?.lifecycle?.removeObserver(this)
            weakActivity = null
            Logger.logger("dismiss $mCloseAnimator")
            mCloseAnimator?.start()
        }
    }

    /**
     * 打开动画
     */
    private fun createOpenAnimation(): AnimatorSet {
        // Grows the height from 0 to mContentHeight while fading in, over DURATION. Without a
        // content view, the set is empty.
        val set = AnimatorSet()
        val v = mContentView
        if (v != null) {
            val drop = createDropAnimator(v, 0, mContentHeight)
            val alpha = ObjectAnimator.ofFloat(v, View.ALPHA, 0f, 1f)
            set.playTogether(drop, alpha)
            set.interpolator = FastOutLinearInInterpolator()
            set.duration = DURATION.toLong()
        }
        return set
    }

    /**
     * Animates an int from start to end and writes it as the view's layout height on every frame.
     * For example, with end 300, a frame at value 150 sets the height to 150 px, and reassigning
     * layoutParams triggers a new layout.
     */
    private fun createDropAnimator(v: View, start: Int, end: Int): ValueAnimator {
        val animator = ValueAnimator.ofInt(start, end)
        animator.addUpdateListener { arg0 ->
            val value = arg0.animatedValue as Int
            val layoutParams = v.layoutParams
            layoutParams.height = value
            v.layoutParams = layoutParams
        }
        return animator
    }

    /**
     * 关闭动画
     */
    private fun createCloseAnimation(): AnimatorSet {
        // Mirror of the open animation: height goes from mContentHeight to 0 and alpha from 1 to
        // 0.
        val set = AnimatorSet()
        val view = mContentView
        if (view != null) {
            val drop = createDropAnimator(view, mContentHeight, 0)
            val alpha = ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0f)
            set.playTogether(drop, alpha)
            set.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                // The real PopupWindow.dismiss happens here, so the window stays on screen until
                // the shrink finishes.
                override fun onAnimationEnd(animation: Animator) {
                    popupWindow?.dismiss()
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            set.interpolator = FastOutLinearInInterpolator()
            set.duration = DURATION.toLong()
        }
        return set
    }

    /**
     * A down event outside v's bounds closes the window and is consumed, for example x = -5 or y
     * equal to v's height. ACTION_OUTSIDE, which arrives for touches beyond the window, is handled
     * the same way. Every other event returns false and goes on to the window.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (event == null) return false
        val x = event.x.toInt()
        val y = event.y.toInt()
        if (event.action == MotionEvent.ACTION_DOWN
            && (x < 0 || x >=(v?.width?:0) || y < 0 || y >= (v?.height?:0))) {
            dismiss()
            return true
        }
        if (event.action == MotionEvent.ACTION_OUTSIDE) {
            dismiss()
            return true
        }
        return false
    }
}
