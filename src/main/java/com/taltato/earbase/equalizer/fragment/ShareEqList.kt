/*
 * Passes an EQ list straight to the share dialog from a coroutine, with no null check.
 */
package com.taltato.earbase.equalizer.fragment

import com.taltato.core.entity.EQValueEntity
import com.taltato.earbase.equalizer.dialog.ShareDialog

private suspend fun shareEqList(dialog: ShareDialog, eqList: ArrayList<EQValueEntity>) {
    dialog.setEqList(eqList)
}
