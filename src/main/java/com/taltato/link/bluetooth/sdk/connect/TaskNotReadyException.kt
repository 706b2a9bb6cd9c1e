package com.taltato.link.bluetooth.sdk.connect

import java.util.concurrent.CancellationException

/**
 * @description: 任务未准备就绪
 */

internal open class TaskNotReadyException @JvmOverloads constructor(msg:String? = "Task status error") :  CancellationException(msg)
