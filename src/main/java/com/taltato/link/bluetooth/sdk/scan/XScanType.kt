/*
 * Names the kind of scan an XScanner is built with: BLE or classic.
 */
package com.taltato.link.bluetooth.sdk.scan

enum class XScanType {
    BLE,
    CLASSIC,
}
