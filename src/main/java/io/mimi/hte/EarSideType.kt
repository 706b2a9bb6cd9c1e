/*
 * Names the ear sides, each carrying the integer that init passes to the engine.
 */
package io.mimi.hte

enum class EarSideType(val value: Int) {
    LEFT(0),
    RIGHT(1),
    BOTH(2)
}
