/*
 * Lets the user choose, for the left or right earbud, which operation each gesture triggers.
 * createContentConfig assigns the lateinit viewModel and reads the preselected operation, and
 * onInit then reads viewModel, so it must already be set. Tapping a side animates the two earbud
 * icons to swap sizes. refreshGestureData then finds that side's gesture item matching
 * selectedOperation, binds its operations to the RecyclerView and loops a Lottie animation.
 * Selection callbacks write through the view model and set changeOperation, which is returned to
 * the caller on back.
 */
package com.taltato.gligar.control

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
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
import com.taltato.ear.databinding.GligarControlOperationActivityBinding
import com.taltato.earbase.control.BaseControlOperationActivity
import com.taltato.earbase.control.ControlGestureViewModel
import com.taltato.earbase.control.ControlOperationViewModel
import com.taltato.earbase.control.VoiceAssistantUtil
import com.taltato.earbase.control.entity.ControlConfigurationEntity
import com.taltato.earbase.control.ControlItemViewModel

class ControlOperationActivity : BaseControlOperationActivity<GligarControlOperationActivityBinding>() {

    companion object {
        /**
         * Result extra key; it carries whether any operation was changed while this screen was
         * open.
         */
        const val CHANGE_OPERATION = "CHANGE_OPERATION"

        const val SELECTED_OPERATION = "SELECTED_OPERATION"

        const val IS_LEFT_SELECTED = "IS_LEFT_SELECTED"
    }

    /**
     * Side currently shown. Clicks and the intent set it, and the dataUpdate observer reads it to
     * decide which list to reload.
     */
    var isSelectLeft = true

    /**
     * Time in milliseconds of the last accepted click, used by checkValid.
     */
    private var clickTime = 0L

    /**
     * Once set to true it is never reset, so any change during the visit is reported.
     */
    private var changeOperation = false

    /**
     * If null, refreshGestureData matches items whose options or gesture is also null, since null
     * == null.
     */
    private var selectedOperation: ControlConfigurationEntity.Operation? = null

    private lateinit var viewModel: ControlViewModel

    /**
     * Adds the checkHasSelectAssistant results for both sides' gesture lists.
     */
    override val voiceAssistantCount
        get() = checkHasSelectAssistant(viewModel.leftGestureData) + checkHasSelectAssistant(viewModel.rightGestureData)

    override fun onBackPressedInner() {
        // Both animations repeat infinitely, so they are stopped before the screen closes.
        mBinding.leftLottie.cancelAnimation()
        mBinding.rightLottie.cancelAnimation()
        setResult(RESULT_OK, Intent().putExtra(CHANGE_OPERATION, changeOperation))
        super.onBackPressedInner()
    }

    override fun createContentConfig(contentConfig: BaseConfig) {
        viewModel = ViewModelProvider(this)[ControlViewModel::class.java].apply {
            register(intent.extras)
        }
        selectedOperation =
            intent.extras?.getParcelable<ControlConfigurationEntity.Operation>(SELECTED_OPERATION)
        contentConfig.setLayoutId(com.taltato.ear.R.layout.gligar_control_operation_activity)
            .addVariable(BR.viewModel, viewModel)
            .addVariable(BR.eventHandler, this)
    }

    override fun onInit(savedInstanceState: Bundle?) {
        super.onInit(savedInstanceState)
        setDefaultScaleSelected()
        mBinding.rvOperation.layoutManager = LinearLayoutManager(this)
        mBinding.eventHandler = this
    }

    private fun isRight(): Boolean {
        // An exact float comparison works here: the animator ends exactly at SCALE_SELECTED and
        // setDefaultScaleSelected assigns it directly. While an animation runs, scaleX is in
        // between and this returns false.
        return mBinding.ivRight.scaleX == SCALE_SELECTED
    }

    private fun isLeft(): Boolean {
        return mBinding.ivLeft.scaleX == SCALE_SELECTED
    }

    // Ignores clicks that come within CLICK_DELAY_TIME of the last accepted one.
    private fun checkValid(): Boolean {
        // With CLICK_DELAY_TIME 700, a click at 1000 is accepted and stores 1000. A click at 1500
        // is below 1700, so it is rejected and clickTime is left unchanged. A click at 1700 is
        // accepted.
        if (System.currentTimeMillis() < clickTime + CLICK_DELAY_TIME) {
            return false
        }
        clickTime = System.currentTimeMillis()
        return true
    }

    fun onClickLeft(viewModel: ControlViewModel) {
        if (!checkValid()) return
        isSelectLeft = true
        viewModel.leftTextVisible.set(true)
        viewModel.rightTextVisible.set(false)
        // Skipping the animation when this side is already large stops a repeat tap from snapping
        // the icon back to 0.71 and regrowing it. The list is still refreshed below.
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

    private fun refreshGestureData(viewModel: ControlViewModel, isLeft: Boolean) {
        (if (isLeft) viewModel.leftGestureData.iterator() else viewModel.rightGestureData.iterator()).forEach {
            if (it is ControlGestureViewModel) {
                if (selectedOperation?.gesture == it.options?.gesture) {
                    actionBarBinding.headerBar.setTitle2(it.gestureName.get() ?: "")
                    onClickChangeData(it)
                }
            }
        }
    }

    private fun onClickChangeData(itemViewModel: ControlGestureViewModel) {
        itemViewModel.operationList.forEach {
            // Updates the ChatGPT flag on every operation before binding, so the list shows the
            // current voice-assistant choice.
            it.setSelectChatGpt(VoiceAssistantUtil.isSelectChatGpt())
        }
        // Builds a fresh adapter on every call instead of updating the old one.
        mBinding.rvOperation.adapter = CommonBindingAdapter.Builder<ControlOperationViewModel>()
            .setLayoutId(com.taltato.ear.R.layout.gligar_control_dialog_item)
            .setEventHandler(this)
            .addVariable(BR.itemViewModel, itemViewModel)
            .setDataList(itemViewModel.operationList)
            .build()
        viewModel.selectedItem = itemViewModel
        // Hides and stops both animations first, so only the side of the chosen item ends up
        // visible.
        mBinding.leftLottie.visibility = View.GONE
        mBinding.leftLottie.cancelAnimation()
        mBinding.rightLottie.visibility = View.GONE
        mBinding.rightLottie.cancelAnimation()
        if (itemViewModel.isLeft.get() == true) {
            mBinding.leftLottie.visibility = View.VISIBLE
            // The animation is loaded and started 500 ms after the view becomes visible. It loops
            // until it is cancelled here or in onBackPressedInner.
            mBinding.leftLottie.postDelayed({
                mBinding.leftLottie.setAnimation(itemViewModel.lottieString.get())
                mBinding.leftLottie.repeatCount = LottieDrawable.INFINITE
                mBinding.leftLottie.playAnimation()
            }, 500L)
        } else {
            mBinding.rightLottie.visibility = View.VISIBLE
            mBinding.rightLottie.postDelayed({
                mBinding.rightLottie.setAnimation(itemViewModel.lottieString.get())
                mBinding.rightLottie.repeatCount = LottieDrawable.INFINITE
                mBinding.rightLottie.playAnimation()
            }, 500L)
        }
    }

    fun onSelectedOperation(
        dialogItemViewModel: ControlOperationViewModel,
        itemViewModel: ControlItemViewModel
    ) {
        // Precondition: itemViewModel must be a ControlGestureViewModel, or the cast throws.
        viewModel.setGestureData(itemViewModel as ControlGestureViewModel, dialogItemViewModel)
        changeOperation = true
    }

    /**
     * Despite the parameter names, the first view grows from 0.71 to 1.0 and becomes fully opaque,
     * while the second shrinks to 0.71 and fades to 0.5. The first text goes from 0.38 to 1.0
     * alpha and the second from 1.0 to 0.38. All eight animators run together for 200 ms.
     */
    private fun scaleSelectedView(
        normalView: ImageView,
        selectedView: ImageView,
        normalText: TextView,
        selectedText: TextView,
    ) {
        val scaleXNormal = ObjectAnimator.ofFloat(
            normalView,
            "scaleX",
            SCALE_NORMAL,
            SCALE_SELECTED
        )
        val scaleYNormal = ObjectAnimator.ofFloat(
            normalView,
            "scaleY",
            SCALE_NORMAL,
            SCALE_SELECTED
        )
        val alphaScaleNormal = ObjectAnimator.ofFloat(
            normalView,
            "alpha",
            SCALE_ALPHA_NORMAL,
            SCALE_ALPHA_SELECTED
        )
        val scaleXSelected = ObjectAnimator.ofFloat(
            selectedView,
            "scaleX",
            SCALE_SELECTED,
            SCALE_NORMAL
        )
        val scaleYSelected = ObjectAnimator.ofFloat(
            selectedView,
            "scaleY",
            SCALE_SELECTED,
            SCALE_NORMAL
        )
        val alphaScaleSelected = ObjectAnimator.ofFloat(
            selectedView,
            "alpha",
            SCALE_ALPHA_SELECTED,
            SCALE_ALPHA_NORMAL
        )
        val alphaTextNormal = ObjectAnimator.ofFloat(
            normalText,
            "alpha",
            TEXT_NORMAL_ALPHA,
            SCALE_ALPHA_SELECTED
        )
        val alphaTextSelected = ObjectAnimator.ofFloat(
            selectedText,
            "alpha",
            SCALE_ALPHA_SELECTED,
            TEXT_NORMAL_ALPHA
        )
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(
            scaleXNormal,
            scaleYNormal,
            alphaScaleNormal,
            scaleXSelected,
            scaleYSelected,
            alphaScaleSelected,
            alphaTextNormal,
            alphaTextSelected
        )
        animatorSet.duration = SCALE_DURATION
        animatorSet.start()
    }

    private fun setDefaultScaleSelected() {
        // The default of true applies only when the intent has no extras at all. If extras exist
        // but lack the key, Bundle.getBoolean returns false, so the right side is selected.
        isSelectLeft = intent.extras?.getBoolean(IS_LEFT_SELECTED) ?: true
        // Reloads the current side's list only when the pair's first value is 1. Null values and
        // other codes are ignored.
        viewModel.dataUpdate.observe(this) {
            if (it != null) {
                if (it.first == 1) {
                    if (isSelectLeft) {
                        refreshGestureData(viewModel, true)
                    } else {
                        refreshGestureData(viewModel, false)
                    }
                }
            }
        }
        // The initial state is set instantly, without animation, so isLeft and isRight see exactly
        // SCALE_SELECTED on the chosen side.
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

    fun onClickTransparency(
        dialogItemViewModel: ControlOperationViewModel,
        itemViewModel: ControlItemViewModel
    ) {
        // Converts the tapped entry to the transparency mode and stores it for the gesture item.
        // The noise-cancellation and off handlers below do the same with their own conversions.
        viewModel.setAncGestureData(
            itemViewModel,
            dialogItemViewModel.toTransparency(),
            dialogItemViewModel
        )
        changeOperation = true
    }

    fun onClickNoiseCancellation(
        dialogItemViewModel: ControlOperationViewModel,
        itemViewModel: ControlItemViewModel
    ) {
        viewModel.setAncGestureData(
            itemViewModel,
            dialogItemViewModel.toNoiseCancellation(),
            dialogItemViewModel
        )
        changeOperation = true
    }

    fun onClickOff(
        dialogItemViewModel: ControlOperationViewModel,
        itemViewModel: ControlItemViewModel
    ) {
        viewModel.setAncGestureData(
            itemViewModel,
            dialogItemViewModel.toOff(),
            dialogItemViewModel
        )
        changeOperation = true
    }

}

/**
 * An unselected icon is drawn at 71% size and half opacity, and its label at 38% opacity.
 */
private const val SCALE_NORMAL = 0.71F

private const val SCALE_SELECTED = 1.0F

private const val SCALE_ALPHA_NORMAL = 0.5F

private const val SCALE_ALPHA_SELECTED = 1.0F

private const val TEXT_NORMAL_ALPHA = 0.38F

private const val SCALE_DURATION = 200L

/**
 * At 700 ms this is longer than SCALE_DURATION of 200 ms, so a swap animation always finishes
 * before the next accepted click. That keeps the exact scaleX checks reliable.
 */
private const val CLICK_DELAY_TIME = 700L
