/*
 * Base screen that lists a device's gesture rows and sends a tapped row to the model's operation
 * page. createContentConfig creates and registers the view model and builds the adapter. onInit
 * wires up the list and redraws it on every dataUpdate, left rows before right. When the operation
 * page reports a change, the rows are loaded again with the same createRow factory the view model
 * used at first.
 */
package com.taltato.earbase.control

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.util.Pair
import androidx.databinding.ObservableArrayList
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.taltato.base.adapter.CommonBindingMoreAdapter
import com.taltato.base.adapter.CommonBindingMoreType
import com.taltato.base.animation.ActivityTransitionAnimation
import com.taltato.base.recycleview.WrapContentLinearLayoutManager
import com.taltato.base.view.BaseActivity
import com.taltato.base.view.BaseConfig
import com.taltato.ear.BR
import com.taltato.earbase.os.control.ControlOperationActivity

/**
 * The gesture list of a device ([layoutId], rows [itemLayoutId]): one row per gesture with the
 * operation set on it; a row opens [operationPage].
 */
abstract class DeviceControlActivity<Binding : ViewDataBinding>(
    private val layoutId: Int,
    private val itemLayoutId: Int,
    private val operationPage: Class<out DeviceControlOperationActivity>
) : BaseActivity<Binding>() {
    companion object {
        private const val CONTROL_IMAGE = "control_image"

        /** Opens [page] with [view] (the device picture) as the shared element. */
        @Suppress("UNCHECKED_CAST")
        fun startWithImage(context: Activity?, view: View?, page: Class<out Activity>) {
            // Without an activity nothing starts; a null view still goes into the pair, because
            // the cast only changes the static type.
            context ?: return
            // The device picture is the shared element; its name matches the one set in onInit.
            ActivityTransitionAnimation.startActivityWithAnimation(
                context,
                page,
                Bundle(),
                arrayOf(Pair<View?, String?>(view, CONTROL_IMAGE)) as Array<Pair<View, String>>
            )
        }
    }

    /**
     * Set in createContentConfig; as a lateinit property it throws if read before that.
     */
    protected lateinit var viewModel: DeviceControlViewModel
    private lateinit var adapter: ControlAdapter

    abstract fun getControlViewModel(): DeviceControlViewModel

    /** The device picture and the gesture list of the layout. */
    abstract fun controlImage(): View
    abstract fun controlList(): RecyclerView

    override fun createContentConfig(contentConfig: BaseConfig) {
        // Created and registered before anything binds to it; register receives the launching
        // intent's extras.
        viewModel = getControlViewModel()
        viewModel.register(intent.extras)
        // Only view type 1, the value of ControlGestureViewModel.VIEW_TYPE, is registered, so
        // every row given to refreshData must be a gesture row; the activity is set as the event
        // handler, so the item layout can call onClickItem on it.
        adapter = ControlAdapter(
            CommonBindingMoreAdapter.Builder()
                .addViewType(
                    1,
                    CommonBindingMoreAdapter.Builder.ItemBuilder()
                        .setEventHandler(this)
                )
                .addLayoutView(1, itemLayoutId),
            this
        )
        contentConfig.setLayoutId(layoutId)
            .addVariable(BR.viewModel, viewModel)
            .addVariable(BR.eventHandler, this)
    }

    override fun onInit(savedInstanceState: Bundle?) {
        super.onInit(savedInstanceState)
        // Must equal the name that startWithImage passes, or the shared-element transition cannot
        // find this view.
        controlImage().transitionName = CONTROL_IMAGE
        controlList().layoutManager = WrapContentLinearLayoutManager(this)
        controlList().adapter = adapter
        viewModel.dataUpdate.observe(this) {
            // One device: the rows of both sides are listed together.
            val rows = ObservableArrayList<CommonBindingMoreType>()
            rows.addAll(viewModel.leftGestureData)
            rows.addAll(viewModel.rightGestureData)
            adapter.refreshData(rows)
        }
    }

    fun onClickItem(itemViewModel: ControlGestureViewModel) {
        val intent = Intent(this, operationPage)
        intent.putExtras(Bundle().apply {
            // The row's Operation goes into the extras as a Parcelable, and the page reads it back
            // under SELECTED_OPERATION.
            putParcelable(DeviceControlOperationActivity.SELECTED_OPERATION, itemViewModel.options)
        })
        resultLauncher.launcher(intent) {
            // The rows are read again only when the operation page reports a change.
            if (it.resultCode == RESULT_OK &&
                it.data?.getBooleanExtra(ControlOperationActivity.CHANGE_OPERATION, false) == true
            ) {
                // Reloads through createRow, so the rows keep the model's own row type.
                viewModel.loadGestureData { op -> viewModel.createRow(op) }
            }
        }
    }
}
