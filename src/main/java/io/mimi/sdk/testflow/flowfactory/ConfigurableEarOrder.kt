/*
 * Exposes an ear pair; the MT flow tests its first side, then second.
 */
package io.mimi.sdk.testflow.flowfactory

import io.mimi.hte.EarSideType

internal interface ConfigurableEarOrder {
    val earOrder: Pair<EarSideType, EarSideType>
}
