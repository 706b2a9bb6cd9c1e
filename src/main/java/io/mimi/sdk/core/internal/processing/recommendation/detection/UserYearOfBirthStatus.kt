/*
 * Names the user's year-of-birth status as one of three singletons that carry no year value, each
 * returning TAG from toString.
 */
package io.mimi.sdk.core.internal.processing.recommendation.detection

import io.mimi.sdk.core.util.TAG

/**
 * Being sealed, a when over these three objects needs no else branch.
 */
sealed class UserYearOfBirthStatus {
    object NoUser : UserYearOfBirthStatus() {
        override fun toString(): String = TAG
    }

    object UserWithoutYoB : UserYearOfBirthStatus() {
        override fun toString(): String = TAG
    }

    object UserWithYoB : UserYearOfBirthStatus() {
        override fun toString(): String = TAG
    }
}
