/*
 * Lets the user pick a paired earbud device for an app widget being placed on the home screen. The
 * widget id comes from the launching intent and is kept in EarWidgetsViewModel, whose dataList
 * feeds a RecyclerView. Tapping a row passes the device's model id, address and the widget id to
 * EarWidgets.buildCardInfo. It then returns RESULT_OK with the widget id and closes. LiveData from
 * the view model drives list refreshes and a loading dialog, and a button can route into the
 * Flutter device-scan flow instead.
 */
package com.taltato.smart.widgets.config

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Bundle
import android.util.Log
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
import com.taltato.ear.databinding.EarWidgetsConfigActivityBinding
import com.taltato.ear.databinding.NothingWidgetDeviceItemBinding
import com.taltato.earbase.detail.LoadingDialog
import com.taltato.log.FileLog
import com.taltato.log.Logger
import com.taltato.nt_route.FlutterRouterManager
import com.taltato.smart.widgets.EarWidgets
import com.taltato.smart.widgets.entity.WidgetSelectItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Date
import unnamed.FlutterRoute

class EarWidgetsConfigActivity : BaseActivity<EarWidgetsConfigActivityBinding>() {
    private lateinit var viewModel: EarWidgetsViewModel

    val loadingDialog: LoadingDialog by lazy {
        LoadingDialog.newInstance()
    }

    override fun createContentConfig(contentConfig: BaseConfig) {
        // viewModel is lateinit, so this assignment must happen before onInit, onResume or the
        // observers read it.
        viewModel = ViewModelProvider(this)[EarWidgetsViewModel::class.java]
        contentConfig.setLayoutId(R.layout.ear_widgets_config_activity)
            .addVariable(BR.eventHandler, this)
            .addVariable(BR.viewModel, viewModel)
    }

    override fun createActionViewConfig(contentConfig: ActionViewConfig) {
        contentConfig.setSubTitle("Nothing X")
    }

    override fun onInit(savedInstanceState: Bundle?) {
        Utils.setProcessIsKill(0)
        // The ViewModel outlives configuration changes, so the id is read from the intent only
        // while it is still unset; a missing extra yields INVALID_APPWIDGET_ID, which is also 0.
        if (viewModel.widgetsId == 0) {
            viewModel.widgetsId = intent.getIntExtra(
                AppWidgetManager.EXTRA_APPWIDGET_ID,
                AppWidgetManager.INVALID_APPWIDGET_ID
            )
        }
        // Writes to the file log and, in debug builds, to logcat
        val logger: Logger = com.taltato.base.util.Logger
        val tag = logger.TAG
        val depth = logger.depth
        if (logger.isCanLogger(true)) {
            val message = "DeviceDelegateInterface callback onInit config widgetId:${viewModel.widgetsId}"
            if (message.isNotEmpty()) {
                // The caller trace from the given stack depth is appended to the message in both
                // the file log and logcat.
                val (traceTag, traceInfo) = logger.getTrace(depth)
                val time = logger.sdf.format(Date())
                FileLog.print(3, time, tag, "$message $traceInfo")
                if (logger.isDebug) {
                    Log.i(tag + traceTag, "$message $traceInfo")
                }
            }
        }

        viewModel.initDeviceList()
        // Flags that the list was just loaded, so the next onResume skips a second initDeviceList
        // call.
        viewModel.isBeforeOnCreate = true
        initRecyclerView()
    }

    override fun onResume() {
        super.onResume()
        // Reloads on later resumes, for example after returning from pairing a new device, then
        // clears the flag so every following resume reloads.
        if (!viewModel.isBeforeOnCreate) {
            viewModel.initDeviceList()
        }
        viewModel.isBeforeOnCreate = false
    }

    private fun initRecyclerView() {
        mBinding.deviceList.let {
            it.layoutManager = LinearLayoutManager(it.context)
            it.adapter =
                CommonAdapter<WidgetSelectItem, NothingWidgetDeviceItemBinding>(
                    NothingWidgetDeviceItemBinding::inflate,
                    viewModel.dataList
                ) { _, holder, data: WidgetSelectItem ->
                    holder.binding.data = data
                    // Each row's click finishes configuration for this widget with the tapped
                    // device.
                    holder.binding.rootView.setOnClickListener {
                        val address = data.device.address
                        val modelId = data.device.modelId
                        val extras = Bundle().apply {
                            putString("NOTHING_WIDGET_MODEL_ID", modelId)
                            putString("NOTHING_WIDGET_ADDRESS", address)
                            putInt(
                                "NOTHING_WIDGET_ID",
                                viewModel.widgetsId
                            )
                        }
                        // Card info is built before the result is set, so the widget's data exists
                        // when the host accepts the widget.
                        EarWidgets.buildCardInfo(extras)

                        // The app widget host expects RESULT_OK carrying EXTRA_APPWIDGET_ID;
                        // setResult must come before finish to be delivered.
                        setResult(
                            Activity.RESULT_OK,
                            Intent().putExtra(
                                AppWidgetManager.EXTRA_APPWIDGET_ID,
                                viewModel.widgetsId
                            )
                        )
                        finish()
                    }
                }
        }

    }

    override fun onInitObserver(binding: EarWidgetsConfigActivityBinding) {

        viewModel.isFreshListView.observe(this) {
            if (it) {
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    // Waits 100 ms off the main thread, then switches to Main, since adapter
                    // notifications must run on the UI thread.
                    delay(100)
                    withContext(Dispatchers.Main) {
                        mBinding.deviceList.adapter?.notifyDataSetChanged()
                    }
                }

            }
        }
        viewModel.systemHasNewPairDevice.observe(this) {
            if (it) {
                // Shows the loading dialog while systemHasNewPairDevice is true and dismisses it
                // when it turns false.
                loadingDialog.showSwitch(supportFragmentManager, "                  ")
            } else {
                loadingDialog.dismiss()
            }
        }
    }

    /**
     * Reachable from the layout through the eventHandler binding variable; replaces the current
     * route with the device transition page, targeting device scan.
     */
    fun onClickAddNewDevice() {
        FlutterRouterManager.get().toFlutterHomePage(this, Bundle().apply {
            putInt("source", 1)
            putBoolean("routeReplace", true)
            putBoolean("selectDevice", false)
            putInt("routeIndex", FlutterRoute.DEVICE_TRANSITION.raw)
            putInt("routeTarget", FlutterRoute.DEVICE_SCAN.raw)
        }, false)
    }

}
