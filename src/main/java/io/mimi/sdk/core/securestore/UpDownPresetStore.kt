/*
 * Contract for storing optional up/down preset data and clearing it.
 */
package io.mimi.sdk.core.securestore

import io.mimi.sdk.core.internal.personalization.updownpreset.persistence.UpDownPresetPersistentDto

internal interface UpDownPresetStore {
    var upDownPresets: UpDownPresetPersistentDto?
    fun clear()
}
