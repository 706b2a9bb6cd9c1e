/*
 * Logger singleton whose init sets TAG to the fixed "NLog-" prefix.
 */
package com.taltato.nt_log

import com.taltato.log.Logger

object NLog : Logger() {
    init {
        TAG = "NLog-"
    }

}
