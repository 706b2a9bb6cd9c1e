/*
 * Turns Mimi on or off through MimiManager, using the plugin's protocol.
 */
package com.taltato.nt_ear

import com.taltato.ear.two.mimi.MimiManager

internal suspend fun NtEarPlugin.setMiniEnable(
    enable: Boolean
) {
    MimiManager.changeEnable(
        enable, protocol
    )
}
