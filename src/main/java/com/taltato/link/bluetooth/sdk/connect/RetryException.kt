package com.taltato.link.bluetooth.sdk.connect

import java.util.concurrent.CancellationException

/**
 * @description: 请求重试
 *
 */

internal open class RetryException @JvmOverloads constructor(msg:String? = null) :  CancellationException(msg)
