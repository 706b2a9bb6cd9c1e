/*
 * Keeps one RFCOMM socket connection to an audio device and reports what happens to it through
 * ConnectionBREDRCallback. Connect and disconnect requests are posted to one background handler
 * thread, so they run in order and the socket field is only changed inside those posted tasks.
 * Once connected, a CommThread owns the socket's streams: it reads in a loop, passes each chunk
 * on, and serves writes from callers on any thread. close() stops the handler thread, and requests
 * posted after that do not run.
 */
package com.taltato.telvaza.bluetooth

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothSocket
import android.os.Handler
import android.os.HandlerThread
import com.taltato.base.util.Logger
import com.taltato.broadcase.ext.toBluetoothDevice
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.UUID

class BluetoothConnectionBREDR(private val callback: ConnectionBREDRCallback) :
    BluetoothConnection() {

    companion object {
        private const val TAG = "BluetoothConnectionBREDR"
    }

    /**
     * Callbacks arrive on background threads: onConnectFailed, onDisconnecting and onDisconnect
     * come from the handler thread, while onConnect, onDataReceived and onAborted come from the
     * CommThread.
     */
    interface ConnectionBREDRCallback {
        fun onConnect()
        fun onConnectFailed()
        fun onDisconnecting()
        fun onDisconnect()
        fun onDataReceived(data: ByteArray)
        fun onAborted()
    }

    /**
     * Non-null from socket creation until release or disconnect, which is what makes a second
     * connect request a no-op.
     */
    private var currentSocket: BluetoothSocket? = null
    private val handlerThread: HandlerThread = HandlerThread("BREDRHandlerThread")
    private val backgroundHandler: Handler
    private var commThread: CommThread? = null

    /**
     * The thread must be started before its looper can back the handler.
     */
    init {
        handlerThread.start()
        backgroundHandler = Handler(handlerThread.looper)
        commThread = null
    }

    @SuppressLint("MissingPermission")
    @Synchronized
    override fun connectToDevice(audioDevice: AudioDevice) {
        // @Synchronized only covers queuing the task; the connection itself happens later on the
        // handler thread, so this returns before any outcome is known.
        backgroundHandler.post {
            if (currentSocket != null) {
                Logger.i("$TAG Already connected, can't connect again...")
                return@post
            }
            val device: BluetoothDevice? = audioDevice.identifier.toBluetoothDevice()
            val uuid: UUID = audioDevice.bredrServiceUuid

            try {
                currentSocket = device!!.createInsecureRfcommSocketToServiceRecord(uuid)
            } catch (e: IOException) {
                Logger.i("$TAG Failed to setup socket for $uuid")
                callback.onConnectFailed()
                return@post
            }

            try {
                // connect() blocks until it succeeds or fails, so a disconnect posted meanwhile
                // waits behind it in the queue.
                currentSocket!!.connect()
            } catch (e: IOException) {
                Logger.i("$TAG Failed to connect socket on $uuid: ${e.message}")
                releaseSocketQuietly()
                callback.onConnectFailed()
                return@post
            }

            // Success is not reported here; onConnect fires from the CommThread once it has the
            // streams.
            commThread = CommThread(currentSocket!!)
            commThread!!.start()

        }
    }

    private fun releaseSocketQuietly() {
        val socketToClose = currentSocket
        currentSocket = null // Mark as null first, so our state stays consistent
        try {
            socketToClose?.close()
        } catch (e: IOException) {
            Logger.i("$TAG Failed to close socket after connect error: ${e.message}")
        }
    }

    /**
     * Teardown order: clear the running flag, close the socket, wait for the reader to exit, clear
     * state, then report onDisconnect.
     */
    @Synchronized
    override fun disconnectDevice() {
        backgroundHandler.post {
            if (currentSocket == null) return@post

            callback.onDisconnecting()
            // Clearing the flag first makes the read failure caused by the close below end the
            // loop quietly, because abort() does nothing when not running.
            commThread!!.stopRunning()

            try {
                // Closing the socket unblocks the CommThread's pending read with an IOException.
                currentSocket!!.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }

            try {
                // Joining means no onDataReceived can follow onDisconnect.
                commThread!!.join()
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
            commThread = null
            currentSocket = null

            callback.onDisconnect()
        }
    }

    /**
     * Returns false before a connection exists or after disconnect; otherwise the CommThread
     * decides.
     */
    fun write(data: ByteArray?): Boolean {
        if (commThread == null) {
            return false
        }

        return commThread!!.write(data)
    }

    /**
     * quitSafely still runs tasks already due, then stops the looper.
     */
    override fun close() {
        handlerThread.quitSafely()
    }

    private inner class CommThread(val bluetoothSocket: BluetoothSocket) : Thread() {

        var inputStream: InputStream? = null
        var outputStream: OutputStream? = null
        var running = false
        override fun run() {
            try {
                inputStream = bluetoothSocket.inputStream
                outputStream = bluetoothSocket.outputStream
            } catch (e: IOException) {
                Logger.i("$TAG Failed to get I/O Streams: $e")
                disconnectDevice()
                return
            }

            // Writes are refused until this point, after both streams are obtained.
            running = true
            callback.onConnect()
            listen()
        }

        private fun listen() {
            // Each read fills the same 1024-byte buffer and is copied into a new array of exactly
            // the bytes read, so a read of 20 bytes delivers a 20-byte array.
            val readBuffer = ByteArray(1024)

            while (running) {
                val numBytes: Int

                try {
                    numBytes = inputStream!!.read(readBuffer)
                } catch (e: IOException) {
                    Logger.i("$TAG Failed to read from input stream: $e")
                    abort()
                    break
                }

                // A read returning 0 is skipped and the loop reads again.
                if (numBytes > 0) {
                    val receivedBytes = ByteArray(numBytes)
                    System.arraycopy(readBuffer, 0, receivedBytes, 0, numBytes)

                    callback.onDataReceived(receivedBytes)
                } else if (numBytes == -1) {
                    Logger.i("$TAG Stream reached end of file, closing")
                    abort()
                    break
                }
            }
        }

        /**
         * write, stopRunning and abort share this thread's lock, so the flag cannot change partway
         * through a write.
         */
        @Synchronized
        fun write(data: ByteArray?): Boolean {
            if (!running) {
                Logger.i("$TAG Communication not initialized. Cannot write yet.")
                return false
            }

            return try {
                outputStream!!.write(data)
                true
            } catch (e: IOException) {
                Logger.i("$TAG Failed to send data: $e")
                false
            }
        }

        @Synchronized
        fun stopRunning() {
            running = false
        }

        /**
         * Only acts while running: if disconnectDevice started the shutdown, the resulting read
         * error is silent; otherwise a disconnect is posted and onAborted fires before that
         * disconnect's callbacks.
         */
        @Synchronized
        private fun abort() {
            if (running) {
                disconnectDevice()
                callback.onAborted()
            }
        }

    }
}
