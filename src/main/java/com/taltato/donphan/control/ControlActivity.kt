/*
 * Shows the left and right earbud images and, for the side the user picks, a list of gestures from
 * ControlViewModel. The activity opens with a shared-element transition on the two images and
 * reads which side starts selected from IS_LEFT_SELECTED. Taps on an image scale and fade the
 * images to mark the chosen side, then hand that side's gesture list to the adapter. The view
 * model's dataUpdate stream refreshes the list and sets the header's reset label; tapping that
 * label confirms and resets. Tapping a gesture opens ControlOperationActivity, and a reported
 * change makes the view model reload its gesture data.
 */
package com.taltato.donphan.control

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModelProvider
import com.taltato.base.adapter.CommonBindingMoreAdapter
import com.taltato.base.animation.ActivityTransitionAnimation
import com.taltato.base.dialog.confirm.ConfirmMsgDialog
import com.taltato.base.dialog.confirm.ConfirmMsgViewModel
import com.taltato.base.recycleview.WrapContentLinearLayoutManager
import com.taltato.base.util.ext.firstUpper
import com.taltato.base.util.ext.getLocalizedResources
import com.taltato.base.util.ext.getStatusBarHeight
import com.taltato.base.view.ActionViewConfig
import com.taltato.base.view.BaseActivity
import com.taltato.base.view.BaseConfig
import com.taltato.ear.BR
import com.taltato.ear.R
import com.taltato.ear.databinding.BaseActivityBinding
import com.taltato.ear.databinding.DonphanControlActivityBinding
import com.taltato.earbase.control.ControlAdapter
import com.taltato.earbase.control.ControlGestureViewModel
import com.taltato.earbase.score.GooglePlayScoreUtil
import kotlin.Pair

class ControlActivity : BaseActivity<DonphanControlActivityBinding>() {
    companion object {
        private const val LEFT_EAR_IMAGE = "left_ear_image"
        private const val RIGHT_EAR_IMAGE = "right_ear_image"
        const val IS_LEFT_SELECTED = "IS_LEFT_SELECTED"
        /**
         * Does nothing when context is null. Each image is paired with the transition name that
         * onInit later assigns to ivLeft and ivRight, so the two screens can match the shared
         * views.
         */
        fun start(context: Activity?, leftView: View, rightView: View, isLeft: Boolean) {
            if (context != null) {
                val bundle = Bundle().apply {
                    putBoolean(IS_LEFT_SELECTED, isLeft)
                }
                ActivityTransitionAnimation.startActivityWithAnimation(
                    context,
                    ControlActivity::class.java,
                    bundle,
                    arrayOf(
                        androidx.core.util.Pair(leftView, LEFT_EAR_IMAGE),
                        androidx.core.util.Pair(rightView, RIGHT_EAR_IMAGE)
                    )
                )
            }
        }
    }

    private lateinit var viewModel: ControlViewModel
    private lateinit var adapter: ControlAdapter
    private lateinit var resetDialog: ConfirmMsgDialog
    /**
     * Starts empty and is filled in afterOnSuperCreate. The same formatted value is written to the
     * header label and later compared against it.
     */
    private var resetString = ""
    /**
     * Time in milliseconds of the last tap that checkValid accepted. Zero lets the first tap
     * through.
     */
    private var clickTime = 0L

    override fun onInitStatusBar(rootBinding: BaseActivityBinding) {
        rootBinding.rootView.setPadding(0, resources.getStatusBarHeight(), 0, 0)
    }

    override fun createActionViewConfig(contentConfig: ActionViewConfig) {
        super.createActionViewConfig(contentConfig)
        contentConfig.subTitle = getString(R.string.controls)
    }

    override fun beforeOnSuperCreate() {
        super.beforeOnSuperCreate()
        ActivityTransitionAnimation.beforeOnSuperCreate(window)
    }

    override fun rightLabelClickEvent() {
        // The label holds this text only when the last dataUpdate pair had second set to true.
        // Otherwise showRightLabel blanks it, so the dialog only opens while a reset is offered.
        if (actionBarBinding.headerBar.rightLabel.text == resetString.lowercase().firstUpper()) {
            resetDialog.show(
                this,
                ConfirmMsgViewModel().apply {
                    msg.set(getLocalizedResources().getString(R.string.control_reset_title))
                    title.set(getLocalizedResources().getString(R.string.warning))
                    positionBtn.set(getLocalizedResources().getString(R.string.control_reset_controls).lowercase().firstUpper())
                    negativeBtn.set(getLocalizedResources().getString(R.string.cancel))
                },
                {
                    // A confirmed reset goes to the view model; cancelling leaves everything
                    // unchanged.
                    viewModel.resetGestureData()
                },
                {
                    //do nothing
                }
            )
        }
    }

    override fun onBackPressedInner() {
        mBinding.rvControl.visibility = View.GONE
        ActivityCompat.finishAfterTransition(this)
    }

    override fun createContentConfig(contentConfig: BaseConfig) {
        // The provider scopes the view model to this activity, and register receives the same
        // extras that setDefaultScaleSelected reads.
        viewModel = ViewModelProvider(this)[ControlViewModel::class.java]
        viewModel.register(intent.extras)
        resetDialog = ConfirmMsgDialog()
        // View types 1 and 3 get this activity as their event handler, so their item clicks can
        // reach the public click methods here. Types 2 and 5 get no handler, and type 5 uses the
        // empty bottom layout.
        adapter = ControlAdapter(
            CommonBindingMoreAdapter.Builder()
                .addViewType(
                    1,
                    CommonBindingMoreAdapter.Builder.ItemBuilder()
                        .setEventHandler(this@ControlActivity)
                )
                .addViewType(2)
                .addViewType(5)
                .addLayoutView(5, R.layout.empty_bottom_view)
                .addViewType(
                    3,
                    CommonBindingMoreAdapter.Builder.ItemBuilder()
                        .setEventHandler(this@ControlActivity)
                )
                .addLayoutView(3, R.layout.os_control_navivation_item)
                .addLayoutView(1, R.layout.donphan_control_item)
                .addLayoutView(2, R.layout.control_not_customisable_view),
            this
        )
        contentConfig.setLayoutId(R.layout.donphan_control_activity)
            .addVariable(BR.viewModel, viewModel)
            .addVariable(BR.eventHandler, this@ControlActivity)
    }

    override fun onInit(savedInstanceState: Bundle?) {
        super.onInit(savedInstanceState)
        GooglePlayScoreUtil.startControl()
        // This reads viewModel and attaches the dataUpdate observer, so createContentConfig must
        // already have set viewModel.
        setDefaultScaleSelected()
        // These names must equal the ones paired in start, or the entering transition has no views
        // to match.
        mBinding.ivLeft.transitionName = LEFT_EAR_IMAGE
        mBinding.ivRight.transitionName = RIGHT_EAR_IMAGE
        mBinding.eventHandler = this@ControlActivity
        mBinding.rvControl.layoutManager = WrapContentLinearLayoutManager(this)
        mBinding.rvControl.adapter = adapter
    }

    override fun afterOnSuperCreate() {
        super.afterOnSuperCreate()
        // If the string lookup fails, resetString falls back to empty, and showRightLabel tries
        // the lookup again.
        resetString =  kotlin.runCatching { getString(R.string.control_reset_controls) }.getOrDefault("")
    }

    /**
     * it.second decides whether the header shows the reset text or an empty label.
     */
    private fun showRightLabel(it: Pair<Int, Boolean>){
        if (resetString.isEmpty()){
            resetString =  kotlin.runCatching { getString(R.string.control_reset_controls)  }.getOrDefault("")
        }
        actionBarBinding.headerBar.rightLabel.text =
            if (it.second) {
                resetString.lowercase().firstUpper()
            } else {
                ""
            }
    }

    /**
     * A side counts as selected only when its image's scaleX is exactly 1.0. During the 200 ms
     * animation, a value such as 0.85 makes this false.
     */
    private fun isRight(): Boolean {
        return mBinding.ivRight.scaleX == 1.0f
    }

    private fun isLeft(): Boolean {
        return mBinding.ivLeft.scaleX == 1.0f
    }

    private fun checkValid(): Boolean {
        // Taps are throttled to one per 700 ms. With clickTime at 10000, a tap at 10500 is
        // ignored, and a tap at 10700 is accepted and becomes the new clickTime.
        return if (System.currentTimeMillis() >= clickTime + 700) {
            clickTime = System.currentTimeMillis()
            true
        } else {
            false
        }
    }

    //左侧耳机选中
    fun onClickLeft(viewModel: ControlViewModel) {
        // The text flags are set before the list refreshes because onClickChangeData reads
        // leftTextVisible to choose the side. The animation runs only when the left image is not
        // already at full scale.
        if (!checkValid()) return
        viewModel.leftTextVisible.set(true)
        viewModel.rightTextVisible.set(false)
        if (!isLeft()) {
            scaleSelectedView(
                mBinding.ivLeft,
                mBinding.ivRight,
                mBinding.tvLeft,
                mBinding.tvRight
            )
        }
        refreshGestureData(viewModel, true)
    }

    //右侧耳机选中
    fun onClickRight(viewModel: ControlViewModel) {
        if (!checkValid()) return
        viewModel.leftTextVisible.set(false)
        viewModel.rightTextVisible.set(true)
        if (!isRight()) {
            scaleSelectedView(
                mBinding.ivRight,
                mBinding.ivLeft,
                mBinding.tvRight,
                mBinding.tvLeft
            )
        }
        refreshGestureData(viewModel, false)
    }

    /**
     * The chosen side's list goes to the adapter. Then every ControlGestureViewModel whose gesture
     * name equals the view model's selected item opens the operation screen for the new side.
     */
    private fun refreshGestureData(viewModel: ControlViewModel, isLeft: Boolean) {
        val data = if (isLeft) {
            viewModel.leftGestureData
        } else {
            viewModel.rightGestureData
        }
        adapter.refreshData(data)
        data.forEach {
            if (it is ControlGestureViewModel && it.gestureName.get() == viewModel.selectedItemViewModel.get()?.gestureName?.get()) onClickChangeData(
                it
            )
        }
    }

    //多按功能点击
    fun onClickItem(itemViewModel: ControlGestureViewModel) {
        onClickChangeData(itemViewModel)
    }

    //点击切换功能
    private fun onClickChangeData(viewModel: ControlGestureViewModel) {
        val intent = Intent(this, ControlOperationActivity::class.java)
        intent.putExtras(Bundle().apply {
            // The side is read from the current selection state, not from the starting extra or
            // the image scale while it animates, so it reflects the latest selection.
            putBoolean(IS_LEFT_SELECTED, this@ControlActivity.viewModel.leftTextVisible.get() == true)
            // Passes the item's options under SELECTED_OPERATION along with the side.
            putParcelable("SELECTED_OPERATION", viewModel.options)
        })
        val resultLauncher = resultLauncher
        // The result callback reloads gesture data only for RESULT_OK with CHANGE_OPERATION set to
        // true. Any other result leaves the list as it is.
        resultLauncher.launcher(intent) {
            if (it.resultCode == RESULT_OK) {
                if (it.data?.getBooleanExtra("CHANGE_OPERATION", false) == true) {
                    this.viewModel.getGestureData(true)
                }
            }
        }
    }

    private fun scaleSelectedView(
        unSelectedImageView: ImageView,
        selectedImageView: ImageView,
        unSelectedTextView: TextView,
        selectedTextView: TextView,
    ) {
        // The first image and text grow to full size and opacity, from 0.71 scale, 0.5 image alpha
        // and 0.38 text alpha. The second pair runs the reverse, and all eight animators run
        // together for 200 ms.
        val scaleUnSelectedXAnimator =
            ObjectAnimator.ofFloat(unSelectedImageView, "scaleX", 0.71f, 1f)
        val scaleUnSelectedYAnimator =
            ObjectAnimator.ofFloat(unSelectedImageView, "scaleY", 0.71f, 1f)
        val alphaUnSelectedImageAnimator =
            ObjectAnimator.ofFloat(unSelectedImageView, "alpha", 0.5f, 1f)
        val scaleSelectedXAnimator =
            ObjectAnimator.ofFloat(selectedImageView, "scaleX", 1f, 0.71f)
        val scaleSelectedYAnimator =
            ObjectAnimator.ofFloat(selectedImageView, "scaleY", 1f, 0.71f)
        val alphaSelectedImageAnimator =
            ObjectAnimator.ofFloat(selectedImageView, "alpha", 1f, 0.5f)
        val unSelectedTextAnimator = ObjectAnimator.ofFloat(unSelectedTextView, "alpha", 0.38f, 1f)
        val selectedTextAnimator = ObjectAnimator.ofFloat(selectedTextView, "alpha", 1f, 0.38f)
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(
            scaleUnSelectedXAnimator,
            scaleUnSelectedYAnimator,
            alphaUnSelectedImageAnimator,
            scaleSelectedXAnimator,
            scaleSelectedYAnimator,
            alphaSelectedImageAnimator,
            unSelectedTextAnimator,
            selectedTextAnimator
        )
        animatorSet.duration = 200
        animatorSet.start()
    }

    private fun setDefaultScaleSelected() {
        // A null extras bundle selects the left side. A bundle without the key makes
        // Bundle.getBoolean return false, which selects the right side.
        val isLeftSelected = intent.extras?.getBoolean(IS_LEFT_SELECTED) ?: true
        if (isLeftSelected) {
            mBinding.ivLeft.scaleX = 1.0f
            mBinding.ivLeft.scaleY = 1.0f
            // Only the selected image's scale is set here; the other image is just dimmed to 0.5
            // alpha.
            mBinding.ivRight.alpha = 0.5f
            viewModel.leftTextVisible.set(true)
            viewModel.rightTextVisible.set(false)
        } else {
            mBinding.ivRight.scaleX = 1.0f
            mBinding.ivRight.scaleY = 1.0f
            mBinding.ivLeft.alpha = 0.5f
            viewModel.leftTextVisible.set(false)
            viewModel.rightTextVisible.set(true)
        }
        // The observer is registered once for the activity's lifecycle. A pair with first equal to
        // 1 refreshes the list, and every non-null pair updates the header label.
        viewModel.dataUpdate.observe(this) {
            it?.let {
                if (it.first == 1) {
                    refreshGestureData(viewModel, isLeft())
                    // The side is chosen by isLeft() when this runs 1000 ms later, not when it is
                    // posted. The adapter is refreshed again without the selection check in
                    // refreshGestureData.
                    mBinding.rvControl.postDelayed({
                        val data = if (isLeft()) {
                            viewModel.leftGestureData
                        } else {
                            viewModel.rightGestureData
                        }
                        adapter.refreshData(data)
                    }, 1000)
                }
                showRightLabel(it)
            }
        }
    }

    override fun onStop() {
        // The transition helper is called before the superclass onStop.
        ActivityTransitionAnimation.onStop(this)
        super.onStop()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        ActivityTransitionAnimation.onSaveInstanceState(outState) {}
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes the GooglePlayScoreUtil control session that onInit starts.
        GooglePlayScoreUtil.endControl()
    }
}
