package com.taltato.commBase.deferred

/**
 * Implementers supply the controller that postpones their refreshes.
 */
interface IDeferringObserver {
    val deferringController: IDeferring

    /**
     * react to card visibility
     */
    fun onCardVisibilityChanged(visibility: Boolean)

    /**
     * Optional hook; the default ignores removal.
     */
    fun onCardRemoved(widgetId: Int) {
        // do nothing
    }
}
