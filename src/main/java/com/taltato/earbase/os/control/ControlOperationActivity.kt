/*
 * Reads the chosen gesture (a parcelable Operation) and the side from the intent extras, registers
 * the control view model with the same extras, and loads the gesture rows. Each data update finds
 * the row whose gesture and button match and binds that row's operation list into the
 * RecyclerView. A tap on an operation or an ANC option writes through the view model and marks a
 * change. Going back returns RESULT_OK with that flag, and the gesture page then reloads its
 * gestures. Subclasses swap in their own view model and row model through the two open factories.
 */
package com.taltato.earbase.os.control

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.taltato.base.adapter.CommonBindingAdapter
import com.taltato.base.view.BaseActivity
import com.taltato.base.view.BaseConfig
import com.taltato.ear.BR
import com.taltato.ear.R
import com.taltato.ear.databinding.OsControlOperationActivityBinding
import com.taltato.earbase.control.BaseControlViewModel
import com.taltato.earbase.control.ControlGestureViewModel
import com.taltato.earbase.control.ControlOperationViewModel
import com.taltato.earbase.control.entity.ControlConfigurationEntity

/**
 * Settings-style operation page of one gesture (extras ITEM_DATA, IS_LEFT): lists the operations
 * that the gesture can take and writes the chosen one to the earbuds. Used as it is by the products
 * whose rows are plain [ControlGestureViewModel]s; the others override the view model and rows.
 */
open class ControlOperationActivity : BaseActivity<OsControlOperationActivityBinding>() {

    /**
     * Assigned in createContentConfig; onInit and every click handler rely on it being set there
     * first.
     */
    lateinit var viewModel: BaseControlViewModel
    var selectOperation: ControlConfigurationEntity.Operation? = null
    var isLeft = true
    /**
     * Becomes true once any operation is written, and is sent back as CHANGE_OPERATION on back.
     */
    private var changeOperation = false

    open fun getControlViewModel(): BaseControlViewModel =
        ViewModelProvider(this)[BaseControlViewModel::class.java]

    open fun createGestureViewModel(operation: ControlConfigurationEntity.Operation): ControlGestureViewModel =
        ControlGestureViewModel(operation, this, viewModel.getAddress())

    override fun isSystemPage(): Boolean = true

    override fun createContentConfig(contentConfig: BaseConfig) {
        viewModel = getControlViewModel()
        // The view model gets the same extras as the page, so it reads the device from them.
        viewModel.register(intent.extras)
        selectOperation = intent.extras?.getParcelable(ITEM_DATA)
        // A missing extra opens the left side.
        isLeft = intent.getBooleanExtra(IS_LEFT, true)
        contentConfig.setLayoutId(R.layout.os_control_operation_activity)
    }

    override fun onInit(savedInstanceState: Bundle?) {
        super.onInit(savedInstanceState)
        mBinding.rvOperation.layoutManager = LinearLayoutManager(this)
        // Every dataUpdate rebuilds the list, so the page follows each reload of the gestures.
        viewModel.dataUpdate.observe(this) {
            refreshGestureData(viewModel, isLeft)
        }
        viewModel.loadGestureData { createGestureViewModel(it) }
    }

    /** Shows the operations of the gesture that the page was opened for. */
    open fun refreshGestureData(viewModel: BaseControlViewModel, isLeft: Boolean) {
        val list = if (isLeft) viewModel.leftGestureData else viewModel.rightGestureData
        // A row matches only when both gesture and button equal the selected operation's; if none
        // matches, no adapter is bound and the list stays empty.
        list.filterIsInstance<ControlGestureViewModel>()
            .find { selectOperation?.gesture == it.options?.gesture && selectOperation?.button == it.options?.button }
            ?.let {
                // Records the row as the view model's current item.
                viewModel.selectedItem = it
                actionBarBinding.headerBar.setTitle2(it.gestureName.get() ?: "")
                // Each ControlOperationViewModel row is bound with the gesture row as
                // itemViewModel and this activity as event handler, so layout clicks reach
                // onSelectedOperation and the onClick handlers.
                mBinding.rvOperation.adapter = CommonBindingAdapter.Builder<ControlOperationViewModel>()
                    .setLayoutId(R.layout.os_control_dialog_item)
                    .setEventHandler(this)
                    .addVariable(BR.itemViewModel, it)
                    .setDataList(it.operationList)
                    .build()
            }
    }

    fun onSelectedOperation(dialogItemViewModel: ControlOperationViewModel, itemViewModel: ControlGestureViewModel) {
        viewModel.setGestureData(itemViewModel, dialogItemViewModel)
        changeOperation = true
    }

    open fun onClickTransparency(
        dialogItemViewModel: ControlOperationViewModel,
        itemViewModel: ControlGestureViewModel
    ): Boolean = changeAnc(dialogItemViewModel.toTransparency(), dialogItemViewModel, itemViewModel)

    open fun onClickNoiseCancellation(
        dialogItemViewModel: ControlOperationViewModel,
        itemViewModel: ControlGestureViewModel
    ): Boolean = changeAnc(dialogItemViewModel.toNoiseCancellation(), dialogItemViewModel, itemViewModel)

    open fun onClickOff(
        dialogItemViewModel: ControlOperationViewModel,
        itemViewModel: ControlGestureViewModel
    ): Boolean = changeAnc(dialogItemViewModel.toOff(), dialogItemViewModel, itemViewModel)

    /**
     * The converted operation is passed to setAncGestureData even when it is 0, but only a
     * non-zero value counts as a change and returns true.
     */
    private fun changeAnc(
        operation: Int,
        dialogItemViewModel: ControlOperationViewModel,
        itemViewModel: ControlGestureViewModel
    ): Boolean {
        viewModel.setAncGestureData(itemViewModel, operation, dialogItemViewModel)
        if (operation != 0) changeOperation = true
        return operation != 0
    }

    override fun onBackPressedInner() {
        // The result is always RESULT_OK; only the extra tells whether anything was written.
        setResult(RESULT_OK, Intent().putExtra(CHANGE_OPERATION, changeOperation))
        super.onBackPressedInner()
    }

    companion object {
        const val ITEM_DATA = "ITEM_DATA"
        const val IS_LEFT = "IS_LEFT"
        const val CHANGE_OPERATION = "CHANGE_OPERATION"

        /** Opens the page for the gesture [options]; a RESULT_OK result goes back to [context]. */
        fun start(
            bundle: Bundle,
            context: OsControlActivity,
            options: ControlConfigurationEntity.Operation?,
            isLeft: Boolean?
        ) {
            // A null isLeft opens the left side.
            bundle.putParcelable(ITEM_DATA, options)
            bundle.putBoolean(IS_LEFT, isLeft ?: true)
            val intent = Intent(context, ControlOperationActivity::class.java)
            intent.putExtras(bundle)
            // Only a RESULT_OK result is forwarded to the gesture page's onResult.
            context.resultLauncher.launcher(intent) {
                if (it.resultCode == Activity.RESULT_OK) {
                    context.onResult(it.data)
                }
            }
        }
    }
}
