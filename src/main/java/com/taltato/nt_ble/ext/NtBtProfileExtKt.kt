/*
 * Maps a profile to an integer code: A2DP is 2, HEADSET is 1, anything else is 0.
 */
package com.taltato.nt_ble.ext

import com.taltato.generate.NtBtProfile

fun NtBtProfile.toProfile() = when (this) {
    NtBtProfile.A2DP -> 2
    NtBtProfile.HEADSET -> 1
    else -> 0
}
