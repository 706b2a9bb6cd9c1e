/*
 * Shared base for the colour variants of this model, answering feature checks mostly with
 * constants and attaching IOTEarColorPageData as page data.
 */
package com.taltato.ear.color.core.device

import com.taltato.base.router.device.DeviceColor
import com.taltato.base.util.ext.compareVersion
import com.taltato.device.IOTDevice

open class IOTEarColor(color: DeviceColor, modelId: String = "" , productId :String ="" ): IOTDevice(color,modelId,productId) {
    init {
        // Subclass init blocks run after this one and replace this object with one built on the
        // subclass instance.
        pageData = IOTEarColorPageData(this)
    }

    /**
     * 固件版本 1.0.1.46 起支持资讯
     */
    override fun isSupportNews(): Boolean = compareVersion(firmwareVersion,"1.0.1.46")

    /**
     * 支持ANC五档模式
     */
    override fun getANCLevel(address: String): Int {
        // The address is not used, so every address gets the same level.
        return 4
    }

    /**
     * 支持 bassboost
     */
    override fun isBassBoost(): Boolean {
        return true
    }

    /**
     * 支持双设备连接
     */
    override fun isSupportDual(): Boolean {
        return true
    }

    /**
     * 支持耳塞贴合度测试
     */
    override fun isSupportEarTipFitTest(): Boolean {
        return true
    }

    /**
     *  支持高品质音效
     */
    override fun isSupportHighQualityAudio(): Boolean {
        return true
    }

}
