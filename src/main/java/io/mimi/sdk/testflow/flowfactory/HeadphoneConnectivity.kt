/*
 * Two singleton states, Connected and Disconnected; sealed, so a `when` on them can be exhaustive.
 */
package io.mimi.sdk.testflow.flowfactory

internal sealed class HeadphoneConnectivity {
    object Connected : HeadphoneConnectivity()
    object Disconnected : HeadphoneConnectivity()
}
