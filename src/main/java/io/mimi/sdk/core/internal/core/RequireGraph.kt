package io.mimi.sdk.core.internal.core

import io.mimi.sdk.core.internal.graph.MimiCoreGraph
import kotlin.reflect.KProperty

/**
 * Delegate that creates the value from the graph on each access, failing with [lazyMessage]
 * when no graph is available.
 */
internal class RequireGraph<T : Any>(
    private val requiredGraph: () -> MimiCoreGraph?,
    private val lazyMessage: () -> String,
    private val initializer: (MimiCoreGraph) -> T
) {
    /**
     * Rebuilds the value on every read instead of caching it, so each read reflects the graph
     * current at that moment.
     */
    operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
        // Throws IllegalStateException with the supplied message when no graph exists.
        val graph = requiredGraph() ?: error(lazyMessage())
        return initializer(graph)
    }
}
