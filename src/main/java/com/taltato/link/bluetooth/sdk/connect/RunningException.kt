package com.taltato.link.bluetooth.sdk.connect

import java.util.concurrent.CancellationException

/**
 * @description: 有任务正在执行
 *
 */

internal open class RunningException @JvmOverloads constructor(msg:String? = null) :  CancellationException(msg)
