/*
 * Callbacks for transfer progress, success, and failure with an error code and optional message.
 */
package com.taltato.ota.callback

interface TransferInterface {
    fun transfer(progress: Int)
    fun transferSuccess()
    fun transferFail(errorCode: Int, errorMsg:String?)
}
