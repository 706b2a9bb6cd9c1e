package com.taltato.link.bluetooth.sdk.connect

import java.util.concurrent.CancellationException

/**
 * @description: 设备未连接，中断当前任务
 */

internal open class UnConnectedException @JvmOverloads constructor(msg:String? = "Device not connected") :  CancellationException(msg)
