package io.mimi.sdk.core.internal.processing.recommendation.detection

import io.mimi.sdk.core.internal.processing.recommendation.RecommendationTrigger
import io.mimi.sdk.core.model.group.MimiGroup
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

/**
 * Detects when the user's active group changes.
 *
 * Emits [RecommendationTrigger.ActiveGroupChanged] with [ActiveGroupStatus.HasNoActiveGroup] when user has no active group, otherwise with [ActiveGroupStatus.HasActiveGroup].
 */
internal class ActiveGroupChangedDetector(
    private val activeGroupFlow: Flow<MimiGroup?>,
) : RecommendationTriggerDetector {

    /**
     * State lives in the detector instance, so every collector of detect() shares it; a second
     * collection starts with firstTime already false and previousActiveGroup from the earlier run.
     */
    internal var previousActiveGroup: MimiGroup? = null
    private var firstTime = true

    override fun detect(): Flow<RecommendationTrigger> {
        return activeGroupFlow
            .filter {
                // Compute the change flag before overwriting previousActiveGroup, or every value
                // would compare equal to itself and be dropped.
                val isGroupChange = filterIsGroupChange(newGroup = it)
                // Every received group becomes the reference for the next comparison
                previousActiveGroup = it
                isGroupChange
            }
            .map { group ->
                RecommendationTrigger.ActiveGroupChanged(
                    toActiveGroupState(mimiGroup = group),
                )
            }
    }

    internal fun toActiveGroupState(mimiGroup: MimiGroup?): ActiveGroupStatus {
        return if (mimiGroup == null) {
            ActiveGroupStatus.HasNoActiveGroup
        } else {
            ActiveGroupStatus.HasActiveGroup
        }
    }

    /**
     * Equality uses MimiGroup's equals; a null to null repeat is dropped, while null to a group,
     * or back, counts as a change.
     */
    internal fun filterIsGroupChange(newGroup: MimiGroup?): Boolean {
        // The first time user subscribes to the flow, we always want to emit the current group.
        return (firstTime || newGroup != previousActiveGroup).also { firstTime = false }
    }
}
