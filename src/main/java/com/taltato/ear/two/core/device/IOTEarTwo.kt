/*
 * Base device model for this earbud line. It answers the shared device code's capability checks:
 * dual, ear-tip fit test, personal sound, high-quality audio and personal ANC are always reported
 * as supported. Advanced EQ depends on the firmware version. Construction installs the page-data
 * handler.
 */
package com.taltato.ear.two.core.device

import com.taltato.base.router.device.DeviceColor
import com.taltato.base.util.ext.compareVersion
import com.taltato.device.IOTDevice

open class IOTEarTwo(
    color: DeviceColor,
    modelId: String,
    productId: String,
) : IOTDevice(
    color = color,
    modelId = modelId,
    productId = productId
) {
    init {
        initPageData()
    }

    fun initPageData() {
        pageData = IOTEarTwoPageData(this)
    }

    override fun isSupportDual(): Boolean {
        return true
    }

    override fun isSupportEarTipFitTest(): Boolean {
        return true
    }

    override fun isSupportAdvanceEQ(): Boolean {
        return firmwareVersion.compareVersion(minSupportVersion = "1.0.1.95")
    }

    override fun isSupportPersonalSound(): Boolean {
        return true
    }

    override fun getANCLevel(address: String): Int {
        // Returns 4 for every address; the address argument is not used.
        return 4
    }

    override fun isSupportHighQualityAudio(): Boolean {
        return true
    }

    override fun isSupportPersonalANC(): Boolean {
        return true
    }


}
