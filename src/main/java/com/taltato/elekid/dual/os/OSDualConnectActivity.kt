/*
 * Shows the devices available for dual connection, lets the user switch dual mode on or off, and
 * lets them connect or disconnect each listed device. The DualConnectViewModel created in
 * createContentConfig owns the device list and the state flags. onInit fills in the text of the
 * two confirm dialogs and builds the RecyclerView adapter over that shared list, and row clicks go
 * to clickSelect. onInitObserver turns the view model's LiveData into failure dialogs, a
 * full-screen progress dialog, list refreshes or closing the screen. Both onInit and
 * onInitObserver read the lateinit viewModel, which createContentConfig assigns first.
 */
package com.taltato.elekid.dual.os

import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import com.taltato.base.adapter.CommonAdapter
import com.taltato.base.dialog.confirm.ConfirmMsgViewModel
import com.taltato.base.util.ext.setBoldText
import com.taltato.base.view.ActionViewConfig
import com.taltato.base.view.ApplicationViewModel
import com.taltato.base.view.BaseActivity
import com.taltato.base.view.BaseConfig
import com.taltato.ear.BR
import com.taltato.ear.R
import com.taltato.ear.databinding.EarElekidOsDualConnectionActivityBinding
import com.taltato.ear.databinding.EarElekidOsDualDeviceItemBinding
import com.taltato.elekid.dual.DualConnectViewModel
import com.taltato.elekid.dual.entity.DualDeviceItem
import com.taltato.log.NTLog
import com.taltato.log.feedback.LogFeedback

class OSDualConnectActivity : BaseActivity<EarElekidOsDualConnectionActivityBinding>() {
    companion object {
        /**
         * NOT_SELECT and CAN_SELECT are alpha values for dimmed and normal rows, and DUAL_DEVICE
         * is the number of connected devices at which other rows get locked.
         */
        const val NOT_SELECT = 0.3f
        const val CAN_SELECT = 1f
        const val DUAL_DEVICE = 2
    }

    private lateinit var viewModel: DualConnectViewModel
    /**
     * Stays null when the Application is not a ViewModelStoreOwner; in that case gotoHomePage only
     * finishes this activity.
     */
    private var applicationViewModel: ApplicationViewModel? = null
    /**
     * Kept apart from disconnectViewModel, so the texts isFail writes into this model never
     * overwrite the disconnect dialog's texts.
     */
    private val warningViewModel = ConfirmMsgViewModel()
    private val disconnectViewModel = ConfirmMsgViewModel()

    override fun createContentConfig(contentConfig: BaseConfig) {
        viewModel = ViewModelProvider(this)[DualConnectViewModel::class.java]
        viewModel.register(intent.extras)
        viewModel.setSystem(true)
        applicationViewModel =
            (application as? ViewModelStoreOwner)?.let { ViewModelProvider(it)[ApplicationViewModel::class.java] }

        contentConfig
            .setLayoutId(R.layout.ear_elekid_os_dual_connection_activity)
            .addVariable(BR.viewModel, viewModel)
            .addVariable(BR.eventHandler, this)
    }

    override fun createActionViewConfig(contentConfig: ActionViewConfig) {
        contentConfig.setSubTitle(getString(R.string.dual_connection))
    }

    override fun onInit(savedInstanceState: Bundle?) {
        warningViewModel.apply {
            positionBtn.set(getString(R.string.dual_connection_reboot))
            negativeBtn.set(getString(R.string.cancel))
            title.set(getString(R.string.dual_connection_pop_title))
            msg.set(getString(R.string.dual_connection_pop_detail))
        }
        disconnectViewModel.apply {
            title.set(getString(R.string.dual_connect_disconnect_device))
            positionBtn.set(getString(R.string.disconnect))
            negativeBtn.set(getString(R.string.cancel))
        }
        mBinding.rcyDevice.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = CommonAdapter<DualDeviceItem, EarElekidOsDualDeviceItemBinding>(
                EarElekidOsDualDeviceItemBinding::inflate,
                viewModel.rcyDeviceList
            ) { _, holder, t ->
                holder.binding.viewModel = t
                // The connected count is computed again at every bind. For example, with two items
                // connected, a third unconnected row is dimmed to 0.3 and disabled, while the two
                // connected rows stay enabled so they can still be disconnected.
                val deviceList = viewModel.rcyDeviceList.filter { item ->
                    return@filter item.connected.get() == true
                }
                if (deviceList.size >= DUAL_DEVICE && t.connected.get() != true) {
                    holder.binding.rlState.isEnabled = false
                    holder.binding.rlState.alpha = NOT_SELECT
                    holder.binding.deviceName.alpha = NOT_SELECT
                    holder.binding.cbSelected.isEnabled = false
                } else {
                    holder.binding.rlState.isEnabled = true
                    holder.binding.cbSelected.isEnabled = true
                    holder.binding.rlState.alpha = CAN_SELECT
                    holder.binding.deviceName.alpha = CAN_SELECT
                }
                // A click is ignored while any item has isChangeState set, so only one connect or
                // disconnect runs at a time. The address, or an empty string if it is null, is
                // looked up again by clickSelect.
                holder.binding.rlState.setOnClickListener {
                    val list = viewModel.rcyDeviceList.filter { item ->
                        return@filter item.isChangeState.get() == true
                    }
                    if (list.isNotEmpty()) {
                        // already have item do operating
                        return@setOnClickListener
                    }
                    clickSelect(t.address.get() ?: "")
                }
            }
            adapter?.notifyDataSetChanged()
        }
    }

    private fun clickSelect(address: String) {
        // The first item with a matching address is used, and nothing happens if no item matches.
        val item = viewModel.rcyDeviceList.find { item ->
            item.address.get() == address
        } ?: return
        if (item.connected.get() != true) {
            //connect
            item.isChangeState.set(true)
            // In this branch connected is not true, so the first argument is true. isChangeState
            // is set beforehand so that further row clicks are blocked.
            viewModel.setDeviceConnect(item.connected.get() != true, item.address.get() ?: "")
        } else {
            //disconnect
            if (item.ownerDevice.get() == true) {
                // The message depends on whether the item is the owner device, and the item's name
                // fills the format argument (an empty string when the name is null).
                disconnectViewModel.msg.set(
                    getString(
                        R.string.dual_disconnect_owner_msg,
                        item.name.get() ?: ""
                    )
                )
            } else {
                disconnectViewModel.msg.set(
                    getString(
                        R.string.dual_disconnect_msg,
                        item.name.get() ?: ""
                    )
                )
            }
            disconnectViewModel.cancelAble.set(false)
            showConfirmMsgDialog(disconnectViewModel, {
                item.isChangeState.set(true)
                // When the user confirms, connected is true, so false is passed as the new
                // connection state. Only for the owner device is the dialog dismissed here.
                viewModel.setDeviceConnect(item.connected.get() != true, item.address.get() ?: "")
                if (item.ownerDevice.get() == true) {
                    alertConfirmDialog?.dismiss()
                }
            }, {
                alertConfirmDialog?.dismiss()
            }, null,false)

            // The message view is looked up after showConfirmMsgDialog, once the dialog's views
            // exist, and its text is set again with setBoldText using the same string and name. If
            // the view is not found, the plain text from msg stays.
            alertConfirmDialog?.findViewById<TextView>(android.R.id.message)?.apply {
                if (item.ownerDevice.get() == true) {
                    setBoldText(
                        R.string.dual_disconnect_owner_msg,
                        item.name.get() ?: ""
                    )
                } else {
                    setBoldText(
                        R.string.dual_disconnect_msg,
                        item.name.get() ?: ""
                    )
                }
            }
        }
    }

    fun onClickDualEnable(viewModel: DualConnectViewModel) {
        // Toggling is ignored while loadAnimal is true, that is, while the full-screen rebooting
        // dialog is shown.
        if (viewModel.loadAnimal.value == true) {
            return
        }
        // A null dualEnable counts as false, so the toggle then asks for true.
        viewModel.setDualEnable(!(viewModel.dualEnable.get() ?: false))
    }

    override fun onInitObserver(binding: EarElekidOsDualConnectionActivityBinding) {
        // The title and the confirm action both depend on whether the TWS device is connected at
        // that moment. If it is, the dialog reads fail_to_operate and confirming retries the
        // toggle. If not, it reads connection_timeout and confirming logs a feedback point and
        // reconnects.
        viewModel.isFail.observe(this) {
            if (it) {
                warningViewModel.positionBtn.set(getString(R.string.okay))
                warningViewModel.negativeBtn.set(getString(R.string.cancel))
                warningViewModel.msg.set(getString(R.string.try_again_later))
                if (viewModel.protocol.getTWSDevice()?.isConnected() == true) {
                    warningViewModel.title.set(getString(R.string.fail_to_operate))
                } else {
                    warningViewModel.title.set(getString(R.string.connection_timeout))
                }
                showConfirmMsgDialog(warningViewModel, {
                    if (viewModel.protocol.getTWSDevice()?.isConnected() == true) {
                        // This flips whatever value dualEnable holds at the moment of confirming,
                        // not the value it held when the failure happened.
                        viewModel.setDualEnable(!(viewModel.dualEnable.get() ?: false))
                    } else {
                        LogFeedback.addPoint(
                            viewModel.protocol.getTWSDevice()?.getAddress() ?: "",
                            "Dual connection",
                            "OS_DUAL_DIALOG ${warningViewModel.title.get()}"
                        )
                        viewModel.protocol.getTWSDevice()?.connect()
                    }
                })
            }
        }
        // The progress dialog tracks loadAnimal: true shows the rebooting text, and false hides
        // the dialog.
        viewModel.loadAnimal.observe(this) {
            if (it) {
                showFullDialog(
                    getString(R.string.dual_connection_rebooting),
                    false
                )
            } else {
                hideFullDialog()
            }
        }
        viewModel.freshList.observe(this) {
            if (it) {
                NTLog.d("DualConnectViewModel List fresh UI")
                // Every row is rebound, because each row's enabled state depends on the connected
                // count across the whole list.
                mBinding.rcyDevice.adapter?.notifyDataSetChanged()
            }

        }
        viewModel.gotoHomePage.observe(this) {
            if (it) {
                // The detail activity is closed through the application-scoped view model before
                // this activity finishes.
                applicationViewModel?.finishDetailActivity()
                finish()
            }
        }
    }

    /**
     * Both flags are handed to BaseActivity, which decides what they change.
     */
    override fun dotShowNavbarHeightPadding(): Boolean = true
    override fun isSystemPage(): Boolean = true
}
