package com.taltato.link.bluetooth.sdk.connect

import java.util.concurrent.CancellationException

/**
 * @description: 缺少权限
 *
 */

internal open class NoBlePermissionException @JvmOverloads constructor(msg: String? = "Lack of permissions") :
    CancellationException(msg)
