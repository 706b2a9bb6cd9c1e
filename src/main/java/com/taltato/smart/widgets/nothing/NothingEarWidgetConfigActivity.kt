/*
 * Lets the user pick an earbud device to bind to a home-screen widget, then passes the choice to
 * the widget provider and closes. The view model loads the devices into dataList, which the
 * recycler view adapter shows directly. An observer redraws the list whenever the view model flags
 * a change. The widget id comes from the launching intent and is kept in the view model.
 */
package com.taltato.smart.widgets.nothing

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.taltato.base.adapter.CommonAdapter
import com.taltato.base.util.Utils
import com.taltato.base.view.ActionViewConfig
import com.taltato.base.view.BaseActivity
import com.taltato.base.view.BaseConfig
import com.taltato.ear.BR
import com.taltato.ear.R
import com.taltato.ear.databinding.NothingEarWidgetConfigActivityBinding
import com.taltato.ear.databinding.NothingWidgetDeviceItemBinding
import com.taltato.earbase.detail.LoadingDialog
import com.taltato.nt_route.FlutterRouterManager
import com.taltato.smart.widgets.config.EarWidgetsViewModel
import com.taltato.smart.widgets.entity.WidgetSelectItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.FlutterRoute

class NothingEarWidgetConfigActivity :
    BaseActivity<NothingEarWidgetConfigActivityBinding>() {
    val loadingDialog: LoadingDialog by lazy {
        LoadingDialog.newInstance()
    }
    private lateinit var viewModel: EarWidgetsViewModel


    override fun createContentConfig(contentConfig: BaseConfig) {
        // The view model is created here because it is bound as a layout variable just below, and
        // onInit reads the lateinit field later.
        viewModel = ViewModelProvider(this)[EarWidgetsViewModel::class.java]
        contentConfig.setLayoutId(R.layout.nothing_ear_widget_config_activity)
            .addVariable(BR.eventHandler, this)
            .addVariable(BR.viewModel, viewModel)
    }

    override fun createActionViewConfig(contentConfig: ActionViewConfig) {
        contentConfig.setSubTitle("Nothing X")
    }

    override fun onInit(savedInstanceState: Bundle?) {
        Utils.setProcessIsKill(0)
        // The intent is read only while the view model holds no id, so a view model that is still
        // alive keeps its id; a missing extra leaves 0.
        if (viewModel.widgetsId == 0) {
            viewModel.widgetsId = intent.getIntExtra("widget_id", 0)
        }
        viewModel.widgetsId
        viewModel.initDeviceList()
        viewModel.isBeforeOnCreate = true
        initRecyclerView()
    }

    override fun onResume() {
        super.onResume()
        // The list was already loaded in onInit for the first resume
        if (!viewModel.isBeforeOnCreate) {
            viewModel.initDeviceList()
        }
        // Cleared on every resume, so each later resume reloads the list, such as when coming back
        // from onClickAddNewDevice.
        viewModel.isBeforeOnCreate = false
        handleWithDarkMode()
    }

    private fun initRecyclerView() {
        mBinding.deviceList.apply {
            layoutManager = LinearLayoutManager(this.context)
            adapter = CommonAdapter<WidgetSelectItem, NothingWidgetDeviceItemBinding>(
                NothingWidgetDeviceItemBinding::inflate,
                viewModel.dataList
            ) { _, holder, data ->
                holder.binding.setData(data)
                // A tap sends the item's model id and address, together with the widget id, to
                // NothingEarWidgetProvider.buildCardInfo. RESULT_OK then reports a finished
                // configuration to the caller.
                holder.binding.rootView.setOnClickListener {
                    val deviceAddress = data.device.address
                    val modelId = data.device.modelId
                    val bundle = Bundle()
                    bundle.putString("NOTHING_WIDGET_MODEL_ID", modelId)
                    bundle.putString("NOTHING_WIDGET_ADDRESS", deviceAddress)
                    bundle.putInt("NOTHING_WIDGET_ID", viewModel.widgetsId)
                    NothingEarWidgetProvider.buildCardInfo(bundle)
                    setResult(RESULT_OK)
                    finish()
                }
            }
        }
    }

    override fun onInitObserver(binding: NothingEarWidgetConfigActivityBinding) {
        viewModel.isFreshListView.observe(this) {
            if (it) {
                // The 100 ms wait runs on IO in viewModelScope. The adapter is then notified on
                // the main thread, since views must only be touched there.
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    delay(100)
                    withContext(Dispatchers.Main) {
                        mBinding.deviceList.adapter?.notifyDataSetChanged()
                    }
                }
            }
        }
        viewModel.systemHasNewPairDevice.observe(this) {
            if (it) {
                // The dialog stays up while systemHasNewPairDevice is true and is dismissed once
                // it turns false.
                loadingDialog.showSwitch(supportFragmentManager, "")
            } else {
                loadingDialog.dismiss()
            }
        }
    }

    /**
     * Opens the Flutter home page with routeReplace set, routing through DEVICE_TRANSITION to
     * DEVICE_SCAN, with source 1 and device selection off.
     */
    fun onClickAddNewDevice() {
        val bundle = Bundle().apply {
            putInt("source", 1)
            putBoolean("routeReplace", true)
            putBoolean("selectDevice", false)
            putInt("routeIndex", FlutterRoute.DEVICE_TRANSITION.raw)
            putInt("routeTarget", FlutterRoute.DEVICE_SCAN.raw)
        }
        FlutterRouterManager.get().toFlutterHomePage(this, bundle);
    }

    override fun needClearTask() = true

    override fun isSystemPage(): Boolean = true
}
