/*
 * Wraps a bound remote Bluetooth detail service so screens can read and change one device's
 * header, profile, audio and audio-type data by MAC address. bindService asks
 * BindBluetoothServiceHandler to bind on an IO coroutine, and when the base host reports the
 * connection, startListening registers a Callbacks binder under this app's package name. Remote
 * notifications arrive in Callbacks, which stamp the address into the Bundle and post a coded
 * message to a handler on the main looper. Getters and setters call the service on the caller's
 * thread, while lifecycle forwarding and (un)registration run on new IO coroutines sharing the
 * callback field.
 */
package com.taltato.os.device.bluetooth.service

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.util.Log
import com.taltato.base.util.Logger
import com.taltato.xservice.AbsXServiceHost
import com.taltato.xservice.IBluetoothDetailCallBack
import com.taltato.xservice.XSettingsConstants
import com.taltato.xservice.IBluetoothDetailService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Open so screens can subclass it and override the empty update hooks and any forwarding method;
 * one host is built per Context.
 */
open class BluetoothHost(
    val context: Context
) : AbsXServiceHost<IBluetoothDetailService>() {

    /**
     * Null until startListening creates it and reset to null by stopListening or unBindService, so
     * a later startListening builds a new binder with a new handler; while non-null it is reused,
     * so repeated registration sends the same binder.
     */
    private var callback: Callbacks? = null
    /**
     * Read once at construction and sent as the caller identity to register, unregister, init and
     * the permissions activity.
     */
    private val contextOpPackageName: String = context.packageName


    companion object {

        const val TAG = "BluetoothHost"

        /**
         * Key under which Callbacks adds the device address to every forwarded Bundle, so the
         * receiver knows which device the update concerns.
         */
        const val MAC_ADDRESS = "device_address"

        /**
         * Message codes used by Callbacks; NOTIFY_CONNECTED_STATUS carries the connection status
         * in arg1, while the other codes always send -1.
         */
        const val NOTIFY_CONNECTED_STATUS = 1
        const val UPDATE_HEADER_INFO = 2
        const val UPDATE_PROFILE_INFO = 3
        const val UPDATE_AUDIO_INFO= 4
        const val UPDATE_AUDIO_TYPE = 5


    }


    /**
     * The service comes from BindBluetoothServiceHandler's shared field, not from this instance,
     * so every host sees the same binding.
     */
    override fun getXService() = BindBluetoothServiceHandler.xService

    override fun onServiceBindCheck(checkTask: (IBluetoothDetailService) -> Unit) =
        BindBluetoothServiceHandler.bindCheck(checkTask)

    /**
     * Registering here means callers need not call startListening themselves after bindService.
     */
    override fun onServiceConnected() {
        startListening()
    }

    /**
     * Returns at once; the connection arrives later through onServiceConnected, so service calls
     * made right after this may find no service.
     */
    open fun bindService() {
        CoroutineScope(Dispatchers.IO).launch {
            BindBluetoothServiceHandler.init(context, this@BluetoothHost)
        }

    }

    /**
     * Unregisters only when a callback exists. A failed unregister is swallowed by runCatching, so
     * queued messages are still cleared and the bind listener is still removed before release.
     */
    open fun unBindService() {
        CoroutineScope(Dispatchers.IO).launch {
            if (callback != null) {
                ensureServiceValid()
                runCatching {
                    Logger.w("unBindService mXService $mXService ")
                    mXService?.unRegisterCallBack(contextOpPackageName, callback)
                }.onFailure {
                    it.printStackTrace()
                }
                // Drops messages already queued so no update hook runs after unbinding.
                callback?.removeCallbacksAndMessages()
                callback = null
            }
            BindBluetoothServiceHandler.unRegisterServiceBindListener(this@BluetoothHost)
            release()
        }

    }

    /**
     * The handler uses the main looper, so updates reach the hooks on the main thread although
     * registration runs on IO.
     */
    open fun startListening() {
        CoroutineScope(Dispatchers.IO).launch {
            ensureServiceValid()
            runCatching {
                if (callback == null) {
                    callback = Callbacks(UpdateHandler(this@BluetoothHost, context.mainLooper))
                }
                Logger.w("startListening mXService $mXService ")
                mXService?.registerCallBack(contextOpPackageName, callback)
            }.onFailure {
                it.printStackTrace()
            }
        }


    }

    /**
     * Unlike unBindService, this keeps the binding and the bind listener; only the remote
     * registration and queued messages are dropped.
     */
    open fun stopListening() {
        CoroutineScope(Dispatchers.IO).launch {
            ensureServiceValid()
            runCatching {
                Logger.w("stopListening mXService $mXService ")
                mXService?.unRegisterCallBack(contextOpPackageName, callback)
            }.onFailure {
                it.printStackTrace()
            }
            callback?.removeCallbacksAndMessages()
            callback = null

        }

    }

    /**
     * Runs on the caller's thread; yields false both when no service is bound (elvis) and when the
     * remote call throws.
     */
    open fun initDevice(address: String): Boolean {
        ensureServiceValid()
        return runCatching {
            Logger.w("initDevice mXService  $mXService $address")
            mXService?.init(contextOpPackageName, address) ?: false
        }.onFailure {
            it.printStackTrace()
        }.getOrDefault(false)

    }

    /**
     * Returns the validity checked before the call, not the service's answer; e.g. with mXService
     * set but a dead binder the result is false, though onStart is still attempted and any
     * exception is swallowed.
     */
    open fun onStart(address: String): Boolean {
        return runCatching {
            val isValid = isServiceValid()
            Logger.w("onStart mXService $mXService $address $isValid")
            mXService?.onStart(address)
            isValid
        }.onFailure {
            it.printStackTrace()
        }.getOrDefault(false)


    }

    /**
     * Both conditions must hold: this host's mXService is set and the handler's shared binder is
     * alive; if either fails the result is false.
     */
    fun isServiceValid() = mXService != null && BindBluetoothServiceHandler.xService?.asBinder()
        ?.isBinderAlive == true

    open fun onResume(address: String): Boolean {
        return runCatching {
            val isValid = isServiceValid()
            Logger.w("onResume mXService $mXService $address $isValid")
            mXService?.onResume(address)
            isValid
        }.onFailure {
            it.printStackTrace()
        }.getOrDefault(false)


    }


    /**
     * onStop, onPause and onDestroy are fire-and-forget on IO and skip ensureServiceValid, so with
     * no service bound they only log.
     */
    open fun onStop(address: String) {
        CoroutineScope(Dispatchers.IO).launch {
            runCatching {
                Log.i(TAG, "onStop mXService $mXService   $address")
                mXService?.onStop(address)
            }.onFailure {
                it.printStackTrace()
            }
        }

    }

    open fun onPause(address: String) {
        CoroutineScope(Dispatchers.IO).launch {
            runCatching {
                Log.i(TAG, "onPause mXService $mXService   $address")
                mXService?.onPause(address)
            }.onFailure {
                it.printStackTrace()
            }
        }

    }

    open fun onDestroy(address: String) {
        CoroutineScope(Dispatchers.IO).launch {
            runCatching {
                Log.i(TAG, "onDestroy mXService $mXService   $address")
                mXService?.onDestroy(address)
            }.onFailure {
                it.printStackTrace()
            }

        }

    }


    /**
     * The getters return null both when no service is bound and when the remote call throws, so
     * callers cannot tell the two apart.
     */
    open fun getHeaderInfo(address: String): Bundle? {
        ensureServiceValid()
        return runCatching {
            Log.i(TAG, "getHeaderInfo mXService $mXService   $address")
            mXService?.getHeaderInfo(address)
        }.onFailure {
            it.printStackTrace()
        }.getOrNull()

    }

    open fun getAudio(address: String): Bundle? {
        ensureServiceValid()
        return runCatching {
            Log.i(TAG, "getSpatialInfo mXService $mXService   $address")
            mXService?.getAudioInfo(address)
        }.onFailure {
            it.printStackTrace()
        }.getOrNull()

    }

    open fun getProfilesInfo(address: String): Bundle? {
        ensureServiceValid()
        return runCatching {
            Log.i(TAG, "getProfilesInfo mXService $mXService $address")
            mXService?.getProfilesInfo(address)
        }.onFailure {
            it.printStackTrace()
        }.getOrNull()
    }

    open fun getAudioDeviceType(address: String): Bundle? {
        ensureServiceValid()
        return runCatching {
            Log.i(TAG, "getAudioDeviceType mXService $mXService $address")
            mXService?.getAudioTyeInfo(address)
        }.onFailure {
            it.printStackTrace()
        }.getOrNull()
    }

    /**
     * The caller's Bundle is passed through unchanged, and null is allowed.
     */
    open fun getSettingConfig(bundle: Bundle?) :Bundle?{
        ensureServiceValid()
        return runCatching {
            Log.i(TAG, "getAudioDeviceType mXService $mXService $bundle")
            mXService?.getConfig(bundle)
        }.onFailure {
            it.printStackTrace()
        }.getOrNull()
    }

    /**
     * Sends an empty extras Bundle; the ordinal picks the type value within the setting named by
     * key.
     */
    open fun setAudioDeviceType(address: String, key: String, ordinal: Int, enable: Boolean) {
        ensureServiceValid()
        runCatching {
            Log.i(TAG, "setAudioDeviceType mXService $mXService  $address $enable $key")
            mXService?.setAudioType(address,key,ordinal,enable,Bundle())
        }.onFailure {
            it.printStackTrace()
        }

    }

    /**
     * Same call shape as setAudioDeviceType but for a profile switch.
     */
    open fun setProfile(address: String, key: String, ordinal: Int, enable: Boolean) {
        ensureServiceValid()
        runCatching {
            Log.i(TAG, "setProfile mXService $mXService  $address $enable $key")
            mXService?.setProfile(address, key, ordinal, enable, Bundle())
        }.onFailure {
            it.printStackTrace()
        }
    }

    open fun setAudio(address: String, key: String, enable: Boolean) {
        ensureServiceValid()
        runCatching {
            Log.i(TAG, "setAudio mXService $mXService  $address $enable $key")
            mXService?.setAudioInfo(address, key, enable, Bundle())
        }.onFailure {
            it.printStackTrace()
        }
    }

    /**
     * Spatial-audio and head-tracking levels (keys SPATIAL_AUDIO_LEVEL, HEAD_TRACK_LEVEL in
     * [levels]) go to Settings with the spatial-audio item.
     */
    open fun setAudioLevel(address: String, levels: Bundle) {
        ensureServiceValid()
        runCatching {
            Log.i(TAG, "setAudioLevel mXService $mXService  $address $levels")
            // enable is always true here; the levels travel only as extras.
            mXService?.setAudioInfo(address, XSettingsConstants.SPATIAL_AUDIO, true, levels)
        }.onFailure {
            it.printStackTrace()
        }
    }

    /**
     * E.g. (addr, 2, 1) builds {SPATIAL_AUDIO_LEVEL=2, HEAD_TRACK_LEVEL=1} and sends it with the
     * spatial-audio key and enable true.
     */
    open fun setSpatialAudioLevel(address: String, spatialLevel: Int, headTrackLevel: Int) {
        setAudioLevel(address, Bundle().apply {
            putInt("SPATIAL_AUDIO_LEVEL", spatialLevel)
            putInt("HEAD_TRACK_LEVEL", headTrackLevel)
        })
    }

    /**
     * Thin wrapper that fixes the key to spatial audio.
     */
    open fun setSpatialAudioType(address: String, type: Int, enable: Boolean) {
        setAudioDeviceType(address, XSettingsConstants.SPATIAL_AUDIO, type, enable)
    }

    /**
     * Thin wrapper that fixes the key to head tracking, with empty extras.
     */
    open fun setHeadTrackingEnabled(address: String, enabled: Boolean) {
        setAudio(address, XSettingsConstants.HEAD_TRACK, enabled)
    }

    /**
     * The status is sent as an int under "spatial_and_head_track" with enable always true.
     */
    open fun setNewsAudio(address: String, key: String,status: Int) {
        ensureServiceValid()
        runCatching {
            Log.i(TAG, "setNewsAudio mXService $mXService  $address $status $key")
            val extras = Bundle().apply {
                putInt("spatial_and_head_track", status)
            }
            mXService?.setAudioInfo(address, key, true, extras)
        }.onFailure {
            it.printStackTrace()
        }
    }

    open fun setAlias(address: String, alias: String) {
        ensureServiceValid()
        runCatching {
            Log.i(TAG, "setAlias mXService $mXService  $address  $alias")
            mXService?.setAlias(address,alias)
        }.onFailure {
            it.printStackTrace()
        }
    }

    /**
     * True means a service was bound and the call did not throw, not that the device connected;
     * the result comes later through notifyConnectedStatus.
     */
    open fun connect(address: String): Boolean {
        ensureServiceValid()
        return runCatching {
            Log.i(TAG, "connect mXService $mXService  $address")
            mXService?.connect(address)
            mXService != null
        }.onFailure {
            it.printStackTrace()
        }.getOrDefault(false)
    }

    /**
     * Same result rule as connect.
     */
    open fun disConnect(address: String): Boolean {
        ensureServiceValid()
        return runCatching {
            Log.i(TAG, "disConnect mXService $mXService  $address")
            mXService?.disconnect(address)
            mXService != null
        }.onFailure {
            it.printStackTrace()
        }.getOrDefault(false)

    }

    /**
     * Same result rule as connect.
     */
    open fun forget(address: String): Boolean {
        ensureServiceValid()
        return runCatching {
            Log.i(TAG, "forget mXService $mXService  $address")
            mXService?.forget(address)
            mXService != null
        }.onFailure {
            it.printStackTrace()
        }.getOrDefault(false)
    }

    open fun startManagePermissionsActivity() {
        ensureServiceValid()
        runCatching {
            Log.i(TAG, "startManagePermissionsActivity mXService $mXService  ")
            mXService?.startManagePermissionsActivity(contextOpPackageName)
        }.onFailure {
            it.printStackTrace()
        }

    }


    /**
     * Remote calls arrive on binder threads; each method only repackages its data and posts it, so
     * no work runs on those threads beyond that.
     */
    class Callbacks(val handler: Handler) : IBluetoothDetailCallBack.Stub() {
        override fun notifyConnectedStatus(
            address: String,
            status: Int,
            headerInfo: Bundle?
        ) {
            // The loader is set before the Bundle is read (the log below prints it, which
            // unparcels it), so classes of this app inside it can be resolved.
            headerInfo?.classLoader = this.javaClass.classLoader
            Logger.i("notifyConnectedStatus $address $status $headerInfo")
            (headerInfo ?: Bundle()).apply {
                putString(MAC_ADDRESS, address)
            }.also {
                // The Bundle is the message's obj and the status goes in arg1.
                handler.obtainMessage(NOTIFY_CONNECTED_STATUS, status, 0, it).sendToTarget()
            }


        }

        override fun notifyHeaderInfo(address: String, headerInfo: Bundle?) {
            headerInfo?.classLoader = this.javaClass.classLoader
            (headerInfo ?: Bundle()).apply {
                putString(MAC_ADDRESS, address)
            }.also {
                handler.obtainMessage(UPDATE_HEADER_INFO, -1, 0, it).sendToTarget()
            }
        }

        /**
         * The address may be null here and is then stored as a null value under MAC_ADDRESS.
         */
        override fun notifyProfileInfo(address: String?, profiles: Bundle?) {
            profiles?.classLoader = this.javaClass.classLoader
            (profiles ?: Bundle()).apply {
                putString(MAC_ADDRESS, address)
            }.also {
                handler.obtainMessage(UPDATE_PROFILE_INFO, -1, 0, it).sendToTarget()
            }
        }

        override fun notifyAudioInfo(address: String?, audioInfos: Bundle?) {
            audioInfos?.classLoader = this.javaClass.classLoader
            (audioInfos ?: Bundle()).apply {
                putString(MAC_ADDRESS, address)
            }.also {
                handler.obtainMessage(UPDATE_AUDIO_INFO, -1, 0, it).sendToTarget()
            }
        }

        override fun notifyAudioTypeInfo(address: String?, audioInfos: Bundle?) {
            audioInfos?.classLoader = this.javaClass.classLoader
            (audioInfos ?: Bundle()).apply {
                putString(MAC_ADDRESS, address)
            }.also {
                handler.obtainMessage(UPDATE_AUDIO_TYPE, -1, 0, it).sendToTarget()
            }
        }

        /**
         * The null token removes every message and callback on this handler, not only those this
         * binder posted.
         */
        fun removeCallbacksAndMessages() {

            handler.removeCallbacksAndMessages(null)
        }
    }

    /**
     * Empty by default; subclasses override these hooks to react to the updates posted by
     * Callbacks.
     */
    open fun notifyConnectedStatus(address: String?, headerInfo: Bundle?) {}

    open fun updateHeaderInfo(address: String?, headerInfo: Bundle?) {}

    open fun updateProfileInfo(address: String?, profiles: Bundle?) {}

    open fun updateAudioInfo(address: String?, audioInfi: Bundle?) {}

    open fun updateAudioType(address: String?, audioTypeInfo: Bundle?) {

    }


}
