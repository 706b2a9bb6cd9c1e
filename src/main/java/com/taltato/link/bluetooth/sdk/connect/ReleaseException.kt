package com.taltato.link.bluetooth.sdk.connect

import java.util.concurrent.CancellationException

/**
 * @description: 资源释放异常
 *
 */

internal open class ReleaseException @JvmOverloads constructor(msg: String?= "release resource") :  CancellationException(msg)
