package io.mimi.sdk.core.internal.processing.recommendation.detection

import io.mimi.sdk.core.util.getTAG

sealed class UserTestResultsStatus {

    object Undefined : UserTestResultsStatus() {
        override fun toString() = getTAG()
    }

    object HasNoTestResults : UserTestResultsStatus() {
        override fun toString() = getTAG()
    }

    object HasTestResults : UserTestResultsStatus() {
        override fun toString() = getTAG()
    }
}
