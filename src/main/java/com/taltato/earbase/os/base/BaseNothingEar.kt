package com.taltato.earbase.os.base

import android.os.Bundle
import com.taltato.protocol.device.TWSDevice

/**
 * Nothing 系列设备接口 (TWS + HEADPHONE)
 */
interface BaseNothingEar : TWSDevice.Callback {

    /**
     * 获取功能列表
     */
    fun getFunctionList(extras: Bundle?): Bundle

    /**
     * 获取功能列表
     */
    fun getExtraFunctionList(firmwareVersion: String, extras: Bundle): Bundle?

    /**
     * 获取降噪等级
     */
    fun orderGetAncLevel(command: Int, extras: Bundle)

}
