package io.mimi.sdk.core.internal.processing.recommendation.detection

import io.mimi.sdk.core.util.getTAG

/**
 * Status carried by the trigger; it tells which kind of state was reached but never the year
 * itself.
 */
internal sealed class UserYearOfBirthStatus {
    object NoUser : UserYearOfBirthStatus() {
        /**
         * Prints the tag from getTAG instead of the default object identity string.
         */
        override fun toString(): String = getTAG()
    }

    object UserWithoutYoB : UserYearOfBirthStatus() {
        override fun toString(): String = getTAG()
    }

    object UserWithYoB : UserYearOfBirthStatus() {
        override fun toString(): String = getTAG()
    }
}
