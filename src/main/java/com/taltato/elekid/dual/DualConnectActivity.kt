/*
 * Shows a screen where the user can switch dual connection on and off and choose which listed
 * devices are connected, with at most two connected at a time. The activity reads `viewModel` in
 * `onInit` and `onInitObserver`, but the field is only assigned in `createContentConfig`, so that
 * method must run before the other two. LiveData flags from `DualConnectViewModel` drive the UI: a
 * failure or timeout warning dialog, a rebooting loading dialog, a list refresh, and leaving for
 * the home page. A row click goes through `clickSelect`. For a connected device it first asks for
 * confirmation to disconnect; for any other device it connects straight away. In both cases it
 * sets the item's `isChangeState`, which blocks further row clicks.
 */
package com.taltato.elekid.dual

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import com.taltato.base.adapter.CommonAdapter
import com.taltato.base.dialog.confirm.ConfirmMsgDialog
import com.taltato.base.dialog.confirm.ConfirmMsgViewModel
import com.taltato.base.view.ActionViewConfig
import com.taltato.base.view.ApplicationViewModel
import com.taltato.base.view.BaseActivity
import com.taltato.base.view.BaseConfig
import com.taltato.ear.BR
import com.taltato.ear.R
import com.taltato.ear.databinding.EarElekidDualConnectActivityBinding
import com.taltato.ear.databinding.EarElekidOsDualDeviceItemBinding
import com.taltato.earbase.detail.LoadingDialog
import com.taltato.elekid.dual.entity.DualDeviceItem
import com.taltato.log.NTLog
import com.taltato.log.feedback.LogFeedback

class DualConnectActivity : BaseActivity<EarElekidDualConnectActivityBinding>() {
    private lateinit var viewModel: DualConnectViewModel
    /**
     * The failure and timeout dialogs share this one view model, and each observer sets all four
     * texts before showing it, so no text carries over from the other case.
     */
    private val warningViewModel = ConfirmMsgViewModel()
    private lateinit var warningDialog: ConfirmMsgDialog
    private val disconnectViewModel = ConfirmMsgViewModel()
    private lateinit var disconnectDialog: ConfirmMsgDialog
    private var applicationViewModel: ApplicationViewModel? = null
    /**
     * Built lazily on first access, which is the first `loadAnimal` emission, whether true or
     * false.
     */
    private val loadingDialog: LoadingDialog by lazy {
        LoadingDialog.newInstance()
    }

    override fun onInit(savedInstanceState: Bundle?) {
        warningDialog = ConfirmMsgDialog()
        warningViewModel.positionBtn.set(getString(R.string.dual_connection_reboot))
        warningViewModel.negativeBtn.set(getString(R.string.cancel))
        warningViewModel.title.set(getString(R.string.dual_connection_pop_title))
        warningViewModel.msg.set(getString(R.string.dual_connection_pop_detail))
        disconnectDialog = ConfirmMsgDialog()
        disconnectViewModel.title.set(getString(R.string.dual_connect_disconnect_device))
        disconnectViewModel.positionBtn.set(getString(R.string.disconnect))
        disconnectViewModel.negativeBtn.set(getString(R.string.cancel))
        mBinding.run {
            rcyDevice.layoutManager = LinearLayoutManager(rcyDevice.context)
            rcyDevice.adapter = CommonAdapter<DualDeviceItem, EarElekidOsDualDeviceItemBinding>(
                { inflater, parent, attach ->
                    EarElekidOsDualDeviceItemBinding.inflate(inflater, parent, attach)
                },
                this@DualConnectActivity.viewModel.rcyDeviceList
            ) { _, holder, data ->
                holder.binding.viewModel = data
                // Once two devices are connected, the remaining ones can't be selected
                val deviceConnectList =
                    this@DualConnectActivity.viewModel.rcyDeviceList.filter { it.connected.get() == true }
                // Example: three devices with two connected. The third row is disabled at alpha
                // 0.3, while the two connected rows stay enabled so they can still be
                // disconnected.
                if (deviceConnectList.size >= 2 && data.connected.get() != true) {
                    holder.binding.rlState.isEnabled = false
                    holder.binding.rlState.alpha = NOT_SELECT
                    holder.binding.deviceName.alpha = NOT_SELECT
                } else {
                    // RecyclerView reuses view holders, so a row that was disabled earlier must be
                    // re-enabled explicitly here.
                    holder.binding.rlState.isEnabled = true
                    holder.binding.rlState.alpha = CAN_SELECT
                    holder.binding.deviceName.alpha = CAN_SELECT
                }

                holder.binding.rlState.setOnClickListener {
                    // Ignore clicks while any device is still changing state
                    val deviceChange =
                        this@DualConnectActivity.viewModel.rcyDeviceList.filter { it.isChangeState.get() == true }
                    if (deviceChange.isEmpty()) {
                        clickSelect(data.address.get() ?: "")
                    }
                }
            }
            // Binds the rows from the list's current contents right after the adapter is attached.
            rcyDevice.adapter?.notifyDataSetChanged()
        }
    }

    override fun onInitObserver(binding: EarElekidDualConnectActivityBinding) {
        // When `twsDevice` is connected, the retry button sends the opposite of the current
        // `dualEnable` value, the same step `onClickDualEnable` takes. Otherwise the retry button
        // records a feedback point with the device address and dialog title, then reconnects.
        viewModel.isFail.observe(this) { isFail ->
            if (isFail) {
                warningViewModel.positionBtn.set(getString(R.string.try_again))
                warningViewModel.negativeBtn.set(getString(R.string.cancel))
                warningViewModel.msg.set(getString(R.string.try_again_later))
                if (viewModel.protocol.twsDevice?.isConnected == true) {
                    warningViewModel.title.set(getString(R.string.fail_to_operate))
                } else {
                    warningViewModel.title.set(getString(R.string.connection_timeout))
                }
                warningDialog.show(this@DualConnectActivity, warningViewModel, {
                    if (viewModel.protocol.twsDevice?.isConnected == true) {
                        // A null `dualEnable` counts as false, so the retry requests enabling.
                        val pre = viewModel.dualEnable.get() ?: false
                        viewModel.setDualEnable(!pre)
                    } else {
                        LogFeedback.addPoint(
                            viewModel.protocol.twsDevice?.address ?: "",
                            "Dual connection",
                            "DUAL_DIALOG ${warningViewModel.title.get()}"
                        )
                        viewModel.protocol.twsDevice?.connect()
                    }
                    warningDialog.dismiss()
                }) { warningDialog.dismiss() }
            }
        }

        // For a timeout, both buttons only close the dialog and no retry is attempted.
        viewModel.setConnectTimeOut.observe(this) { timeout ->
            if (timeout) {
                warningViewModel.positionBtn.set(getString(R.string.okay))
                warningViewModel.negativeBtn.set(getString(R.string.cancel))
                warningViewModel.msg.set(getString(R.string.try_again_later))
                warningViewModel.title.set(getString(R.string.connection_timeout))
                warningDialog.show(this@DualConnectActivity, warningViewModel, {
                    warningDialog.dismiss()
                }) { warningDialog.dismiss() }
            }
        }
        // While this is true, `onClickDualEnable` ignores taps.
        viewModel.loadAnimal.observe(this) { load ->
            if (load) {
                loadingDialog.showSwitch(supportFragmentManager,getString(R.string.dual_connection_rebooting))
            }else{
                loadingDialog.dismiss()
            }

        }

        // The whole list is redrawn because each row's enabled state depends on how many items in
        // the entire list are connected, not only on the item that changed.
        viewModel.freshList.observe(this) { fresh ->
            if (fresh) {
                NTLog.d("DualConnectViewModel List fresh UI")
                mBinding.rcyDevice.adapter?.notifyDataSetChanged()
            }
        }
        // Closes the detail screen through the application-wide view model when one exists, then
        // closes this screen.
        viewModel.gotoHomePage.observe(this) { home ->
            if (home){
                applicationViewModel?.finishDetailActivity()
                finish()
            }
        }
    }

    override fun createActionViewConfig(contentConfig: ActionViewConfig) {
        contentConfig.subTitle = getString(R.string.dual_connection)
    }

    override fun createContentConfig(contentConfig: BaseConfig) {
        // The view model is created and registered with the intent extras here, before `onInit`
        // and the observers use it.
        viewModel = ViewModelProvider(this)[DualConnectViewModel::class.java]
        viewModel.register(intent.extras)
        // The application-scoped view model is only available when the Application implements
        // ViewModelStoreOwner. When it is null, going home closes only this activity.
        applicationViewModel = if (application is ViewModelStoreOwner) {
            ViewModelProvider(application as ViewModelStoreOwner).get(
                ApplicationViewModel::class.java
            )
        } else {
            null
        }
        // Exposes the view model and this activity, as `eventHandler`, to the layout's data
        // binding.
        contentConfig.setLayoutId(R.layout.ear_elekid_dual_connect_activity)
            .addVariable(BR.viewModel, viewModel)
            .addVariable(BR.eventHandler, this)
    }

    /**
     * With `dualEnable` null, the first tap requests enabling.
     */
    fun onClickDualEnable(viewModel: DualConnectViewModel) {
        if (viewModel.loadAnimal.value == true) return
        val pre = viewModel.dualEnable.get() ?: false
        viewModel.setDualEnable(!pre)
    }

    /**
     * Finds the row by address; if no item matches, nothing happens. `isChangeState` is set before
     * the request goes out, so the click listener ignores all rows until the view model clears the
     * flag.
     */
    private fun clickSelect(address: String) {
        viewModel.rcyDeviceList.find { it.address.get() == address }?.let { item ->
            if (item.connected.get() == true) {
                disconnectDialog.show(this@DualConnectActivity, disconnectViewModel, {
                    item.isChangeState.set(true)
                    // The item is connected here, so the first argument is false and this requests
                    // a disconnect.
                    viewModel.setDeviceConnect(item.connected.get() != true, item.address.get() ?: "")
                    // ConfirmMsgDialog.onClickPositive dismisses the dialog after this action for
                    // every device; the owner device's dismiss here is only a second one.
                    if (item.ownerDevice.get() == true){
                        disconnectDialog.dismiss()
                    }
                }) { disconnectDialog.dismiss() }
                // The owner device gets a different bold message; both messages include the device
                // name, or nothing if the name is null.
                if (item.ownerDevice.get() == true) {
                    disconnectDialog.setBoldText(R.string.dual_disconnect_owner_msg,item.name.get() ?: "")
                } else {
                    disconnectDialog.setBoldText(R.string.dual_disconnect_msg,
                        item.name.get() ?: "")
                }

            }else {
                // The item is not connected here, so this connects without asking, and the first
                // argument is true.
                item.isChangeState.set(true)
                viewModel.setDeviceConnect(item.connected.get() != true, item.address.get() ?: "")
            }
        }

    }

    companion object {
        const val DUAL_DEVICE = 2
        /**
         * Alpha for selectable rows. `NOT_SELECT` dims rows that cannot be picked because two
         * devices are already connected.
         */
        const val CAN_SELECT = 1f
        const val NOT_SELECT = 0.3f
    }
}
