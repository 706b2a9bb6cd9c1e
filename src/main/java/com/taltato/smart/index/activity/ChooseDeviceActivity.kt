/*
 * Screen for picking a device. On creation it requests the Bluetooth permissions on Android 12 and
 * later, or the location permissions before that. A grant leads to onGrantedPermission, which
 * checks hardware, then Bluetooth state, then location services, in that order, before scanning
 * through the view model. A denial leads to a confirmation dialog. The small callback classes
 * route results into the companion functions. Activity results go through resultLauncher, which
 * onInit registers.
 */
package com.taltato.smart.index.activity

import android.Manifest
import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.taltato.smart.base.BaseActivity
import com.taltato.smart.index.R
import com.taltato.smart.index.viewmodel.ChooseDeviceViewModel
import app.core.ui.base.result.ResultLauncher
import app.core.ui.base.dialog.ConfirmDialog
import app.core.ui.index.databinding.ChooseDeviceBinding
import app.core.ui.index.fragment.DeviceListFragment
import app.core.ui.index.listener.ChooseBackListener
import app.core.ui.index.listener.DeviceFoundObserver
import app.core.ui.index.listener.BluetoothEnableResult
import app.core.common.AppConfig
import app.core.common.log.Logger
import common.app.base.util.CommonUtils

@SuppressLint("MissingPermission")
class ChooseDeviceActivity : BaseActivity() {
    private lateinit var binding: ChooseDeviceBinding
    private lateinit var viewModel: ChooseDeviceViewModel
    /**
     * Public so LocationDialogAction and the companion functions can launch intents through it;
     * registered in onInit.
     */
    val resultLauncher = ResultLauncher()
    /**
     * Read from the "first" intent extra. When true it hides the back button and is copied into
     * viewModel.permissionGranted.
     */
    private var first = false
    private val deviceListFragment: DeviceListFragment by lazy { DeviceListFragment() }
    /**
     * Refreshed in onInit and onNewIntent; when true, back only finishes instead of opening
     * HomeActivity.
     */
    private var fromWidget = false
    /**
     * Tracked so onGrantedPermission can choose between showing the location dialog now or
     * deferring the check.
     */
    private var hasWindowFocus: Boolean = false
    private val pairFailedDialog: ConfirmDialog by lazy { ConfirmDialog(this@ChooseDeviceActivity, R.string.pair_unsuccessful, R.string.try_again, R.string.cancel) }

    /**
     * Unless opened from the widget, HomeActivity is started before this activity finishes.
     */
    override fun onBackPressed() {
        if (!fromWidget) startActivity(Intent(this, HomeActivity::class.java))
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            requestPermissions(
                arrayOf(
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_ADVERTISE,
                    Manifest.permission.BLUETOOTH_CONNECT
                ),
                ScanPermissionGranted(this@ChooseDeviceActivity),
                ScanPermissionDenied(this@ChooseDeviceActivity)
            )
        } else {
            // Before Android 12, Bluetooth scanning requires location permission, so fine and
            // coarse location are requested instead.
            requestPermissions(
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
                ),
                LegacyPermissionGranted(this@ChooseDeviceActivity),
                LegacyPermissionDenied(this@ChooseDeviceActivity)
            )
        }
    }

    override fun onInit(savedInstanceState: Bundle?) {
        CommonUtils.setLightStatusBar(this, !CommonUtils.isDarkMode(this))
        binding = DataBindingUtil.setContentView(this, R.layout.activity_choose_device)
        viewModel = ViewModelProvider(this).get(ChooseDeviceViewModel::class.java)
        resultLauncher.register(this)
        // A missing extra gives false; the current value is kept only when the intent itself is
        // null.
        first = intent?.getBooleanExtra("first", false) ?: first
        if (first) binding.toolbar.back.visibility = View.INVISIBLE
        fromWidget = intent?.getBooleanExtra("widget", false) ?: fromWidget
        viewModel.permissionGranted = first
        // The fragment is added only on a fresh start; after recreation the fragment manager
        // restores it, so adding again would duplicate it.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().add(R.id.fl_content, deviceListFragment).show(deviceListFragment)
            .commit()
        lifecycle.addObserver(viewModel)
    }

    override fun onInitEvent() {
        binding.toolbar.back.setOnClickListener(ChooseBackListener(this))
    }

    override fun onInitViewModel() {
        viewModel.deviceFound.observe(this, DeviceFoundObserver(this))
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Only fromWidget is refreshed here; `first` and the activity's stored intent stay
        // unchanged.
        fromWidget = intent?.getBooleanExtra("widget", false) ?: fromWidget
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        hasWindowFocus = hasFocus
    }

    private fun showLocationDialog() {
        // On Android 12 and later no dialog is shown, matching the branch in onGrantedPermission
        // that scans without location.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) return
        // Action 0 finishes the activity and action 1 opens the system location settings.
        ConfirmDialog(
            this@ChooseDeviceActivity,
            R.string.location_hint,
            R.string.location_open_settings,
            R.string.cancel,
            titleResId = R.string.location_open_title
        ).show(this, LocationDialogAction(0, this), LocationDialogAction(1, this))
    }

    private fun startDiscovery() {
        if (AppConfig.isDebug) Logger.tag(this)
        viewModel.startScan()
    }

    companion object {
        /**
         * In debug builds the denied permissions are logged as one comma-separated string before
         * the dialog appears.
         */
        fun onDeniedPermission(activity: ChooseDeviceActivity, permissions: List<String>) {
            if (AppConfig.isDebug) Log.e(Logger.tag(activity), "onDeniedPermission ${permissions.joinToString()}")
            // Outside touches are disabled so the user must pick one of the two buttons.
            ConfirmDialog(
                activity,
                R.string.lack_of_permissions,
                R.string.obtain,
                R.string.cancel
            ).apply { setOutsideTouchable(false) }
                .show(activity, PermissionDialogAction(0, activity), PermissionDialogAction(1, activity))
        }

        /**
         * The first matching case wins. For example, with Bluetooth off and location services off,
         * only the Bluetooth enable request is made. The location check is reached again only
         * through the result handling.
         */
        fun onGrantedPermission(activity: ChooseDeviceActivity) {
            with(activity) {
                val helper = viewModel.repository.bluetoothHelper()
                val locationManager = helper.locationManager
                when {
                    // A missing location manager or Bluetooth adapter ends the screen, since
                    // nothing can be scanned.
                    locationManager == null || helper.bluetoothAdapter == null -> {
                        c.g.a.b.d.l.s.a.w1(this, R.string.not_support_bluetooth, 0, 2)
                        finish()
                    }

                    !helper.isEnabled() -> {
                        // Only the log tag is resolved here; no message is written.
                        if (AppConfig.isDebug) Logger.tag(activity)
                        resultLauncher.launch(BluetoothAdapter.ACTION_REQUEST_ENABLE, BluetoothEnableResult(activity))
                    }

                    // Either the GPS or the network provider being enabled is enough to skip this
                    // branch.
                    !(locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(
                        LocationManager.NETWORK_PROVIDER
                    )) -> {
                        if (AppConfig.isDebug) {
                            Logger.tag(activity)
                            "定位权限：$hasWindowFocus"
                        }
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                            // Without window focus, checkLocationEnabled runs in a coroutine tied
                            // to the view model's scope instead of showing the dialog now.
                            if (hasWindowFocus) {
                                showLocationDialog()
                            } else {
                                viewModel.viewModelScope.launch(o.a.i0.c) {
                                    checkLocationEnabled(activity)
                                }
                            }
                        } else {
                            startDiscovery()
                        }
                    }

                    else -> {
                        startDiscovery()
                    }
                }
            }
        }
    }
}
