/*
 * Extension on MainActivity that passes the message and address straight to setSpatial.
 */
package com.taltato.smartcenter.host

import android.os.Message

/**
 * 应用空间音频
 */
suspend fun MainActivity.applySpatial(msg: Message, address: String) {
    setSpatial(msg, address)
}
