/*
 * Lets the user choose which operation a case gesture triggers. The view model is registered with
 * the intent extras, and the previously selected operation and the left flag are read from the
 * extras. When the view model's dataUpdate emits a pair whose first value is 1, the case gesture
 * matching the selected operation's gesture is found. Its operation list is then shown in the
 * recycler view and its Lottie animation is played. The item layout calls the click handlers below
 * through the event handler; each one writes the choice through the view model and sets
 * changeOperation, which is returned to the caller on back.
 */
package com.taltato.gligar.control

import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.taltato.base.adapter.CommonBindingAdapter
import com.taltato.base.util.ext.getStatusBarHeight
import com.taltato.base.view.BaseConfig
import com.taltato.ear.BR
import com.taltato.ear.R
import com.taltato.ear.databinding.BaseActivityBinding
import com.taltato.ear.databinding.GligarControlCaseOperationActivityBinding
import com.taltato.earbase.control.BaseControlOperationActivity
import com.taltato.earbase.control.ControlGestureViewModel
import com.taltato.earbase.control.ControlOperationViewModel
import com.taltato.earbase.control.entity.ControlConfigurationEntity.Operation
import com.taltato.earbase.control.ControlItemViewModel

private const val TEXT_NORMAL_ALPHA = 0.38f
private const val SCALE_NORMAL = 0.71f
private const val SCALE_ALPHA_NORMAL = 0.5f

/**
 * Full scale, applied to the left icon when the screen opens.
 */
private const val SCALE_SELECTED = 1.0f
private const val SCALE_ALPHA_SELECTED = 1.0f

private const val SCALE_DURATION = 200L
/**
 * Delay in milliseconds between resetting the Lottie view and starting the new gesture's
 * animation.
 */
private const val TRANSITION_DURATION = 500L

class ControlCaseOperationActivity :  BaseControlOperationActivity<GligarControlCaseOperationActivityBinding>() {

    companion object {
        /**
         * Intent extra keys. CHANGE_OPERATION is also the key of the boolean result extra.
         */
        const val SELECTED_OPERATION = "SELECTED_OPERATION"
        const val IS_LEFT_SELECTED = "IS_LEFT_SELECTED"
        const val CHANGE_OPERATION = "CHANGE_OPERATION"
    }

    private lateinit var viewModel: ControlViewModel
    private var selectedOperation: Operation? = null
    /**
     * Becomes true after any operation is chosen and is never reset, so the result reports whether
     * at least one change happened during this visit.
     */
    private var changeOperation = false

    override fun onInitStatusBar(rootBinding: BaseActivityBinding) {
        rootBinding.rootView.setPadding(0, resources.getStatusBarHeight(), 0, 0)
    }
    override fun onBackPressedInner() {
        // The result code is always RESULT_OK, so the caller must read the CHANGE_OPERATION extra
        // to tell whether anything changed.
        setResult(RESULT_OK, Intent().putExtra(CHANGE_OPERATION, changeOperation))
        super.onBackPressedInner()
    }

    override fun createContentConfig(contentConfig: BaseConfig) {
        // viewModel is lateinit. It is assigned here and then used by the layout variables, the
        // observers and every handler.
        viewModel = ViewModelProvider(this)[ControlViewModel::class.java]
        viewModel.register(intent.extras)
        // If the extra is missing this stays null, and refreshGestureData then matches only
        // gestures whose options or gesture are null.
        selectedOperation = intent.extras?.getParcelable<Operation>(SELECTED_OPERATION)
        contentConfig.setLayoutId(R.layout.gligar_control_case_operation_activity)
            .addVariable(BR.viewModel, viewModel)
            .addVariable(BR.eventHandler, this)
    }

    override fun onInit(savedInstanceState: Bundle?) {
        super.onInit(savedInstanceState)
        setDefaultScaleSelected()
        mBinding.rvOperation.layoutManager = LinearLayoutManager(this)
        mBinding.eventHandler = this
    }

    private var isSelectLeft = true
    private fun setDefaultScaleSelected() {
        // The fallback true applies only when the extras bundle itself is null, because
        // Bundle.getBoolean returns false for a missing key.
        isSelectLeft = intent.extras?.getBoolean(IS_LEFT_SELECTED) ?: true
        // Each emission with first == 1 rebuilds the list and restarts the animation. Other values
        // are ignored.
        viewModel.dataUpdate.observe(this) {
            if (it?.first == 1) {
                refreshGestureData(viewModel)
            }
        }
        mBinding.ivLeft.scaleX = SCALE_SELECTED
        mBinding.ivLeft.scaleY = SCALE_SELECTED
        viewModel.leftTextVisible.set(true)
        viewModel.rightTextVisible.set(false)
    }

    private fun refreshGestureData(viewModel: ControlViewModel) {
        viewModel.caseGestureData.forEach {
            // Every matching gesture calls onClickChangeData, so if several match, the last one's
            // adapter and animation remain.
            if (it is ControlGestureViewModel && selectedOperation?.gesture == it.options?.gesture) {
                this@ControlCaseOperationActivity.onClickChangeData(it)
            }
        }
    }

    private fun onClickChangeData(itemViewModel: ControlGestureViewModel) {
        // A new adapter is built on each call. The gesture is bound as itemViewModel so item
        // clicks can pass it back to the handlers below.
        mBinding.rvOperation.adapter = CommonBindingAdapter.Builder<ControlOperationViewModel>()
            .setLayoutId(R.layout.gligar_control_case_dialog_item)
            .setEventHandler(this@ControlCaseOperationActivity)
            .addVariable(BR.itemViewModel, itemViewModel)
            .setDataList(itemViewModel.operationList)
            .build()
        viewModel.selectedItem = itemViewModel
        // Hiding the view, cancelling it and showing it again stops the current animation before
        // the delayed one is set.
        mBinding.caseLottie.visibility = View.GONE
        mBinding.caseLottie.cancelAnimation()
        mBinding.caseLottie.visibility = View.VISIBLE
        // Start the new gesture animation after a short transition delay
        mBinding.caseLottie.postDelayed({
            mBinding.caseLottie.setAnimation(itemViewModel.lottieString.get())
            mBinding.caseLottie.repeatCount = ValueAnimator.INFINITE
            mBinding.caseLottie.playAnimation()
        }, TRANSITION_DURATION)
    }

    fun onSelectedOperation(dialogItemViewModel: ControlOperationViewModel, itemViewModel: ControlItemViewModel) {
        // Throws ClassCastException if the item is not a ControlGestureViewModel.
        viewModel.setGestureData(itemViewModel as ControlGestureViewModel, dialogItemViewModel)
        changeOperation = true
    }

    override fun rightLabelClickEvent() {
    }

    /**
     * Sums the assistant selections found in the left, right and case gesture lists.
     */
    override val voiceAssistantCount: Int get() {
        var count = 0
        count += checkHasSelectAssistant(viewModel.leftGestureData)
        count += checkHasSelectAssistant(viewModel.rightGestureData)
        count += checkHasSelectAssistant(viewModel.caseGestureData)
        return count
    }

    fun onClickTransparency(dialogItemViewModel: ControlOperationViewModel, itemViewModel: ControlItemViewModel) {
        // The three noise-control handlers differ only in the conversion used to build the new
        // operation, which setAncGestureData then applies to the item.
        val newOperation = dialogItemViewModel.toTransparency()
        viewModel.setAncGestureData(itemViewModel, newOperation, dialogItemViewModel)
        changeOperation = true
    }

    fun onClickNoiseCancellation(dialogItemViewModel: ControlOperationViewModel, itemViewModel: ControlItemViewModel) {
        val newOperation = dialogItemViewModel.toNoiseCancellation()
        viewModel.setAncGestureData(itemViewModel, newOperation, dialogItemViewModel)
        changeOperation = true
    }

    fun onClickOff(dialogItemViewModel: ControlOperationViewModel, itemViewModel: ControlItemViewModel) {
        val newOperation = dialogItemViewModel.toOff()
        viewModel.setAncGestureData(itemViewModel, newOperation, dialogItemViewModel)
        changeOperation = true
    }
}
