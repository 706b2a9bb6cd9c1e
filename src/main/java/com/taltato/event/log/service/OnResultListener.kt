/*
 * Receives a text message when a fetch finishes or fails.
 */
package com.taltato.event.log.service

interface OnResultListener {
    fun onResult(result: String)
}
