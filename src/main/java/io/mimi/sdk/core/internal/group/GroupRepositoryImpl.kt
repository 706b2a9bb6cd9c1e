/*
 * Backs GroupRepository with a GroupStore. Each observable is created lazily, so the store is
 * first read on first access rather than at construction. After that, the observable mirrors every
 * change back into the store.
 */
package io.mimi.sdk.core.internal.group

import io.mimi.sdk.core.common.AsyncState
import io.mimi.sdk.core.common.MimiObservable
import io.mimi.sdk.core.model.group.MimiGroup
import io.mimi.sdk.core.securestore.GroupStore

internal class GroupRepositoryImpl(private val groupStore: GroupStore) : GroupRepository {
    // Seeded from the store; every change is written back to it.
    override val activeGroup: MimiObservable<MimiGroup?> by lazy {
        MimiObservable(groupStore.activeGroup, "activeGroup")
            .doOnChange { groupStore.activeGroup = it }
    }

    override val mimiGroups: MimiObservable<AsyncState<List<MimiGroup>>> by lazy {
        // A missing stored list starts as an empty list, and only the list inside AsyncState is
        // written back, not the state wrapper around it.
        MimiObservable(AsyncState(groupStore.groups ?: emptyList()), "mimiGroups")
            .doOnChange { groupStore.groups = it.value }
    }
}
