package com.taltato.link.bluetooth.sdk.connect

import java.util.concurrent.CancellationException

/**
 * @description: 切换下一个任务
 *
 */

internal open class NextException @JvmOverloads constructor(msg:String? = null) :  CancellationException(msg)
