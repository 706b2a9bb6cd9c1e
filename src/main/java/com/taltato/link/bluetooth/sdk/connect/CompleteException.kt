package com.taltato.link.bluetooth.sdk.connect

import java.util.concurrent.CancellationException

/**
 * @description: 任务完成异常
 *
 */

internal open class CompleteException @JvmOverloads constructor(msg:String? = null) :  CancellationException(msg)
