package com.taltato.link.bluetooth.sdk.connect

import java.util.concurrent.CancellationException

/**
 * @description: 请求刷新连接
 *
 */

internal open class FlushException @JvmOverloads constructor(msg: String? = "Write failed") :  CancellationException(msg)
