/*
 * Completes the callback with a successful Result wrapping volumeInfo, even when null.
 */
package com.taltato.nt_system_runtime

import unnamed.NtMusicInfo

internal fun deliverSteamVolumeInfo(
    callback: (Result<NtMusicInfo?>) -> Unit,
    volumeInfo: NtMusicInfo?,
) {
    callback(Result.success(volumeInfo))
}
