package com.taltato.link.media

import com.taltato.log.Logger

/**
 * Shared logger for the media package; every tag starts with this prefix.
 */
object XMediaLog : Logger() {
    init {
        setTAG("XMediaLog-")
    }
}
