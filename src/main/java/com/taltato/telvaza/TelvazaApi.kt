/*
 * Implements the host side of the generated bridge interface by routing each request to a
 * per-device AudidoViewModel held in a concurrent map. Only connect creates and stores a model;
 * every other method just reads the map, so a device must be connected once before profile, setup,
 * answer, calibration or spatial calls can reach it. Starting, stopping and disconnecting
 * calibration also go through one shared TelvazaMediaFocusHelper using an AudioManager fetched on
 * first need. Results go back only through each method's callback, which profile and
 * startCalibration can hand to other objects to complete later.
 */
package com.taltato.telvaza

import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import android.os.ParcelUuid
import com.taltato.telvaza.view.AspenInit
import com.taltato.telvaza.view.AudidoViewModel
import com.taltato.base.util.Logger
import com.taltato.broadcase.ext.toBluetoothDevice
import com.taltato.generate.TelvazaConnectStatus
import com.taltato.generate.TelvazaFlutterApi
import com.taltato.generate.TelvazaHostApi
import com.taltato.generate.TelvazaProfile
import com.taltato.generate.TelvazaSpatialApplyRequest
import com.taltato.generate.TelvazaSpatialSnapshot
import com.taltato.generate.DeviceInfo
import com.taltato.generate.NtTelvazaFlutterError
import java.util.concurrent.ConcurrentHashMap

/**
 * Host side of the Telvaza bridge: each call looks up a per-device AudidoViewModel by
 * device.realMac, and calls for a mac with no cached model report failure, or IDLE for
 * connectStatus.
 */
class TelvazaApi(
    private val mContext: Context,
    private val telvazaFlutterApi: TelvazaFlutterApi


) : TelvazaHostApi {
    private val TAG = "TelvazaApi"
    /**
     * Keyed by realMac. A null mac is stored and looked up under "".
     */
    private val cacheAudioViewModel: ConcurrentHashMap<String, AudidoViewModel> =
        ConcurrentHashMap()
    /**
     * Stays null until initAudio runs from disconnect, startCalibration or stopCalibration.
     */
    private var audioManager: AudioManager? = null
    /**
     * One helper serves every device, and the device's mac is passed on each call.
     */
    private val mediaFocusHelper = TelvazaMediaFocusHelper()
    /**
     * Has no initializer, so the init block must assign it before construction finishes. connect
     * registers it for ACTION_UUID broadcasts.
     */
    var receiver: BroadcastReceiver

    /**
     * Idempotent: the system service is fetched and cast only on the first call, and later calls
     * reuse it.
     */
    private fun initAudio() {
        if (audioManager == null) {
            audioManager = mContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        }
    }

    /**
     * Never reports failure: an unknown mac yields IDLE, otherwise the cached model's current
     * state is returned.
     */
    override fun connectStatus(
        device: DeviceInfo,
        callback: (Result<TelvazaConnectStatus>) -> Unit
    ) {
        Logger.d(TAG + " connectStatus mac:" + device.realMac + ",model:" + device.modelID)
        val currentViewModel = cacheAudioViewModel[device.realMac ?: ""]
        if (currentViewModel != null) {
            Logger.d(TAG + " connectStatus ${currentViewModel.getConnectState()}")
            callback(Result.success(currentViewModel.getConnectState()))
            return
        }
        Logger.d(TAG + " connectStatus IDLE")
        callback(Result.success(TelvazaConnectStatus.IDLE))
    }

    override fun connect(
        device: DeviceInfo,
        callback: (Result<Unit>) -> Unit
    ) {
        Logger.d(TAG + " connect audio mac:" + device.realMac + ",model:" + device.modelID)
        // Called before any model is created or reused below.
        AspenInit.ensureReady(mContext)
        val currentViewModel = cacheAudioViewModel[device.realMac ?: ""]
        val filter = IntentFilter(BluetoothDevice.ACTION_UUID)
        // Registered before fetchUuidsWithSdp so the ACTION_UUID broadcast that the fetch produces
        // can reach the receiver.
        mContext.registerReceiver(receiver, filter)
        // With a null mac the SDP fetch is skipped, but a model is still created or reused under
        // the "" key.
        device.realMac?.toBluetoothDevice()?.fetchUuidsWithSdp()
        // The first connect for a mac builds a model and runs initViewModel. Later connects reuse
        // it and run connectToDevice, because disconnect never removes a model from the map.
        if (currentViewModel == null) {
            val model = AudidoViewModel(mContext, telvazaFlutterApi)
            // Stored before beginConnect, so calls that arrive while connecting, such as
            // disconnect with its cancelPendingConnect, can find this model.
            cacheAudioViewModel.put(device.realMac ?: "", model)
            model.beginConnect(callback) {
                model.initViewModel(device.realMac ?: "", device.modelID ?: "")
            }
        } else {
            currentViewModel.beginConnect(callback) {
                currentViewModel.connectToDevice(device.realMac ?: "", device.modelID ?: "")
            }
        }
    }

    /**
     * Always reports success. Calibration focus is ended even when no model is cached for the mac.
     */
    override fun disconnect(device: DeviceInfo, callback: (Result<Unit>) -> Unit) {
        initAudio()
        audioManager?.let { am ->
            // 结束校准
            mediaFocusHelper.endCalibration(mContext, am, device.realMac)
        }
        val currentViewModel = cacheAudioViewModel[device.realMac ?: ""]
        if (currentViewModel != null) {
            // 先取消挂起的连接，再断开
            currentViewModel.cancelPendingConnect()
            currentViewModel.disconnectDevice()

        }
        callback(Result.success(Unit))
    }

    /**
     * Answers immediately only when the model's profile data is ready. Otherwise it parks the
     * callback on the model, and the model answers later.
     */
    override fun profile(
        device: DeviceInfo,
        callback: (Result<TelvazaProfile?>) -> Unit
    ) {
        Logger.d(TAG + " profile mac:" + device.realMac + ",model:" + device.modelID + " ")
        val currentViewModel = cacheAudioViewModel[device.realMac ?: ""]
        if (currentViewModel != null) {
            Logger.d(
                TAG + " profile currentViewModel.remoteProfiles?.dataState.value:" + currentViewModel.remoteProfiles?.dataState?.value
            )
            // Defers when dataState is null, which also happens when remoteProfiles is null, or
            // when its value is 0. For example, a value of 0 parks the callback, while a value of
            // 1 returns telvazaProfile() at once.
            if ((currentViewModel.remoteProfiles?.dataState != null && currentViewModel.remoteProfiles?.dataState?.value == 0) || (currentViewModel.remoteProfiles?.dataState == null)) {
                // Plain assignment, so a second deferred profile call replaces any callback still
                // waiting from an earlier one.
                currentViewModel.profileFlutterCallback = callback
                return
            }
            callback(Result.success(currentViewModel.telvazaProfile()))
            return
        }
        callback(
            Result.failure(
                NtTelvazaFlutterError(
                    "-1",
                    "没设备"
                )
            )
        )
    }

    override fun setup(
        device: DeviceInfo,
        isActive: Boolean,
        callback: (Result<Unit>) -> Unit
    ) {
        Logger.d(TAG + " setup mac:" + device.realMac + ",model:" + device.modelID)
        val currentViewModel = cacheAudioViewModel[device.realMac ?: ""]
        if (currentViewModel != null) {
            // Success is reported as soon as setApsActive returns.
            currentViewModel.setApsActive(isActive)
            callback(Result.success(Unit))
            return
        }
        callback(
            Result.failure(
                NtTelvazaFlutterError(
                    "-1",
                    "没设备"
                )
            )
        )

    }

    /**
     * Fails with "-1" when no model is cached and with "-2" when no AudioManager is available. On
     * the success path it never calls callback itself, because beginCalibration receives it and
     * reports the outcome.
     */
    override fun startCalibration(
        device: DeviceInfo,
        delaySeconds: Long,
        callback: (Result<Unit>) -> Unit
    ) {
        Logger.d(TAG + " startCalibration audio mac:" + device.realMac + ",model:" + device.modelID)

        val mac = device.realMac;

        val currentViewModel = cacheAudioViewModel[mac ?: ""]

        if (currentViewModel == null) {
            callback(Result.failure(NtTelvazaFlutterError("-1", "设备没有初始化")))
            return;
        }

        initAudio()
        val am = audioManager
        if (am == null) {
            callback(Result.failure(NtTelvazaFlutterError("-2", "AudioManager 不可用")))
            return
        }

        // Any value of 0 or below starts calibration at once on the calling thread. A positive
        // value, such as 3, posts the start to the main looper 3000 ms later.
        if (delaySeconds > 0) {
            // 延迟 delaySeconds 秒后在主线程开始校准
            mainHandlerPostDelayed(delaySeconds) {
                // The model and AudioManager used here were captured when startCalibration was
                // called, not when the delay ends.
                mediaFocusHelper.beginCalibration(
                    mContext,
                    am,
                    mac ?: "",
                    currentViewModel,
                    callback,
                )
            }
        } else {
            mediaFocusHelper.beginCalibration(
                mContext,
                am,
                mac ?: "",
                currentViewModel,
                callback,
            )
        }

    }

    /**
     * Each call builds a new main-looper Handler and keeps no reference to it, so a posted block
     * cannot be cancelled from this class.
     */
    private fun mainHandlerPostDelayed(delaySeconds: Long, block: () -> Unit) {
        Handler(Looper.getMainLooper()).postDelayed({
            block()
        }, delaySeconds * 1000L)
    }

    /**
     * Unlike setup and profile, the failure for an unknown mac carries only the code "-1".
     */
    override fun answer(
        device: DeviceInfo,
        tone: Boolean,
        callback: (Result<Unit>) -> Unit
    ) {
        Logger.d(TAG + " answer mac:" + device.realMac + ",model:" + device.modelID)
        val currentViewModel = cacheAudioViewModel[device.realMac ?: ""]
        if (currentViewModel != null) {
            currentViewModel.enterAnswer(tone)
            callback(Result.success(Unit))
            return
        }
        callback(
            Result.failure(
                NtTelvazaFlutterError(
                    "-1"
                )
            )
        )
    }

    override fun resumeCalibration(
        device: DeviceInfo,
        callback: (Result<Unit>) -> Unit
    ) {
        val currentViewModel = cacheAudioViewModel[device.realMac ?: ""]
        Logger.d(TAG + " resumeCalibration mac:" + device.realMac + ",model:" + device.modelID)
        if (currentViewModel != null) {
            currentViewModel.resumeCalibration()
            callback(Result.success(Unit))
            return
        }
        callback(
            Result.failure(
                NtTelvazaFlutterError(
                    "-1"
                )
            )
        )

    }

    override fun pauseCalibration(
        device: DeviceInfo,
        callback: (Result<Unit>) -> Unit
    ) {
        Logger.d(TAG + " pauseCalibration mac:" + device.realMac + ",model:" + device.modelID)
        val currentViewModel = cacheAudioViewModel[device.realMac ?: ""]
        if (currentViewModel != null) {
            // The model's method is called under its own name, pasueCalibration.
            currentViewModel.pasueCalibration()
            callback(Result.success(Unit))
            return
        }
        callback(
            Result.failure(
                NtTelvazaFlutterError(
                    "-1"
                )
            )
        )
    }

    /**
     * Unlike disconnect, calibration focus is ended only when a model exists. The model stops
     * first, and the helper releases focus after.
     */
    override fun stopCalibration(
        device: DeviceInfo,
        callback: (Result<Unit>) -> Unit
    ) {
        Logger.d(TAG + " stopCalibration mac:" + device.realMac + ",model:" + device.modelID)
        val mac = device.realMac;
        val currentViewModel = cacheAudioViewModel[mac ?: ""]
        if (currentViewModel != null) {
            currentViewModel.stopCalibration()
            initAudio()
            audioManager?.let { am ->
                mediaFocusHelper.endCalibration(mContext, am, mac)
            }
            callback(Result.success(Unit))
            return
        }
        callback(
            Result.failure(
                NtTelvazaFlutterError(
                    "-1"
                )
            )
        )
    }

    /**
     * Never fails. With no model, or a model whose spatialBridge is null, it returns an inactive
     * snapshot with mode 0 and head tracking off.
     */
    override fun getSpatialSnapshot(
        device: DeviceInfo,
        callback: (Result<TelvazaSpatialSnapshot>) -> Unit
    ) {
        val mac = device.realMac
        val vm = cacheAudioViewModel[mac ?: ""]
        val bridge = vm?.spatialBridge
        val snapshot =
            if (bridge != null) {
                bridge.readSnapshot()
            } else {
                Logger.d(TAG + " getSpatialSnapshot mac=" + mac + " bridge=null -> idle snapshot")
                TelvazaSpatialSnapshot(
                    spatializerActive = false,
                    spatializerMode = 0L,
                    headTrackEnabled = false,
                )
            }
        Logger.d(
            TAG + " TelvazaSDK->Pigeon getSpatialSnapshot mac=" + mac +
                " fromBridge=" + (bridge != null) +
                " active=" + snapshot.spatializerActive +
                " mode=" + snapshot.spatializerMode +
                " head=" + snapshot.headTrackEnabled,
        )
        callback(Result.success(snapshot))
    }

    override fun applySpatialSettings(
        device: DeviceInfo,
        request: TelvazaSpatialApplyRequest,
        callback: (Result<Unit>) -> Unit,
    ) {
        val mac = device.realMac
        val vm = cacheAudioViewModel[mac ?: ""]
        val bridge = vm?.spatialBridge
        // Covers both an unknown mac and a cached model without a spatialBridge.
        if (bridge == null) {
            Logger.d(TAG + " applySpatialSettings mac=" + mac + " bridge=null")
            callback(Result.failure(NtTelvazaFlutterError("-1", "没设备")))
            return
        }
        Logger.d(
            TAG + " applySpatialSettings mac=" + mac +
                " main=" + request.mainTypeValue +
                " spatialSub=" + request.spatialSubModeBit +
                " headSub=" + request.headTrackSubModeBit,
        )
        bridge.apply(request)
        // Success is reported right after bridge.apply returns, with no check of the applied
        // state.
        callback(Result.success(Unit))
    }


    /**
     * Runs after the property initializers above, so TAG and the map are already set when the
     * receiver is built.
     */
    init {
        // Starts initialization without waiting. connect later calls ensureReady before it uses a
        // model.
        AspenInit.initAsync(mContext)
        receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent) {
                val action = intent.action
                // The receiver logs every UUID from any device's SDP result and does not check
                // which device the broadcast is for.
                if (BluetoothDevice.ACTION_UUID == action) {
                    val uuidParcel = intent.getParcelableArrayExtra(BluetoothDevice.EXTRA_UUID)
                    if (uuidParcel != null) {
                        for (parcel in uuidParcel) {
                            // Each element is cast to ParcelUuid unchecked, so an element of any
                            // other type would throw here.
                            val parcelUuid = parcel as ParcelUuid
                            val uuid = parcelUuid.uuid
                            Logger.d("$TAG sdp uuid:$uuid")
                        }
                    }
                }
            }
        }
    }

}
