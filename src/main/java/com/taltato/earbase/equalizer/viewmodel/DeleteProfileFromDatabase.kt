/*
 * Deletes the profile's row by id, then finishes the in-memory removal through finishProfileDelete
 * on the main thread.
 */
package com.taltato.earbase.equalizer.viewmodel

import com.taltato.database.entity.ProfileId
import com.taltato.database.util.DatabaseUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

//删除Profile
internal suspend fun AdvanceEQViewModel.deleteProfileFromDatabase(profileViewModel: ProfileViewModel) {
    // Downstream, this returned count is used only in a log line.
    val delete = DatabaseUtils.profileDao.delete(ProfileId(profileViewModel.id))
    // 切换到主线程
    withContext(Dispatchers.Main) {
        finishProfileDelete(profileViewModel, delete)
    }
}
