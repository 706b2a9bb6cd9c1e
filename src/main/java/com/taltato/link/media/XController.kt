/*
 * Declares volume and playback actions for a controller; each takes a useCommand flag that
 * implementations interpret.
 */
package com.taltato.link.media

interface XController {
    fun volumeUp(useCommand: Boolean)
    fun volumeDown(useCommand: Boolean)
    fun play(useCommand: Boolean)
    fun pause(useCommand: Boolean)
    fun stop(useCommand: Boolean)
    fun next(useCommand: Boolean)
    fun previous(useCommand: Boolean)
}
