/*
 * Replaces the in-memory and stored profiles with a single one built from the entity and named
 * defaultProfileName, then publishes currentProfile through refreshDataLiveData.
 */
package com.taltato.earbase.equalizer.viewmodel

import com.taltato.base.util.Logger
import com.taltato.core.entity.EQEntity

internal fun AdvanceEQViewModel.replaceWithDeviceProfile(entity: EQEntity) {
    profileList.clear()
    // 存储进入数据库
    deleteAllProfileData()
    addProfileToDataBase(entity, defaultProfileName)
    //刷新
    refreshDataLiveData.value = currentProfile.get()
    Logger.d("viewmodel gainViewModels init advanceCustomEQValue it.profileIndex != 0 refreshDataLiveData ")
}
