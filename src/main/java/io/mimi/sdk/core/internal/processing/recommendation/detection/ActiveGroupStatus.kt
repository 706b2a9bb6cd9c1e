/*
 * Whether the user has an active group, as carried by ActiveGroupChanged triggers.
 */
package io.mimi.sdk.core.internal.processing.recommendation.detection

import io.mimi.sdk.core.util.TAG

sealed class ActiveGroupStatus {
    object HasActiveGroup : ActiveGroupStatus() {
        /**
         * Both objects print the same TAG, so toString cannot tell them apart.
         */
        override fun toString(): String {
            return TAG
        }
    }

    object HasNoActiveGroup : ActiveGroupStatus() {
        override fun toString(): String {
            return TAG
        }
    }
}
