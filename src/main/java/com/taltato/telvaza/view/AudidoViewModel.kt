/*
 * Connects a Bluetooth audio device for a Flutter API, reports its connection status, exposes its
 * remote hearing profile and drives a calibration session on it. initViewModel must run first: it
 * builds the BluetoothConnectionManager, RemoteProfileProcessor and TelvazaSpatialBridge around
 * one AspenObserverHandler, registers BcmCallback, starts a connect and subscribes the LiveData
 * observers. A Flutter connect request goes through beginConnect, which keeps one pending callback
 * that success, failure, cancellation or a 16-second timeout resolves at most once. Profile and
 * calibration events flow from the device capabilities into observers and CalibrationCallbacks,
 * which widen float lists to Double and push them to telvazaFlutterApi tagged with currentMac and
 * currentModelId.
 */
package com.taltato.telvaza.view

import android.content.Context
import androidx.lifecycle.Observer
import com.telvaza.aspen.CalibrationCapabilityAbortReason
import com.telvaza.aspen.CalibrationCapabilityProgressData
import com.telvaza.aspen.CalibrationCapabilityStatus
import com.telvaza.aspen.ICalibrationCapabilityCallbacks
import com.telvaza.aspen.IProfileCapability
import com.telvaza.aspen.ProfileData
import com.taltato.telvaza.aspen.AspenObserverHandler
import com.taltato.telvaza.bluetooth.AudioDevice
import com.taltato.telvaza.bluetooth.BluetoothConnectionManager
import com.taltato.telvaza.bluetooth.BluetoothConnectionStatusCallback
import com.taltato.telvaza.bluetooth.ConnectionErrorReason
import com.taltato.telvaza.processor.RemoteProfileProcessor
import com.taltato.telvaza.spatial.TelvazaSpatialBridge
import com.taltato.base.util.Logger
import com.taltato.broadcase.ext.isClassicConnected
import com.taltato.broadcase.ext.toBluetoothDevice
import com.taltato.generate.TelvazaCalibrationAbortCode
import com.taltato.generate.TelvazaConnectStatus
import com.taltato.generate.TelvazaErrorCode
import com.taltato.generate.TelvazaFlutterApi
import com.taltato.generate.TelvazaProfile
import com.taltato.generate.TelvazaProfileGraph
import com.taltato.generate.DeviceInfo
import com.taltato.generate.NtTelvazaFlutterError
import com.taltato.link.bluetooth.sdk.XBluetoothManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * A plain class with no lifecycle of its own, so the owner must call initViewModel before use and
 * onCleared when done.
 */
class AudidoViewModel(private val mContext: Context,internal val telvazaFlutterApi: TelvazaFlutterApi) {

    internal val TAG = "AudidoViewModel"
    /**
     * Timer for the pending connect request. beginConnect replaces it and completeConnectOnce
     * cancels it, so an old timer cannot fail a later request.
     */
    private var connectTimeoutJob: Job? = null

    /**
     * Non-null only while a connect request is outstanding. completeConnectOnce sets it back to
     * null before invoking it.
     */
    var connectFlutterCallback: ((Result<Unit>) -> Unit)? = null

    /**
     * Invoked from the dataState observer and never cleared there, so every later data state
     * change calls it again.
     */
    var profileFlutterCallback: ((Result<TelvazaProfile?>) -> Unit)? = null

    internal var btManager: BluetoothConnectionManager? = null

    var remoteProfiles: RemoteProfileProcessor?= null
    var spatialBridge: TelvazaSpatialBridge? = null
        private set

    /**
     * Set by connectToDevice even when no connection is attempted, and empty until then. The
     * spatial bridge and every Flutter event read them at the time they run.
     */
    internal var currentMac: String = ""
    internal var currentModelId: String = ""

    /**
     * Takes a snapshot of the device's current remote profile, or returns null when there is no
     * manager, device service, capability or remote profile. A missing graph side becomes a null
     * list, not an empty one.
     */
    fun telvazaProfile(): TelvazaProfile? {
        val profile: IProfileCapability? = btManager?.deviceService?.profileCapability
        Logger.i { TAG + " getProfile id:"+profile?.remoteProfile?.id+",switch:"+profile?.processingOn()+",left:"+profile?.remoteProfile?.profileGraph?.left?.size }
        if(profile?.remoteProfile == null){
            return null
        }

        val profileId: String? = profile?.remoteProfile?.id
        val processingOnState: Boolean = profile?.processingOn() ?: false
        val leftState : List<Double>? = profile?.remoteProfile?.profileGraph?.left?.map { it.toDouble() }
        val rightState : List<Double>? = profile?.remoteProfile?.profileGraph?.right?.map { it.toDouble() }
        val frqState : List<Double>? = profile?.remoteProfile?.profileGraph?.frequencies?.map { it.toDouble() }
        val graph: TelvazaProfileGraph?  = TelvazaProfileGraph(leftState,rightState,frqState)
        return TelvazaProfile(profileId,processingOnState,graph)
    }

    /**
     * The timeout is armed before the state check, so even an immediate success passes through
     * completeConnectOnce, which cancels it. connectAction runs only when not already CONNECTED,
     * and its outcome arrives later through BcmCallback.
     */
    fun beginConnect(callback: (Result<Unit>) -> Unit, connectAction: () -> Unit) {
        connectFlutterCallback = callback
        scheduleConnectTimeout()
        if (getConnectState() == TelvazaConnectStatus.CONNECTED) {
            completeConnectOnce(Result.success(Unit))
            return
        }
        connectAction()
    }

    /**
     * Fails the pending request with code -3. Does nothing when no request is pending.
     */
    fun cancelPendingConnect() {
        completeConnectOnce(Result.failure(NtTelvazaFlutterError("-3", "connect cancelled")))
    }

    /**
     * Restarts the 16000 ms timer. If the callback is still pending when the timer fires, it fails
     * with code -2. The earlier timer is cancelled first, so only one is live.
     */
    private fun scheduleConnectTimeout() {
        connectTimeoutJob?.cancel()
        connectTimeoutJob = XBluetoothManager.get().mainScope.launch {
            delay(16000L)
            if (connectFlutterCallback != null) {
                completeConnectOnce(Result.failure(NtTelvazaFlutterError("-2", "connect timeout")))
            }
        }
    }

    /**
     * Shared completion path for success, failure, cancel and timeout. Because the timer is
     * cancelled and the field is nulled before the call, a second completion, such as a late
     * failure after success, finds no callback and returns. An exception thrown by the callback is
     * logged, not rethrown.
     */
    private fun completeConnectOnce(result: Result<Unit>) {
        connectTimeoutJob?.cancel()
        connectTimeoutJob = null

        val callback = connectFlutterCallback ?: return
        connectFlutterCallback = null
        try {
            callback(result)
        } catch (e: Exception) {
            Logger.i { "$TAG completeConnectOnce failed: ${e.message}" }
        }
    }

    /**
     * Cached profile data is reset before the link is dropped.
     */
    fun disconnectDevice(){
        remoteProfiles?.resetData()
        btManager?.disconnectDevice()
    }

    /**
     * CONNECTED takes priority over CONNECTING. Before initViewModel both checks fail and IDLE is
     * returned.
     */
    fun getConnectState(): TelvazaConnectStatus {
        if (btManager?.isConnected == true) {
            return TelvazaConnectStatus.CONNECTED
        }
        if (btManager?.isConnecting == true) {
            return TelvazaConnectStatus.CONNECTING
        }
        return TelvazaConnectStatus.IDLE
    }

    fun setProfileAndActivatePersonalSound(profile: ProfileData){
        remoteProfiles?.setProfileAndActivatePersonalSound(profile)
    }

    /**
     * Returns the processor's result, or false when no processor exists yet.
     */
    fun setApsActive(isActive: Boolean): Boolean{
        return if (isActive) {
            remoteProfiles?.activatePersonalSound() ?: false
        } else {
            remoteProfiles?.deactivatePersonalSound() ?: false
        }
    }

    /**
     * The manager is asked to connect only if the address maps to a BluetoothDevice, the manager
     * maps that to an AudioDevice and isClassicConnected returns true. Otherwise the method
     * returns with no status callback, so a beginConnect caller waits for the timeout.
     */
    fun connectToDevice(realMac: String,modelId: String){
        currentModelId = modelId
        currentMac = realMac
        val  bluetoothDevice = realMac.toBluetoothDevice()
        if(bluetoothDevice != null){
            val audioDevice =  btManager?.bluetoothToAudioDevice(bluetoothDevice)
            Logger.i { "$TAG connectToDevice bt connet:${realMac.isClassicConnected()} ,audioDevice:${audioDevice != null}" }
            if(audioDevice != null){
                if(realMac.isClassicConnected()){
                    Logger.i { "$TAG connectToDevice" }
                    btManager?.connectToDevice(audioDevice)
                }
            }
        }

    }

    /**
     * Both counters are reset before the link check, so a new run starts at channel 0, frequency
     * 0. It needs a connected manager and deviceService.isConnectionOk, and returns false
     * otherwise or when no calibration capability exists.
     */
    fun startCalibration(): Boolean{
        currentChannelIndex = 0
        currentFrequencyIndex = 0
        if (btManager?.isConnected != true
            || btManager?.deviceService?.isConnectionOk() != true
        ) {
            Logger.i { "$TAG startCalibration false" }
            return false
        }

        Logger.i { "$TAG startCalibration" }
        return btManager?.deviceService?.calibrationCapability?.start(calibrationCallbacks) ?: false
    }

    /**
     * Stop is sent only from RUNNING or PAUSED. Any other status is logged and ignored.
     */
    fun stopCalibration(){
        val status: CalibrationCapabilityStatus? =
            btManager?.deviceService?.calibrationCapability?.status
        if (status == CalibrationCapabilityStatus.RUNNING
            || btManager?.deviceService?.calibrationCapability?.status == CalibrationCapabilityStatus.PAUSED) {
            Logger.i { "$TAG stopCalibration" }
            btManager?.deviceService?.calibrationCapability?.stop()
        } else {
            Logger.i { "$TAG Requested to stop calibration, but there is no calibration ongoing." }
        }
    }


    /**
     * Resume is sent from PAUSED or IDLE. Other states are ignored without a log.
     */
    fun resumeCalibration(){
        if (btManager?.deviceService?.calibrationCapability?.status == CalibrationCapabilityStatus.PAUSED
            || btManager?.deviceService?.calibrationCapability?.status == CalibrationCapabilityStatus.IDLE){
            Logger.i { "$TAG resumeCalibration" }
            btManager?.deviceService?.calibrationCapability?.resume()
        }
    }

    /**
     * Pause is sent from RUNNING or IDLE. Other states are ignored without a log.
     */
    fun pasueCalibration(){
        if (btManager?.deviceService?.calibrationCapability?.status == CalibrationCapabilityStatus.RUNNING
            || btManager?.deviceService?.calibrationCapability?.status == CalibrationCapabilityStatus.IDLE){
            Logger.i { "$TAG pasueCalibration" }
            btManager?.deviceService?.calibrationCapability?.pause()
        }
    }


    /**
     * Answers are dropped unless the status is RUNNING, so a press while paused never reaches the
     * device.
     */
    fun enterAnswer(isToneHeard: Boolean){
        val status = btManager?.deviceService?.calibrationCapability?.status
        if (status != CalibrationCapabilityStatus.RUNNING) {
            Logger.i { "$TAG Entered answer when no calibration was running" }
            return
        }

        if (isToneHeard) {
            Logger.i { "$TAG Pressed tone heard" }
            btManager?.deviceService?.calibrationCapability?.userPressedYes()
        } else {
            Logger.i { "$TAG Pressed tone not heard" }
            btManager?.deviceService?.calibrationCapability?.userPressedNo()
        }

    }

    /**
     * Used for logging and advanced by CalibrationCallbacks on mainScope. For example, two
     * frequencyComplete calls and then one channelComplete leave channel 1, frequency 0.
     */
    internal var currentChannelIndex = 0
    internal var currentFrequencyIndex = 0

    /**
     * The components are built only on the first call, guarded by btManager == null. Later calls
     * reuse them, yet each call still creates a handler, registers the status callback and
     * observers and starts a connect.
     */
    fun initViewModel(realMac: String,modelId: String){
        val handler = AspenObserverHandler()

        if(btManager == null){
            btManager = BluetoothConnectionManager(handler)

            remoteProfiles = RemoteProfileProcessor(handler, btManager!!).apply {
                initCallback()
            }
            // The bridge gets lambdas instead of values, so it reads the current mac, model id and
            // manager each time it needs them.
            spatialBridge = TelvazaSpatialBridge(
                handler,
                telvazaFlutterApi,
                { currentMac },
                { currentModelId },
                { this.btManager },
            )

        }
        btManager?.addStatusCallback(bcmCallback)

        connectToDevice(realMac,modelId)

        remoteProfiles?.remoteProfile?.observeForever(remoteProfileObserver)
        remoteProfiles?.apsActive?.observeForever(apsObserver)
        remoteProfiles?.dataState?.observeForever(dataState)
    }

    /**
     * Forwards each non-null profile to Flutter. The processing switch comes from the live
     * capability, not from the emitted profile, and defaults to false.
     */
    private val remoteProfileObserver: Observer<ProfileData?> =
        Observer<ProfileData?> { profile ->
            if(profile != null) {
                val id = profile.id
                val switchState =  btManager?.deviceService?.profileCapability?.processingOn() ?: false
                val leftState = profile.profileGraph.left.map { it.toDouble() }
                val rightState = profile.profileGraph.right.map { it.toDouble() }
                val frqState = profile.profileGraph.frequencies.map { it.toDouble() }
                val graph = TelvazaProfileGraph(leftState,rightState,frqState)

                val telvazaProfile =  TelvazaProfile(id,switchState,graph)
                Logger.i { "$TAG remoteProfileObserver device profile change" }
                telvazaFlutterApi.audioProfileChanged(DeviceInfo(currentMac, currentModelId),telvazaProfile){}
            }
        }

    /**
     * Ignores the emitted value and rereads the whole profile on IOScope, so Flutter receives the
     * graph with the current processingOn state. Nothing is sent when the capability or its remote
     * profile is absent.
     */
    private val apsObserver: Observer<Boolean?> = Observer<Boolean?> { _ ->
        val profileCapability = btManager?.deviceService?.profileCapability ?: return@Observer
        XBluetoothManager.get().IOScope.launch {
            val remoteProfile = profileCapability.remoteProfile ?: return@launch
            val graph = TelvazaProfileGraph(
                remoteProfile.profileGraph.left.map { it.toDouble() },
                remoteProfile.profileGraph.right.map { it.toDouble() },
                remoteProfile.profileGraph.frequencies.map { it.toDouble() }
            )
            telvazaFlutterApi.audioProfileChanged(
                DeviceInfo(currentMac, currentModelId),
                TelvazaProfile(remoteProfile.id, profileCapability.processingOn(), graph)
            ) {}
        }
    }

    // 0: initial state, 2: profile data available, anything else: no data
    val dataState : Observer<Int?> = Observer<Int?> {
        // For state 2 the snapshot is built at once on the observer's thread, and only a non-null
        // one is posted. Any code other than 0 and 2 posts failure -1.
        when (it) {
            0 -> {
                Logger.i { "$TAG getProfile init" }
            }

            2 -> {
                Logger.i { "$TAG getProfile has data " }
                val telvazaProfile = telvazaProfile()
                XBluetoothManager.get().mainScope.launch {
                    if (telvazaProfile != null) {
                        profileFlutterCallback?.invoke(Result.success(telvazaProfile))
                    }
                }

            }

            else -> {
                Logger.i { "$TAG getProfile no data " }
                XBluetoothManager.get().mainScope.launch {
                    profileFlutterCallback?.invoke(Result.failure(NtTelvazaFlutterError("-1", "profile no data")))
                }

            }
        }
    }

    /**
     * Disconnects, then detaches the remoteProfile and apsActive observers. The status callback
     * stays registered with the manager.
     */
    fun onCleared() {
        disconnectDevice()
        remoteProfiles?.remoteProfile?.removeObserver(remoteProfileObserver)
        remoteProfiles?.apsActive?.removeObserver(apsObserver)
    }

    private val bcmCallback: BcmCallback = BcmCallback()

    /**
     * Maps manager events to Flutter status changes. Success and failure also resolve the pending
     * connect request, but disconnect and connecting do not. The device id comes from the
     * AudioDevice, while the model id is the last requested one.
     */
    private inner class BcmCallback : BluetoothConnectionStatusCallback {
        override fun deviceDisconnected(audioDevice: AudioDevice, reason: ConnectionErrorReason) {
            Logger.i { "$TAG device, $audioDevice, disconnected reason $reason" }
            telvazaFlutterApi.telvazaStatusChanged(DeviceInfo(audioDevice.identifier,currentModelId), TelvazaConnectStatus.IDLE,reason.toTelvazaErrorCode()) {

            }
        }

        override fun deviceConnectionSuccessful(audioDevice: AudioDevice) {
            Logger.i { "$TAG device, $audioDevice, connection successful" }
            completeConnectOnce(Result.success(Unit))
            telvazaFlutterApi.telvazaStatusChanged(DeviceInfo(audioDevice.identifier,currentModelId), TelvazaConnectStatus.CONNECTED,null) {

            }
        }

        override fun deviceConnecting(audioDevice: AudioDevice) {
            Logger.i { "$TAG device $audioDevice, connecting" }
            telvazaFlutterApi.telvazaStatusChanged(DeviceInfo(audioDevice.identifier,currentModelId), TelvazaConnectStatus.CONNECTING,null) {

            }
        }

        override fun deviceConnectionFailed(
            audioDevice: AudioDevice,
            reason: ConnectionErrorReason
        ) {
            Logger.i { "$TAG device $audioDevice, connection failed, reason: $reason" }
            completeConnectOnce(Result.failure(NtTelvazaFlutterError("-2", "connection failed: $reason")))
            telvazaFlutterApi.telvazaStatusChanged(DeviceInfo(audioDevice.identifier,currentModelId), TelvazaConnectStatus.IDLE,reason.toTelvazaErrorCode()) {

            }
        }

        override fun bluetoothOn() {
            Logger.i { "$TAG Bluetooth on" }
        }

        // Reports IDLE for the last requested mac, with an empty model id and OTHER_REASON.
        override fun bluetoothOff() {
            Logger.i { "$TAG Bluetooth off" }
            telvazaFlutterApi.telvazaStatusChanged(DeviceInfo(currentMac,""), TelvazaConnectStatus.IDLE,TelvazaErrorCode.OTHER_REASON) {

            }
        }
    }

    /**
     * Any reason other than the three listed, including none of them matching, maps to UNKNOWN.
     */
    fun CalibrationCapabilityAbortReason.toTelvazaAbortCode(): TelvazaCalibrationAbortCode {
        return when (this) {
            CalibrationCapabilityAbortReason.INCOMING_CALL -> TelvazaCalibrationAbortCode.INCOMING_CALL
            CalibrationCapabilityAbortReason.PAUSE_TIMEOUT -> TelvazaCalibrationAbortCode.PAUSE_TIMEOUT
            CalibrationCapabilityAbortReason.PREPARATION_FAILED -> TelvazaCalibrationAbortCode.PREPARATION_FAILED
            else -> TelvazaCalibrationAbortCode.UNKNOWN
        }
    }

    /**
     * Only NEW_CLIENT_CONNECTED is told apart, as TERMINAL_BY_OTHERS. Every other reason becomes
     * OTHER_REASON.
     */
    fun ConnectionErrorReason.toTelvazaErrorCode(): TelvazaErrorCode {
        return when (this) {
            ConnectionErrorReason.NEW_CLIENT_CONNECTED -> TelvazaErrorCode.TERMINAL_BY_OTHERS
            else -> TelvazaErrorCode.OTHER_REASON
        }
    }

    /**
     * Created on the first startCalibration and reused afterwards, so one instance serves every
     * calibration run.
     */
    private val calibrationCallbacks : CalibrationCallbacks by lazy { CalibrationCallbacks() }

    private inner class CalibrationCallbacks : ICalibrationCapabilityCallbacks() {
        override fun tonePlaying(data: CalibrationCapabilityProgressData?) {
            if(data == null){
                return
            }
            // intensity_index is only logged. Flutter receives no progress data, just the device
            // info.
            Logger.i { "$TAG Tone number ${data.intensity_index.toInt()} playing\"" }
            XBluetoothManager.get().mainScope.launch {
                telvazaFlutterApi.calibrationTonePlaying(DeviceInfo(currentMac, currentModelId)) {}
            }
        }

        override fun toneNotPlaying() {
            Logger.i { "$TAG Tone not playing" }
            XBluetoothManager.get().mainScope.launch {
                telvazaFlutterApi.calibrationToneNotPlaying(DeviceInfo(currentMac, currentModelId)) {}
            }
        }

        /**
         * The index is incremented inside the launched block, after the log line, so the log shows
         * the number of the frequency just finished.
         */
        override fun frequencyComplete() {
            Logger.i { "$TAG Frequency ${currentFrequencyIndex} completed" }
            XBluetoothManager.get().mainScope.launch {
                currentFrequencyIndex++
                telvazaFlutterApi.calibrationFrequencyComplete(DeviceInfo(currentMac, currentModelId)) {}
            }
        }

        /**
         * Moving to the next channel also resets the frequency counter, so frequencies are counted
         * per channel.
         */
        override fun channelComplete() {
            Logger.i { "$TAG Channel ${currentChannelIndex} completed" }
            XBluetoothManager.get().mainScope.launch {
                currentChannelIndex++
                currentFrequencyIndex = 0
                telvazaFlutterApi.calibrationChannelComplete(DeviceInfo(currentMac, currentModelId)) {}
            }
        }

        /**
         * The resulting profile is applied and personal sound is activated on IOScope. No Flutter
         * event is sent directly here.
         */
        override fun calibrationComplete() {
            Logger.i { "$TAG Calibration complete" }
            val result = btManager?.deviceService?.calibrationCapability?.result
            if (result != null) {
                XBluetoothManager.get().IOScope.launch {
                    remoteProfiles?.setProfileAndActivatePersonalSound(result.profile)
                }
            } else {
                Logger.i { "$TAG Calibration complete result is null" }
            }
        }

        /**
         * A null reason is reported as UNKNOWN.
         */
        override fun aborted(reason: CalibrationCapabilityAbortReason?) {
            Logger.i { "$TAG Calibration Aborted, reason: $reason" }
            XBluetoothManager.get().mainScope.launch {
                telvazaFlutterApi.calibrationAborted(
                    DeviceInfo(currentMac, currentModelId),
                    reason?.toTelvazaAbortCode() ?: TelvazaCalibrationAbortCode.UNKNOWN
                ) {}
            }
        }

        override fun interruptedPeerDisconnected() {
            Logger.i { "$TAG Calibration tws peer disconnected" }
            XBluetoothManager.get().mainScope.launch {
                telvazaFlutterApi.calibrationPeerDisconnected(DeviceInfo(currentMac, currentModelId)) {}
            }
        }

        /**
         * This event and calibrationDowntime are only logged and do not reach Flutter.
         */
        override fun peerConnected() {
            Logger.i { "$TAG Calibration peer connected" }
        }

        override fun calibrationDowntime() {
            Logger.i { "$TAG Calibration could not start" }
        }
    }

}
