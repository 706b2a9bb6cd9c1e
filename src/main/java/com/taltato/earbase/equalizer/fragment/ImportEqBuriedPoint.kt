/*
 * Serializes the bands of an EQ entity as a nested bracketed list and reports it as an imported
 * profile on the main dispatcher.
 */
package com.taltato.earbase.equalizer.fragment

import com.taltato.core.entity.EQEntity
import com.taltato.event.log.AppBuriedPointUtils
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.withContext

internal suspend fun AdvanceEQFragment.importEqBuriedPoint(eqEntity: EQEntity, main: MainCoroutineDispatcher) {
    val eqList = eqEntity.eqList
    var importSb = "["
    if (eqList != null) {
        eqList.forEachIndexed { index, entity ->
            importSb += "[${entity.gain},${entity.frequency},${entity.quality}]"
            // Commas go only between bands, so two bands give [[g,f,q],[g,f,q]] and a null list
            // gives [].
            if (index != eqList.size - 1) {
                importSb += ","
            }
        }
    }
    importSb += "]"
    withContext(main) {
        AppBuriedPointUtils.reportImportProfile(importSb)
    }
}
