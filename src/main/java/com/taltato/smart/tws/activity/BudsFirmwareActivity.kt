/*
 * Runs the earbud firmware upgrade screen. It reads the target BluetoothDevice, an optional stored
 * Device and a version string from the launching intent, copies them into BudsFirmwareViewModel,
 * and puts the upgrade fragment in the content container. The three fragments are created lazily,
 * and each getter returns the same instance every time. StateObserver reacts to the view model's
 * state. The back handler checks that state value to decide whether leaving needs confirmation.
 * onInit must run before onInitEvent and onInitViewModel, because both use binding and viewModel.
 */
package com.taltato.smart.tws.activity

import android.bluetooth.BluetoothDevice
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import c.g.a.b.d.l.s.a
import common.app.base.util.CommonUtils
import com.taltato.base.Analytics
import com.taltato.base.manager.AppSettings
import com.taltato.base.model.Device
import com.taltato.base.protocol.ProtocolCommand
import com.taltato.smart.base.BaseActivity
import com.taltato.smart.base.ui.ConfirmDialog
import com.taltato.smart.device.BluetoothDeviceMapper
import com.taltato.smart.tws.R
import com.taltato.smart.tws.databinding.ActivityBudsFirmwareBinding
import com.taltato.smart.tws.fragment.ErrorFragment
import com.taltato.smart.tws.fragment.ProgressFragment
import com.taltato.smart.tws.fragment.UpgradeFragment
import com.taltato.smart.tws.viewmodel.BudsFirmwareViewModel

class BudsFirmwareActivity : BaseActivity() {

    companion object {
        const val REQUEST_NONE = 0
    }

    private lateinit var binding: ActivityBudsFirmwareBinding
    private lateinit var viewModel: BudsFirmwareViewModel

    private val upgradeFragmentLazy: UpgradeFragment by lazy { UpgradeFragment() }
    private val progressFragmentLazy: ProgressFragment by lazy { ProgressFragment() }
    private val errorFragmentLazy: ErrorFragment by lazy { ErrorFragment() }

    private var currentVersionFragment: Fragment? = null

    init {
        // Make sure the shared settings instance exists
        AppSettings.getInstance(this)
    }

    private val exitDialog: ConfirmDialog by lazy {
        ConfirmDialog(this, R.string.exit_updating, R.string.exit, R.string.cancel, R.color.nt_red_700)
    }

    /**
     * Registered in a field initializer so the launcher exists before the activity starts;
     * FilePickerCallback receives the picked content for this activity.
     */
    val filePickerLauncher =
        registerForActivityResult(ActivityResultContracts.GetContent(), FilePickerCallback(this))

    fun getUpgradeFragment(): UpgradeFragment {
        return upgradeFragmentLazy
    }

    fun getErrorFragment(): ErrorFragment {
        return errorFragmentLazy
    }

    fun getProgressFragment(): ProgressFragment {
        return progressFragmentLazy
    }

    override fun onBackPressed() {
        // In any state other than 5 the screen closes normally. In state 5 a command is sent to
        // the device, and the exit dialog decides whether to finish.
        if (viewModel.stateLiveData.value != 5) {
            super.onBackPressed()
        } else {
            // With no device set, no command is sent, but the dialog is still shown.
            viewModel.device?.let {
                val data = ProtocolCommand(it.address, "", null)
                viewModel.repository.connection.send(data)
            }
            // The callback passed to show logs the interruption and then finishes the screen.
            exitDialog.show(this) {
                Analytics.tracker.log("upgrade_interrupt")
                finish()
            }
        }
    }

    override fun onInit(bundle: Bundle?) {
        CommonUtils.setLightStatusBar(this, !CommonUtils.isDarkMode(this))
        binding = DataBindingUtil.setContentView(this, R.layout.activity_buds_firmware)
        viewModel = ViewModelProvider(this)[BudsFirmwareViewModel::class.java]

        requestPermissionsLauncher.bind(this)

        val device = intent?.getParcelableExtra<BluetoothDevice>("device")
        val sqlDevice = intent?.getParcelableExtra<Device>("sqlDevice")
        val currentVersion = intent?.extras?.getString("currentVersion")
        // Without a device there is nothing to upgrade, so the screen closes. The early return
        // leaves the view model untouched.
        if (device == null) {
            a.w1(this, R.string.device_is_null, 0, 2)
            finish()
            return
        }
        viewModel.device = device
        viewModel.earphoneDevice = BluetoothDeviceMapper.map(device.address)
        // The view model can outlive a recreated activity, so an existing notification is kept
        // instead of being created twice.
        if (viewModel.progressNotification == null) {
            viewModel.progressNotification = viewModel
                .createProgressNotification(device, "UPGRADING", true).also {
                    it.update(100, 0, true)
                }
        }
        // Example: with no currentVersion extra and a sqlDevice whose deviceVersion is "2.0.1",
        // latestVersion becomes "2.0.1". With neither extra, orEmpty yields an empty string.
        viewModel.latestVersion = if (currentVersion.isNullOrEmpty()) {
            sqlDevice?.deviceVersion.orEmpty()
        } else {
            currentVersion
        }
        binding.toolbar.label.setOnClickListener(LabelClickListener(this))
        // replace installs the upgrade fragment as the first page in fl_content.
        supportFragmentManager.beginTransaction().apply {
            replace(R.id.fl_content, upgradeFragmentLazy)
            show(upgradeFragmentLazy)
        }.commit()

        // The view model starts observing the lifecycle only after its device fields are filled
        // in.
        lifecycle.addObserver(viewModel)
    }

    override fun onInitEvent() {
        binding.toolbar.back.setOnClickListener { onBackPressed() }
    }

    override fun onInitViewModel() {
        viewModel.stateLiveData.observe(this, StateObserver(this))
    }

}
