package io.mimi.sdk.testflow.internal.debug

/**
 * Global mutable state; a null configuration means no debug overrides are active.
 */
object TestFlowDebug {
    var testFlowDebugConfiguration: TestFlowDebugConfiguration? = null
}
