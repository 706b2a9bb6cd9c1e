/*
 * Lists the causes that can end a connection attempt without a link, one value per cause.
 */
package com.taltato.link.bluetooth.sdk.connect

/** Why a connection attempt failed. */
enum class XConnectFailType {
    BLUETOOTH_OFF,
    NO_PERMISSION,
    UN_PAIRED,
    SCAN_FAILED,
    CONNECT_FAILED,
    TIMEOUT,
    USER_CANCEL,
}
