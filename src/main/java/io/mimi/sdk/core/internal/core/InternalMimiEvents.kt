/*
 * Read-write access to the core's optional MimiEvents listener for internal code.
 */
package io.mimi.sdk.core.internal.core

import io.mimi.sdk.core.MimiEvents

internal interface InternalMimiEvents {
    var mimiEvents: MimiEvents?
}
