/*
 * Read-only: the list is fixed when the object loads, and nothing here adds to it.
 */
package com.taltato.network.core

/**
 * PEM certificates that the app's HTTPS clients trust (NetworkRepoFactory, user Http). The
 * published hosts' certificates are not part of this tree, so the list is empty: the pinned
 * clients then trust no HTTPS server, and the local replacement servers are reached over http.
 */
object HttpCer {
    val cerList: List<String> = emptyList()
}
