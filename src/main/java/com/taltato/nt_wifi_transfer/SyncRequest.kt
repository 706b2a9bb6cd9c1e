/*
 * Pairs a tcpSendSync waiter with the matcher that decides which packet completes it.
 */
package com.taltato.nt_wifi_transfer

import kotlinx.coroutines.CompletableDeferred

internal data class SyncRequest(
    val waiter: CompletableDeferred<ByteArray>,
    val matcher: SyncMatcher,
)
