/*
 * Switches to the given main dispatcher before handing a Triple's EQ list to the share dialog, and
 * suspends the caller until that work finishes.
 */
package com.taltato.earbase.equalizer.fragment

import com.taltato.core.entity.EQEntity
import com.taltato.earbase.equalizer.dialog.ShareDialog
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.withContext

private suspend fun shareFromExplorerEq(
    mainCoroutineDispatcher: MainCoroutineDispatcher,
    pair: Triple<String, EQEntity, String>?,
    dialog: ShareDialog
) {
    withContext(mainCoroutineDispatcher) {
        setEqListFromPair(pair, dialog)
    }
}
