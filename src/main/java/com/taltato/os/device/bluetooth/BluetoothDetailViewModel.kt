/*
 * Keeps the rows of a Bluetooth device detail screen and hands them to the UI through LiveData.
 * Rows are told apart by their order value: switch rows with order 1000 are profile toggles and
 * those with AUDIO_INFO_ORDER are audio options. updateHeaderProfile and updateAudioInfo match
 * incoming ProfileItemInfo entries to existing rows by key, remove the hidden ones and create the
 * missing ones inside listViewModels. Header updates set title, summary, connection state and busy
 * flag, and the busy flag also locks the profile switches. Every update ends in notifyAdapter, and
 * sendSpatial turns a switch change into a spatialAudio call on the device.
 */
package com.taltato.os.device.bluetooth

import android.app.Application
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.databinding.ObservableArrayList
import androidx.lifecycle.MutableLiveData
import com.taltato.base.adapter.CommonBindingMoreType
import com.taltato.base.util.AppGlobals
import com.taltato.base.util.Logger
import com.taltato.base.util.ext.getString
import com.taltato.core.ext.spatialAudio
import com.taltato.device.BaseAndroidLifecycleViewModel
import com.taltato.ear.R
import com.taltato.os.device.bluetooth.adapter.HeaderInfoEntity
import com.taltato.os.device.bluetooth.adapter.HeaderViewModel
import com.taltato.os.device.bluetooth.adapter.NormalItemViewModel
import com.taltato.os.device.bluetooth.adapter.PermissionItemViewModel
import com.taltato.os.device.bluetooth.adapter.SwitchItemViewModel
import com.taltato.os.device.bluetooth.adapter.TitleViewModel
import com.taltato.xservice.ProfileItemInfo
import java.util.Locale

open class BluetoothDetailViewModel(application: Application) :
    BaseAndroidLifecycleViewModel(application) {
    companion object {
        /**
         * Order value that marks audio switch rows; isAudio matches on it, so every audio row must
         * be created with this number.
         */
        const val AUDIO_INFO_ORDER = 750
    }

    /**
     * The single list posted to the UI; profile and audio updates add and remove rows in it in
     * place.
     */
    val listViewModels = ObservableArrayList<NormalItemViewModel>()
    /**
     * Rebuilt on each updateHeaderProfile call and holds only the visible profile rows, which are
     * the same objects kept in listViewModels.
     */
    val profilesViewModels =
        ObservableArrayList<NormalItemViewModel>()
    val headerViewModel = HeaderViewModel(1)
    val permissionViewModel = PermissionItemViewModel(740)
    /**
     * Always receives the same listViewModels object, so observers get the current contents, not a
     * snapshot.
     */
    val listDataLiveData = MutableLiveData<ObservableArrayList<NormalItemViewModel>>()

    val useForViewModel: TitleViewModel by lazy {
        TitleViewModel(900).apply {
            title.set(getString(R.string.os_device_user_for))
        }
    }

    val aboutViewModel: TitleViewModel by lazy {
        TitleViewModel(1100).apply {
            title.set(getString(R.string.os_device_about_device))
        }
    }

    /**
     * The summary is read from macAddress once, on first access; later changes to extras do not
     * reach this row.
     */
    val bluetoothViewModel: NormalItemViewModel by lazy {
        NormalItemViewModel(1200).apply {
            title.set(getString(com.taltato.settings.R.string.bluetooth))
            setSummary(macAddress)
            clickAble.set(false)
        }
    }

    val audioViewModels =
        ObservableArrayList<NormalItemViewModel>()

    private var macAddressValue: String = ""

    open fun refresh() {
        // FOR CHILD CLASS OVERRIDE TO NOTIFY UI
    }

    open fun refreshData() {
        // FOR CHILD CLASS OVERRIDE TO NOTIFY UI
    }

    var macAddress: String
        get() {
            // Yields an empty string when extras is null or has no "device_address" entry.
            val address = extras?.getString("device_address")
            return address ?: ""
        }
        set(value) {
            macAddressValue = value
        }

    /**
     * A null bundle is accepted, after which macAddress returns an empty string.
     */
    open fun setBundleExtras(bundle: Bundle?) {
        extras = bundle
    }

    var extras: Bundle? = Bundle()

    /**
     * Stays -1 when no header info or no battery value has been given.
     */
    var defaultBattery: Int = -1

    /**
     * A null battery is shown as 0. In an RTL layout the percent sign goes first, except for
     * Hebrew: 80 gives "%80" in RTL, but "80%" in Hebrew and in LTR.
     */
    private fun wrapBattery(battery: Int?, isRtl: Boolean, isSpecial: Boolean): String {
        val percent = String.format(Locale.getDefault(), "%d", battery ?: 0)
        return if (isRtl) {
            if (isSpecial) {
                "$percent%"
            } else {
                "%$percent"
            }
        } else {
            "$percent%"
        }
    }

    fun batterInfo(left: Int?, case: Int?, right: Int?): Triple<String, String, String> {
        val context = AppGlobals.get()
        // If the application context is null, isRtl is false and every value is shown as "n%".
        val isRtl =
            context?.resources?.configuration?.layoutDirection == View.LAYOUT_DIRECTION_RTL
        val language = Locale.getDefault().language
        // Both "he" and "iw" are checked because Java can report Hebrew under the older "iw" code.
        val isSpecial = language.startsWith("he", true) || language.startsWith("iw", true)
        return Triple(
            wrapBattery(left, isRtl, isSpecial),
            wrapBattery(case, isRtl, isSpecial),
            wrapBattery(right, isRtl, isSpecial),
        )
    }

    /**
     * A null entity resets battery to -1, summary to "" and busy to false, so the header buttons
     * and profile switches come back on.
     */
    open fun updateHeaderInfo(headerInfoEntity: HeaderInfoEntity?) {
        defaultBattery = headerInfoEntity?.battery ?: -1
        headerViewModel.title.set(headerInfoEntity?.title)
        headerViewModel.setSummary(headerInfoEntity?.summary ?: "")
        headerViewModel.updateConnectStatus(headerInfoEntity?.connected)
        headerViewModel.updateDefaultConnectStatus(headerInfoEntity?.connected)
        headerViewModel.updateButtonEnable(headerInfoEntity?.isBusy ?: false)
        listViewModels.forEach { vm ->
            when (vm) {
                is SwitchItemViewModel -> {
                    // Only profile switches are locked while busy; audio switches keep their
                    // state.
                    if (isProfile(vm)) {
                        vm.enable.set(!(headerInfoEntity?.isBusy ?: false))
                    }
                }
            }
        }
        notifyAdapter()
    }

    fun updateHeaderInfo(globalImage: Uri?) {
        headerViewModel.caseUri.set(globalImage)
        notifyAdapter()
    }

    /**
     * A null list only clears profilesViewModels. Rows whose keys are missing from the new list
     * stay in listViewModels but are left out of profilesViewModels.
     */
    fun updateHeaderProfile(profilesInfo: ArrayList<ProfileItemInfo>?) {
        profilesViewModels.clear()
        Logger.d("listViewModels_size profilesViewModels1 size:${profilesViewModels.size},listViewModels:$listViewModels")
        profilesInfo?.forEach { profileItemInfo ->
            runCatching {
                var profileViewModel: SwitchItemViewModel? = null
                // If several profile rows share a key, the last one found is used.
                listViewModels.forEach { vm ->
                    when (vm) {
                        is SwitchItemViewModel -> {
                            if (isProfile(vm)) {
                                if (profileItemInfo.key == vm.key.get()) {
                                    profileViewModel = vm
                                }
                            }
                        }
                    }
                }
                // Only an explicit false hides a row; a null visible value counts as shown.
                if (profileItemInfo.visible == false) {
                    // 清理/过滤掉不可见item
                    profileViewModel?.let { vm ->
                        // 不可见时不渲染
                        listViewModels.remove(vm)
                    }
                } else {
                    if (profileViewModel == null) {
                        profileViewModel = SwitchItemViewModel(1000)
                        // New rows are appended at the end of listViewModels; they are found again
                        // on later calls by key and order 1000.
                        listViewModels.add(profileViewModel!!)
                    }
                    profileViewModel?.title?.set(profileItemInfo.title)
                    profileViewModel?.checked?.set(profileItemInfo.checked)
                    // A null enable value turns the switch off.
                    profileViewModel?.setEnable(profileItemInfo.enable == true)
                    profileViewModel?.hasDialog?.set(profileItemInfo.hasDialog)
                    profileViewModel?.visible?.set(profileItemInfo.visible)
                    profileViewModel?.key?.set(profileItemInfo.key)
                    profileViewModel?.ordinal?.set(profileItemInfo.ordinal)
                    val summary = profileItemInfo.extras.getString("SUB_TITLE")
                    // The summary is only written when SUB_TITLE is non-empty, so an earlier
                    // summary stays if a later entry drops it.
                    if (summary?.isNotEmpty() == true) {
                        profileViewModel?.summaryVisible?.set(true)
                        profileViewModel?.summary?.set(summary)
                    }
                    profileViewModel?.groupTitle?.set(profileItemInfo.groupTitle)
                    profilesViewModels.add(profileViewModel!!)
                }
            }
        }
        Logger.d("listViewModels_size profilesViewModels2 size:${profilesViewModels.size},listViewModels:${listViewModels.size}")
        Logger.i("listViewModels ${listViewModels.size}")
        notifyAdapter()
    }

    /**
     * Works like updateHeaderProfile on the rows with AUDIO_INFO_ORDER and fills audioViewModels,
     * but always shows a summary line.
     */
    fun updateAudioInfo(audioInfos: ArrayList<ProfileItemInfo>?) {
        audioViewModels.clear()
        // This log line prints the profile list size, not the audio list size.
        Logger.d("listViewModels_size updateAudioInfo1 size:${profilesViewModels.size},listViewModels:$listViewModels")
        audioInfos?.forEach { profileItemInfo ->
            runCatching {
                var profileViewModel: SwitchItemViewModel? = null
                listViewModels.forEach { vm ->
                    when (vm) {
                        is SwitchItemViewModel -> {
                            if (isAudio(vm)) {
                                if (profileItemInfo.key == vm.key.get()) {
                                    profileViewModel = vm
                                }
                            }
                        }
                    }
                }
                if (profileItemInfo.visible == false) {
                    // 清理/过滤掉不可见item
                    profileViewModel?.let { vm ->
                        // 不可见时不渲染
                        listViewModels.remove(vm)
                    }
                } else {
                    if (profileViewModel == null) {
                        profileViewModel = SwitchItemViewModel(AUDIO_INFO_ORDER)
                        listViewModels.add(profileViewModel!!)
                    }
                    profileViewModel?.title?.set(profileItemInfo.title)
                    profileViewModel?.checked?.set(profileItemInfo.checked)
                    profileViewModel?.setEnable(profileItemInfo.enable == true)
                    profileViewModel?.hasDialog?.set(profileItemInfo.hasDialog)
                    profileViewModel?.visible?.set(profileItemInfo.visible)
                    profileViewModel?.key?.set(profileItemInfo.key)
                    profileViewModel?.ordinal?.set(profileItemInfo.ordinal)
                    val summary = profileItemInfo.extras.getString("SUB_TITLE")
                    profileViewModel?.groupTitle?.set(profileItemInfo.groupTitle)
                    profileViewModel?.summaryVisible?.set(true)
                    // A missing SUB_TITLE gives an empty but still visible summary.
                    profileViewModel?.summary?.set(summary ?: "")
                    audioViewModels.add(profileViewModel!!)
                }
            }
        }
        Logger.d("listViewModels_size updateAudioInfo2 size:${profilesViewModels.size},listViewModels:$listViewModels")
        Logger.i("listViewModels ${listViewModels.size}")
        notifyAdapter()
    }

    /**
     * postValue delivers on the main thread, so this can be called from any thread; several posts
     * made before delivery arrive as one.
     */
    fun notifyAdapter() {
        listDataLiveData.postValue(listViewModels)
    }

    private fun isProfile(item: CommonBindingMoreType) =
        item is SwitchItemViewModel && item.order == 1000

    private fun isAudio(item: CommonBindingMoreType) =
        item is SwitchItemViewModel && item.order == AUDIO_INFO_ORDER

    /**
     * Toggling the HEAD_TRACK row itself calls spatialAudio(true, !checked). Any other switch
     * finds the audio row keyed HEAD_TRACK and passes !checked together with that row's current
     * state. For example, turning another switch on while head tracking is checked gives
     * spatialAudio(false, true). If getTWSDevice returns null, no call is made.
     */
    fun sendSpatial(profile: SwitchItemViewModel, checked: Boolean) {
        if (profile.key.get() == "HEAD_TRACK") {
            getTWSDevice()?.spatialAudio(true, !checked)
        } else {
            listViewModels.forEach { vm ->
                when (vm) {
                    is SwitchItemViewModel -> {
                        if (isAudio(vm)) {
                            if ("HEAD_TRACK" == vm.key.get()) {
                                // 按当前开关和头部追踪开关的状态更新空间音效
                                getTWSDevice()?.spatialAudio(!checked, vm.checked.get())
                            }
                        }
                    }
                }

            }
        }
    }
}
