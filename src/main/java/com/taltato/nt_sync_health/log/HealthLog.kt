/*
 * Shares one logger whose entries carry the tag HealthTag, which is set when the object
 * initialises.
 */
package com.taltato.nt_sync_health.log

import com.taltato.log.Logger

object HealthLog : Logger() {
    init {
        TAG = "HealthTag"
    }
}
