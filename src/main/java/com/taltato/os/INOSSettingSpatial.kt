/*
 * Spatial audio queries and controls for one device mac; the support check returns a flag plus an
 * optional Bundle.
 */
package com.taltato.os

import android.os.Bundle

interface INOSSettingSpatial {
    fun forgetDevice(mac: String)

    // 是否支持空间音效
    fun isSupportSpatial(mac: String): Pair<Boolean, Bundle?>

    // 头部状态
    fun getMainProfileStatus(mac: String): Bundle?

    // 开关状态
    fun getPhoneSpatialStatus(mac: String)

    fun setPhoneSpatialStatus(mac: String, status: Int, lastStatus: Int)
}
