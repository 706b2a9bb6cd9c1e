/*
 * Lets the user choose the left or right earbud and then the action bound to one gesture on that
 * side, listing the choices and playing a looping Lottie animation of the gesture. A
 * ControlViewModel is built from the launch extras, the first side comes from IS_LEFT_SELECTED,
 * and the shown gesture is rebuilt whenever the view model's dataUpdate emits a pair whose first
 * value is 1. A side tap animates the two earbud images, then refreshGestureData finds the gesture
 * matching SELECTED_OPERATION and rebuilds the list adapter. Choice handlers write through the
 * view model and raise a flag that goes back as CHANGE_OPERATION when the user leaves.
 */
package com.taltato.corsola.control

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.lottie.LottieDrawable
import com.taltato.base.adapter.CommonBindingAdapter
import com.taltato.base.view.BaseConfig
import com.taltato.ear.BR
import com.taltato.ear.R
import com.taltato.ear.databinding.CorsolaControlOperationActivityBinding
import com.taltato.earbase.control.BaseControlOperationActivity
import com.taltato.earbase.control.ControlGestureViewModel
import com.taltato.earbase.control.ControlOperationViewModel
import com.taltato.earbase.control.VoiceAssistantUtil
import com.taltato.earbase.control.entity.ControlConfigurationEntity
import com.taltato.earbase.control.ControlItemViewModel

/**
 * Minimum gap in milliseconds between two accepted side taps. It is longer than the 200 ms scale
 * animation, so no accepted tap starts while the previous scale set is still running.
 */
private const val CLICK_DELAY_TIME = 700L

private const val SCALE_SELECTED = 1f

/**
 * Scale of the unselected earbud image. isLeft and isRight compare scaleX with exactly 1f, so an
 * image counts as selected only at full scale.
 */
private const val SCALE_NORMAL = .71f

private const val TEXT_NORMAL_ALPHA = .38f

private const val SCALE_ALPHA_SELECTED = 1f

private const val SCALE_ALPHA_NORMAL = .5f

private const val SCALE_DURATION = 200L

/**
 * Delay before the gesture animation is loaded and played after the list is rebuilt.
 */
private const val TRANSITION_DURATION = 500L

class ControlOperationActivity :
    BaseControlOperationActivity<CorsolaControlOperationActivityBinding>() {
    private lateinit var viewModel: ControlViewModel

    private var clickTime = 0L
    /**
     * Set to true by every choice handler and never reset, so one change in this screen is enough
     * to report a change on back.
     */
    private var changeOperation: Boolean = false
    /**
     * Its gesture picks which gesture item of the chosen side is shown. When it is null, the match
     * in refreshGestureData compares null with each item's gesture, so only items whose options or
     * gesture are null match.
     */
    private var selectedOperation: ControlConfigurationEntity.Operation? = null
    var isSelectLeft = true

    companion object {
        const val IS_LEFT_SELECTED = "IS_LEFT_SELECTED"
        const val SELECTED_OPERATION = "SELECTED_OPERATION"
        const val CHANGE_OPERATION = "CHANGE_OPERATION"
    }

    /**
     * Both animations are stopped before finishing. The result is always RESULT_OK, and the flag
     * tells the caller whether anything was changed.
     */
    override fun onBackPressedInner() {
        mBinding.leftLottie.cancelAnimation()
        mBinding.rightLottie.cancelAnimation()
        val intent = Intent().putExtra(CHANGE_OPERATION, changeOperation)
        setResult(Activity.RESULT_OK, intent)
        super.onBackPressedInner()
    }

    override fun createContentConfig(contentConfig: BaseConfig) {
        // The view model must exist here because it is bound as a layout variable just below;
        // register receives the launch extras.
        viewModel = ViewModelProvider(this)[ControlViewModel::class.java]
        viewModel.register(intent.extras)
        selectedOperation =
            intent.extras?.getParcelable(SELECTED_OPERATION)

        contentConfig
            .setLayoutId(R.layout.corsola_control_operation_activity)
            .addVariable(BR.viewModel, viewModel)
            .addVariable(BR.eventHandler, this)
    }

    override fun onInit(savedInstanceState: Bundle?) {
        super.onInit(savedInstanceState)
        setDefaultScaleSelected()
        mBinding.rvOperation.layoutManager = LinearLayoutManager(this)
        mBinding.eventHandler = this
    }

    /**
     * Reads the selection from the image's current scale, not from isSelectLeft. Mid-animation
     * scaleX lies between 0.71 and 1, so neither side reads as selected.
     */
    private val isRight: Boolean
        get() = mBinding.ivRight.scaleX == 1f

    private val isLeft: Boolean
        get() = mBinding.ivLeft.scaleX == 1f


    /**
     * Adds the results of checkHasSelectAssistant for the left and the right gesture data.
     */
    override val voiceAssistantCount: Int get() {
        return checkHasSelectAssistant(viewModel.leftGestureData) + checkHasSelectAssistant(
            viewModel.rightGestureData
        )
    }

    /**
     * Debounces taps. With clickTime 1000, a tap at 1500 fails (1500 < 1700) and leaves clickTime
     * unchanged; a tap at 1700 passes and stores 1700. Since clickTime starts at 0, the first tap
     * always passes.
     */
    private fun checkValid(): Boolean {
        if (System.currentTimeMillis() >= clickTime + CLICK_DELAY_TIME) {
            clickTime = System.currentTimeMillis()
            return true
        }
        return false
    }

    fun onClickLeft(viewModel: ControlViewModel) {
        if (!checkValid()) return
        isSelectLeft = true
        viewModel.leftTextVisible.set(true)
        viewModel.rightTextVisible.set(false)
        // Animates only when the left image is not already at full scale. The data refresh below
        // still runs, so tapping the current side rebuilds the list.
        if (!isLeft) {
            scaleSelectedView(mBinding.ivLeft, mBinding.ivRight, mBinding.tvLeft, mBinding.tvRight)
        }
        refreshGestureData(viewModel, true)
    }

    fun onClickRight(viewModel: ControlViewModel) {
        if (!checkValid()) return
        isSelectLeft = false
        viewModel.leftTextVisible.set(false)
        viewModel.rightTextVisible.set(true)
        if (!isRight) {
            scaleSelectedView(mBinding.ivRight, mBinding.ivLeft, mBinding.tvRight, mBinding.tvLeft)
        }
        refreshGestureData(viewModel, false)
    }

    private fun refreshGestureData(
        viewModel: ControlViewModel,
        isLeft: Boolean
    ) {
        (if (isLeft) viewModel.leftGestureData else viewModel.rightGestureData).forEach {
            // Each matching item replaces the adapter; if several match, the last one's list and
            // selectedItem remain.
            if (it is ControlGestureViewModel
                && selectedOperation?.gesture == it.options?.gesture
            ) {
                // The header shows the gesture name, or an empty title when the name is null.
                actionBarBinding.headerBar.setTitle2(it.gestureName.get() ?: "")
                onClickChangeData(it)
            }
        }
    }

    private fun onClickChangeData(itemViewModel: ControlGestureViewModel) {
        // Each operation gets the current ChatGPT selection state before the rows are bound.
        itemViewModel.operationList.forEach { operation ->
            //check choose gpt
            operation.setSelectChatGpt(VoiceAssistantUtil.isSelectChatGpt())
        }
        // A new adapter is built on each call, and the gesture item is bound to every row along
        // with that row's operation.
        mBinding.rvOperation.adapter =
            CommonBindingAdapter.Builder<ControlOperationViewModel>()
                .setLayoutId(R.layout.corsola_control_dialog_item)
                .setEventHandler(this)
                .addVariable(BR.itemViewModel, itemViewModel)
                .setDataList(itemViewModel.operationList)
                .build()
        viewModel.selectedItem = itemViewModel
        // Both animations are hidden and stopped first, so only the side chosen below is shown.
        mBinding.leftLottie.visibility = View.GONE
        mBinding.leftLottie.cancelAnimation()
        mBinding.rightLottie.visibility = View.GONE
        mBinding.rightLottie.cancelAnimation()
        // A null or false isLeft falls through to the right-side animation.
        if (itemViewModel.isLeft.get() == true) {
            mBinding.leftLottie.visibility = View.VISIBLE
            mBinding.leftLottie.postDelayed({
                mBinding.leftLottie.setAnimation(itemViewModel.lottieString.get())
                mBinding.leftLottie.repeatCount = LottieDrawable.INFINITE
                mBinding.leftLottie.playAnimation()
            }, TRANSITION_DURATION)

        } else {
            mBinding.rightLottie.visibility = View.VISIBLE
            mBinding.leftLottie.postDelayed({
                mBinding.rightLottie.setAnimation(itemViewModel.lottieString.get())
                mBinding.rightLottie.repeatCount = LottieDrawable.INFINITE
                mBinding.rightLottie.playAnimation()
            }, TRANSITION_DURATION)
        }
    }

    /**
     * The item is cast to ControlGestureViewModel, so any other ControlItemViewModel subtype
     * throws ClassCastException here.
     */
    fun onSelectedOperation(
        dialogItemViewModel: ControlOperationViewModel,
        itemViewModel: ControlItemViewModel
    ) {
        viewModel.setGestureData(
            itemViewModel as ControlGestureViewModel,
            dialogItemViewModel
        )
        changeOperation = true
    }

    /**
     * The first image and text grow and fade in while the second pair shrinks and fades out. From
     * onClickLeft, ivLeft goes from scale 0.71 to 1 and alpha 0.5 to 1, and tvLeft goes from alpha
     * 0.38 to 1; ivRight and tvRight run the reverse.
     */
    private fun scaleSelectedView(
        normalView: ImageView,
        selectedView: ImageView,
        normalText: TextView,
        selectedText: TextView
    ) {
        val normalScaleX = ObjectAnimator.ofFloat(normalView, "scaleX", SCALE_NORMAL, SCALE_SELECTED)
        val normalScaleY = ObjectAnimator.ofFloat(normalView, "scaleY", SCALE_NORMAL, SCALE_SELECTED)
        val normalAlpha = ObjectAnimator.ofFloat(normalView, "alpha", SCALE_ALPHA_NORMAL, SCALE_ALPHA_SELECTED)

        val selectedScaleX = ObjectAnimator.ofFloat(selectedView, "scaleX", SCALE_SELECTED, SCALE_NORMAL)
        val selectedScaleY = ObjectAnimator.ofFloat(selectedView, "scaleY", SCALE_SELECTED, SCALE_NORMAL)
        val selectedAlpha = ObjectAnimator.ofFloat(selectedView, "alpha", SCALE_ALPHA_SELECTED, SCALE_ALPHA_NORMAL)

        val normalTextAlpha = ObjectAnimator.ofFloat(normalText, "alpha", TEXT_NORMAL_ALPHA, SCALE_ALPHA_SELECTED)
        val selectedTextAlpha = ObjectAnimator.ofFloat(selectedText, "alpha", SCALE_ALPHA_SELECTED, TEXT_NORMAL_ALPHA)

        val animatorSet = AnimatorSet()

        animatorSet.playTogether(
            normalScaleX, normalScaleY,normalAlpha,
            selectedScaleX, selectedScaleY,selectedAlpha,
            normalTextAlpha, selectedTextAlpha
        )
        animatorSet.duration = SCALE_DURATION
        animatorSet.start()
    }

    /**
     * Bundle.getBoolean returns false for a missing key, so this defaults to the left side only
     * when there are no extras at all.
     */
    private fun setDefaultScaleSelected() {
        isSelectLeft = intent.extras?.getBoolean(IS_LEFT_SELECTED) ?: true
        // Emissions whose first value is not 1, including null, are ignored; a match reloads the
        // side currently chosen.
        viewModel.dataUpdate.observe(this) {
            if (it?.first == 1) {
                if (isSelectLeft) {
                    refreshGestureData(viewModel, true)
                } else {
                    refreshGestureData(viewModel, false)
                }
            }
        }
        // The starting state is set directly, without animation, and only the chosen image's scale
        // and the other image's alpha are touched.
        if (isSelectLeft) {
            mBinding.ivLeft.scaleX = 1f
            mBinding.ivLeft.scaleY = 1f
            mBinding.ivRight.alpha = .5f
            viewModel.leftTextVisible.set(true)
            viewModel.rightTextVisible.set(false)
        } else {
            mBinding.ivRight.scaleX = 1f
            mBinding.ivRight.scaleY = 1f
            mBinding.ivLeft.alpha = .5f
            viewModel.leftTextVisible.set(false)
            viewModel.rightTextVisible.set(true)
        }
    }

    /**
     * The three noise-control handlers differ only in how the operation is converted before
     * setAncGestureData; each one marks the screen as changed.
     */
    fun onClickTransparency(
        dialogItemViewModel: ControlOperationViewModel,
        itemViewModel: ControlItemViewModel
    ) {
        val toTransparency = dialogItemViewModel.toTransparency()
        viewModel.setAncGestureData(itemViewModel, toTransparency, dialogItemViewModel)
        changeOperation = true
    }

    fun onClickNoiseCancellation(
        dialogItemViewModel: ControlOperationViewModel,
        itemViewModel: ControlItemViewModel
    ) {
        val toNoiseCancellation =
            dialogItemViewModel.toNoiseCancellation()
        viewModel.setAncGestureData(itemViewModel, toNoiseCancellation, dialogItemViewModel)
        changeOperation = true
    }

    fun onClickOff(
        dialogItemViewModel: ControlOperationViewModel,
        itemViewModel: ControlItemViewModel
    ) {
        val toOff = dialogItemViewModel.toOff()
        viewModel.setAncGestureData(itemViewModel, toOff, dialogItemViewModel)
        changeOperation = true
    }
}
