/*
 * Holds one Throttler instance, shared by every caller in this module.
 */
package io.mimi.sdk.profile

import io.mimi.sdk.ux.util.Throttler

internal object SharedThrottler {
    internal val throttler = Throttler()
}
