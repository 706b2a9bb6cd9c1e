/*
 * Named test states for the integers 0 to 8. fromInt throws for anything else, so an engine status
 * of 9 raises an exception inside callbackTestStatus or getCurrentTestStatus.
 */
package io.mimi.hte

enum class TestStatusType(val value: Int) {
    UNKNOWN(0),
    READY(1),
    RUNNING(2),
    STOPPED(3),
    FINISHED(4),
    FAILED(5),
    INACTIVE_SOFT(6),
    INACTIVE_HARD(7),
    TOO_FAST(8);

    companion object {
        fun fromInt(value: Int): TestStatusType {
            return values().firstOrNull { it.value == value } ?: throw Exception("Unknown TestStatusType for: ${value}")
        }
    }
}
