package com.taltato.elekid.control

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.util.Pair
import androidx.databinding.ObservableArrayList
import androidx.lifecycle.ViewModelProvider
import com.taltato.base.adapter.CommonBindingMoreAdapter
import com.taltato.base.adapter.CommonBindingMoreType
import com.taltato.base.animation.ActivityTransitionAnimation
import com.taltato.base.recycleview.WrapContentLinearLayoutManager
import com.taltato.base.view.BaseActivity
import com.taltato.base.view.BaseConfig
import com.taltato.ear.BR
import com.taltato.ear.R
import com.taltato.ear.databinding.ElekidControlActivityBinding
import com.taltato.earbase.control.ControlAdapter
import com.taltato.earbase.control.ControlGestureViewModel

/**
 * The gesture list of the device: one row per gesture with the operation set on it; a row opens
 * ControlOperationActivity.
 */
class ControlActivity : BaseActivity<ElekidControlActivityBinding>() {
    companion object {
        private const val CONTROL_IMAGE = "control_image"

        @Suppress("UNCHECKED_CAST")
        fun start(context: Activity?, view: View?) {
            context ?: return
            // The device picture is the shared element; its name matches the one set in onInit.
            ActivityTransitionAnimation.startActivityWithAnimation(
                context,
                ControlActivity::class.java,
                Bundle(),
                arrayOf(Pair<View?, String?>(view, CONTROL_IMAGE)) as Array<Pair<View, String>>
            )
        }
    }

    private lateinit var viewModel: ControlViewModel
    private lateinit var adapter: ControlAdapter

    override fun createContentConfig(contentConfig: BaseConfig) {
        viewModel = ViewModelProvider(this)[ControlViewModel::class.java]
        viewModel.register(intent.extras)
        adapter = ControlAdapter(
            CommonBindingMoreAdapter.Builder()
                .addViewType(
                    1,
                    CommonBindingMoreAdapter.Builder.ItemBuilder()
                        .setEventHandler(this@ControlActivity)
                )
                .addLayoutView(1, R.layout.elekid_control_item),
            this
        )
        contentConfig.setLayoutId(R.layout.elekid_control_activity)
            .addVariable(BR.viewModel, viewModel)
            .addVariable(BR.eventHandler, this@ControlActivity)
    }

    override fun onInit(savedInstanceState: Bundle?) {
        super.onInit(savedInstanceState)
        mBinding.ivRight.transitionName = CONTROL_IMAGE
        mBinding.rvControl.layoutManager = WrapContentLinearLayoutManager(this)
        mBinding.rvControl.adapter = adapter
        viewModel.dataUpdate.observe(this) {
            // One device: the rows of both sides are listed together.
            val rows = ObservableArrayList<CommonBindingMoreType>()
            rows.addAll(viewModel.leftGestureData)
            rows.addAll(viewModel.rightGestureData)
            adapter.refreshData(rows)
        }
    }

    fun onClickItem(itemViewModel: ControlGestureViewModel) {
        val intent = Intent(this, ControlOperationActivity::class.java)
        intent.putExtras(Bundle().apply {
            putParcelable(ControlOperationActivity.SELECTED_OPERATION, itemViewModel.options)
        })
        resultLauncher.launcher(intent) {
            // The rows are read again only when the operation page reports a change.
            if (it.resultCode == RESULT_OK &&
                it.data?.getBooleanExtra(ControlOperationActivity.CHANGE_OPERATION, false) == true
            ) {
                viewModel.loadGestureData { op -> ControlItemViewModel(op, this, viewModel.getAddress()) }
            }
        }
    }
}
