/*
 * Named engine states; fromInt turns a callback integer into one and throws for values outside 0
 * to 4.
 */
package io.mimi.hte

enum class EngineStatusType(val value: Int) {
    UNKNOWN(0),
    READY(1),
    RUNNING(2),
    STOPPED(3),
    FAILED(4);

    companion object {
        fun fromInt(value: Int): EngineStatusType {
            return values().firstOrNull { it.value == value } ?: throw Exception("Unknown EngineStatusType for: ${value}")
        }
    }
}
