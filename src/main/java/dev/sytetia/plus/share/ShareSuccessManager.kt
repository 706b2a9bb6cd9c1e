/*
 * A share registers a listener, and notifyCustomAction calls every registered listener with the
 * chosen action id.
 */
package dev.sytetia.plus.share

import java.util.concurrent.CopyOnWriteArrayList

/** Tells whoever waits on a share that one of its custom actions was chosen. */
internal object ShareSuccessManager {
    /**
     * Copy-on-write lets a listener remove itself while it is being notified.
     */
    private val listeners = CopyOnWriteArrayList<(String) -> Unit>()

    fun addCustomActionListener(listener: (String) -> Unit) {
        listeners.addIfAbsent(listener)
    }

    fun removeCustomActionListener(listener: (String) -> Unit) {
        listeners.remove(listener)
    }

    fun notifyCustomAction(actionId: String) {
        listeners.forEach { it(actionId) }
    }
}
