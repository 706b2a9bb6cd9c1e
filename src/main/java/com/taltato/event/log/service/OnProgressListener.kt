/*
 * Receives overall fetch progress, at most 100, with its percent text.
 */
package com.taltato.event.log.service

interface OnProgressListener {
    fun onProgress(totalProgress: Int, percentText: String)
}
