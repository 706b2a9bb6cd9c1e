package com.taltato.commBase.widgetview

/**
 * Observe the visibility of the whole widget host.
 */
interface IHostVisibilityObserver {

    /**
     * Fires when the whole host's visibility changes.
     */
    fun onHostVisibilityChange(visible: Boolean)

}
