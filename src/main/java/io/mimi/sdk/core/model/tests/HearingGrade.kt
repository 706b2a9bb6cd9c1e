/*
 * Maps hearing scores to grades, where lower scores mean better hearing.
 */
package io.mimi.sdk.core.model.tests

enum class HearingGrade(val score: Int) {
    IMPAIRED(5),
    LIMITED(4),
    AVERAGE(3),
    GOOD(2),
    EXCELLENT(1),
    UNKNOWN(-1);

    companion object {
        fun fromScore(score: Int?): HearingGrade {
            // Null or unmatched scores, like 0, yield UNKNOWN.
            return entries.firstOrNull { it.score == score } ?: UNKNOWN
        }
    }
}
