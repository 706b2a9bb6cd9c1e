/*
 * Enumerates device kinds, each carrying a lowercase type string.
 */
package com.taltato.base.router.device

enum class DeviceType(
    val type:String
) {
    NONE("none"),
    TWS("tws")
}
