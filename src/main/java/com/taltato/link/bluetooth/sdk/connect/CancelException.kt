package com.taltato.link.bluetooth.sdk.connect

import java.util.concurrent.CancellationException

/**
 * @description: 主动取消异常
 */

internal open class CancelException @JvmOverloads constructor(msg:String? = null) :  CancellationException(msg)
