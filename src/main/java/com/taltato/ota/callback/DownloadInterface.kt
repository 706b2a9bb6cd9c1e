/*
 * Callbacks for download progress, success with a validity flag, failure and an invalid URL.
 */
package com.taltato.ota.callback

interface DownloadInterface {
    fun download(progress:Int)
    fun downSuccess(isValid:Boolean)
    fun downFail()
    fun downUrlInvalid()
}
