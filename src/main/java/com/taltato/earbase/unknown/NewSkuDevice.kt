/*
 * Keeps a device's advanced-EQ support and ANC level count, set together by setDeviceConfigs, and
 * answers the overridden capability queries from these stored values.
 */
package com.taltato.earbase.unknown

import com.taltato.base.router.device.DeviceColor
import com.taltato.base.util.Logger

class NewSkuDevice(color: DeviceColor, fastPairId: String, projectId: String) : DeviceEarImage(color, fastPairId, projectId) {
    private var isHasAdvanceEQ = false
    // anc模式支持的级别数量
    private var ancLevelNumber = 0

    /**
     * Defaults to BLACK with empty ids; features stay off and zero until configured.
     */
    constructor() : this(DeviceColor.BLACK, "", "")

    fun isHasAdvanceEQ(): Boolean {
        return isHasAdvanceEQ
    }

    fun setHasAdvanceEQ(hasAdvanceEQ: Boolean) {
        isHasAdvanceEQ = hasAdvanceEQ
    }

    fun getAncLevelNumber(): Int {
        return ancLevelNumber
    }

    fun setAncLevelNumber(ancLevelNumber: Int) {
        this.ancLevelNumber = ancLevelNumber
    }

    /**
     * Also overwrites the inherited productId and deviceName.
     */
    fun setDeviceConfigs(supportAdvanceEq: Boolean, anc: Int, product: String, name: String) {
        Logger.i("unknown_widget_sku support:$supportAdvanceEq,anc:$anc, project:$product")
        productId = product
        isHasAdvanceEQ = supportAdvanceEq
        ancLevelNumber = anc
        deviceName = name
    }

    /**
     * The address is ignored, so every address gets the same count, 0 until configured.
     */
    override fun getANCLevel(address: String): Int {
        return ancLevelNumber
    }

    override fun isSupportAdvanceEQ(): Boolean {
        return isHasAdvanceEQ
    }
}
