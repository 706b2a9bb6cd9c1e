/*
 * Base screen for one Bluetooth device's detail list, shown as rows in a RecyclerView that come
 * from a subclass's BluetoothDetailViewModel. An activity-scoped ProxyBluetoothViewModel supplies
 * header, profile, audio and permission updates and carries out connect, disconnect, forget and
 * profile or audio changes. onInit builds a multi-layout adapter whose every row type uses this
 * fragment as its event handler, so row clicks land in the onClick methods here. onInitObserver
 * routes proxy bundles into the view model and the view model's list into the adapter, then runs
 * refresh once. Subclasses supply the address and view model and may fill the empty hooks.
 */
package com.taltato.os.device.bluetooth

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.taltato.base.adapter.CommonBindingMoreAdapter
import com.taltato.base.dialog.confirm.ConfirmMsgViewModel
import com.taltato.base.util.Logger
import com.taltato.base.view.BaseConfig
import com.taltato.base.view.BaseFragment
import com.taltato.ear.R
import com.taltato.ear.databinding.OsFragmentBluetoothDetailBinding
import com.taltato.os.device.bluetooth.adapter.BluetoothDetailAdapter
import com.taltato.os.device.bluetooth.adapter.HeaderViewModel
import com.taltato.os.device.bluetooth.adapter.NormalItemViewModel
import com.taltato.os.device.bluetooth.adapter.PermissionItemViewModel
import com.taltato.os.device.bluetooth.adapter.SwitchItemGapViewModel
import com.taltato.os.device.bluetooth.adapter.SwitchItemViewModel
import com.taltato.xservice.ProfileItemInfo

abstract class BluetoothDetailsFragment :
    BaseFragment<OsFragmentBluetoothDetailBinding>() {

    abstract val macAddress: String
    abstract val viewModel: BluetoothDetailViewModel

    /**
     * Set in onInit; while still null, lists delivered to the observer are dropped by the safe
     * call.
     */
    var adapter: BluetoothDetailAdapter? = null

    /**
     * Scoped to the hosting activity, so every fragment of that activity shares this instance;
     * first access needs the fragment attached because requireActivity throws otherwise.
     */
    val proxyViewModel by lazy {
        ViewModelProvider(requireActivity()).get(ProxyBluetoothViewModel::class.java)
    }

    override fun createContentConfig(contentConfig: BaseConfig) {
        contentConfig.setLayoutId(R.layout.os_fragment_bluetooth_detail)
    }

    override fun onInitObserver(binding: OsFragmentBluetoothDetailBinding) {
        super.onInitObserver(binding)
        viewModel.listDataLiveData.observe(this) {
            adapter?.submitList(it)
        }
        proxyViewModel.headerInfoLiveData.observe(this) {
            viewModel.updateHeaderInfo(it)
        }
        proxyViewModel.profileInfoLiveData.observe(this) {
            // API 33 and above uses the typed overload and passes null on a missing bundle or key,
            // while older versions fall back to an empty list.
            val arrayList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it?.getParcelableArrayList(
                    "PROFILE_LIST", ProfileItemInfo::class.java
                )
            } else {
                it?.getParcelableArrayList<ProfileItemInfo>("PROFILE_LIST") ?: arrayListOf()
            }
            viewModel.updateHeaderProfile(arrayList)
        }
        proxyViewModel.audioInfoLiveData.observe(this) {
            val arrayList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it?.getParcelableArrayList(
                    "AUDIO_LIST", ProfileItemInfo::class.java
                )
            } else {
                it?.getParcelableArrayList<ProfileItemInfo>("AUDIO_LIST") ?: arrayListOf()
            }
            viewModel.updateAudioInfo(arrayList)
        }
        // Permission observation is set up before the initial refresh, which runs here whatever
        // the permission state is.
        observerPermission()
        refresh()
    }

    open fun refresh() {}

    open fun observerPermission() {
        // Only a true value triggers refresh; false is ignored.
        proxyViewModel.permissionLiveData.observe(this) { needRefresh ->
            if (needRefresh) refresh()
        }
    }

    override fun onInit(savedInstanceState: Bundle?) {
        super.onInit(savedInstanceState)
        // The four base layouts are registered first, then any subclass layouts, then the gap and
        // permission layouts.
        val builder = CommonBindingMoreAdapter.Builder()
        builder.addViewType(
            R.layout.os_advanced_bt_entity_header,
            CommonBindingMoreAdapter.Builder.ItemBuilder().setEventHandler(this)
        )
        builder.addViewType(
            R.layout.os_detail_category,
            CommonBindingMoreAdapter.Builder.ItemBuilder().setEventHandler(this)
        )
        builder.addViewType(
            R.layout.os_detail_switch_item,
            CommonBindingMoreAdapter.Builder.ItemBuilder().setEventHandler(this)
        )
        builder.addViewType(
            R.layout.os_detail_normal_item,
            CommonBindingMoreAdapter.Builder.ItemBuilder().setEventHandler(this)
        )
        addViewTypes(builder)
        builder.addViewType(
            R.layout.os_detail_switch_gap_item,
            CommonBindingMoreAdapter.Builder.ItemBuilder().setEventHandler(this)
        )
        builder.addViewType(
            R.layout.os_detail_permission_item,
            CommonBindingMoreAdapter.Builder.ItemBuilder().setEventHandler(this)
        )
        adapter = BluetoothDetailAdapter(builder, requireContext())
        mBinding.rvDetail.adapter = adapter
        mBinding.rvDetail.layoutManager = LinearLayoutManager(requireContext())
        mBinding.rvDetail.itemAnimator = DefaultItemAnimator()
    }

    open fun addViewTypes(builder: CommonBindingMoreAdapter.Builder) {
    }

    /**
     * The disconnect button is disabled right after the request is sent; nothing in this method
     * turns it back on.
     */
    fun onClickDisconnect(view: View, headerViewModel: HeaderViewModel) {
        proxyViewModel.disconnect()
        headerViewModel.disConnectEnable.set(false)
    }

    /**
     * Same pattern as disconnect: the connect button stays disabled after one tap.
     */
    fun onClickConnect(view: View, headerViewModel: HeaderViewModel) {
        proxyViewModel.connect()
        headerViewModel.connectEnable.set(false)
    }

    /**
     * Builds a confirmation dialog whose body includes the header title, with a null title
     * replaced before formatting.
     */
    fun onClickForget(view: View, headerViewModel: HeaderViewModel) {
        ConfirmMsgViewModel().apply {
            this.positionBtn.set(getString(com.taltato.settings.R.string.bluetooth_unpair_dialog_forget_confirm_button))
            this.negativeBtn.set(getString(R.string.cancel))
            this.title.set(getString(com.taltato.settings.R.string.bluetooth_unpair_dialog_title))
            this.msg.set(
                getString(
                    com.taltato.settings.R.string.bluetooth_unpair_dialog_body,
                    headerViewModel.title.get() ?: ""
                )
            )
        }.also {
            // The first callback forgets the device in the proxy, runs the local hook and closes
            // the activity; the second only logs and the third does nothing.
            showConfirmMsgDialog(it, {
                proxyViewModel.forget()
                forgetLocalDevice()
                activity?.finish()
            }, {
                Logger.i("ignore onClickForget")
            }, {
            })
        }
    }

    open fun forgetLocalDevice() {

    }

    open fun onClickSwitchItem(view: View, profile: SwitchItemViewModel) {
        // Dispatches on the row's order value: 750 handles an audio switch, 1000 a profile switch,
        // and any other value does nothing.
        when (profile.order) {
            // Audio
            750 -> {
                // state is the value before the tap; for example checked true calls
                // setAudio(profile, true), flips checked to false, then calls
                // sendSppCommand(profile, true).
                val state = profile.checked.get() ?: false
                proxyViewModel.setAudio(profile, state)
                profile.checked.set(!state)
                sendSppCommand(profile, state)
            }

            1000 -> {
                val state = profile.checked.get() ?: false
                // With hasDialog set, the profile change and the checkbox flip happen only if the
                // dialog is confirmed, so cancelling leaves checked unchanged.
                if (profile.hasDialog.get() == true) {
                    ConfirmMsgViewModel().apply {
                        this.positionBtn.set(getString(R.string.anc_apply))
                        this.negativeBtn.set(getString(R.string.cancel))
                        this.title.set(getString(com.taltato.settings.R.string.group_apply_changes_dialog_title))
                        this.msg.set(
                            getString(
                                com.taltato.settings.R.string.group_confirm_dialog_body,
                                profile.groupTitle.get() ?: ""
                            )
                        )
                    }.also {
                        showConfirmMsgDialog(it, {
                            proxyViewModel.setProfile(profile, state)
                            profile.checked.set(!state)
                        }, {
                            Logger.i("ignore profile")
                        }, {
                        })
                    }
                } else {
                    // Without a dialog the same pre-tap state is sent and checked is flipped at
                    // once.
                    proxyViewModel.setProfile(profile, state)
                    profile.checked.set(!state)
                }
            }

            else -> {
                Unit
            }
        }
    }

    /**
     * Hook given the pre-tap audio state; empty here.
     */
    open fun sendSppCommand(profile: SwitchItemViewModel, checked: Boolean) {

    }

    open fun onClickSwitchGapSwitch(view: View, item: SwitchItemGapViewModel) {

    }

    open fun onClickSwitchGapContent(view: View, item: SwitchItemGapViewModel) {

    }

    open fun onClickNormalItem(view: View, item: NormalItemViewModel) {

    }

    /**
     * Permission rows always open the permission management screen through the proxy, whatever
     * item was tapped.
     */
    open fun onClickPermissionItem(view: View, item: PermissionItemViewModel) {
        proxyViewModel.startManagePermissionsActivity()
    }
}
