/*
 * Passes the middle entity's EQ list to the share dialog, and does nothing when the Triple, the
 * entity or the list is null.
 */
package com.taltato.earbase.equalizer.fragment

import com.taltato.core.entity.EQEntity
import com.taltato.earbase.equalizer.dialog.ShareDialog

internal suspend fun setEqListFromPair(
    pair: Triple<String, EQEntity, String>?,
    dialog: ShareDialog
) {
    pair?.second?.eqList?.let {
        dialog.setEqList(it)
    }
}
