/*
 * Lists the transport types; BREDR is the only constant.
 */
package com.taltato.telvaza.bluetooth

enum class TransportType {
    BREDR
}
