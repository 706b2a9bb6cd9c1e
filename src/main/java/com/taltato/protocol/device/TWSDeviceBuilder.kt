/*
 * Wraps one earbud setting as a read command and a write command on a TWSDevice. Reads go out
 * through syncSend or sendMessage, and writes through syncSetResponse or sendMessage. The
 * setting's value lives in the device's commandCache under the read command; liveData exposes it,
 * and parseLiveData turns it into a typed value with Message.obtainPayload. When a synchronous
 * write succeeds on a separate write command, its payload is copied into the read command's cache,
 * so observers see it without a new read.
 */
package com.taltato.protocol.device

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.taltato.protocol.model.Message

/**
 * One setting of the earbuds: the command that reads it ([getCommand]) and the one that writes it
 * ([setCommand], with [setPayload]). Made by the extensions in com.taltato.core.ext.
 */
class TWSDeviceBuilder(
    val twsDevice: TWSDevice,
    val getCommand: Int,
    val setCommand: Int = getCommand,
    val setPayload: ByteArray? = null,
    val timeOut: Long = TWSDevice.DEFAULT_TIMEOUT,
    val isNeedFsn: Boolean = true,
    val mockResponse: Message? = null,
    /** Payload of the read command (an index, for settings read in parts). */
    val getPayload: ByteArray? = null,
) {
    /** The last value read (or written) of this setting. */
    /** Reads the setting and waits for the answer (null on time-out). */
    suspend fun getSyncResponse(): Message? = twsDevice.syncSend(getCommand, getPayload, timeOut, isNeedFsn)

    /**
     * Each access asks the cache for the read command's entry. The cache creates that entry only
     * once, so every call for the same command returns the same LiveData.
     */
    @get:JvmName("liveDataValue")
    val liveData: LiveData<Message?>
        get() = twsDevice.commandCache.getLiveDataCommand(getCommand)

    /** The setting's value as [T] (see [Message.obtainPayload]). */
    inline fun <reified T> getLiveData(): LiveData<T?> = parseLiveData(liveData, T::class.java)

    /** Asks the earbuds for the setting; the answer arrives in [liveData]. */
    fun sendMessage(): Boolean = twsDevice.sendMessage(getCommand, getPayload)

    /** Writes [setPayload] and waits: true when the earbuds accept it (the cached value then follows). */
    suspend fun setSync(): Boolean = setSync(setPayload)

    suspend fun setSync(payload: ByteArray?): Boolean {
        val reply = twsDevice.syncSetResponse(setCommand, payload, timeOut, isNeedFsn, mockResponse)
        // A null reply, such as a time-out, counts as a failure, just like a write whose result
        // byte is not 0.
        val ok = reply?.isOk() == true
        // The cache is filled by hand only when the write went to a different command than the
        // read. For example, with get 0xC010, set 0xF010 and payload [1], [1] is stored under
        // 0xC010. A null payload leaves the cache as it is.
        if (ok && payload != null && getCommand != setCommand) {
            twsDevice.setCacheCommandsManualPayload(getCommand, payload)
        }
        return ok
    }

    /** Writes [setPayload] without waiting. */
    fun setASync(): Boolean = twsDevice.sendMessage(setCommand, setPayload)

    /** Writes [setPayload] and returns the earbuds' reply (null on time-out). */
    suspend fun setSyncResponse(): Message? =
        twsDevice.syncSetResponse(setCommand, setPayload, timeOut, isNeedFsn, mockResponse)

    companion object {
        /** [liveData]'s current message read as [T] (null while there is none). */
        inline fun <reified T> parseLiveData(liveData: LiveData<Message?>): T? =
            liveData.value?.obtainPayload(T::class.java)

        /** [liveData]'s messages read as [clazz] (see [Message.obtainPayload]). */
        fun <T> parseLiveData(liveData: LiveData<Message?>, clazz: Class<T>): LiveData<T?> {
            // The mediator parses each new message again. A null message, or a payload that cannot
            // be read as clazz, gives null rather than keeping the last value. The source is
            // followed only while the result has active observers.
            val result = MediatorLiveData<T?>()
            result.addSource(liveData) { result.value = it?.obtainPayload(clazz) }
            return result
        }
    }
}
