/*
 * Declares an SPP protocol that takes all behaviour from BaseSppProtocol, forwarding the optional
 * address.
 */
package com.taltato.earbase.unknown

import com.taltato.earbase.spp.BaseSppProtocol

private const val MILLIS_UNIT = 1000

class UnknownSppProtocol(address: String? = null) : BaseSppProtocol(address) {

}
