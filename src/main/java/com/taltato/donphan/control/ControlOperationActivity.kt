/*
 * Lets the user choose an earbud side and then an operation for a gesture on that side, shown as a
 * list plus a looping Lottie animation. createContentConfig obtains the ControlViewModel and feeds
 * it the intent extras. onInit then sets the starting side and observes data updates. Each side
 * tap is debounced, animates the two side icons and calls refreshGestureData, which finds the
 * gesture matching the incoming operation and binds that gesture's operation list. The list
 * handlers write choices back through the view model and set changeOperation, which is returned as
 * a result on back.
 */
package com.taltato.donphan.control

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.taltato.base.adapter.CommonBindingAdapter
import com.taltato.base.view.BaseConfig
import com.taltato.ear.BR
import com.taltato.ear.R
import com.taltato.ear.databinding.DonphanControlOperationActivityBinding
import com.taltato.earbase.control.BaseControlOperationActivity
import com.taltato.earbase.control.ControlGestureViewModel
import com.taltato.earbase.control.ControlOperationViewModel
import com.taltato.earbase.control.VoiceAssistantUtil
import com.taltato.earbase.control.entity.ControlConfigurationEntity
import com.taltato.earbase.control.ControlItemViewModel

/**
 * Minimum gap in milliseconds between accepted side taps; checkValid drops any tap that comes
 * sooner.
 */
private const val CLICK_DELAY_TIME = 700L

private const val SCALE_ALPHA_NORMAL = 0.5f

private const val SCALE_SELECTED = 1f

private const val SCALE_ALPHA_SELECTED = 1f

/**
 * Scale of the unselected side icon. It must differ from SCALE_SELECTED, because isLeft and
 * isRight tell the selection apart by an exact scaleX comparison.
 */
private const val SCALE_NORMAL = 0.71f

private const val TEXT_NORMAL_ALPHA = 0.38f

private const val SCALE_DURATION = 200L

/**
 * Delay in milliseconds before the chosen side's Lottie animation starts playing.
 */
private const val TRANSITION_DURATION = 500L

class ControlOperationActivity : BaseControlOperationActivity<DonphanControlOperationActivityBinding>() {
    /**
     * Current side, seeded from the IS_LEFT_SELECTED extra and defaulting to left when no extras
     * are present.
     */
    var isSelectLeft: Boolean = true
    /**
     * Set by every operation handler and never cleared, so it stays true once anything has
     * changed.
     */
    private var changeOperation: Boolean = false
    /**
     * Only its gesture is read, to pick which gesture's operations are shown. When it is null,
     * items whose options or options.gesture is null match, because null equals null.
     */
    private var selectedOperation: ControlConfigurationEntity.Operation? = null
    /**
     * Starts at zero, so the first tap always passes checkValid.
     */
    private var clickTime = 0L
    private lateinit var viewModel: ControlViewModel

    companion object {
        const val IS_LEFT_SELECTED = "IS_LEFT_SELECTED"
        const val SELECTED_OPERATION = "SELECTED_OPERATION"
        const val CHANGE_OPERATION = "CHANGE_OPERATION"
    }

    /**
     * Stops both animations before finishing and reports whether any operation changed.
     */
    override fun onBackPressedInner() {
        mBinding.leftLottie.cancelAnimation()
        mBinding.rightLottie.cancelAnimation()
        setResult(RESULT_OK, Intent().putExtra(CHANGE_OPERATION, changeOperation))
        super.onBackPressedInner()
    }

    override fun createContentConfig(contentConfig: BaseConfig) {
        // setDefaultScaleSelected, called from onInit, reads this lateinit field, so it must be
        // set before onInit runs or that access throws.
        viewModel = ViewModelProvider(this)[ControlViewModel::class.java]
        viewModel.register(intent.extras)
        selectedOperation = intent.extras?.getParcelable(SELECTED_OPERATION)
        contentConfig.setLayoutId(R.layout.donphan_control_operation_activity)
            .addVariable(BR.viewModel, viewModel)
            .addVariable(BR.eventHandler, this)
    }

    /**
     * Adds the assistant-selection counts of the left and right gesture lists.
     */
    override val voiceAssistantCount get() =
        checkHasSelectAssistant(viewModel.leftGestureData) + checkHasSelectAssistant(viewModel.rightGestureData)

    override fun onInit(savedInstanceState: Bundle?) {
        super.onInit(savedInstanceState)
        setDefaultScaleSelected()
        mBinding.rvOperation.layoutManager = LinearLayoutManager(this)
        mBinding.eventHandler = this
    }

    /**
     * Reads the selection from the icon's scale, not from isSelectLeft. While an animation is
     * running, scaleX lies between the two values, so both checks return false.
     */
    private fun isRight(): Boolean {
        return mBinding.ivRight.scaleX == SCALE_SELECTED
    }

    private fun isLeft(): Boolean {
        return mBinding.ivLeft.scaleX == SCALE_SELECTED
    }

    // Ignores clicks that arrive within CLICK_DELAY_TIME of the last accepted one
    private fun checkValid(): Boolean {
        // Example: a tap is accepted at 10000 ms. A tap at 10500 is rejected because it is below
        // 10700, and one at 10700 is accepted and resets clickTime. Rejected taps do not move the
        // window.
        if (System.currentTimeMillis() < clickTime + CLICK_DELAY_TIME) return false
        else clickTime = System.currentTimeMillis()
        return true
    }

    fun onClickLeft(viewModel: ControlViewModel) {
        if (!checkValid()) return
        isSelectLeft = true
        viewModel.leftTextVisible.set(true)
        viewModel.rightTextVisible.set(false)
        // Skips the animation when this side is already selected, because the animators start from
        // fixed values and would make the icons jump.
        if (!isLeft()) {
            scaleSelectedView(mBinding.ivLeft, mBinding.ivRight, mBinding.tvLeft, mBinding.tvRight)
        }
        refreshGestureData(viewModel, true)
    }

    fun onClickRight(viewModel: ControlViewModel) {
        if (!checkValid()) return
        isSelectLeft = false
        viewModel.leftTextVisible.set(false)
        viewModel.rightTextVisible.set(true)
        if (!isRight()) {
            scaleSelectedView(mBinding.ivRight, mBinding.ivLeft, mBinding.tvRight, mBinding.tvLeft)
        }
        refreshGestureData(viewModel, false)
    }

    /**
     * Every gesture item on the chosen side whose gesture equals the incoming operation's gesture
     * sets the header title and rebinds the list. If several match, the last one wins. If none
     * match, the previous adapter and animation stay as they are.
     */
    private fun refreshGestureData(viewModel: ControlViewModel, isLeft: Boolean) {
        val data = if (isLeft) {
            viewModel.leftGestureData
        } else {
            viewModel.rightGestureData
        }
        data.forEach {
            if (it is ControlGestureViewModel) {
                val gesture = selectedOperation?.gesture
                val options = it.options
                if (gesture == options?.gesture) {
                    actionBarBinding.headerBar.setTitle2(it.gestureName.get() as? String ?: "")
                    onClickChangeData(it)
                }
            }
        }
    }

    private fun onClickChangeData(itemViewModel: ControlGestureViewModel) {
        itemViewModel.operationList.forEach {
            // Refreshes each operation's ChatGPT flag from the current assistant choice before the
            // list is bound.
            it.setSelectChatGpt(VoiceAssistantUtil.isSelectChatGpt())
        }
        // A new adapter is built on each call. Its event handler is this activity, so item
        // bindings can call the public handlers below.
        mBinding.rvOperation.adapter =
            CommonBindingAdapter.Builder<ControlOperationViewModel>()
                .setLayoutId(R.layout.donphan_control_dialog_item)
                .setEventHandler(this)
                .addVariable(BR.itemViewModel, itemViewModel)
                .setDataList(itemViewModel.operationList)
                .build()
        viewModel.selectedItem = itemViewModel
        // Both animations are hidden and cancelled first, so only the matched item's side is shown
        // afterwards.
        mBinding.leftLottie.visibility = View.GONE
        mBinding.leftLottie.cancelAnimation()
        mBinding.rightLottie.visibility = View.GONE
        mBinding.rightLottie.cancelAnimation()
        if (itemViewModel.isLeft.get() == true) {
            mBinding.leftLottie.visibility = View.VISIBLE
            // Starts after TRANSITION_DURATION and loops forever with the item's animation asset.
            mBinding.leftLottie.postDelayed({
                mBinding.leftLottie.setAnimation(itemViewModel.lottieString.get() as? String)
                mBinding.leftLottie.repeatCount = Animation.INFINITE
                mBinding.leftLottie.playAnimation()
            }, TRANSITION_DURATION)
        } else {
            mBinding.rightLottie.visibility = View.VISIBLE
            mBinding.rightLottie.postDelayed({
                mBinding.rightLottie.setAnimation(itemViewModel.lottieString.get() as? String)
                mBinding.rightLottie.repeatCount = Animation.INFINITE
                mBinding.rightLottie.playAnimation()
            }, TRANSITION_DURATION)
        }
    }

    fun onSelectedOperation(dialogItemViewModel: ControlOperationViewModel, itemViewModel: ControlItemViewModel) {
        // The cast throws if the item is not a ControlGestureViewModel.
        viewModel.setGestureData(itemViewModel as ControlGestureViewModel, dialogItemViewModel)
        changeOperation = true
    }

    /**
     * The first view and text grow or brighten into the selected look: scale from 0.71 to 1, icon
     * alpha from 0.5 to 1 and text alpha from 0.38 to 1. The second view and text do the reverse.
     * All eight animators run together for SCALE_DURATION.
     */
    private fun scaleSelectedView(normalView: ImageView, selectedView: ImageView, normalText: TextView, selectedText: TextView) {
        val scaleXNormal = ObjectAnimator.ofFloat(normalView, "scaleX", SCALE_NORMAL, SCALE_SELECTED)
        val scaleYNormal = ObjectAnimator.ofFloat(normalView, "scaleY", SCALE_NORMAL, SCALE_SELECTED)
        val alphaScaleNormal = ObjectAnimator.ofFloat(normalView, "alpha", SCALE_ALPHA_NORMAL, SCALE_ALPHA_SELECTED)
        val scaleXSelected = ObjectAnimator.ofFloat(selectedView, "scaleX", SCALE_SELECTED, SCALE_NORMAL)
        val scaleYSelected = ObjectAnimator.ofFloat(selectedView, "scaleY", SCALE_SELECTED, SCALE_NORMAL)
        val alphaScaleSelected = ObjectAnimator.ofFloat(selectedView, "alpha", SCALE_ALPHA_SELECTED, SCALE_ALPHA_NORMAL)
        val alphaTextNormal = ObjectAnimator.ofFloat(normalText, "alpha", TEXT_NORMAL_ALPHA, SCALE_ALPHA_SELECTED)
        val alphaTextSelected = ObjectAnimator.ofFloat(selectedText, "alpha", SCALE_ALPHA_SELECTED, TEXT_NORMAL_ALPHA)
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(scaleXNormal, scaleYNormal, alphaScaleNormal, scaleXSelected, scaleYSelected, alphaScaleSelected, alphaTextNormal, alphaTextSelected)
        animatorSet.duration = SCALE_DURATION
        animatorSet.start()
    }

    /**
     * Sets the starting state without animation. Only the chosen icon's scale and the other icon's
     * alpha are set; everything else keeps its layout values.
     */
    private fun setDefaultScaleSelected() {
        isSelectLeft = intent.extras?.getBoolean(IS_LEFT_SELECTED) ?: true
        viewModel.dataUpdate.observe(this) {
            // Only updates whose first value is 1 trigger a refresh, and that refresh uses the
            // side selected at that moment.
            if (it != null && it.first == 1) {
                if (isSelectLeft) {
                    refreshGestureData(viewModel, true)
                } else {
                    refreshGestureData(viewModel, false)
                }
            }
        }
        if (isSelectLeft) {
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
    }

    fun onClickTransparency(dialogItemViewModel: ControlOperationViewModel, itemViewModel: ControlItemViewModel) {
        // The ANC handlers share one shape: convert the tapped entry to a mode operation, store it
        // for the gesture item through setAncGestureData and mark the result as changed.
        val operation = dialogItemViewModel.toTransparency()
        viewModel.setAncGestureData(itemViewModel, operation, dialogItemViewModel)
        changeOperation = true
    }

    fun onClickNoiseCancellation(dialogItemViewModel: ControlOperationViewModel, itemViewModel: ControlItemViewModel) {
        // Same flow as onClickTransparency, with the noise cancellation mode.
        val operation = dialogItemViewModel.toNoiseCancellation()
        viewModel.setAncGestureData(itemViewModel, operation, dialogItemViewModel)
        changeOperation = true
    }

    fun onClickOff(dialogItemViewModel: ControlOperationViewModel, itemViewModel: ControlItemViewModel) {
        // Same flow as onClickTransparency, with the off mode.
        val operation = dialogItemViewModel.toOff()
        viewModel.setAncGestureData(itemViewModel, operation, dialogItemViewModel)
        changeOperation = true
    }

}
