package com.taltato.link.bluetooth.sdk.connect

import java.util.concurrent.CancellationException

/**
 * @description: 等待超时异常
 */

internal open class TimeoutCancelException @JvmOverloads constructor(msg:String? = null) :  CancellationException(msg)
