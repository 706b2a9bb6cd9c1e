/*
 * Drives the advanced EQ tab. Profiles are read from the database by device address, and each
 * becomes a ProfileViewModel. Its currentCacheData holds the pair (focus index, bands), and its
 * undo and redo lists hold earlier pairs. Selecting or editing a profile does four things: it
 * rebuilds gainViewModels (one drag bar per band), redraws the curve from them, writes the bands
 * to the profile row on an IO coroutine, and sends them to the earbuds. loadProfiles and
 * addProfileData switch to the main thread before touching profileList.
 */
package com.taltato.earbase.equalizer.viewmodel

import android.app.Application
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableFloat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.taltato.base.util.Logger
import com.taltato.base.wiget.radar.EQGainDragBarViewModel
import com.taltato.core.entity.EQEntity
import com.taltato.core.entity.EQValueEntity
import com.taltato.core.ext.advanceCustomEQValue
import com.taltato.database.entity.DeviceItem
import com.taltato.database.entity.ProfileData
import com.taltato.database.entity.ProfileItem
import com.taltato.database.entity.ProfileName
import com.taltato.database.util.DatabaseUtils
import com.taltato.ear.R
import com.taltato.earbase.equalizer.algorithm.EQAlgorithm
import com.taltato.earbase.equalizer.algorithm.EQParameter
import com.taltato.protocol.device.TWSDevice
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Advanced equaliser tab: the device's custom EQ (bands of filter type, gain, frequency and Q),
 * the gain bars and curve drawn from it, and the named profiles of this device kept in the
 * database (one is the current one; edits have undo/redo and are written to the earbuds).
 */
class AdvanceEQViewModel(application: Application) : SimpleEqualizerViewModel(application) {

    val twsDevice: TWSDevice?
        get() = protocol.twsDevice

    val profileList = ObservableArrayList<ProfileViewModel>()
    val currentProfile = ObservableField<ProfileViewModel>()
    /**
     * One bar per band, in band order, with each bar's index equal to its band position;
     * currentEntity and the curve are built from these bars.
     */
    val gainViewModels = ArrayList<EQGainDragBarViewModel>()
    /**
     * The focused bar; its index is stored with each history state so that undo and redo restore
     * the focus.
     */
    var currentGainViewModel: EQGainDragBarViewModel? = null

    /** The profile list is open. */
    var isExpand = false

    val isFull: Boolean
        get() = profileList.size >= MAX_PROFILE

    val fullLiveData = MutableLiveData<Boolean>()
    val coordinateLiveData = MutableLiveData<EQAlgorithm.Coordinate>()

    /** The earbuds hold an EQ that no profile has: offered to be saved. */
    val notFoundLiveData = MutableLiveData<EQEntity>()
    val refreshDataLiveData = MutableLiveData<ProfileViewModel?>()
    val profileChangeLiveData = MutableLiveData<Int>()
    val selectBandTip = ObservableBoolean(false)

    /** Undo and redo buttons: dimmed while the current profile has no step to go to. */
    val undoAlpha = ObservableFloat(DISABLED_ALPHA)
    val redoAlpha = ObservableFloat(DISABLED_ALPHA)

    /** Frequency and Q inputs are usable while a band is in focus; reset while the curve is not flat. */
    val frequencyEnable = ObservableField(false)
    val qEnable = ObservableField(false)
    val resetEnable = ObservableField(false)

    /** Device EQ that arrived while the profile list was changing; applied afterwards. */
    var tempRemoteEntity: EQEntity? = null
    /**
     * Copied into every entity built here, since profile rows store only the band list.
     */
    var totalGain = TOTAL_GAIN

    var advanceCustomEQValue: LiveData<EQEntity?>? = null

    val defaultProfileName: String
        get() = context.getString(R.string.eq_advanced_new)

    val deviceItem: DeviceItem?
        get() = DatabaseUtils.deviceDao.getDeviceItem(address).firstOrNull()

    private val gson = Gson()

    override fun register() {
        super.register()
        // Also the fallback source of updateGainList when it gets no entity.
        advanceCustomEQValue = twsDevice?.advanceCustomEQValue(0)?.getLiveData<EQEntity>()
    }

    /** Also loads the profiles of this device and the EQ that the earbuds hold. */
    override fun getCustomEQData() {
        super.getCustomEQData()
        loadProfiles()
    }

    private fun loadProfiles() {
        viewModelScope.launch(Dispatchers.IO) {
            // Profiles of this device address only.
            val items = DatabaseUtils.profileDao.getProfileByData(address)
            // profileList is observable and bound to the UI, so it is refilled on the main thread;
            // fetchAndApplyDeviceEq below runs only after this block ends.
            withContext(Dispatchers.Main) {
                profileList.clear()
                items.forEach { profileList.add(toViewModel(it)) }
                updateOnlyOneProfile()
            }
            fetchAndApplyDeviceEq()
        }
    }

    private fun toViewModel(item: ProfileItem) = ProfileViewModel().apply {
        id = item.id
        source = item.source
        profileName.set(item.name)
        profileData.set(item.data)
        // The loaded bands become the current state, with focus index 0.
        currentCacheData = 0 to entityOf(item.data)
    }

    private fun entityOf(data: String): EQEntity = EQEntity().apply {
        // A JSON null parses to null and yields an empty band list.
        eqList = ArrayList(gson.fromJson<List<EQValueEntity>>(data, QueryEQValueListTypeToken().type) ?: emptyList())
        totalGain = this@AdvanceEQViewModel.totalGain
    }

    /**
     * Only eqList is stored; entityOf restores totalGain from this view model.
     */
    private fun dataOf(entity: EQEntity): String = gson.toJson(entity.eqList)

    fun showSelectBandTip() {
        selectBandTip.set(true)
    }

    fun markProfileChanged() {
        profileChangeLiveData.value = 1
    }

    /** The delete button shows only while there is more than one profile. */
    fun updateOnlyOneProfile() {
        // The same flag goes to every item, and it is true for a list of zero or one.
        profileList.forEach { it.setOnlyOneItem(profileList.size <= 1) }
    }

    /** Selects [profileViewModel], shows its bands and writes them to the earbuds. */
    fun setProfileData(profileViewModel: ProfileViewModel) {
        profileList.forEach { it.selectItem(it == profileViewModel) }
        currentProfile.set(profileViewModel)
        // A profile without cached bands is still selected, but the bars, the history buttons and
        // the earbuds keep their values.
        val entity = profileViewModel.currentCacheData?.second ?: return
        updateGainList(entity, true)
        refreshHistoryStyle()
        refreshDataLiveData.value = profileViewModel
        viewModelScope.launch(Dispatchers.IO) { sendProfileDataToDevice(entity) }
    }

    /** Selects the profile whose bands equal [entity], else offers it as a new one. */
    fun queryAndSetProfile(entity: EQEntity) {
        // The first profile whose band list equals the given one, compared element by element with
        // equals.
        val match = profileList.find { it.currentCacheData?.second?.eqList == entity.eqList }
        if (match != null) {
            profileList.forEach { it.selectItem(it == match) }
            currentProfile.set(match)
            // Unlike setProfileData, nothing is sent to the earbuds here.
            updateGainList(entity, true)
        } else {
            notFoundLiveData.value = entity
        }
    }

    /**
     * Saves [entity] (or the current bands) as profile [name]; [addSuccessAction] runs when the
     * list is full instead, [addRemoveSuccessAction] once the profile is added and selected.
     */
    fun addProfileData(
        name: String,
        entity: EQEntity?,
        isImport: Boolean,
        addSuccessAction: () -> Unit = {},
        addRemoveSuccessAction: () -> Unit = {},
        saveDataSource: Int = 0
    ) {
        if (isFull) {
            fullLiveData.value = true
            addSuccessAction()
            return
        }
        // Taken before the coroutine starts, so later drags of the bars do not change what is
        // saved.
        val data = entity ?: currentEntity()
        viewModelScope.launch(Dispatchers.IO) {
            // Imports keep the caller's source, which by default is 0, the same value as
            // SOURCE_APP.
            val item = ProfileItem(name, address, dataOf(data), if (isImport) saveDataSource else SOURCE_APP)
            // The new row id is set on the item so that later name and data updates can find the
            // row.
            item.id = DatabaseUtils.profileDao.insert(item)
            withContext(Dispatchers.Main) {
                val profile = toViewModel(item)
                profileList.add(profile)
                updateOnlyOneProfile()
                // Selecting the new profile also sends its bands to the earbuds.
                setProfileData(profile)
                addRemoveSuccessAction()
            }
        }
    }

    internal fun addProfileToDataBase(entity: EQEntity, name: String) {
        // Inserts on the calling thread and, unlike addProfileData, neither checks isFull nor
        // sends the bands.
        val item = ProfileItem(name, address, dataOf(entity), SOURCE_DEVICE)
        item.id = DatabaseUtils.profileDao.insert(item)
        val profile = toViewModel(item)
        profileList.add(profile)
        profile.selectItem(true)
        currentProfile.set(profile)
        updateOnlyOneProfile()
    }

    internal fun deleteAllProfileData() {
        // Removes the rows of this device address only; profileList is left as it is.
        viewModelScope.launch(Dispatchers.IO) { DatabaseUtils.profileDao.deleteAll(address) }
    }

    fun deleteProfileData(profileViewModel: ProfileViewModel) {
        viewModelScope.launch(Dispatchers.IO) { deleteProfileFromDatabase(profileViewModel) }
    }

    fun updateProfileNameDataBase(profileViewModel: ProfileViewModel) {
        // A profile never saved (no id) or without a name is not written.
        val id = profileViewModel.id ?: return
        val name = profileViewModel.profileName.get() ?: return
        viewModelScope.launch(Dispatchers.IO) { DatabaseUtils.profileDao.updateProfileName(ProfileName(id, name)) }
    }

    /** Builds the gain bars from [entity] (the device EQ when null); [index] keeps a bar focused. */
    fun updateGainList(entity: EQEntity?, force: Boolean = false, index: Int = -1) {
        // With no entity and no device value yet, the bars are left as they are.
        val source = entity ?: advanceCustomEQValue?.value ?: return
        // Without force, only a change in band count rebuilds the bars: 5 bands replaced by 5 new
        // values keep the old bars.
        if (!force && gainViewModels.size == source.eqList.size) return
        gainViewModels.clear()
        source.eqList.forEachIndexed { i, value ->
            gainViewModels.add(EQGainDragBarViewModel().apply {
                this.index = i
                filterType = value.filterType
                frequency = value.frequency
                quality = value.quality
                minFrequency = value.minFrequency
                maxFrequency = value.maxFrequency
                updateGainValue(value.gain)
                focused.set(i == index)
            })
        }
        // The default index -1 focuses no bar and leaves this null.
        currentGainViewModel = gainViewModels.getOrNull(index)
        refreshWaveChart()
    }

    /** Bands of the gain bars as the device payload. */
    fun currentEntity(): EQEntity = EQEntity().apply {
        totalGain = this@AdvanceEQViewModel.totalGain
        eqList = ArrayList(gainViewModels.map {
            // A bar with no gain value counts as 0.
            EQValueEntity(it.filterType, it.gainValue.get() ?: 0f, it.frequency, it.quality, it.minFrequency, it.maxFrequency)
        })
    }

    /** Redraws the curve of the gain bars. */
    fun refreshWaveChart() {
        val parameters = gainViewModels.map {
            // Frequency and gain are cut to whole numbers for the curve, so a gain of -2.9 is
            // drawn as -2.
            EQParameter(it.filterType, it.frequency.toInt(), (it.gainValue.get() ?: 0f).toInt(), it.quality)
        }
        coordinateLiveData.value = EQAlgorithm.getCoordinate(parameters)
    }

    /** Frequency and Q inputs follow the band in focus. */
    fun refreshFrequencyAndQStyle(hasFocus: Boolean) {
        selectBandTip.set(!hasFocus && gainViewModels.isNotEmpty())
        frequencyEnable.set(hasFocus)
        qEnable.set(hasFocus)
    }

    /** An edit of the bars ended: kept for undo, saved in the current profile and sent. */
    fun updateChange() {
        val profile = currentProfile.get()
        val entity = currentEntity()
        profile?.let {
            // The state before this edit goes on the undo list, and a new edit drops the redo
            // list.
            it.currentCacheData?.let { last -> it.undoEntity.add(last) }
            it.checkHistory()
            it.clearRedo()
            // With no focused bar, the focus index saved is 0.
            it.currentCacheData = (currentGainViewModel?.index ?: 0) to entity
            val id = it.id
            // Only a profile with a database row is updated there; the bands are sent in any case,
            // even with no current profile.
            if (id != null) {
                viewModelScope.launch(Dispatchers.IO) { DatabaseUtils.profileDao.updateProfileData(ProfileData(id, dataOf(entity))) }
            }
        }
        refreshHistoryStyle()
        sendCurrentDataToDevice()
    }

    /** Undo/redo of the current profile and reset follow its history and curve. */
    fun refreshHistoryStyle() {
        val profile = currentProfile.get()
        undoAlpha.set(if (profile?.undoHistoryIsNotEmpty() == true) 1f else DISABLED_ALPHA)
        redoAlpha.set(if (profile?.redoHistoryIsNotEmpty() == true) 1f else DISABLED_ALPHA)
        // Reset is offered while any bar is off 0, using the same null-as-0 rule as currentEntity.
        resetEnable.set(gainViewModels.any { (it.gainValue.get() ?: 0f) != 0f })
    }

    fun sendCurrentDataToDevice() {
        val entity = currentEntity()
        viewModelScope.launch(Dispatchers.IO) { sendProfileDataToDevice(entity) }
    }

    internal suspend fun sendProfileDataToDevice(entity: EQEntity): Boolean {
        // Gives false when there is no device.
        val status = twsDevice?.advanceCustomEQValue(0)?.setSync(entity.obtainDataPacket()) ?: false
        Logger.i("sendProfileDataToDevice $status")
        return status
    }

    /** Back to a flat curve. */
    fun reset() {
        // Zeroing goes through updateChange, so a reset is an undoable step that is saved and sent
        // like a drag.
        gainViewModels.forEach { it.updateGainValue(0f) }
        refreshWaveChart()
        updateChange()
    }

    fun runUndo(action: (Pair<Int, EQEntity>) -> Unit) {
        val profile = currentProfile.get() ?: return
        // With an empty undo list nothing changes. With undo [A, B] and current C, B becomes
        // current, undo becomes [A] and C goes on the redo list.
        val last = profile.undoEntity.removeLastOrNull() ?: return
        profile.currentCacheData?.let { profile.redoEntity.add(it) }
        applyHistory(profile, last, action)
    }

    fun runRedo(action: (Pair<Int, EQEntity>) -> Unit) {
        val profile = currentProfile.get() ?: return
        // Mirror of runUndo: the newest redo state becomes current, and the replaced one goes back
        // on the undo list.
        val next = profile.redoEntity.removeLastOrNull() ?: return
        profile.currentCacheData?.let { profile.undoEntity.add(it) }
        applyHistory(profile, next, action)
    }

    private fun applyHistory(profile: ProfileViewModel, state: Pair<Int, EQEntity>, action: (Pair<Int, EQEntity>) -> Unit) {
        profile.currentCacheData = state
        val id = profile.id
        if (id != null) {
            viewModelScope.launch(Dispatchers.IO) { DatabaseUtils.profileDao.updateProfileData(ProfileData(id, dataOf(state.second))) }
        }
        // The bars are rebuilt with force and with the state's stored focus index.
        updateGainList(state.second, true, state.first)
        refreshHistoryStyle()
        // The callback sees the restored state after the bars and buttons are updated and before
        // the bands are sent.
        action(state)
        sendCurrentDataToDevice()
    }

    /** The advanced EQ guide was seen for this device. */
    fun updateTipsStatus() {
        val item = deviceItem ?: return
        item.guideShow = false
        // Only the flag changes; the item is the one that deviceItem read from the database.
        viewModelScope.launch(Dispatchers.IO) { DatabaseUtils.deviceDao.updateDeviceItem(item) }
    }

    companion object {
        const val DISABLED_ALPHA = 0.3f
        /**
         * The upper bound that isFull checks before a profile is added.
         */
        const val MAX_PROFILE = 10
        const val SOURCE_APP = 0
        const val SOURCE_IMPORT = 1
        const val SOURCE_DEVICE = 2
    }
}
