package com.taltato.link.bluetooth.sdk.connect

import java.util.concurrent.CancellationException

/**
 * @description: 无法获取写入特征
 *
 */

internal open class GetWriteCharacteristicException @JvmOverloads constructor(msg: String? = "Failed to obtain characteristic value") :
    CancellationException(msg)
