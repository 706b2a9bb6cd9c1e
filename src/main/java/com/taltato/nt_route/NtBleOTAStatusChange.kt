/*
 * Callback for reporting an over-the-air update's progress and status per device address.
 */
package com.taltato.nt_route

interface NtBleOTAStatusChange {
    fun otaStatusChange(address: String, progress: Int, status: Int)
}
