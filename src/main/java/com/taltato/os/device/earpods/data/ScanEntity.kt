/*
 * Records one scan result's signal strength, address, name, min and max bounds and data text,
 * stamped with creation time by default.
 */
package com.taltato.os.device.earpods.data

data class ScanEntity(
    var rssi: Int,
    var mac: String,
    var name: String,
    var min: Int, var max: Int, var data: String,
    var time: Long = System.currentTimeMillis()
) {

    override fun toString(): String {
        return "rssi:" + rssi + ",mac:" + mac + ",name:" + name + ",min:" + min +
                ",max:" + max + ",data=" + data + ",time:" + time
    }
}
