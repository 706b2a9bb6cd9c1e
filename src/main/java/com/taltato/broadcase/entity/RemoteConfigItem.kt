/*
 * Holds an optional list of NTRemoteConfigDevice scan entries, and the list itself may be null.
 */
package com.taltato.broadcase.entity

data class RemoteConfigItem(
    val scanConfig: List<NTRemoteConfigDevice>?,
)
