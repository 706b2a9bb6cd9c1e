/*
 * Shows the settings for one pair of earbuds. The BluetoothDevice and an optional stored Device
 * come from the launching intent, the device is selected in BudsSettingsViewModel, and the layout
 * is bound to that view model. Every settings row sends its click to onClick, which dispatches on
 * the view id. A branch either changes view-model state, opens another screen with the device
 * attached, shows a confirm dialog, or goes through SettingsNavigator, whose chosen index comes
 * back through a listener. The address and serial rows also get a context menu that copies their
 * shown value. onInit must run first, since onClick and onInitEvent rely on binding and viewModel.
 */
package com.taltato.smart.tws.activity

import android.bluetooth.BluetoothDevice
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.os.Bundle
import android.view.ContextMenu
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import c.g.a.b.d.l.s.a
import common.app.base.util.CommonUtils
import com.taltato.base.manager.AppSettings
import com.taltato.base.model.Device
import com.taltato.smart.base.BaseActivity
import com.taltato.smart.base.ui.ConfirmDialog
import com.taltato.smart.base.contracts.bean.SettingsConfig
import com.taltato.smart.base.navigation.SettingsNavigator
import com.taltato.smart.base.navigation.SettingsResultListener
import com.taltato.smart.tws.R
import com.taltato.smart.tws.databinding.ActivityBudsSettingsBinding
import com.taltato.smart.tws.viewmodel.BudsSettingsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BudsSettingsActivity : BaseActivity(), View.OnClickListener {

    companion object {
        const val REQUEST_NONE = 0
    }

    private lateinit var binding: ActivityBudsSettingsBinding
    private lateinit var viewModel: BudsSettingsViewModel

    /**
     * Holds the device taken from the intent. The default-connect listener compares its address
     * against the saved default.
     */
    private var bluetoothDevice: BluetoothDevice? = null

    private val settingsNavigator = SettingsNavigator()

    private val forgetDialog: ConfirmDialog by lazy {
        ConfirmDialog(this, R.string.forget_this_device_1, R.string.forget, R.string.cancel, R.color.nt_red_700)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.item_default_connect -> {
                // The preselected index follows ready: 0 when true, 1 when false. That matches the
                // option order automatically, last connected.
                val config = SettingsConfig(
                    this, R.string.default_connect, R.string.default_connect_hint,
                    if (viewModel.ready.get()) 0 else 1, intArrayOf(R.string.automatically, R.string.last_connected)
                )
                // Index 0 makes this device the saved default. Index 1 clears the default only if
                // it currently points at this device. Example: the default is X and this device is
                // Y; choosing 1 leaves X as the default.
                val listener = { index: Int ->
                    viewModel.run {
                        val ready = index == 0
                        if (this.ready.get() != ready) {
                            this.ready.set(ready)
                        }
                        if (ready) {
                            sdkManager.saveAddress(bluetoothDevice?.address)
                        } else {
                            if (sdkManager.defaultAddress == bluetoothDevice?.address) {
                                sdkManager.saveAddress(null)
                            }
                        }
                    }
                    Unit
                }
                val intent = Intent("com.bratefen.smart.action.SETTINGS").putExtra("settings", config)
                // The navigator was bound in onInit. It launches the intent and passes the chosen
                // index to the listener.
                settingsNavigator.startSettings(intent, SettingsResultListener(listener))
            }

            // Flips the current detection flag and hands the new value to updateAction.
            R.id.item_detection -> viewModel.updateAction(viewModel.detectionEnable.get().not())

            R.id.item_case_light -> startActivity(
                Intent(this, CustomizeCaseLightActivity::class.java)
                    .putExtra("device", viewModel.bluetoothDevice)
                    .putExtra("sqlDevice", viewModel.device)
            )

            R.id.item_find_device -> {
                startActivity(
                    Intent(this, FindMyDeviceActivity::class.java).putExtra(
                        "device",
                        viewModel.bluetoothDevice
                    )
                )
            }

            // Only the device and the version string are passed. BudsFirmwareActivity therefore
            // takes its latest version from this value, with no sqlDevice to fall back on.
            R.id.item_firmware -> {
                startActivity(
                    Intent(this, BudsFirmwareActivity::class.java)
                        .putExtra("device", viewModel.bluetoothDevice)
                        .putExtra("currentVersion", viewModel.firmwareVersion)
                )
            }

            // Does nothing when no device is current. Otherwise it disconnects and drops the
            // stored settings kept under that address.
            R.id.item_disconnect -> {
                viewModel.run {
                    currentDevice?.let {
                        it.disconnect()
                        settingsManager.store.remove(it.address)
                    }
                }
            }

            // ForgetDeviceAction receives this activity and is the action handed to the dialog.
            R.id.item_forget -> forgetDialog.show(this, ForgetDeviceAction(this))

            R.id.item_tip -> {
                a.z1(this, R.string.tips_and_support, null, false, 6)
            }

            R.id.item_low_mode -> startActivity(
                Intent(this, LatencySettingActivity::class.java)
                    .putExtra("device", viewModel.bluetoothDevice)
            )

            else -> {}
        }
    }

    override fun onContextItemSelected(item: MenuItem): Boolean {
        // getSystemService can return null; the safe calls then skip copying.
        val clipboard = ContextCompat.getSystemService(this, ClipboardManager::class.java)
        when (item.itemId) {
            // The menu item carries the id of the view it was opened on (see onCreateContextMenu),
            // so the item id tells which row to copy.
            R.id.item_bluetooth_address -> clipboard?.setPrimaryClip(
                ClipData.newPlainText(
                    null,
                    binding.bluetoothAddress.value
                )
            )

            R.id.item_serial_number -> clipboard?.setPrimaryClip(
                ClipData.newPlainText(
                    null,
                    binding.serialNumber.value
                )
            )
        }
        return super.onContextItemSelected(item)
    }

    override fun onCreateContextMenu(
        menu: ContextMenu,
        view: View,
        contextMenuInfo: ContextMenu.ContextMenuInfo?
    ) {
        // The item reuses view.id as its item id so onContextItemSelected can map the choice back
        // to the row that was long-pressed.
        menu.add(10, view.id, 1, android.R.string.copy)
        super.onCreateContextMenu(menu, view, contextMenuInfo)
    }

    override fun onDestroy() {
        // Dismissing here keeps the dialog window from outliving the activity. Because the dialog
        // is lazy, this also creates it if it was never shown.
        forgetDialog.dismiss()
        super.onDestroy()
    }

    override fun onInit(bundle: Bundle?) {
        CommonUtils.setLightStatusBar(this, !CommonUtils.isDarkMode(this))
        binding = DataBindingUtil.setContentView(this, R.layout.activity_buds_settings)
        viewModel = ViewModelProvider(this)[BudsSettingsViewModel::class.java]

        bluetoothDevice = intent?.getParcelableExtra("device")
        val sqlDevice = intent?.getParcelableExtra<Device>("sqlDevice")
        // A missing device ends the screen before any view-model or binding setup happens.
        if (bluetoothDevice == null) {
            a.w1(this, R.string.device_is_null, 0, 2)
            finish()
            return
        }

        settingsNavigator.bind(this)
        requestPermissionsLauncher.bind(this)

        // Passes the non-null device to selectDevice through a function reference.
        bluetoothDevice?.run(viewModel::selectDevice)

        registerForContextMenu(binding.bluetoothAddress)
        registerForContextMenu(binding.serialNumber)

        binding.viewModel = viewModel
        lifecycle.addObserver(viewModel)

        // The case light row is shown only when the shared settings report a case light; otherwise
        // it takes no space.
        binding.caseLightItem.visibility = AppSettings.getInstance(this).hasCaseLight.let {
            if (it) View.VISIBLE else View.GONE
        }

        // Runs on the IO dispatcher in viewModelScope, so the work is cancelled when the view
        // model is cleared, not when the activity is destroyed.
        with(viewModel) {
            viewModelScope.launch(Dispatchers.IO) {
                ObservedSettings(this@BudsSettingsActivity)
            }
        }
    }

    override fun onInitEvent() {
        // Every row uses this activity as its listener; onClick then tells rows apart by view id.
        with(binding) {
            toolbar.back.setOnClickListener { onBackPressed() }
            defaultConnectItem.setOnClickListener(this@BudsSettingsActivity)
            detectionItem.setOnClickListener(this@BudsSettingsActivity)
            caseLightItem.setOnClickListener(this@BudsSettingsActivity)
            findDeviceItem.setOnClickListener(this@BudsSettingsActivity)
            firmwareItem.setOnClickListener(this@BudsSettingsActivity)
            disconnectItem.setOnClickListener(this@BudsSettingsActivity)
            forgetItem.setOnClickListener(this@BudsSettingsActivity)
            tipItem.setOnClickListener(this@BudsSettingsActivity)
            lowModeItem.setOnClickListener(this@BudsSettingsActivity)
            versionItem.setOnClickListener(this@BudsSettingsActivity)
        }
    }

}
