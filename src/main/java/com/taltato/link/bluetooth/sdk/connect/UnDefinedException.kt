package com.taltato.link.bluetooth.sdk.connect

/**
 * @description: 未知异常
 *
 */
open class UnDefinedException @JvmOverloads constructor(msg: String? = null, var code: Int? = null) :
    Exception(msg) {

}
