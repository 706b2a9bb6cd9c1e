/*
 * Callback contract with one method for success and one for failure carrying an error message.
 */
package com.taltato.magicbutton.media.manager

interface ConnectResult {
    fun success()
    fun onFailed(errorMessage: String)
}
