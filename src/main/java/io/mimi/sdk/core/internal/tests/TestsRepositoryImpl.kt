/*
 * Keeps test state in memory: an observable of the latest results, seeded from an optional initial
 * value, and a mutable connected-headphone property.
 */
package io.mimi.sdk.core.internal.tests

import io.mimi.sdk.core.common.AsyncState
import io.mimi.sdk.core.common.LoadingState
import io.mimi.sdk.core.common.MimiObservable
import io.mimi.sdk.core.controller.tests.MimiConnectedHeadphone
import io.mimi.sdk.core.model.tests.MimiTestResults

class TestsRepositoryImpl(
    val initial: MimiTestResults? = null,
    override var mimiConnectedHeadphone: MimiConnectedHeadphone? = null
) : TestsRepository {

    /**
     * Starts as Done even when initial is null, so no load ever appears pending.
     */
    override val latestTestResults =
        MimiObservable<AsyncState<MimiTestResults?>>(
            AsyncState(
                initial,
                LoadingState.Done
            ),
            "latestTestResults"
        )
}
