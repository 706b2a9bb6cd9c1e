/*
 * Process-wide preview flag: setChangePreviewMode stores it and calls every registered listener on
 * the caller's thread.
 */
package com.taltato.nt_system_runtime.utils

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Holds the preview mode that Dart sets (NtEarPlugin.setPreviewMode) and tells the plugins that
 * listen when it changes, so they start their background work once preview ends.
 */
object PreviewUtils {
    /**
     * The list is copy-on-write, so listeners can be added or removed while a change is being
     * sent; addIfAbsent keeps each listener once.
     */
    private val listeners = CopyOnWriteArrayList<PreviewListener>()

    /**
     * Volatile, so a read on any thread sees the last write.
     */
    @Volatile
    private var previewMode = false

    fun isPreviewMode(): Boolean = previewMode

    /** Listeners hear only real changes, so setting the same mode twice does nothing. */
    fun setChangePreviewMode(preview: Boolean) {
        if (previewMode == preview) return
        previewMode = preview
        listeners.forEach { it.onChange(preview) }
    }

    fun addListener(listener: PreviewListener) {
        listeners.addIfAbsent(listener)
    }

    fun removeListener(listener: PreviewListener) {
        listeners.remove(listener)
    }
}
