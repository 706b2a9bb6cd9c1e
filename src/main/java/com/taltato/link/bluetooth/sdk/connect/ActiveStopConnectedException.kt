package com.taltato.link.bluetooth.sdk.connect

import java.util.concurrent.CancellationException

/**
 * @description: 主动结束连接异常
 */

internal open class ActiveStopConnectedException @JvmOverloads constructor(msg:String? = null) :  CancellationException(msg)
