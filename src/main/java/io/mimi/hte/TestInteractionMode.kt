/*
 * Lets any mode type supply the integer passed to the engine's interaction setting.
 */
package io.mimi.hte

interface TestInteractionMode {
    fun rawValue(): Int
}
