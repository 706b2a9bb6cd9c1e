/*
 * Moves log work onto the looper given at construction. appendBytes and updateDone wrap their
 * arguments in Messages and post them, and handleMessage unpacks them on that looper's thread.
 * Append messages carry the device in obj, the bytes in a bundle under "array", and psn and len in
 * arg1 and arg2, and they go to the action callback. Done messages carry a File that is parsed on
 * that thread.
 */
package com.taltato.event.log.parse

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.taltato.protocol.device.TWSDevice
import java.io.File

private const val UPDATE_APPEND = 1
private const val UPDATE_DONE = 2

class WriteHandler(
    looper: Looper,
    val action: (TWSDevice, ByteArray?, Int, Int) -> Unit
) :
    Handler(looper) {
    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        // Any Throwable from the callback or from parsing is printed and swallowed, so it does not
        // escape the looper's dispatch.
        try {

            when (msg.what) {
                UPDATE_APPEND -> {
                    // A message whose obj has the wrong type is dropped without calling anything.
                    if (msg.obj is TWSDevice) {
                        action(
                            msg.obj as TWSDevice,
                            msg.data.getByteArray("array"),
                            msg.arg1,
                            msg.arg2
                        )
                    }
                }

                UPDATE_DONE -> {
                    if (msg.obj is File) {
                        // A new parser for each file means records from earlier files never mix
                        // in.
                        ParseLogFile().readFile(msg.obj as File)
                    }
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    fun updateDone(file: File) {
        // Message.obtain takes a message from the pool instead of allocating a new one each time.
        val updateDone = Message.obtain()
        updateDone.what = UPDATE_DONE
        updateDone.obj = file
        sendMessage(updateDone)
    }

    fun appendBytes(twsDevice: TWSDevice, buffer: ByteArray?, psn: Int, len: Int) {
        val updateDone = Message.obtain()
        updateDone.what = UPDATE_APPEND
        val bundle = Bundle()
        // A null buffer is stored as null and reaches the action as null.
        bundle.putByteArray("array", buffer)
        updateDone.data = bundle
        updateDone.obj = twsDevice
        updateDone.arg1 = psn
        updateDone.arg2 = len
        sendMessage(updateDone)
    }
}
