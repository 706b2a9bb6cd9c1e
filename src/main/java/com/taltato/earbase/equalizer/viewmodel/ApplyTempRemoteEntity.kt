/*
 * Resets profileChangeLiveData to 0, then applies any pending tempRemoteEntity through
 * queryAndSetProfile.
 */
package com.taltato.earbase.equalizer.viewmodel

import com.taltato.base.util.Logger

internal fun AdvanceEQViewModel.applyTempRemoteEntity() {
    profileChangeLiveData.value = 0
    //恢复正常，如果有的话
    if (tempRemoteEntity != null) {
        Logger.d("viewmodel gainViewModels queryAndUpdateProfileData tempRemoteEntity ")
        tempRemoteEntity?.let {
            queryAndSetProfile(it)
        }
        // Cleared afterwards so a later call does not apply it again.
        tempRemoteEntity = null
    }
}
