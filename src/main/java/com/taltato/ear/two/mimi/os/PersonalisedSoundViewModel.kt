/*
 * Connects the personalised-sound screen to the Mimi SDK and the earbud protocol. refreshData
 * loads state through MimiManager on the IO dispatcher. It then pushes that state into the
 * observable fields and LiveData. User actions (switch, intensity, sound type) go through
 * MimiManager and update the same fields. The first successful load registers a single applicator
 * on the SDK session's enabled parameter, which forwards later enable changes to the device, and
 * onCleared removes it. recreateProtocol swaps the protocol, so every later call, the applicator
 * included, targets the new address.
 */
package com.taltato.ear.two.mimi.os

import android.app.Application
import android.os.Bundle
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.taltato.base.util.ext.getString
import com.taltato.ear.R
import com.taltato.ear.two.base.BaseViewModel
import com.taltato.ear.two.core.protocol.EarTwoSppProtocol
import com.taltato.ear.two.mimi.MimiData
import com.taltato.ear.two.mimi.MimiManager
import com.taltato.event.log.AppBuriedPointUtils
import com.taltato.event.log.database.entity.EventParams
import com.taltato.log.NTLog
import io.mimi.sdk.core.MimiCore
import io.mimi.sdk.core.controller.processing.MimiApplicatorResult
import io.mimi.sdk.core.controller.processing.MimiParameterApplicator
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PersonalisedSoundViewModel(application: Application) : BaseViewModel(application) {

    companion object {
        private const val TIME_OUT = 1000L
        const val TYPE_RECOMMEND = 1
        const val TYPE_RICHER = 2
        const val TYPE_SOFTER = 0

        const val LOAD_SUCCESS = 1
        const val LOAD_NO_DATA = 2

        private const val DEFAULT_VALUE = 100f
    }

    //个性音效开关是否开启
    val personalisedSwitch = ObservableField<Boolean>(false)

    //强度值
    val profileProgress = ObservableField<Int>(0)
    val profileProgressText = ObservableField<String>("")

    //当前选中类型
    val typeSelected = MutableLiveData(TYPE_RECOMMEND)

    //初始时索引
    val typeItemSelected = ObservableField<Int>(TYPE_RECOMMEND)

    //类型加载结果
    val typeLoadSuccess = MutableLiveData<MimiData>()

    /**
     * Holds -1 until the first successful load or intensity change posts a real progress.
     */
    val secondProgressLiveData = MutableLiveData(-1)

    val tabTypeVisible = ObservableField<Boolean>(false)
    val startVisible = ObservableField<Boolean>(false)
    val contentVisible = ObservableField<Boolean>(false)

    /**
     * Stays 0 until a load state is posted, so the UI can tell this apart from LOAD_SUCCESS and
     * LOAD_NO_DATA.
     */
    val dataLoadLiveData = MutableLiveData(0)

    private val applicatorList = arrayListOf<MimiParameterApplicator>()

    /**
     * Unregisters from the current device, if there is one, before building the new protocol. The
     * applicator closure reads the protocol property, so it follows the swap.
     */
    fun recreateProtocol(address: String) {
        protocol.twsDevice?.unregister(this)
        mAddress = address;
        protocol = EarTwoSppProtocol(address)
    }

    var isSystem = false

    fun refreshData(action: (MimiData) -> Unit) {
        refreshData(null, action)
    }

    @JvmOverloads
    fun refreshData(mExtras: Bundle? = null, action: ((MimiData) -> Unit)? = null) {
        // Posts a provisional state from the SDK session before the asynchronous fetch. A null
        // state counts as disabled, which gives LOAD_NO_DATA.
        val sessionParameter = MimiCore.processingController.activeSession.state?.isEnabled
        val isEnable = sessionParameter?.value ?: false
        dataLoadLiveData.postValue(if (isEnable) LOAD_SUCCESS else LOAD_NO_DATA)
        viewModelScope.launch(Dispatchers.IO) {
            // If getMimiData returns null, no field changes and the action callback never runs.
            MimiManager.getMimiData(protocol, isFirst)?.let {
                isFirst = false;
                // The empty-list guard keeps one applicator per view model however many times
                // refresh runs. Its callback pushes each SDK enable change to the earbuds and to
                // dataLoadLiveData.
                if (applicatorList.isEmpty()) {
                    val applicator =
                        it.session.isEnabled.addApplicator(1.toDuration(DurationUnit.SECONDS)) { enable ->
                            NTLog.i("setMimiEnable $enable")
                            protocol.setMimiEnable(enable)
                            dataLoadLiveData.postValue(if (enable) LOAD_SUCCESS else LOAD_NO_DATA)
                            MimiApplicatorResult.Success
                        }
                    applicatorList.add(applicator)
                }
                personalisedSwitch.set(it.enable);
                // These two fields are always opposites: with no preset the start view shows
                // instead of the content.
                contentVisible.set(!it.presetIsNull)
                startVisible.set(it.presetIsNull)
                dataLoadLiveData.postValue(if (it.enable) LOAD_SUCCESS else LOAD_NO_DATA)
                typeSelected.postValue(it.selectedTab);
                typeLoadSuccess.postValue(it);

                profileProgress.set(it.progress)
                // For example, progress 40 gives the intensity label followed by " 40%".
                profileProgressText.set("${getString(R.string.os_personalised_intensity)} ${it.progress}%")
                secondProgressLiveData.postValue(it.progress)

                MimiManager.updateSettingMimi(mExtras, it.enable)

                // Runs on the main thread after every field is set, so the callback sees the
                // refreshed values.
                withContext(Dispatchers.Main) {
                    action?.invoke(it)
                }
            }
        }
    }

    /**
     * Removing the applicator stops SDK enable callbacks from reaching the protocol after the
     * screen is gone.
     */
    override fun onCleared() {
        super.onCleared()
        applicatorList.forEach {
            it.remove()
        }
        applicatorList.clear()
    }

    /**
     * 个性音效开关点击回调
     */
    fun toggleSwitch(isChecked: Boolean, extras: Bundle) {
        // The requested state is the inverse of the current switch field; a null field yields
        // false.
        val enable = personalisedSwitch.get() == false
        val enableStr = if (enable) "0" else "1"
        AppBuriedPointUtils.reportData(
            EventParams("personal_sound_mimi", enableStr, "int"),
            isSystem = isSystem
        )

        viewModelScope.launch(Dispatchers.IO) {
            val changeEnable = MimiManager.changeEnable(enable, protocol)
            // The device is told and state is re-read only when MimiManager reports success;
            // otherwise the switch keeps its old value.
            if (changeEnable) {
                protocol.setMimiEnable(enable)
                refreshData()
            }
        }
    }

    fun changeIntensity(progress: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            val changeIntensity = MimiManager.changeIntensity(progress, protocol)
            // Fields update only after MimiManager accepts the value, so on failure the UI keeps
            // the previous intensity.
            if (changeIntensity) {
                profileProgress.set(progress)
                profileProgressText.set("${getString(R.string.os_personalised_intensity)} $progress%")
                secondProgressLiveData.postValue(progress)
            }
        }
    }

    /**
     * 切换成柔和模式
     */
    fun changeToSofter() {
        // setValue runs at once on the main thread while the change runs in the background, so the
        // tab switches whatever the outcome. The other two type methods work the same way.
        viewModelScope.launch(Dispatchers.IO) { MimiManager.changeType(isFirst, TYPE_SOFTER, protocol) }
        typeSelected.setValue(TYPE_SOFTER)
    }

    /**
     * 切换成推荐模式
     */
    fun changeToRecommended() {
        viewModelScope.launch(Dispatchers.IO) { MimiManager.changeType(isFirst, TYPE_RECOMMEND, protocol) }
        typeSelected.setValue(TYPE_RECOMMEND)
    }

    /**
     * 切换成丰富模式
     */
    fun changeToRicher() {
        viewModelScope.launch(Dispatchers.IO) { MimiManager.changeType(isFirst, TYPE_RICHER, protocol) }
        typeSelected.setValue(TYPE_RICHER)
    }
}
