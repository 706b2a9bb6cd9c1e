// Stand-in for the GoMore edge SDK's entry point (an unpublished native coaching SDK), written from the app's callers.
package com.belbemex.gomoreedgekit

object GoMoreEdge {
    @Volatile
    var initialized = false
        private set

    fun initialize() {
        initialized = true
    }
}
