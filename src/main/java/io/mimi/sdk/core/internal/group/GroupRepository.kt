/*
 * Exposes two observables: the active group, null when none is set, and the AsyncState-wrapped
 * group list.
 */
package io.mimi.sdk.core.internal.group

import io.mimi.sdk.core.common.AsyncState
import io.mimi.sdk.core.common.MimiObservable
import io.mimi.sdk.core.model.group.MimiGroup

interface GroupRepository {
    val activeGroup: MimiObservable<MimiGroup?>
    val mimiGroups: MimiObservable<AsyncState<List<MimiGroup>>>
}
