/*
 * Reasons passed with connection failure and disconnect events to status listeners.
 */
package com.taltato.telvaza.bluetooth

enum class ConnectionErrorReason {
    PROTOCOL_VERSION_NOT_SUPPORTED,
    NONE,
    NEW_CLIENT_CONNECTED,
}
