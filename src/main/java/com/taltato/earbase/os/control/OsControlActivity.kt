/*
 * Abstract gesture page: subclasses supply the control view model and how an operation page opens.
 * createContentConfig registers the control view model with the intent extras and builds an
 * adapter with two view types, gesture rows and titles. onInit picks the default tab, observes
 * dataUpdate and loads the gestures. Every tab click or data update copies the left, right or case
 * list into the adapter, and a result from the operation page reloads the gestures from the
 * device.
 */
package com.taltato.earbase.os.control

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.taltato.base.adapter.CommonBindingMoreAdapter
import com.taltato.base.adapter.CommonBindingMoreType
import com.taltato.base.view.ActionViewConfig
import com.taltato.base.view.BaseActivity
import com.taltato.base.view.BaseConfig
import com.taltato.ear.BR
import com.taltato.ear.R
import com.taltato.ear.databinding.OsControlActivityBinding
import com.taltato.earbase.control.BaseControlViewModel
import com.taltato.earbase.control.ControlAdapter
import com.taltato.earbase.control.ControlGestureViewModel
import com.taltato.earbase.control.entity.ControlConfigurationEntity

/**
 * Settings-style gesture page: tabs for the left bud, the right bud and the case, and a row for
 * each gesture of the selected one; a row opens the model's operation page.
 */
abstract class OsControlActivity : BaseActivity<OsControlActivityBinding>() {

    lateinit var osViewModel: OsControlViewModel
    private lateinit var adapter: ControlAdapter

    /**
     * Called for registering, observing and loading, so these only share state if each call
     * returns the same instance.
     */
    abstract fun getControlViewModel(): BaseControlViewModel

    /**
     * Called only for rows whose isCanClick is true.
     */
    abstract fun startToOperationActivity(itemViewModel: ControlGestureViewModel)

    /** The row of one operation; models with their own row model override it. */
    open fun createGestureViewModel(operation: ControlConfigurationEntity.Operation): ControlGestureViewModel {
        // The row gets the address of the registered control view model.
        return ControlGestureViewModel(operation, this, getControlViewModel().getAddress())
    }

    /** Which tab shows first; the left bud by default. */
    open fun setDefaultSelectBuds() {
        osViewModel.onClickLeftEarBuds()
    }

    override fun isSystemPage(): Boolean = true

    override fun createActionViewConfig(contentConfig: ActionViewConfig) {
        contentConfig.subTitle = getString(R.string.control_title)
    }

    override fun createContentConfig(contentConfig: BaseConfig) {
        osViewModel = ViewModelProvider(this)[OsControlViewModel::class.java]
        getControlViewModel().register(intent.extras)
        // Both view types use this activity as event handler, so row and title layouts can call
        // the click methods below.
        adapter = ControlAdapter(
            CommonBindingMoreAdapter.Builder()
                .addViewType(
                    ControlGestureViewModel.VIEW_TYPE,
                    CommonBindingMoreAdapter.Builder.ItemBuilder().setEventHandler(this)
                )
                .addViewType(TITLE_VIEW_TYPE, CommonBindingMoreAdapter.Builder.ItemBuilder().setEventHandler(this))
                .addLayoutView(ControlGestureViewModel.VIEW_TYPE, R.layout.os_control_item)
                .addLayoutView(TITLE_VIEW_TYPE, R.layout.os_control_title_item),
            this
        )
        contentConfig.setLayoutId(R.layout.os_control_activity)
            .addVariable(BR.viewModel, osViewModel)
            .addVariable(BR.eventHandler, this)
    }

    override fun onInit(savedInstanceState: Bundle?) {
        super.onInit(savedInstanceState)
        mBinding.rvControl.layoutManager = LinearLayoutManager(this)
        mBinding.rvControl.adapter = adapter
        // The tab is chosen before the first refresh, so refreshGestureData already knows which
        // side to show.
        setDefaultSelectBuds()
        getControlViewModel().dataUpdate.observe(this) {
            refreshGestureData()
        }
        getControlViewModel().loadGestureData { createGestureViewModel(it) }
    }

    /** Shows the gestures of the selected tab. */
    fun refreshGestureData() {
        val viewModel = getControlViewModel()
        // The case check comes first, so the case tab wins even while leftSelected is still true.
        val list: List<CommonBindingMoreType> = when {
            osViewModel.isCase() -> viewModel.caseGestureData
            osViewModel.leftSelected.get() == true -> viewModel.leftGestureData
            else -> viewModel.rightGestureData
        }
        // The rows are copied into a new list, so the adapter does not keep the view model's list
        // itself.
        val data = androidx.databinding.ObservableArrayList<CommonBindingMoreType>()
        data.addAll(list)
        adapter.refreshNoAnimalData(data)
    }

    fun onClickLeftBuds(viewModel: OsControlViewModel) {
        viewModel.onClickLeftEarBuds()
        refreshGestureData()
    }

    fun onClickRightBuds(viewModel: OsControlViewModel) {
        viewModel.onClickRightEarBuds()
        refreshGestureData()
    }

    fun onClickCaseBuds(viewModel: OsControlViewModel) {
        viewModel.onClickCaseEarBuds()
        refreshGestureData()
    }

    fun onClickItem(itemViewModel: ControlGestureViewModel) {
        // Rows that cannot be clicked do nothing.
        if (itemViewModel.isCanClick) {
            startToOperationActivity(itemViewModel)
        }
    }

    /** Result of the operation page: the gestures are read again from the earbuds. */
    fun onResult(data: Intent?) {
        getControlViewModel().loadGestureData { createGestureViewModel(it) }
    }

    companion object {
        /**
         * View type of the title rows in the adapter.
         */
        const val TITLE_VIEW_TYPE = 4
    }
}
