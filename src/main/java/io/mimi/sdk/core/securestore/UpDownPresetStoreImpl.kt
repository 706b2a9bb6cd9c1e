/*
 * Implements UpDownPresetStore on a DataStore. The preset DTO is delegated to a PersistentField
 * under KEY_UPDOWN_PRESETS, and clear assigns null through that same delegate.
 */
package io.mimi.sdk.core.securestore

import io.mimi.sdk.core.internal.personalization.updownpreset.persistence.UpDownPresetPersistentDto
import io.mimi.sdk.core.util.PersistentField

@Suppress("EqualsOrHashCode")
internal class UpDownPresetStoreImpl(
    store: DataStore
) : UpDownPresetStore {

    @PersistentField.Key(name = KEY_UPDOWN_PRESETS)
    override var upDownPresets: UpDownPresetPersistentDto? by PersistentField(store)

    override fun clear() {
        upDownPresets = null
    }

    companion object {
        const val KEY_UPDOWN_PRESETS = "UPDOWN_PRESETS"
    }
}
