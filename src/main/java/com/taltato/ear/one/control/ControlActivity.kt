/*
 * Runs the earbud control screen, where the user picks the left or right ear image and sees that
 * side's gesture list. Callers enter through start with a shared-element transition that carries
 * both ear images, and the side flag in the extras sets the first scale, alpha and visible label.
 * Each ear tap is throttled, animates the two images swapping scale and alpha, reloads the adapter
 * with that side's gestures and reports the click to ControlViewModel. The selected side is read
 * back from the images' scaleX, so the animation end values also act as state. Tapping a gesture
 * opens ControlOperationActivity, and a reported change reloads the gesture data.
 */
package com.taltato.ear.one.control

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.util.Pair
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.taltato.base.adapter.CommonBindingMoreAdapter
import com.taltato.base.animation.ActivityTransitionAnimation
import com.taltato.base.dialog.confirm.ConfirmMsgDialog
import com.taltato.base.recycleview.WrapContentLinearLayoutManager
import com.taltato.base.util.ext.getStatusBarHeight
import com.taltato.base.view.ActionViewConfig
import com.taltato.base.view.BaseActivity
import com.taltato.base.view.BaseConfig
import com.taltato.ear.BR
import com.taltato.ear.R
import com.taltato.ear.databinding.BaseActivityBinding
import com.taltato.ear.databinding.EarOneControlActivityBinding
import com.taltato.ear.one.base.ApplicationViewModel
import com.taltato.earbase.control.ControlAdapter
import com.taltato.earbase.control.ControlGestureViewModel
import com.taltato.earbase.control.ControlItemViewModel
import com.taltato.earbase.os.control.ControlOperationActivity
import com.taltato.earbase.score.GooglePlayScoreUtil

/**
 * Minimum gap in milliseconds between accepted ear taps, enforced by checkValid.
 */
private const val CLICK_DELAY_TIME = 700L

private const val TRANSITION_DURATION = 500L

/**
 * Full scale of the selected ear; isLeft and isRight compare scaleX exactly against this value.
 */
private const val SCALE_SELECTED = 1.0f

/**
 * Scale the unselected ear shrinks to.
 */
private const val SCALE_NORMAL = 0.71f

private const val SCALE_ALPHA_SELECTED = 1.0f

/**
 * Alpha of the unselected ear image.
 */
private const val SCALE_ALPHA_NORMAL = 0.5f

/**
 * Alpha of the unselected side's label.
 */
private const val TEXT_NORMAL_ALPHA = 0.38f

/**
 * Length in milliseconds of the swap animation in scaleSelectedView.
 */
private const val SCALE_DURATION = 200L

class ControlActivity : BaseActivity<EarOneControlActivityBinding>() {

    companion object {
        /**
         * Extra key read by setDefaultScaleSelected to choose the starting side.
         */
        const val IS_LEFT_SELECTED = "IS_LEFT_SELECTED"
        /**
         * Ear values passed to clickEarImage, "0" for left and "1" for right.
         */
        const val CLICK_LEFT_VALUE = "0"
        const val CLICK_RIGHT_VALUE = "1"
        /**
         * Transition names that pair the caller's views with ivLeft and ivRight, which onInit
         * assigns.
         */
        private const val LEFT_EAR_IMAGE = "left_ear_image"
        private const val RIGHT_EAR_IMAGE = "right_ear_image"

        /**
         * Does nothing when context is null; leftView and rightView must be the caller's ear
         * images so the shared elements can animate into this screen.
         */
        fun start(context: Activity?,
                  leftView: View,
                  rightView: View,
                  isLeft: Boolean) {
            context?.let {
                val bundle = Bundle()
                bundle.putBoolean(IS_LEFT_SELECTED, isLeft)
                ActivityTransitionAnimation.startActivityWithAnimation(context,
                        ControlActivity::class.java,
                        bundle,
                        arrayOf(Pair.create(leftView, LEFT_EAR_IMAGE),
                                Pair.create(rightView, RIGHT_EAR_IMAGE)))
            }
        }
    }

    /**
     * Pads the root view by the status bar height so the content starts below it.
     */
    override fun onInitStatusBar(rootBinding: BaseActivityBinding) {
        rootBinding.rootView.setPadding(0, getStatusBarHeight(resources), 0, 0)
    }

    /**
     * Null when the application is not a ViewModelStoreOwner; egg events are then dropped.
     */
    private var applicationViewModel: ApplicationViewModel? = null
    private lateinit var viewModel: ControlViewModel
    /**
     * Time of the last accepted ear tap; starting at 0 lets the first tap through.
     */
    private var clickTime: Long = 0L
    private var resetDialog: ConfirmMsgDialog? = null
    private lateinit var adapter: ControlAdapter
    override fun createActionViewConfig(contentConfig: ActionViewConfig) {
        super.createActionViewConfig(contentConfig)
        contentConfig.apply {
            subTitle = getString(R.string.controls)
        }
    }

    override fun rightLabelClickEvent() {
    }

    /**
     * Sets up the window transition in the hook that runs before the base create.
     */
    override fun beforeOnSuperCreate() {
        super.beforeOnSuperCreate()
        ActivityTransitionAnimation.beforeOnSuperCreate(this.window)
    }

    /**
     * Hides the gesture list, then finishes with the reverse shared-element transition.
     */
    override fun onBackPressedInner() {
        mBinding.rvControl.visibility = View.GONE
        ActivityCompat.finishAfterTransition(this)
    }

    /**
     * The toolbar back button behaves the same as system back.
     */
    override fun backClickEvent() {
        onBackPressedInner()
    }


    override fun createContentConfig(contentConfig: BaseConfig) {
        viewModel = ViewModelProvider(this)[ControlViewModel::class.java]
        // Gets the ViewModel from the application's store, so it can be shared beyond this
        // activity.
        applicationViewModel = (application as? ViewModelStoreOwner)?.let { ViewModelProvider(it).get(ApplicationViewModel::class.java) }
        // The view model reads its initial data from the launch extras.
        viewModel.register(intent.extras)
        resetDialog = ConfirmMsgDialog()
        // view types: 1 = gesture item, 2 = not customisable, 5 = empty bottom
        adapter = ControlAdapter(CommonBindingMoreAdapter.Builder()
                .addViewType(1, CommonBindingMoreAdapter.Builder.ItemBuilder().setEventHandler(this))
                .addViewType(2)
                .addViewType(5)
                .addLayoutView(5, R.layout.empty_bottom_view)
                .addLayoutView(1, R.layout.ear_one_control_item)
                .addLayoutView(2, R.layout.control_not_customisable_view), this)

        contentConfig.setLayoutId(R.layout.ear_one_control_activity)
                .addVariable(BR.viewModel, viewModel)
                .addVariable(BR.eventHandler, this)

    }

    /**
     * setDefaultScaleSelected reads viewModel, so it runs after createContentConfig has created
     * it; it also registers the dataUpdate observer.
     */
    override fun onInit(savedInstanceState: Bundle?) {
        super.onInit(savedInstanceState)
        GooglePlayScoreUtil.startControl()
        setDefaultScaleSelected()
        mBinding.ivLeft.transitionName = LEFT_EAR_IMAGE
        mBinding.ivRight.transitionName = RIGHT_EAR_IMAGE
        mBinding.rvControl.layoutManager = WrapContentLinearLayoutManager(this)
        mBinding.rvControl.adapter = adapter
        mBinding.eventHandler = this
    }

    override fun onInitObserver(binding: EarOneControlActivityBinding) {
        super.onInitObserver(binding)
        // Only true values are forwarded to the application-level LiveData; false is ignored.
        viewModel.eggChangeLiveData.observe(this) {
            if (it) {
                applicationViewModel?.eggLiveData?.postValue(true)
            }
        }
    }

    /**
     * Example: with clickTime 10000, a tap at 10500 is rejected and clickTime stays the same,
     * while a tap at 10700 is accepted and sets clickTime to 10700.
     */
    private fun checkValid(): Boolean {
        if (System.currentTimeMillis() >= clickTime + CLICK_DELAY_TIME) {
            clickTime = System.currentTimeMillis()
            return true
        }
        return false
    }

    /**
     * The side is taken from the image scale, so while the swap animates, neither isLeft nor
     * isRight may be true.
     */
    private fun isRight(): Boolean {
        return mBinding.ivRight.scaleX == SCALE_SELECTED
    }

    private fun isLeft(): Boolean {
        return mBinding.ivLeft.scaleX == SCALE_SELECTED
    }

    /**
     * Sets the labels, animates only if left is not already at full scale, loads the left list,
     * then calls the private overload, which loads it again and reports the tap.
     */
    fun onClickLeft(viewModel: ControlViewModel) {
        if (!checkValid()) {
            return
        }
        viewModel.leftTextVisible.set(true)
        viewModel.rightTextVisible.set(false)
        // 左边已选中 则不处理
        if (!isLeft()) {
            scaleSelectedView(mBinding.ivLeft, mBinding.ivRight, mBinding.tvLeft, mBinding.tvRight)
        }
        refreshGestureData(viewModel, true)
        onClickLeft(viewModel, false)
    }

    /**
     * The private overload sets the labels itself, so only the throttle check is done here.
     */
    fun onClickRight(viewModel: ControlViewModel) {
        if (!checkValid()) {
            return
        }
        onClickRight(viewModel, false)
    }

    /**
     * Swaps the images only when right is at full scale. With isDefaultSelected true, the view
     * model is not told about the click.
     */
    private fun onClickLeft(viewModel: ControlViewModel, isDefaultSelected: Boolean) {
        // 右边已选中
        if (isRight()) {
            scaleSelectedView(mBinding.ivLeft, mBinding.ivRight, mBinding.tvLeft, mBinding.tvRight)
        }
        refreshGestureData(viewModel, true)
        if (!isDefaultSelected) {
            viewModel.clickEarImage(CLICK_LEFT_VALUE)
        }
    }

    /**
     * Mirror of the left overload: shows the right label, grows the right image if it is not
     * already selected, and loads the right list.
     */
    private fun onClickRight(viewModel: ControlViewModel, isDefaultSelected: Boolean) {
        viewModel.leftTextVisible.set(false)
        viewModel.rightTextVisible.set(true)
        if (!isRight()) {
            scaleSelectedView(mBinding.ivRight, mBinding.ivLeft, mBinding.tvRight, mBinding.tvLeft)
        }
        refreshGestureData(viewModel, false)
        if (!isDefaultSelected) {
            viewModel.clickEarImage(CLICK_RIGHT_VALUE)
        }
    }

    /**
     * Replaces the adapter data with one side's list. It then opens the operation screen for each
     * gesture whose name matches the selected item's name. A null or non-gesture selection gives a
     * null name, which matches any gesture whose name is also null.
     */
    private fun refreshGestureData(viewModel: ControlViewModel, left: Boolean) {
        val itemViewModels = if (left) viewModel.leftGestureData else viewModel.rightGestureData
        adapter.refreshData(itemViewModels)
        // 设置下选中态
        itemViewModels.forEach { baseModel ->
            if (baseModel is ControlGestureViewModel && baseModel.gestureName.get() == (viewModel.selectedItemViewModel.get() as? ControlGestureViewModel)?.gestureName?.get()) {
                onClickChangeData(baseModel)
            }
        }
    }

    /**
     * The cast throws if the item is not a ControlGestureViewModel.
     */
    fun onClickItem(itemViewModel: ControlItemViewModel) {
        onClickChangeData(itemViewModel as ControlGestureViewModel)
    }

    /**
     * Sends the side and the item's options to ControlOperationActivity. Only RESULT_OK with
     * CHANGE_OPERATION true makes getGestureData(true) reload the data; any other result is
     * ignored.
     */
    private fun onClickChangeData(itemViewModel: ControlGestureViewModel) {
        Intent(this, ControlOperationActivity::class.java).apply {
            val bundle = Bundle()
            // The side sent to the operation screen is the one whose text is shown, set as soon as
            // it is tapped, not the image scale while it animates.
            bundle.putBoolean(ControlOperationActivity.IS_LEFT, viewModel.leftTextVisible.get() == true)
            bundle.putParcelable(ControlOperationActivity.ITEM_DATA, itemViewModel.options)
            this.putExtras(bundle)
            resultLauncher.launcher(this) {
                if (it.resultCode == Activity.RESULT_OK) {
                    if (it.data?.getBooleanExtra("CHANGE_OPERATION", false) == true) {
                        viewModel.getGestureData(true)
                    }
                }
            }
        }
    }

    /**
     * The first view and label grow to full scale and alpha, while the second ones shrink to 0.71
     * scale, 0.5 alpha and 0.38 label alpha, all eight together over 200 ms. The start values are
     * fixed constants, not the views' current values.
     */
    private fun scaleSelectedView(normalView: ImageView, selectedView: ImageView, normalText: TextView, selectedText: TextView) {
        val normalScaleXAnimator = ObjectAnimator.ofFloat(normalView, "scaleX", SCALE_NORMAL, SCALE_SELECTED)
        val normalScaleYAnimator = ObjectAnimator.ofFloat(normalView, "scaleY", SCALE_NORMAL, SCALE_SELECTED)
        val normalAnimator = ObjectAnimator.ofFloat(normalView, "alpha", SCALE_ALPHA_NORMAL, SCALE_ALPHA_SELECTED)

        val selectedScaleXAnimator = ObjectAnimator.ofFloat(selectedView, "scaleX", SCALE_SELECTED, SCALE_NORMAL)
        val selectedScaleYAnimator = ObjectAnimator.ofFloat(selectedView, "scaleY", SCALE_SELECTED, SCALE_NORMAL)
        val selectedAnimator = ObjectAnimator.ofFloat(selectedView, "alpha", SCALE_ALPHA_SELECTED, SCALE_ALPHA_NORMAL)

        val normalTextAnimator = ObjectAnimator.ofFloat(normalText, "alpha", TEXT_NORMAL_ALPHA, SCALE_ALPHA_SELECTED)
        val selectedTextAnimator = ObjectAnimator.ofFloat(selectedText, "alpha", SCALE_ALPHA_SELECTED, TEXT_NORMAL_ALPHA)

        val animatorSet = AnimatorSet()
        animatorSet.playTogether(normalScaleXAnimator, normalScaleYAnimator, normalAnimator,
                selectedScaleXAnimator, selectedScaleYAnimator, selectedAnimator, normalTextAnimator, selectedTextAnimator)
        animatorSet.duration = SCALE_DURATION
        animatorSet.start()
    }

    private fun setDefaultScaleSelected() {
        // Absent extras default to left. However, extras that lack the key make getBoolean return
        // false, which selects right.
        val isLeftSelected = intent?.extras?.getBoolean(IS_LEFT_SELECTED) ?: true
        // Only the chosen ear is set to full scale and the other is dimmed; the other ear keeps
        // the scale from its layout.
        if (isLeftSelected) {
            mBinding.ivLeft.scaleX = SCALE_SELECTED
            mBinding.ivLeft.scaleY = SCALE_SELECTED
            mBinding.ivRight.alpha = SCALE_ALPHA_NORMAL
            viewModel.leftTextVisible.set(true)
            viewModel.rightTextVisible.set(false)
        } else {
            mBinding.ivRight.scaleX = SCALE_SELECTED
            mBinding.ivRight.scaleY = SCALE_SELECTED
            mBinding.ivLeft.alpha = SCALE_ALPHA_NORMAL
            viewModel.leftTextVisible.set(false)
            viewModel.rightTextVisible.set(true)
        }
        // When first is 1, the current side's list reloads at once and again 1000 ms later. The
        // later reload picks its side from isLeft at that moment, falling back to right data if
        // left is not at full scale.
        viewModel.dataUpdate.observe(this) {
            if (it?.first == 1) {
                refreshGestureData(viewModel, isLeft())
                mBinding.rvControl.postDelayed({
                    val data = if (isLeft()) viewModel.leftGestureData else viewModel.rightGestureData
                    adapter.refreshData(data)
                }, 1000)
            }
        }
    }

    /**
     * The transition helper runs before the base onStop.
     */
    override fun onStop() {
        ActivityTransitionAnimation.onStop(this)
        super.onStop()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        ActivityTransitionAnimation.onSaveInstanceState(outState) {
        }
    }

    /**
     * Ends the tracking that onInit began with startControl.
     */
    override fun onDestroy() {
        super.onDestroy()
        GooglePlayScoreUtil.endControl()
    }


}
