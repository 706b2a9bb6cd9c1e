/*
 * Keeps the user's group list and active group in a DataStore. Each property delegates its reads
 * and writes to a persistent-field helper, keyed by a companion constant.
 */
package io.mimi.sdk.core.securestore

import com.squareup.moshi.Moshi
import io.mimi.sdk.core.model.group.MimiGroup
import io.mimi.sdk.core.util.PersistentField
import io.mimi.sdk.core.util.PersistentListField

internal class GroupStore(
    store: DataStore,
    moshi: Moshi
) {

    /**
     * The list delegate is given Moshi and the MimiGroup element type for its entries.
     */
    @PersistentListField.Key(name = KEY_GROUPS)
    internal var groups: List<MimiGroup>? by PersistentListField(
        dataStore = store,
        moshi = moshi,
        type = MimiGroup::class.java
    )

    @PersistentField.Key(name = KEY_ACTIVE_GROUP)
    internal var activeGroup: MimiGroup? by PersistentField(
        dataStore = store
    )

    internal fun clear() {
        groups = null
        activeGroup = null
    }

    companion object {
        const val KEY_GROUPS = "GROUPS"
        const val KEY_ACTIVE_GROUP = "ACTIVE_GROUP"
    }

}
