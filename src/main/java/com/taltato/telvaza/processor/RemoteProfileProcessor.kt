package com.taltato.telvaza.processor

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.telvaza.aspen.Aspen
import com.telvaza.aspen.IProfileCapability
import com.telvaza.aspen.IProfileService
import com.telvaza.aspen.IPropertyObserver
import com.telvaza.aspen.ProfileData
import com.taltato.telvaza.aspen.AspenObserverHandler
import com.taltato.telvaza.bluetooth.AudioDevice
import com.taltato.telvaza.bluetooth.BluetoothConnectionManager
import com.taltato.telvaza.bluetooth.BluetoothConnectionStatusCallback
import com.taltato.telvaza.bluetooth.ConnectionErrorReason
import com.taltato.base.util.Logger
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

@Suppress("unused")
class RemoteProfileProcessor(
    private val aspenObserverHandler: AspenObserverHandler,
    private val bcm: BluetoothConnectionManager
) {
    private val TAG = "RemoteProfileProcessor"
    private var profileCapabilityCallback: ProfileCapabilityCallback? = null
    private lateinit var profilesCallbacks: IPropertyObserver

    /**
     * With replay of 20 plus 20 extra slots, tryEmit never suspends. Late collectors receive up to
     * the last 20 events, and a slow collector can fall behind by up to 40 before tryEmit returns
     * false and the event is lost.
     */
    private val _remoteProfileEvent = MutableSharedFlow<RemoteProfileEvent>(
        replay = 20, // keep latest 20 events
        extraBufferCapacity = 20,
    )

    val remoteProfileEvent: SharedFlow<RemoteProfileEvent> = _remoteProfileEvent.asSharedFlow()

    private val _apsActive = MutableLiveData(false)
    val apsActive: LiveData<Boolean> = _apsActive

    private val _remoteProfile = MutableLiveData<ProfileData?>()
    val remoteProfile: LiveData<ProfileData?> = _remoteProfile

    private val bcmCallback = BcmCallback()

    private val uiHandler = Handler(Looper.getMainLooper()) // To run on ui thread

    // 0 = nothing loaded, 1 = no remote profile, 2 = remote profile fetched
    private val _dataState = MutableLiveData(0)
    val dataState: LiveData<Int> = _dataState

    // This holds a profile while we are waiting for confirmation of its deletion
    private var pendingActivateAfterClear: ProfileData? = null

    private var pendingActivateApsAfterProfileSet = false

    fun initCallback() {
        // Without profile service support no observers are registered, profilesCallbacks stays
        // uninitialised, and the flows and LiveData keep their initial values.
        if (!Aspen.getManager().supportsProfileService()) {
            Logger.debug("$TAG Aspen does not support APS, no need for remote profile processing")
            return
        }

        ProfileCapabilityCallback().also {
            profileCapabilityCallback = it
            aspenObserverHandler.addProfileCapabilityObserver(it, bcm)
        }
        ProfileSetCallbackImpl().also {
            profilesCallbacks = it
        }
        // profilesCallbacks is lateinit and is assigned just above; it must be set before this
        // call or reading it throws.
        Aspen.getManager().getProfileService().addObserver(profilesCallbacks)
        bcm.addStatusCallback(bcmCallback)
    }

    /**
     * Only the loading state is reset; the saved profile and APS flag are kept.
     */
    fun resetData() {
        _dataState.value = 0
    }

    fun setProfileAndActivatePersonalSound(profile: ProfileData) {
        if (!isConnected()) return

        val currentRemoteProfile = remoteProfile.value
        // Same id means the headset already holds this profile, so only APS activation is sent and
        // no ProfileSet event is awaited.
        if (currentRemoteProfile != null && currentRemoteProfile.idEquals(profile)) {
            // If the profile is the same just activate the APS
            activatePersonalSound()
        } else {
            // If the profile is different, set the desired profile first and activate APS when the profile has been set
            setProfile(profile)
            // Activate APS once the headset confirms that the profile was set.
            pendingActivateApsAfterProfileSet = true
        }
    }

    /**
     * Returns true when the headset already holds a profile with the same id or accepts the
     * command; the actual change is reported later through the ProfileSet event.
     */
    private fun setProfile(profile: ProfileData): Boolean {
        if (!isConnected()) return false

        val currentRemoteProfile = remoteProfile.value
        if (currentRemoteProfile != null && currentRemoteProfile.idEquals(profile)) return true

        Logger.debug("$TAG Setting profile in headphones to ${profile.name}")

        // A missing device service or profile capability is treated as a failed set.
        val result = getProfileCapability()?.setRemoteProfile(profile.id) ?: false
        if (result) return true

        Logger.debug("$TAG Setting profile to ${profile.id} failed")

        return false
    }

    fun activatePersonalSound(): Boolean {
        if (!isConnected()) return false
        // LiveData state stands in for the headset state, so a stale true skips the command. The
        // initial false is treated as off, while null is not.
        if (_apsActive.value == true) return true
        Logger.debug("$TAG Activating personal sound")
        val result = getProfileCapability()?.activatePersonalSound() ?: false
        if (result) return true

        Logger.debug("$TAG Activation of personal sound failed")

        return false
    }

    fun deactivatePersonalSound(): Boolean {
        if (!isConnected()) return false
        // Only an explicit false skips the command; a null value still sends it.
        if (_apsActive.value == false) return true
        Logger.debug("$TAG Deactivating personal sound")
        val result = getProfileCapability()?.deactivatePersonalSound() ?: false
        if (result) return true

        Logger.debug("$TAG Deactivate of personal sound failed")

        return false
    }

    fun acceptNewRemoteProfile() {
        Logger.debug("$TAG Accepting new remote profile")
        getProfileCapability()?.acceptProfile()
    }

    fun rejectNewRemoteProfile() {
        Logger.debug("$TAG Rejecting new remote profile")
        // Keep the current profile so it can be set again once the rejected one has been cleared
        pendingActivateAfterClear = _remoteProfile.value
        getProfileCapability()?.rejectProfile()
    }

    fun updateRemoteProfile() {
        val updatedProfile = deviceRemoteProfile()
        // Only update if nothing is saved yet or the new profile differs from the current saved profile
        if (_remoteProfile.value == null ||
            updatedProfile != null && !updatedProfile.idEquals(
                _remoteProfile.value
            ) ||
            !updatedProfile?.name.equals(_remoteProfile.value?.name)
        ) {
            _remoteProfile.value = updatedProfile
            Logger.debug("$TAG Changed and saved remote profile to: " + updatedProfile?.name)
        }
        // A null profile leaves the state as it was; only NoRemoteProfile moves it to 1.
        if (updatedProfile != null) _dataState.value = 2
    }

    fun deviceRemoteProfile(): ProfileData? {
        val profileCapability = getProfileCapability()
        return profileCapability?.remoteProfile
    }

    private fun getProfileCapability(): IProfileCapability? {
        return bcm.deviceService?.profileCapability
    }

    private fun isRemoteProfileApsOn(): Boolean {
        val profileCapability = getProfileCapability()
        return profileCapability?.processingOn() ?: false
    }

    private fun isConnected(): Boolean {
        return bcm.isConnected
    }

    private fun addRemoteEvent(event: RemoteProfileEvent) {
        _remoteProfileEvent.tryEmit(event)
    }

    private inner class ProfileCapabilityCallback : IPropertyObserver() {
        /**
         * @param event Observable events are the method getObservableEvent...() in the Capability classes, for example, see IProfileCapability.getObservableEventNoRemoteProfile()
         * @param subject In our case the subject is empty except for specific events where it is the id etc
         */
        override fun propertyChanged(event: String?, subject: String?) {
            Logger.debug("$TAG event:$event,subject:$subject")
            // Aspen may call this observer off the main thread; every LiveData write below uses
            // setValue, so the whole handling is posted to the main looper to keep the writes
            // legal and the events ordered.
            uiHandler.post {
                when (event) {
                    // The APS has been activated in the Headset
                    IProfileCapability.getObservableEventActivated() -> {
                        Logger.debug("$TAG APS has been activated in Headset => getObservableEventActivated")
                        _apsActive.value = true
                        updateRemoteProfile()
                        // subject is used only as a guard here: the event is emitted only when the
                        // headset sends a subject, and its value is not passed on.
                        subject?.also { addRemoteEvent(RemoteProfileEvent.PersonalSoundActivated) }
                    }
                    // A profile has been removed in the Headset with the ID as the subject
                    IProfileCapability.getObservableEventCleared() -> {
                        Logger.debug("$TAG Profile with id: $subject has been removed in Headset => getObservableEventCleared")
                        _apsActive.value = false
                        updateRemoteProfile()
                        subject?.also { addRemoteEvent(RemoteProfileEvent.ProfileCleared(it)) }
                        // The profile saved by rejectNewRemoteProfile is set again only after the
                        // headset confirms the clear, so the set cannot race the removal. It is
                        // dropped afterwards whether or not that call succeeded, so it is tried
                        // only once.
                        pendingActivateAfterClear?.apply {
                            // Try to set profile and activate APS if the deletion of old profile succeeds
                            setProfileAndActivatePersonalSound(this)
                        }
                        pendingActivateAfterClear = null
                    }
                    // The APS has been deactivated in the Headset
                    IProfileCapability.getObservableEventDeactivated() -> {
                        Logger.debug("$TAG APS has been deactivated in Headset => getObservableEventDeactivated")
                        _apsActive.value = false
                        subject?.also { addRemoteEvent(RemoteProfileEvent.PersonalSoundDeactivated) }
                    }
                    // There is a new remote profile
                    IProfileCapability.getObservableEventNewRemoteProfile() -> {
                        val profileData = deviceRemoteProfile()
                        if (profileData != null) {
                            Logger.debug("$TAG Remote profile does not exist locally: ${profileData.name} => getObservableEventNewRemoteProfile")
                            // The new profile is accepted automatically before the UI is told, so
                            // listeners receive it as already accepted.
                            acceptNewRemoteProfile()
                            addRemoteEvent(
                                RemoteProfileEvent.NewRemoteProfile(
                                    profileData,
                                    isRemoteProfileApsOn()
                                )
                            )
                        } else {
                            Logger.debug("$TAG Not possible to retrieve remote profile. Most likely lost connection => getObservableEventNewRemoteProfile")
                        }
                    }

                    // There is a remote profile that differs from the local remote profile
                    IProfileCapability.getObservableEventDifferingExistingRemoteProfile() -> {
                        val profileData = deviceRemoteProfile()
                        if (profileData != null) {
                            Logger.debug("$TAG Remote profile exists locally but different in headset: ${profileData.name} => getObservableEventDifferingExistingRemoteProfile")
                            acceptNewRemoteProfile()
                            updateRemoteProfile()
                            addRemoteEvent(
                                RemoteProfileEvent.DifferingExistingRemoteProfile(
                                    profileData,
                                    isRemoteProfileApsOn()
                                )
                            )
                        } else {
                            Logger.debug("$TAG Not possible to retrieve remote profile. Most likely lost connection => getObservableEventDifferingExistingRemoteProfile")
                        }
                    }
                    // Remote profile with id as subject
                    IProfileCapability.getObservableEventExistingRemoteProfile() -> {
                        Logger.debug("$TAG Remote profile ${deviceRemoteProfile()?.name}, id $subject, exists in local profile set, apsOn: ${isRemoteProfileApsOn()} => getObservableEventExistingRemoteProfile")
                        // APS state is read from the headset directly rather than inferred from
                        // earlier events.
                        _apsActive.value = isRemoteProfileApsOn()
                        updateRemoteProfile()
                        subject?.also {
                            addRemoteEvent(
                                RemoteProfileEvent.ExistingRemoteProfile(
                                    it,
                                    isRemoteProfileApsOn()
                                )
                            )
                        }
                    }
                    // There is no existing remote profile
                    IProfileCapability.getObservableEventNoRemoteProfile() -> {
                        Logger.debug("$TAG There is no remote profile => getObservableEventNoRemoteProfile")
                        _apsActive.value = false
                        // The profile is set to null directly because updateRemoteProfile would
                        // leave the saved profile unchanged while names match.
                        _remoteProfile.value = null
                        _dataState.value = 1
                        addRemoteEvent(RemoteProfileEvent.NoRemoteProfile)
                    }
                    // A profile has been set in the Headset with a profile id as subject
                    IProfileCapability.getObservableEventProfileSet() -> {
                        Logger.debug("$TAG Profile ${deviceRemoteProfile()?.name}, id $subject, has been set in Headset => getObservableEventProfileSet")

                        updateRemoteProfile()

                        // If a pending APS activation is registered send the command to activate if the profile is set
                        if (pendingActivateApsAfterProfileSet) {
                            activatePersonalSound()
                            pendingActivateApsAfterProfileSet = false
                        }
                        subject?.also { addRemoteEvent(RemoteProfileEvent.ProfileSet(it)) }
                    }
                    else -> {
                        // If this happens review the propertyname and actions
                        Logger.debug("$TAG Unknown property $event, $subject" + " was changed!")
                    }
                }
            }
        }
    }

    private inner class ProfileSetCallbackImpl : IPropertyObserver() {
        /**
         * @param event Observable events are the method getObservableEvent...() in the Capability classes, for example, see IProfileCapability.getObservableEventNoRemoteProfile()
         * @param subject In our case the subject is empty except for specific events where it is the id etc
         */
        override fun propertyChanged(event: String?, subject: String?) {
            if (event == IProfileService.getObservableEventProfileAdded()) {
                val profile = Aspen.getManager().getProfileService().getProfile(subject)
                if (profile != null) {
                    Logger.debug("$TAG Profile added in Aspen: ${profile.name}")
                    val remoteProfileData = deviceRemoteProfile()
                    // A profile that is already on the headset only refreshes local state; any
                    // other newly added profile is pushed to the headset and APS is activated.
                    if (remoteProfileData != null && remoteProfileData.idEquals(profile)) {
                        updateRemoteProfile()
                        return
                    }
                    setProfileAndActivatePersonalSound(profile)
                }
            } else if (event == IProfileService.getObservableEventProfileRemoved()) {
                // Removed profiles need no handling here
            } else if (event == IProfileService.getObservableEventProfileName()) {
                val profile = Aspen.getManager().getProfileService().getProfile(subject)
                if (profile != null) {
                    Logger.debug("$TAG Profile name changed in Aspen: ${profile.name}")
                }
            }
        }
    }

    private inner class BcmCallback : BluetoothConnectionStatusCallback {
        override fun bluetoothOn() {}

        override fun bluetoothOff() {}

        override fun deviceConnecting(audioDevice: AudioDevice) {}

        override fun deviceConnectionSuccessful(audioDevice: AudioDevice) {
            // Connection resets the APS flag from the headset; when no capability is available it
            // is treated as off.
            _apsActive.value =
                bcm.deviceService?.profileCapability?.processingOn() ?: false
        }

        override fun deviceConnectionFailed(
            audioDevice: AudioDevice,
            reason: ConnectionErrorReason
        ) {
        }

        override fun deviceDisconnected(audioDevice: AudioDevice, reason: ConnectionErrorReason) {}
    }
}
