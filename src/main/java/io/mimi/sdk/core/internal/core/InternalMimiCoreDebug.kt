/*
 * Exposes the core's debug controls to internal callers such as MimiCoreDebug.
 */
package io.mimi.sdk.core.internal.core

import io.mimi.sdk.core.internal.debug.MimiCoreDebugControls

internal interface InternalMimiCoreDebug {
    val debug: MimiCoreDebugControls
}
