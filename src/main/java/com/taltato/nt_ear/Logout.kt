/*
 * Clears the Hear ID through MimiManager and prints any exception instead of throwing it.
 */
package com.taltato.nt_ear

import com.taltato.ear.two.mimi.MimiManager

internal suspend fun NtEarPlugin.logout() {
    try {
        MimiManager.clearHearId(
            false
        )
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
