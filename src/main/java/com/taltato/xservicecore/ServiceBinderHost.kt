/*
 * Connects an Android client to a remote IXService and relays its results to an app-supplied
 * XServiceManager.Callback. Outgoing calls first run ensureServiceValid() and then call mXService,
 * catching and logging remote failures. Incoming results arrive on the Callbacks stub, which
 * copies them into a Bundle and posts them to UpdateHandler on the main looper, where they are
 * dispatched to clientCallback. onServiceConnected registers that stub and then sets
 * isRemoteCallbackRegistered, and isServiceValid() needs both that flag and ServiceBinderHandler
 * to report true. Device info from the service is also kept in a companion-level cache keyed by
 * MAC address.
 */
package com.taltato.xservicecore

import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.Parcelable
import android.os.RemoteException
import android.util.Log
import android.view.View
import com.taltato.xservice.AbsXServiceHost
import com.taltato.xservicesdk.XServiceManager
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

open class ServiceBinderHost(val context: Context) : AbsXServiceHost<IXService>() {

    /**
     * The one stub this host registers with the service. It is created lazily and kept after
     * unbinding, so a later reconnect registers the same instance again.
     */
    private var callback: Callbacks? = null

    /**
     * Set after registerCallback() in onServiceConnected and cleared in unBindService.
     */
    private var isRemoteCallbackRegistered = false

    companion object {
        private const val NOTIFY_CONNECTED_STATUS = 1
        private const val FETCH_DEVICE_DONE = 2
        private const val EXE_COMMAND_DONE = 3
        private const val FETCH_BATTERY_DONE = 4
        private const val NOTIFY_OUIS_CHANGED = 5

        private const val KEY_REMOTE_DEVICE = "x_device"
        private const val KEY_REMOTE_CODE = "r_code"
        const val TAG = "ServiceM"

        /**
         * Lives in the companion, so every host instance shares one map. It is written from
         * Callbacks.onDeviceInfoFetchResult and read through getXDeviceFromCache.
         */
        val xDeviceCache = ConcurrentHashMap<String, XDevice>()
    }

    /**
     * Drops cached devices for every host, not just this one.
     */
    public open fun onLowMemory() {
        xDeviceCache.clear()
    }

    protected fun getXDeviceFromCache(macAddress: String): XDevice? {
        return xDeviceCache.get(macAddress)
    }

    protected var clientCallback: XServiceManager.Callback? = null

    /**
     * ensureServiceValid() runs before the callback is stored. The handler reads clientCallback
     * when each message is handled, so messages already queued go to the newest callback.
     */
    public open fun setCallback(callback: XServiceManager.Callback) {
        Log.d(TAG, " set Application Callback")
        ensureServiceValid()
        clientCallback = callback

    }

    /**
     * On API 33 and above the typed getter is used. Older releases use the deprecated getter with
     * a safe cast, so an extra of the wrong type gives null instead of throwing.
     */
    inline fun <reified T : Parcelable> Intent.parcelable(key: String): T? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) getParcelableExtra(
            key,
            T::class.java
        )
        else @Suppress("DEPRECATION") getParcelableExtra(key) as? T

    inline fun <reified T : Parcelable> Bundle.parcelable(key: String): T? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) getParcelable(key, T::class.java)
        else @Suppress("DEPRECATION") getParcelable(key) as? T

    /**
     * Runs on the looper it is given. registerCallback passes the main looper, so client callbacks
     * run on the UI thread.
     */
    inner class UpdateHandler(looper: Looper) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            // Any Throwable, including one thrown by the client callback, is logged, so the looper
            // is not brought down.
            try {
                val data = msg.data
                if (data != null) { // run onUI
                    val xDevice = data.parcelable<XDevice>(KEY_REMOTE_DEVICE)
                    when (msg.what) {
                        NOTIFY_OUIS_CHANGED -> {
                            XLog.i("NOTIFY_OUIS_CHANGED, call getNothingOUIs() to update local ouis")
                            // Pulls the new list from the service; the notification itself carries
                            // no data.
                            getNothingOUIs() //update
                        }

                        EXE_COMMAND_DONE -> {

                        }

                        FETCH_DEVICE_DONE -> {
                            Log.d(
                                TAG, " FETCH_DEVICE_DONE is null ${
                                    clientCallback == null
                                }"
                            )
                            // getInt returns 0 if the code is missing.
                            val resultCode = data.getInt(KEY_REMOTE_CODE)
                            XLog.w("onDeviceInfoFetchResult " + xDevice)
                            // A null device is not forwarded, even though resultCode was read.
                            xDevice?.let {
                                clientCallback?.onDeviceInfoFetchResult(it, resultCode)
                            }
                        }

                        FETCH_BATTERY_DONE -> {
                            xDevice?.run {
                                // exist is passed as -1 so a reading of 0 is still shown. For
                                // example, left=80, right=0 in a left-to-right layout gives "L 80%
                                // • R 0%", while the default exist=0 would give "L 80%".
                                var batteryInfo = batterInfo(this.leftBattery, this.rightBattery, -1)
                                // Only callbacks that implement CallbackWithBatteryInfo2 are told
                                // about battery updates; other callback types get nothing.
                                if (clientCallback is XServiceManager.CallbackWithBatteryInfo2) {
                                    XLog.i(" FETCH_BATTERY_DONE is $clientCallback")
                                    (clientCallback as XServiceManager.CallbackWithBatteryInfo2).onAirpodsBatteryChanged(
                                        this,
                                        batteryInfo,
                                        msg.arg1 == 1
                                    )
                                }

                            }
                        }

                        NOTIFY_CONNECTED_STATUS -> {
                        }
                    }
                }
            } catch (e: Throwable) {
                XLog.w("UpdateHandler " + e.message)
            }
        }
    }

    /**
     * Formats the number in the default locale. For 80 and "L": right-to-left gives "%80 L",
     * right-to-left with isSpecial gives "80% L", and left-to-right gives "L 80%".
     */
    private fun wrapBattery(battery: Int, isRtl: Boolean, isSpecial: Boolean, leftStr: String) =
        String.format(Locale.getDefault(), "%d", battery).let {
            if (isRtl) {
                if (isSpecial) {
                    "$it% $leftStr"
                } else {
                    "%$it $leftStr"
                }
            } else {
                "$leftStr $it%"
            }
        }

    /**
     * A side is shown only when its value is greater than exist, and the bullet separator appears
     * only when both sides are shown. It returns null when neither side qualifies.
     */
    fun batterInfo(left: Int, right: Int, exist: Int = 0): String? {
        // <<<<< support RTL >>>>>
        val isRtl =
            context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
        var isSpecial = false
        // Checks only the default locale's language. It sets isSpecial for codes that start with
        // "he" or "iw", ignoring case.
        for (lan in arrayListOf(Locale.getDefault().language)) {
            if (lan.startsWith("he", true) || lan.startsWith("iw", true)) {
                isSpecial = true
                break
            }
        }
        val builder = StringBuilder()
        if (left > exist) {
            builder.append(wrapBattery(left, isRtl, isSpecial, "L"))
        }
        if (left > exist && right > exist) {
            builder.append(" \u2022 ")
        }
        if (right > exist) {
            builder.append(wrapBattery(right, isRtl, isSpecial, "R"))
        }
        return if (builder.isEmpty()) null else builder.toString()
    }

    /**
     * The callback is registered before the flag is set and before the OUI list is fetched. As a
     * result, isServiceValid() stays false until registration has been attempted.
     */
    override fun onServiceConnected() {
        registerCallback()
        isRemoteCallbackRegistered = true
        Log.d(TAG, " onServiceConnected:")
        getNothingOUIs()
    }

    override fun getXService(): IXService? {
        return ServiceBinderHandler.xService
    }

    fun isServiceValid(): Boolean {
        // the remote callback must be registered as well
        return ServiceBinderHandler.isServiceValid() && isRemoteCallbackRegistered
    }

    override fun onServiceBindCheck(checkTask: (IXService) -> Unit): Boolean {
        return ServiceBinderHandler.bindCheck(checkTask)
    }

    open fun bindService() {
        ServiceBinderHandler.init(context, this)
    }

    open fun unBindService() {
        ServiceBinderHandler.unRegisterServiceBindListener(this)
        try {
            // Uses the stored stub. If registerCallback never created it, callback is null.
            mXService?.unregisterCallback(callback)
        } catch (e: RemoteException) {
            XLog.e("unregisterCallback fail?: $e")
        }
        // release() runs after the remote unregister, so the unregister call still goes to the
        // service instance that is being dropped.
        release()
        isRemoteCallbackRegistered = false
    }

    fun setAirpodsModelId(modelId: String, targetDevice: BluetoothDevice) {
        ensureServiceValid()
        // invoke to server
        try {
            mXService?.setAirpodsModel(modelId, targetDevice)
        } catch (e: Throwable) {
        }
    }

    fun existCompanionApp(targetDevice: BluetoothDevice): Boolean {
        ensureServiceValid()
        // Gives false when the service is null or the call throws anything.
        return try {
            mXService?.existCompanionApp(targetDevice) ?: false
        } catch (e: Throwable) {
            false
        }
    }

    fun getDeviceType(targetDevice: BluetoothDevice): Int {
        ensureServiceValid()
        // Gives 0 when the service is null or the call throws anything.
        return try {
            mXService?.getDeviceType(targetDevice) ?: 0
        } catch (e: Throwable) {
            0
        }
    }

    /**
     * Uses the default calling package "com.taltato.smartcenter".
     */
    fun getAirpodsBattery(targetDevice: BluetoothDevice) {
        return getAirpodsBattery("com.taltato.smartcenter", targetDevice)
    }

    /**
     * Returns nothing. Battery values come back through Callbacks.onDeviceBattery and reach the
     * client as FETCH_BATTERY_DONE.
     */
    fun getAirpodsBattery(callingPackage: String, targetDevice: BluetoothDevice) {
        XLog.d("getAirpodsBattery called 1 $callingPackage device:$targetDevice")
        ensureServiceValid()
        mXService?.run {
            try {
                XLog.i("callRemoteMethod successfully.")
                XLog.d(
                    "getAirpodsBattery called 2 $callingPackage device:${targetDevice} ${mXService}"
                )
                mXService?.getBattery(callingPackage, targetDevice)
            } catch (e: Exception) {
                XLog.e("xview service dead?: $e")
            }
        }

    }

    /**
     * Same as the BluetoothDevice overload, but it names the device by its address string.
     */
    fun getAirpodsBattery(callingPackage: String, address: String) {
        XLog.d("getAirpodsBattery called 1 $callingPackage device:$address")
        ensureServiceValid()
        mXService?.run {
            try {
                XLog.i("callRemoteMethod successfully.")
                XLog.d(
                    "getAirpodsBattery called 2 $callingPackage device:${address} ${mXService}"
                )
                mXService?.getBatteryByAddress(callingPackage, address)
            } catch (e: Exception) {
                XLog.e("xview service dead?: $e")
            }
        }
    }

    /**
     * Returns nothing. In this class, device info arrives only through
     * Callbacks.onDeviceInfoFetchResult, which fills the cache and posts FETCH_DEVICE_DONE.
     */
    fun getXDeviceForOriginalBT(targetDevice: BluetoothDevice, callingPackage: String) {
        ensureServiceValid()
        mXService?.run {
            try {
                XLog.i("callRemoteMethod successfully.")
                Log.i(TAG, "getXDeviceForOriginalBT: targetDevice=$targetDevice")
                mXService?.getXDeviceForOriginalBT(targetDevice, callingPackage)
            } catch (e: Exception) {
                XLog.e("xview service dead?: $e")
            }
        }
    }

    /**
     * Same flow as the two-argument overload, but it calls getXDeviceForOriginalHighQuality and
     * passes the needHighQuality flag along.
     */
    fun getXDeviceForOriginalBT(
        targetDevice: BluetoothDevice,
        callingPackage: String,
        needHighQuality: Boolean
    ) {
        ensureServiceValid()
        mXService?.run {
            try {
                XLog.i("callRemoteMethod successfully.")
                Log.i(
                    TAG,
                    "getXDeviceForOriginalBT: targetDevice=$targetDevice, needHighQuality=$needHighQuality"
                )
                mXService?.getXDeviceForOriginalHighQuality(
                    targetDevice,
                    callingPackage,
                    needHighQuality
                )
            } catch (e: Exception) {
                XLog.e("xview service dead?: $e")
            }
        }
    }

    fun getXDevice(targetDevice: XDevice, callingPackage: String) {
        ensureServiceValid()
        mXService?.run {
            try {
                XLog.i("callRemoteMethod successfully.")
                mXService?.getXDevice(targetDevice, callingPackage)
            } catch (e: Exception) {
                XLog.e("xview service dead?: $e")
            }
        }
    }

    /**
     * action gets DeviceParser.allOUIList after the remote list has been merged in. The call is
     * synchronous on the calling thread, and an exception thrown by action is caught and logged
     * like a remote failure.
     */
    fun getNothingOUIs(action: (List<String>) -> Unit) {
        ensureServiceValid()
        mXService?.run {
            try {
                XLog.i("callRemoteMethod successfully.")
                val remoteOUI = mXService?.nothingOUIs
                DeviceParser.updateRemoteOUIList(remoteOUI)
                action.invoke(DeviceParser.allOUIList)
            } catch (e: Exception) {
                XLog.e("xview service dead?: $e")
            }
        }
    }

    /**
     * Private form used on connect and on NOTIFY_OUIS_CHANGED. It only refreshes DeviceParser and
     * logs the lists.
     */
    private fun getNothingOUIs() {
        ensureServiceValid()
        mXService?.run {
            try {
                XLog.i("callRemoteMethod successfully.")
                val remoteOUI = mXService?.nothingOUIs
                XLog.i(TAG, "getNothingOUIs remote list=$remoteOUI")
                DeviceParser.updateRemoteOUIList(remoteOUI)
                XLog.i(TAG, "getNothingOUIs all list=" + DeviceParser.allOUIList)
            } catch (e: Exception) {
                XLog.e("xview service dead?: $e")
            }
        }
    }

    private fun registerCallback() {
        ensureServiceValid()
        mXService?.run {
            try {
                XLog.i("callRemoteMethod successfully.")
                try {
                    XLog.i("registerCallback start.")
                    // The stub is reused when it already exists, so several connects do not create
                    // several stubs.
                    if (callback == null) {
                        callback = Callbacks(UpdateHandler(context.getMainLooper()))
                    }
                    checkNotNull(callback)
                    XLog.i("registerCallback call back is null:$callback.")
                    // this is the IXService from the run block, so this calls the remote
                    // registerCallback, not this class's private method.
                    this.registerCallback(callback)
                    XLog.i("registerCallback successfully.")
                } catch (e: RemoteException) {
                    XLog.e("registerCallback fail?: $e")
                }
            } catch (e: Exception) {
                XLog.e("xview service dead?: $e")
            }
        }
    }

    /**
     * Unregisters the given callback, which may be one other than this host's own stub. Every
     * failure is swallowed.
     */
    fun unregisterCallback(callback: IXServiceCallback) {
        ensureServiceValid()
        mXService?.run {
            try {
                XLog.i("callRemoteMethod successfully.")
                try {
                    mXService?.unregisterCallback(callback)
                } catch (e: Throwable) {
                }
            } catch (e: Exception) {
                XLog.e("xview service dead?: $e")
            }
        }
    }

    /**
     * Its methods are called by the service outside the main thread. Each one only packs its
     * arguments into a Message and passes it to the handler, which moves the work to the handler's
     * looper.
     */
    class Callbacks(private val handler: Handler) :
        IXServiceCallback.Stub() {

        override fun onCommandExeResult(command: Int, resultType: Int, resultAction: String?) {
        }

        /**
         * The device is cached before the message is posted, so the cache already holds it when
         * the client is notified. A null device is still posted, with only the result code.
         */
        override fun onDeviceInfoFetchResult(xDevice: XDevice?, resultCode: Int) {
            Log.d(TAG, " onDeviceInfoFetchResult on client")
            XLog.d("onDeviceInfoFetchResult -> xDevice:" + xDevice + " ,resultCode:" + resultCode)
            // store remote device from service
            xDevice?.run {
                val mac = this.address
                xDeviceCache.put(mac, this)
            }
            val data = Bundle()
            data.putParcelable(KEY_REMOTE_DEVICE, xDevice)
            data.putInt(KEY_REMOTE_CODE, resultCode)
            handler.obtainMessage(FETCH_DEVICE_DONE).also { msg ->
                msg.data = data
            }.sendToTarget()
        }

        /**
         * A null device is dropped here, so no message is sent.
         */
        override fun onDeviceBattery(type: Int, xDevice: XDevice?) {
            xDevice?.run {
                val data = Bundle()
                data.putParcelable(KEY_REMOTE_DEVICE, xDevice)
                handler.obtainMessage(FETCH_BATTERY_DONE).also { msg ->
                    msg.data = data
                    msg.arg1 = type
                }.sendToTarget()
            }
        }

        override fun onNothingOUIsChanged() {
            handler.obtainMessage(NOTIFY_OUIS_CHANGED).sendToTarget()
        }
    }

    /**
     * Runs action against the current service. The value action returns is dropped, and exceptions
     * are logged rather than rethrown.
     */
    public fun <T> callRemoteMethod(action: (iXService: IXService) -> T) {
        ensureServiceValid()
        mXService?.run {
            try {
                XLog.i("callRemoteMethod successfully.")
                action.invoke(this)
            } catch (e: Exception) {
                XLog.e("xview service dead?: $e")
            }
        }
    }
}
