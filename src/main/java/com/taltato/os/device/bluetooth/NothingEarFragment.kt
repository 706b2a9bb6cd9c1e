/*
 * Shows the Bluetooth details screen for one earbud device, chosen by the MAC address from the
 * view model, and drives that view model from permission, connection and click events. If the
 * device record or its modelId is missing, or Bluetooth permission is absent, it asks an
 * XServiceHelper binder for the modelId. On success it registers as the device callback and
 * attaches connection observers. On failure it shows the returned global image in the header. Two
 * sources trigger refreshes: the system Bluetooth state for the address and the device's own
 * connectedLiveData. List clicks go first to a function component looked up by item order.
 */
package com.taltato.os.device.bluetooth

import android.bluetooth.BluetoothProfile
import android.os.Bundle
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import com.taltato.base.adapter.CommonBindingMoreAdapter
import com.taltato.base.util.AppGlobals
import com.taltato.base.util.Logger
import com.taltato.broadcase.ext.hasBluetoothPermission
import com.taltato.broadcase.manager.BluetoothLiveData
import com.taltato.database.manager.SmartVoiceDatabase
import com.taltato.device.IOTDeviceManager
import com.taltato.ear.R
import com.taltato.ear.databinding.OsFragmentBluetoothDetailBinding
import com.taltato.earbase.anc.NoiseControlClickListener
import com.taltato.earbase.control.GptProviderHelper
import com.taltato.os.device.bluetooth.adapter.NormalItemViewModel
import com.taltato.os.device.bluetooth.adapter.SwitchItemGapViewModel
import com.taltato.os.device.bluetooth.adapter.SwitchItemViewModel
import com.taltato.os.device.xservice.XServiceHelper
import com.taltato.protocol.device.TWSDevice
import com.taltato.protocol.model.Message
import kotlinx.coroutines.launch

class NothingEarFragment : BluetoothDetailsFragment(), NoiseControlClickListener, TWSDevice.Callback {
    /**
     * Guards onInit so the remote modelId lookup starts at most once per fragment instance.
     */
    var isFirstLoad: Boolean = true
    /**
     * Created in onInit. Until then every safe call on it, including getModelIdFromRemote, does
     * nothing.
     */
    var binderHost: XServiceHelper? = null
    /**
     * Keeps the derived distinctUntilChanged LiveData so the next addTWSListener call can remove
     * its observer. Clearing the source connectedLiveData does not reach observers of the derived
     * one.
     */
    private var connectedStateLiveData: LiveData<*>? = null
    /**
     * Lazy, so arguments are read on first access. setBundleExtras runs once and supplies the
     * macAddress this whole screen uses.
     */
    override val viewModel: NothingEarViewModel by lazy {
        ViewModelProvider(this)[NothingEarViewModel::class.java].also {
            it.setBundleExtras(arguments)
        }
    }

    override fun refresh() {
        Logger.d("refresh .....")
        viewModel.refresh()
    }

    override fun observerPermission() {
        // Only a true value acts. A false permission result leaves the screen as it is.
        proxyViewModel.permissionLiveData.observe(this) {
            if (it) {
                // 获取modelId
                val iotDevice = IOTDeviceManager.getIOTDeviceByMacAddress(viewModel.macAddress)
                // An empty modelId counts as unknown, the same as a missing device.
                if (iotDevice != null && iotDevice.modelId.isNotEmpty()) {
                    Logger.d("observerPermission ${iotDevice.modelId}")
                    addTWSListener()
                    viewModel.addLiveDataListener()
                    refresh()
                    iotDevice.twsDevice?.connect()
                } else {
                    Logger.d("observerPermission try get modelId ${iotDevice?.modelId}")
                    refresh()
                    getModelIdFromRemote()
                }
            }
        }
    }

    /**
     * Can be called repeatedly: it clears earlier observers on both the source and the derived
     * LiveData before observing a new wrapper. This stops the several callers from stacking
     * duplicate observers. It does nothing if no twsDevice exists yet for the address.
     */
    private fun addTWSListener(){
        val iotDevice = IOTDeviceManager.getIOTDeviceByMacAddress(macAddress)
        iotDevice?.twsDevice?.apply {
            connectedLiveData.removeObservers(this@NothingEarFragment)
            connectedStateLiveData?.removeObservers(this@NothingEarFragment)
            connectedLiveData.distinctUntilChanged().also { connectedStateLiveData = it }.observe(this@NothingEarFragment) {
                Logger.i("getConnectedLiveData $it ")
                // STATE_CONNECTED also reloads the data. STATE_DISCONNECTED only refreshes. Any
                // other state is ignored.
                if (it != null && it == BluetoothProfile.STATE_CONNECTED) {
                    this@NothingEarFragment.refresh()
                    this@NothingEarFragment.viewModel.refreshData()
                } else if (it != null && it == BluetoothProfile.STATE_DISCONNECTED) {
                    this@NothingEarFragment.refresh()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        binderHost?.unBindService()
        // Leaves the device's callbacks, which a successful remote modelId lookup registered.
        IOTDeviceManager.getIOTDeviceByMacAddress(macAddress)?.twsDevice?.unregister(this)
    }

    override fun onInit(savedInstanceState: Bundle?) {
        super.onInit(savedInstanceState)
        binderHost = XServiceHelper(requireContext())
        val iotDevice = IOTDeviceManager.getIOTDeviceByMacAddress(viewModel.macAddress)
        val currentContext = context
        // Fetch the modelId remotely when the device is unknown or Bluetooth permission is missing
        if (iotDevice == null || (currentContext != null && !hasBluetoothPermission(currentContext))) {
            if (isFirstLoad) {
                isFirstLoad = false
                Logger.i("XServiceHelper init")
                getModelIdFromRemote()
            }
        }
    }

    private fun getModelIdFromRemote() {
        Logger.i("XServiceHelper getModelId 0 getModelIdFromRemote")
        // The callback's first argument is ignored. The device is then found by the address
        // returned in the result.
        binderHost?.getModelId(viewModel.macAddress) { _, device ->
            if (device?.modeId.isNullOrEmpty() == false) {
                IOTDeviceManager.getIOTDeviceByMacAddress(device?.address)?.twsDevice?.apply {
                    register(this@NothingEarFragment)
                }
                Logger.i("XServiceHelper get modelId success , try refresh ")
                addTWSListener()
                viewModel.addLiveDataListener()
                viewModel.refresh()
            } else {
                Logger.i("XServiceHelper get modelId fail ,globalSmallImage ${device?.globalImage} ")
                // The image may be null here. It is passed through unchanged.
                viewModel.updateHeaderInfo(device?.globalImage)
            }
        }
    }

    override fun onInitObserver(binding: OsFragmentBluetoothDetailBinding) {
        super.onInitObserver(binding)
        val address = macAddress
        addTWSListener()
        // A distinct observer for the system Bluetooth state of this address. Repeats of the same
        // state are dropped, so each transition refreshes once.
        BluetoothLiveData(requireContext(), address).distinctUntilChanged().observe(this) {
            if (it == BluetoothProfile.STATE_CONNECTED) {
                Logger.i("BluetoothProfile STATE_CONNECTED")
                refresh()
                // Called again so the connection observer is attached to whichever twsDevice is
                // registered for the address at connect time.
                addTWSListener()
                IOTDeviceManager.getIOTDeviceByMacAddress(address)?.twsDevice?.apply {
                    connect()
                }
                viewModel.headerViewModel.updateConnectStatus(true)
                viewModel.headerViewModel.updateButtonEnable(true)
            } else if (it == BluetoothProfile.STATE_DISCONNECTED) {
                Logger.i("BluetoothProfile STATE_DISCONNECTED")
                IOTDeviceManager.getIOTDeviceByMacAddress(address)?.twsDevice?.apply {
                    disconnect()
                }
                viewModel.headerViewModel.updateConnectStatus(false)
                // The header button stays enabled in both the connected and the disconnected
                // state.
                viewModel.headerViewModel.updateButtonEnable(true)
                refresh()
            }
        }
    }

    override fun addViewTypes(builder: CommonBindingMoreAdapter.Builder) {
        builder.addViewType(R.layout.os_detail_anc_item, CommonBindingMoreAdapter.Builder.ItemBuilder().setEventHandler(this))
    }

    override val macAddress: String get() = viewModel.macAddress

    override fun onClickNormalItem(view: View, item: NormalItemViewModel) {
        lifecycleScope.launch {
            // The component for item.order gets the click first, and true consumes it. A null
            // component or a false result falls through to the product's osAction activity for
            // that order.
            val funcComponent = viewModel.getFunctionComponents(item.order)
            if (funcComponent?.onClickNormalItem(view) == true) {
                return@launch
            }
            val macAddress = macAddress
            IOTDeviceManager.getProductByMacAddress(macAddress)?.osAction?.startActivity(macAddress, item.order, requireActivity())
        }
    }

    override fun onClickSwitchGapContent(view: View, item: SwitchItemGapViewModel) {
        lifecycleScope.launch {
            val funcComponent = viewModel.getFunctionComponents(item.order)
            if (funcComponent?.onClickSwitchGapContent(view) == true) {
                return@launch
            }
            val macAddress = macAddress
            IOTDeviceManager.getProductByMacAddress(macAddress)?.osAction?.startActivity(macAddress, item.order, requireActivity())
        }
    }

    /**
     * 删除本地设备
     */
    override fun forgetLocalDevice() {
        // Does nothing when the fragment is detached. Otherwise it disconnects, deletes the stored
        // row, drops the device from the manager and deletes the GptProviderHelper entry, in that
        // order.
        context?.apply {
            IOTDeviceManager.getIOTDeviceByMacAddress(macAddress)?.twsDevice?.disconnect()
            SmartVoiceDatabase.getInstance(this).deviceItemDao.apply {
                // Only the first matching row is deleted. Further rows with the same address stay.
                val deviceItem = getDeviceItem(macAddress)?.getOrNull(0)
                if (deviceItem != null) deleteDeviceItem(deviceItem)
            }
            IOTDeviceManager.removeMacAddressDevice(macAddress)
            AppGlobals.get()?.let { GptProviderHelper.delete(it, macAddress) }
        }
    }

    override fun onClickSwitchItem(view: View, profile: SwitchItemViewModel) {
        lifecycleScope.launch {
            val funcComponent = viewModel.getFunctionComponents(profile.order)
            // A missing component and a false result both fall back to the base class switch
            // handling.
            if (funcComponent == null) {
                super.onClickSwitchItem(view, profile)
                return@launch
            }
            if (funcComponent.onClickSwitchItem(view)) {
                return@launch
            }
            super.onClickSwitchItem(view, profile)
        }
    }

    override fun sendSppCommand(profile: SwitchItemViewModel, checked: Boolean) {
        viewModel.sendSpatial(profile, checked)
    }

    override fun onClickSwitchGapSwitch(view: View, item: SwitchItemGapViewModel) {
        lifecycleScope.launch {
            val funcComponent = viewModel.getFunctionComponents(item.order)
            // Unlike the other click handlers, this has no fallback. Without a component the
            // switch click is dropped.
            if (funcComponent == null) {
                return@launch
            }
            funcComponent.onClickSwitchGapSwitch(view)
        }

    }

    override fun onClickTab(index: Int, command: Int) {
        // Tab 0 calls the no-argument updateNoiseMode. Every other tab passes its command.
        if (index == 0) viewModel.updateNoiseMode() else viewModel.updateNoiseMode(command)
    }

    override fun onClickLevel(index: Int, command: Int) {
        viewModel.updateNoiseMode(command)
    }

    override fun onConnected() {
        // Runs on the view model's lifecycleScope, so refresh finishes before refreshData starts.
        viewModel.lifecycleScope.launch {
            viewModel.refresh()
            viewModel.refreshData()
        }
    }

    /**
     * Disconnects, updates and errors from the device callback are ignored. Disconnection reaches
     * the screen only through the LiveData observers.
     */
    override fun onDisconnected() {}
    override fun onUpdate(cmdType: Int, data: Message) {}
    override fun onError(code: Int, message: String?) {}
}
