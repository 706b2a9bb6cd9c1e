package com.taltato.link.bluetooth.sdk.connect

import java.util.concurrent.CancellationException

/**
 * @description: 设备未配对
 */
internal open class UnPairedException @JvmOverloads constructor(msg: String? = "unpaired") :
    CancellationException(msg)
