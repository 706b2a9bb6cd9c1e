package com.taltato.link.bluetooth.sdk.connect

import java.util.concurrent.CancellationException

/**
 * @description: 用户缺少蓝牙权限或位置信息权限
 *
 */


open class UserCancelException @JvmOverloads constructor(msg: String? = null, var code: Int = 0) :
    CancellationException(msg)
