/*
 * Owns the SPP link a firmware update runs over. starOTA opens the link if needed, hands this
 * object to the OTAProcess and runs its process. The process writes through send or syncSend and
 * reports through updateProcess, updateCaseProgress, onFail and onSuccess, which fan out to the
 * registered callbacks. Incoming bytes complete the one pending syncSend whose response byte
 * matches, and every callback also receives them. A closed link cancels that wait and reports
 * onDisconnected. The flags are volatile, so a write on one thread is seen by the others.
 */
package com.taltato.ota.device

import android.bluetooth.BluetoothDevice
import com.taltato.link.bluetooth.sdk.util.Logger
import com.taltato.ota.entity.OTAProcess
import com.taltato.protocol.SPPConnect
import com.taltato.link.bluetooth.sdk.connect.spp.SppLink
import java.io.IOException
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.withTimeoutOrNull

/**
 * The firmware-update link to one device: a raw SPP link on the channel of [protocol] (the
 * model's [OTAProcess]), over which the process sends its packets ([send], [syncSend]) and whose
 * progress and result it reports to the [Callback]s.
 */
class OTADevice(val device: BluetoothDevice, val protocol: OTAProcess) {

    interface Callback {
        fun onConnected()
        fun onDisconnected()
        fun onFail()
        fun onSuccess()
        fun updateMessage(message: ByteArray)

        /** Progress in percent; [isStart] on the first report, [isCase] for the charging case's part. */
        fun onUpdateProgress(progress: Int, isStart: Boolean, isCase: Boolean) {}

        fun onError(code: Int, message: String?) {}

        fun onUpdateState(state: Int) {}
    }

    /**
     * JvmName gives the property getter another JVM name so it does not clash with getAddress
     * below.
     */
    @get:JvmName("addressValue")
    val address: String
        get() = device.address

    fun getAddress(): String = address

    /** Set when the update was started by the Flutter side (its own progress rules apply). */
    @JvmField
    var isFlutter = false

    /** True while [starOTA] runs. */
    @Volatile
    @JvmField
    var isTransfer = false

    /** While true, a failed attempt will be tried again, so disconnects and failures are not final. */
    @Volatile
    @JvmField
    var oTATryAgain = false

    /** Set when the case update reports a failure. */
    @Volatile
    @JvmField
    var isFail = false

    /** Progress of the charging case's update, in percent. */
    @Volatile
    @JvmField
    var caseProgress = 0

    /**
     * A copy-on-write list, so callbacks can be added or removed while another thread iterates
     * over it.
     */
    private val callbacks = CopyOnWriteArrayList<Callback>()
    private var link: SppLink? = null
    /**
     * At most one waiter: the expected first byte and the deferred that receives the reply,
     * guarded by pendingLock.
     */
    private var pending: Pair<Byte, CompletableDeferred<ByteArray>>? = null
    private val pendingLock = Any()

    val currentProcess: Int
        get() = protocol.getSendProcess()

    /**
     * The phone's classic or SPP connection to the device, not whether this OTA link is open (that
     * is isConnected).
     */
    val isBluetoothConnected: Boolean
        get() = SPPConnect.getInstance().isClassicConnected(device)

    fun isFail(): Boolean = isFail

    fun getCaseProgress(): Int = caseProgress

    fun setOTATryAgain(value: Boolean) {
        oTATryAgain = value
    }

    fun register(callback: Callback) {
        // A callback already present is not added twice, so it hears each event once.
        if (!callbacks.contains(callback)) callbacks.add(callback)
    }

    /** Removes [callback]; with [release], the link is closed too. */
    fun unregister(callback: Callback, release: Boolean = false) {
        callbacks.remove(callback)
        if (release) closeLink()
    }

    fun isConnected(): Boolean = link?.isConnected == true

    /** Opens the OTA link (blocking, call off the main thread); false when it can't be opened. */
    fun connect(): Boolean {
        if (isConnected()) return true
        // The link is stored only after open succeeds, so a failed attempt leaves link as it was.
        val newLink = SppLink(device, protocol.getSppUUID(), ::onBytes, ::onLinkClosed)
        return try {
            newLink.open()
            link = newLink
            callbacks.forEach { it.onConnected() }
            true
        } catch (e: IOException) {
            Logger.i("OTADevice $address connect failed: ${e.message}")
            callbacks.forEach { it.onError(ERROR_CONNECT, e.message) }
            false
        } catch (e: SecurityException) {
            callbacks.forEach { it.onError(ERROR_CONNECT, e.message) }
            false
        }
    }

    /**
     * Runs the model's update process over the link and reports its end: true when the firmware
     * was sent and accepted.
     */
    suspend fun starOTA(): Boolean {
        // Opens the link first when needed; a failed open gives false without running the process.
        if (!isConnected() && !connect()) return false
        isTransfer = true
        // isFail is reset on each run; updateCaseProgress sets it again if the case part fails.
        isFail = false
        return try {
            // The process gets this device before it runs, so it can call send, syncSend and the
            // progress methods.
            protocol.setOTADevice(this)
            protocol.process()
        } catch (e: Exception) {
            Logger.e("OTADevice $address process failed: ${e.message}")
            callbacks.forEach { it.onError(ERROR_PROCESS, e.message) }
            false
        } finally {
            // Cleared in finally, so isTransfer is false after success, failure or an exception.
            isTransfer = false
        }
    }

    /** Writes [data]; [callback] hears whether it was queued. [logData] is what the log shows of it. */
    fun send(data: ByteArray, logData: ByteArray? = null, callback: ((Boolean) -> Unit)? = null) {
        // Without a link, the write counts as failed and the callback gets false.
        val ok = link?.write(data) ?: false
        if (!ok) Logger.i("OTADevice $address send failed (${logData?.size ?: data.size} bytes)")
        callback?.invoke(ok)
    }

    /**
     * Writes [data] and waits for the device's reply, the next packet whose first byte is
     * [response]; null on time-out or without a link.
     */
    suspend fun syncSend(response: Byte, data: ByteArray, timeOut: Long = DEFAULT_TIMEOUT): ByteArray? {
        val waiter = CompletableDeferred<ByteArray>()
        // A new call replaces any earlier waiter. That waiter's reply then no longer matches, and
        // it runs out its time-out.
        synchronized(pendingLock) { pending = Pair(response, waiter) }
        try {
            val l = link ?: return null
            if (!l.write(data)) return null
            return withTimeoutOrNull(timeOut) { waiter.await() }
        } finally {
            synchronized(pendingLock) {
                // Cleared only if it is still this call's waiter, so a newer call's waiter stays
                // in place.
                if (pending?.second === waiter) pending = null
            }
        }
    }

    private fun onBytes(bytes: ByteArray) {
        val waiter = synchronized(pendingLock) {
            val p = pending
            // Example: while waiting for response 0x22, a packet starting with 0x22 completes the
            // wait. Any other packet, or an empty one, leaves it waiting. Either way, every
            // callback gets the packet.
            if (p != null && bytes.isNotEmpty() && bytes[0] == p.first) {
                pending = null
                p.second
            } else null
        }
        waiter?.complete(bytes)
        callbacks.forEach { it.updateMessage(bytes) }
    }

    /** Reports the process's progress (or [progress]). */
    fun updateProcess(progress: Int = protocol.getSendProcess()) {
        callbacks.forEach { it.onUpdateProgress(progress, false, false) }
    }

    /** Progress of the charging case's update; [isInvite] marks a failed case update. */
    fun updateCaseProgress(progress: Int, isInvite: Boolean) {
        caseProgress = progress
        // Once set, isFail stays true until the next starOTA.
        if (isInvite) isFail = true
        callbacks.forEach { it.onUpdateProgress(progress, false, true) }
    }

    fun onFail() {
        callbacks.forEach { it.onFail() }
    }

    fun onSuccess() {
        callbacks.forEach { it.onSuccess() }
    }

    fun disconnect() {
        closeLink()
    }

    /** The user ended the update: no retry, link closed. */
    fun userDisconnect() {
        oTATryAgain = false
        closeLink()
    }

    fun release() {
        closeLink()
        callbacks.clear()
    }

    private fun closeLink() {
        link?.close()
        link = null
    }

    private fun onLinkClosed(userClosed: Boolean) {
        synchronized(pendingLock) {
            // Cancelling the pending deferred makes a waiting syncSend stop at once instead of
            // running out its time-out.
            pending?.second?.cancel()
            pending = null
        }
        // Every close is reported, whoever closed the link; userClosed is not used here.
        callbacks.forEach { it.onDisconnected() }
    }

    override fun toString(): String = "OTADevice(address=$address, transfer=$isTransfer)"

    companion object {
        const val DEFAULT_TIMEOUT = 5000L
        const val ERROR_CONNECT = 1
        const val ERROR_PROCESS = 2
    }
}
