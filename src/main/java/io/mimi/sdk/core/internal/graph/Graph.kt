/*
 * Wraps Kotlin's lazy so each dependency logs one debug line when it is first created.
 */
package io.mimi.sdk.core.internal.graph

import io.mimi.sdk.core.util.Log
import io.mimi.sdk.core.util.MimiLog

internal inline fun <reified T> lazyLogged(
    tag: String? = null,
    logger: Log = MimiLog.log,
    noinline initializer: () -> T
): Lazy<T> {
    return lazy {
        initializer().also {
            // Without a tag, the log shows the instance's hashCode.
            logger.d("Instance created: ${T::class.java.simpleName} (tag=${tag ?: it.hashCode()})")
        }
    }
}
