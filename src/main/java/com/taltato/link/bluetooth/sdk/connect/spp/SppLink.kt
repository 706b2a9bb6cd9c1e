/*
 * Wraps one RFCOMM socket. open connects it on the caller's thread; afterwards a daemon reader
 * thread pushes each chunk to onBytes, while a single-thread executor runs writes in order.
 * Whether the link ends through close, the end of reading or a write error, it goes through the
 * synchronized shutdown, which runs onClosed at most once per open. A process-wide count keyed by
 * upper-cased address lets isOpen answer for any caller.
 */
package com.taltato.link.bluetooth.sdk.connect.spp

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothSocket
import com.taltato.link.bluetooth.sdk.util.Logger
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * One RFCOMM (SPP) link to a device: opens the socket, hands every chunk read to [onBytes] on its
 * reader thread, writes in order on one writer thread, and calls [onClosed] once when the link
 * ends (closed here or dropped by the other side).
 */
class SppLink(
    val device: BluetoothDevice,
    private val uuid: UUID,
    private val onBytes: (ByteArray) -> Unit,
    private val onClosed: (userClosed: Boolean) -> Unit,
) {
    /**
     * Volatile because the reader thread compares it with its own socket to know when to stop.
     */
    @Volatile
    private var socket: BluetoothSocket? = null
    private var input: InputStream? = null
    private var output: OutputStream? = null
    private var writer: ExecutorService? = null

    @Volatile
    var isConnected: Boolean = false
        private set

    @Volatile
    private var userClosed = false

    /** Opens the link; blocks until it is up. Throws IOException when it can't be opened. */
    @SuppressLint("MissingPermission")
    @Synchronized
    @Throws(IOException::class)
    fun open() {
        if (isConnected) return
        // Reset so that, after a reopen following close, a later drop is reported as not closed by
        // the user.
        userClosed = false
        val s = device.createRfcommSocketToServiceRecord(uuid)
        try {
            s.connect()
        } catch (e: IOException) {
            // The unconnected socket is closed before rethrowing so it is not left open. An error
            // from close is ignored so the connect error is the one thrown.
            try {
                s.close()
            } catch (ignored: IOException) {
            }
            throw e
        }
        socket = s
        input = s.inputStream
        output = s.outputStream
        writer = Executors.newSingleThreadExecutor { r -> Thread(r, "spp-write-${device.address}") }
        isConnected = true
        // Counted before the reader starts, so isOpen is already true when open returns.
        onLinkOpened(device.address)
        Thread({ readLoop(s) }, "spp-read-${device.address}").apply { isDaemon = true }.start()
    }

    private fun readLoop(s: BluetoothSocket) {
        val buffer = ByteArray(READ_BUFFER)
        try {
            val stream = input ?: return
            // socket === s stops an old reader if the link was closed and reopened with a new
            // socket.
            while (isConnected && socket === s) {
                val n = stream.read(buffer)
                // A negative count is end of stream, meaning the other side closed.
                if (n < 0) break
                // Each chunk is copied because buffer is reused by the next read.
                if (n > 0) onBytes(buffer.copyOf(n))
            }
        } catch (e: IOException) {
            if (!userClosed) Logger.i("SppLink ${device.address} read ended: ${e.message}")
        } catch (e: Exception) {
            Logger.e("SppLink ${device.address} reader failed: ${e.message}")
        }
        // Also runs after a normal end of stream; shutdown returns at once if close already ran.
        shutdown(userClosed)
    }

    /** Queues [data] for writing; false when the link is not up. */
    fun write(data: ByteArray): Boolean {
        val w = writer ?: return false
        if (!isConnected) return false
        return try {
            // Queued writes keep call order. A write error closes the link as not closed by the
            // user.
            w.execute {
                try {
                    output?.write(data)
                    output?.flush()
                } catch (e: IOException) {
                    Logger.e("SppLink ${device.address} write failed: ${e.message}")
                    shutdown(false)
                }
            }
            true
        } catch (e: Exception) {
            // execute throws once the executor has been shut down, which gives false.
            false
        }
    }

    fun close() {
        userClosed = true
        shutdown(true)
    }

    @Synchronized
    private fun shutdown(byUser: Boolean) {
        // This guard makes shutdown run once; every later call returns here.
        if (!isConnected && socket == null) return
        isConnected = false
        try {
            socket?.close()
        } catch (ignored: IOException) {
        }
        socket = null
        input = null
        output = null
        // Already queued tasks may still run, but output is null by then, so they write nothing.
        writer?.shutdown()
        writer = null
        onLinkClosed(device.address)
        onClosed(byUser)
    }

    companion object {
        private const val READ_BUFFER = 4096

        private val openLinks = ConcurrentHashMap<String, Int>()

        private fun onLinkOpened(address: String) {
            // Counts per address, so two open links to one device give 2. merge takes the count 1
            // to 2, and computeIfPresent takes 2 back to 1, then removes the entry at 1. isOpen
            // stays true until both links close.
            openLinks.merge(address.uppercase(), 1, Int::plus)
        }

        private fun onLinkClosed(address: String) {
            openLinks.computeIfPresent(address.uppercase()) { _, n -> if (n <= 1) null else n - 1 }
        }

        /** True while an SPP link to [address] is open. */
        fun isOpen(address: String?): Boolean =
            !address.isNullOrEmpty() && openLinks.containsKey(address.uppercase())
    }
}
