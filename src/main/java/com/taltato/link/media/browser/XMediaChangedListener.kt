/*
 * Receives metadata updates with current and maximum volume, and forced stops.
 */
package com.taltato.link.media.browser

interface XMediaChangedListener {
    fun onMetaChange(metadata: XMediaData, currentVolume: Int, maxVolume: Int)
    fun onForceStop()
}
