/*
 * Shared state for tests: an observable of the latest results and a writable connected headphone,
 * null when none.
 */
package io.mimi.sdk.core.internal.tests

import io.mimi.sdk.core.common.AsyncState
import io.mimi.sdk.core.common.MimiObservable
import io.mimi.sdk.core.controller.tests.MimiConnectedHeadphone
import io.mimi.sdk.core.model.tests.MimiTestResults

interface TestsRepository {
    val latestTestResults: MimiObservable<AsyncState<MimiTestResults?>>
    var mimiConnectedHeadphone: MimiConnectedHeadphone?
}
