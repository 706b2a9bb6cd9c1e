/*
 * Public three-way status carried by UserTestResultsChanged triggers. Every case's toString
 * returns the same TAG value.
 */
package io.mimi.sdk.core.internal.processing.recommendation.detection

import io.mimi.sdk.core.util.TAG

sealed class UserTestResultsStatus {

    object Undefined : UserTestResultsStatus() {
        override fun toString() = TAG
    }

    object HasNoTestResults : UserTestResultsStatus() {
        override fun toString() = TAG
    }

    object HasTestResults : UserTestResultsStatus() {
        override fun toString() = TAG
    }
}
