package com.taltato.link.bluetooth.sdk.connect

import java.util.concurrent.CancellationException

/**
 * @description: 主动断开连接异常
 *
 */
internal open class ActiveDisConnectedException @JvmOverloads constructor(msg: String? = null) : CancellationException(msg)
