package io.mimi.sdk.testflow.shared.interruption

import kotlinx.coroutines.flow.Flow

/**
 * Callers get no detail about the kind of interruption. Each emission only signals that a
 * headphone volume interruption happened.
 */
public interface GetHeadphoneVolumeInterruptionFlowUseCase {

    /**
     * A simplified Flow that omits the type of interruption
     * that occurred
     *
     * @return [Flow] of Unit
     */
    public operator fun invoke(): Flow<Unit>
}
