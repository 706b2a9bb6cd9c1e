/*
 * Bound service that pulls event log data from a TWSDevice and feeds the parsed events to
 * BigDataControl. A client calls startActivelyGetLogs on the binder, which reaches call here: the
 * device's state in cacheTws is reset and an info request goes out. The info reply, handled in
 * onUpdate, creates the SingleFile and requests packet 0. Each data reply is queued to
 * writeHandler, whose callback parses records and then, in finalUpdateProgress, either requests
 * the next packet or finishes. updateProgress reports on the main thread and, at 100, forces an
 * upload and detaches the binder's progress listener.
 */
package com.taltato.event.log.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.HandlerThread
import android.os.IBinder
import android.os.Looper
import com.taltato.base.util.Logger
import com.taltato.base.util.ext.toInt
import com.taltato.ear.R
import com.taltato.event.log.BigDataControl
import com.taltato.event.log.parse.ParseLogFile
import com.taltato.event.log.parse.WriteHandler
import com.taltato.event.log.service.entity.LogResult
import com.taltato.protocol.device.TWSDevice
import com.taltato.protocol.model.Message
import java.io.FileNotFoundException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

private const val STEP_FOUR = 4

class FetchBuriedLogService : Service(), TWSDevice.Callback,BinderCallBack {

    private var writeHandler: WriteHandler? = null
    private var mainHandler: Handler = Handler(Looper.getMainLooper())
    private var writeHandlerThread = HandlerThread("write_handler_thread")

    private val debugProtocol by lazy { DebugProtocol() }

    override fun onCreate() {
        super.onCreate()
        writeHandlerThread.start()
        val currentLooper = writeHandlerThread.looper
        // Each queued packet is handled on the write thread; a device with no cacheTws entry is
        // ignored, and the finally block advances the fetch even when parsing throws.
        writeHandler = WriteHandler(currentLooper) { twsDevice, buffer, psn, len ->
            val currentFetch = cacheTws[twsDevice] ?: return@WriteHandler
            try {
                addLogToDataBase(currentFetch, len, buffer, psn, twsDevice)
            } catch (e: Exception) {
                Logger.i("fetch buried log writeHandler error ${e.message}")
                currentFetch.onResultListener?.onResult("${e.printStackTrace()}")
            } finally {
                finalUpdateProgress(currentFetch, twsDevice)
            }
        }
    }

    /**
     * Runs after every packet: it reports any change in the whole percent, then requests the next
     * sequence number while the file is incomplete, or reports 100 once it is complete.
     * Completeness comes from the file's length on disk when writing to file, otherwise from the
     * running count in fileLength.
     */
    private fun finalUpdateProgress(current: WrapperFetch, twsDevice: TWSDevice) {
        Logger.i("fetch buried log  finalUpdateProgress")
        if (current.needWriteToFile) {
            current.fileManager.fetchFile?.let {
                if (it.isChangeProgress()) {
                    updateProgress(0, twsDevice)
                }
            }
        } else {
            current.fileManager.fetchFile?.let {
                if (it.isChangeProgress(current.fileLength.get())) {
                    updateProgress(0, twsDevice)
                }
            }
        }

        if (current.needWriteToFile) {
            if (current.fileManager.fetchFile?.isDone() == false) {
                // This request is what keeps the loop going, since its reply leads back here
                // through the write handler.
                debugProtocol.getBuriedLogBySn(twsDevice)
                return
            } else {
                current.onResultListener?.onResult("fetch buried log  Done !!\nFile size = ${current.fileLength.get()}\nFile path:${current.fileManager.fetchFile?.logFile?.absolutePath}")
                updateProgress(100, twsDevice)
            }
        } else {
            Logger.i("fetch buried log  progress ${current.fileLength}/${current.fileManager.fetchFile?.fileSize}")
            if (current.fileManager.fetchFile?.isDone(current.fileLength.get()) == false) {
                debugProtocol.getBuriedLogBySn(twsDevice)
                return
            } else {
                updateProgress(100, twsDevice)
            }
        }
    }

    /**
     * Counts the packet's bytes, appends them to the current file when needWriteToFile is set,
     * then parses the buffer as consecutive 8-byte records and passes each event to
     * BigDataControl.
     */
    @Throws(FileNotFoundException::class)
    private fun addLogToDataBase(
        current: WrapperFetch,
        len: Int,
        buffer: ByteArray?,
        psn: Int,
        twsDevice: TWSDevice,
    ) {
        // fileLength sums the len values passed in; it is the byte count used for progress and
        // completion when nothing is written to file.
        val currentLength = current.fileLength.addAndGet(len.toLong())
        Logger.i("fetch buried log  receive currentLength $currentLength ,needWriteToFile=${current.needWriteToFile} ")

        if (current.needWriteToFile) {
            current.fileManager.fetchFile?.appendBytes(buffer, psn, len)
        }

        buffer?.let {
            var i = 0
            while (i < it.size) {
                try {
                    // For a 20-byte buffer, records start at 0 and 8; the slice starting at 16
                    // runs past the end and throws, and the catch logs it, so the last 4 bytes are
                    // not parsed.
                    val send = buffer.slice(i..i + 7).toByteArray()
                    val logEvent = current.parseLogFile.readByteArray(send)
                    BigDataControl.addLogEvent(twsDevice,logEvent)
                } catch (e: Exception) {
                    Logger.i("fetch buried log parse error ${e.message}")
                }
                i += 8
            }
        }
    }

    override fun onDestroy() {
        writeHandler?.removeCallbacksAndMessages(null)
        writeHandlerThread.quitSafely()
        if (fetchLogBinder != null) {
            fetchLogBinder?.apply {
                setProgressListener(null)
                wrapperFetch = null
            }
        }
        cacheTws.forEach {
            it.key.unregister(this)
        }
        cacheTws.clear()
        fetchLogBinder = null
        debugProtocol.getTWSDevice()?.unregister(this)
        com.taltato.link.bluetooth.sdk.util.Logger.i("fetch buried log onDestroy")
        super.onDestroy()
    }

    /**
     * A lost connection ends the fetch as if it were complete, so listeners and the notification
     * reach 100.
     */
    override fun onDisconnected(twsDevice: TWSDevice) {
        super.onDisconnected(twsDevice)
        updateProgress(100, twsDevice)
    }

    var fetchLogBinder: FetchBuriedLogBinder? = null

    /**
     * Per-device fetch state shared by the binder, the device callbacks and the write thread.
     */
    class WrapperFetch {
        var onResultListener: OnResultListener? = null
        var onProgressListener: OnProgressListener? = null

        var fetchNotificationHelper: FetchLogNotificationHelper? = null

        val fileManager = DebugFileManager()
        var fileLength = AtomicLong(0)
        /**
         * Set once an info reply starts a download; while it is set, further info replies are
         * ignored.
         */
        var isStart = AtomicBoolean(false)
        var needWriteToFile = false
        var parseLogFile: ParseLogFile = ParseLogFile()

        fun initNotification(context: Context) {
            fetchNotificationHelper = FetchLogNotificationHelper(context)
        }
    }

    /**
     * Holds one WrapperFetch per device. Entries persist across fetches and are reset in call;
     * only onDestroy clears the map.
     */
    var cacheTws = ConcurrentHashMap<TWSDevice, WrapperFetch>()

    override fun isIOThread(): Boolean = true

    /**
     * Starts or restarts a fetch. Stale registrations of this service are removed before it
     * registers again, the device's state is reset to empty, and the info request is sent.
     */
    override fun call(notify: Boolean, twsDevice: TWSDevice): WrapperFetch {
        removeLeakCallback(twsDevice)
        twsDevice.register(this)
        if (cacheTws[twsDevice] == null) {
            cacheTws[twsDevice] = WrapperFetch()
        }
        val currentFetch = getCurrentFetch(twsDevice)
        currentFetch.fileManager.clear()
        currentFetch.fileLength.set(0)
        currentFetch.isStart.set(false)
        Logger.i("fetch buried log start notify: $notify")
        currentFetch.needWriteToFile = false
        debugProtocol.getBuriedLogInfo(twsDevice)

        return currentFetch
    }

    /**
     * Removes every callback entry whose key's string form contains this class's name; the keys
     * are gathered into a copy first, so the map is not changed while it is being iterated.
     */
    private fun removeLeakCallback(twsDevice: TWSDevice) {
        val cacheCallback = ConcurrentHashMap<Any, Any>()
        twsDevice.callbacks.forEach {
            if (it.key.toString().contains(TWSDEVICE_CALLBACK_NAME, false)) {
                cacheCallback[it.key] = it.value
            }
        }
        cacheCallback.forEach {
            twsDevice.callbacks.remove(it.key)
        }
        cacheCallback.clear()
    }

    override fun onBind(intent: Intent): IBinder {
        if (fetchLogBinder == null) {
            this.fetchLogBinder = FetchBuriedLogBinder(this)
        }
        return fetchLogBinder!!
    }

    private fun getCurrentFetch(twsDevice: TWSDevice): WrapperFetch {
        return cacheTws[twsDevice]!!
    }

    companion object {
        private const val TWSDEVICE_CALLBACK_NAME = "com.taltato.event.log.service.FetchBuriedLogService"
    }

    /**
     * Cleared while progress is below 100 and set when updateProgress ends a fetch; a single flag
     * is shared by all devices.
     */
    var isGetDone = false
    override fun onUpdate(
        cmdType: Int,
        data: Message,
        twsDevice: TWSDevice,
    ) {
        when (cmdType) {
            // 64545 equals 0xfc21, the value getBuriedLogInfo sends; its payload is read as log
            // info.
            64545 -> {
                parseBuriedLogInfo(data, twsDevice = twsDevice)
            }

            // 64546 equals 0xfc22, the value getBuriedLogBySn sends. The first 4 payload bytes are
            // read as an int, and the remainder is queued to writeHandler together with its size.
            64546 -> {
                try {
                    val payload = data.payload
                    val len = payload?.toInt(0, 4) ?: 0
                    val buffer = payload?.slice(4 until payload.size)?.toByteArray()
                    writeHandler?.appendBytes(twsDevice, buffer, len ,buffer?.size ?: 0)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * While a download is running the reply is ignored. Otherwise a failed or empty result ends
     * the fetch at 100, and a non-empty file starts the download from packet 0.
     */
    private fun parseBuriedLogInfo(
        data: Message,
        offset: Int = 1,
        twsDevice: TWSDevice
    ) {
        val currentFetch = getCurrentFetch(twsDevice)
        if (currentFetch.isStart.get()) {
            Logger.i("fetch buried log already start fetch big data log")
            return
        }
        currentFetch.parseLogFile.clear()

        val info = LogResult.BuriedLogInfo(data.payload, offset)
        if (offset == 0 || info.isSuccess) {
            Logger.i("fetch buried log  ${info.cacheFileName()} offset:$offset isSuccess:${info.isSuccess},fileSize:${info.fileSize}")

            val file = SingleFile(applicationContext, info.cacheFileName()).also {
                it.fileSize = info.fileSize
                it.singlePacketLen = info.mtuSinglePacketSize
            }
            if (info.fileSize > 0) {
                currentFetch.isStart.set(true)
                currentFetch.fileManager.logFileList.add(file)
                // call emptied the list, so the new file sits at fetchIndex 0 and this removes any
                // leftover copy of it in the cache directory.
                currentFetch.fileManager.deleteFileOrExit()
                //get log from SN 0
                debugProtocol.resetPackageNumber()
                debugProtocol.getBuriedLogBySn(twsDevice)
            } else {
                currentFetch.onResultListener?.onResult("${info.cacheFileName()} file size is 0")
                updateProgress(100, twsDevice)
            }
        } else {
            currentFetch.onResultListener?.onResult("isSuccess : ${info.isSuccess} , code :${info.toInt} ")
            updateProgress(100, twsDevice)
        }
    }

    /**
     * Converts p into an overall percentage and reports it; p of 100, a total of 100 or more, or a
     * disconnected device ends the fetch.
     */
    private fun updateProgress(p: Int, twsDevice: TWSDevice) {
        if (cacheTws[twsDevice] == null) {
            return
        }

        val currentFetch = getCurrentFetch(twsDevice)
        val totalProgressFromCurrentFetch = getTotalProgressFromCurrentFetch(p, currentFetch)
        Logger.i("fetch buried log  ${totalProgressFromCurrentFetch}%")
        val (tag, progress, toastStr) = if (!currentFetch.fileManager.isTotalDone(totalProgressFromCurrentFetch) && twsDevice.isConnected) {
            isGetDone = false
            Triple(totalProgressFromCurrentFetch, totalProgressFromCurrentFetch, "$totalProgressFromCurrentFetch" + "%")
        } else {
            // The forced upload runs only when a download actually began, not when the info reply
            // failed or reported an empty file.
            if (currentFetch.isStart.get()) {
                BigDataControl.checkAndUpload(isForceUpload = true)
            }

            currentFetch.isStart.set(false)
            isGetDone = true
            Triple(100, 100, getString(R.string.done)).also {
                if (currentFetch.fileManager.logFileList.isNotEmpty()) {
                    currentFetch.fileManager.fetchFile?.logFile?.let {
                        writeHandler?.updateDone(it)
                    }
                }
                fetchLogBinder?.stopService()
            }
        }

        mainHandler?.post {
            currentFetch.onProgressListener?.onProgress(progress, toastStr)
            currentFetch.fetchNotificationHelper?.notifyFetchLog(tag)
        }
    }

    /**
     * p of 100 always yields 100; otherwise, with needWriteToFile false, 300 bytes received of a
     * 1200-byte file give 300*100/1200 = 25.
     */
    private fun getTotalProgressFromCurrentFetch(
        p: Int,
        currentFetch: WrapperFetch,
    ) = if (p == 100) {
        100
    } else {
        when (currentFetch.needWriteToFile) {
            true -> {
                currentFetch.fileManager.getTotalProgress()
            }

            else -> {
                currentFetch.fileManager.fetchFile?.fileSize?.let { file ->
                    (currentFetch.fileLength.get() * 100 / file).toInt()
                } ?: 0
            }
        }
    }


    /**
     * Codes 64545 and 64546 end the fetch at 100; any other code is only logged.
     */
    override fun onError(twsDevice: TWSDevice, code: Int, message: String?) {
        Logger.i("fetch buried log  onError : $code ")
        when (code) {
            64545 -> {
                updateProgress(100, twsDevice)
            }

            64546 -> {
                updateProgress(100, twsDevice)
            }
        }
    }

    /**
     * The callbacks without a device argument are empty; the fetch relies on the device-specific
     * onUpdate, onError and onDisconnected.
     */
    override fun onConnected() {

    }

    override fun onConnecting(device: TWSDevice) {
        super.onConnecting(device)
    }

    override fun onConnected(device: TWSDevice) {
        super.onConnected(device)
    }

    override fun openBluetooth(device: TWSDevice) {
        super.openBluetooth(device)
    }

    override fun onError(device: TWSDevice) {
        super.onError(device)
    }

    override fun getBesVersionSuccess() {
        super.getBesVersionSuccess()
    }

    override fun onDisconnected() {

    }

    override fun onUpdate(cmdType: Int, data: Message) {

    }

    override fun onError(code: Int, message: String?) {
    }
}
