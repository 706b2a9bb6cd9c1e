/*
 * Removes a deleted profile from profileList and, when it was the selected one, selects a
 * neighbouring profile instead.
 */
package com.taltato.earbase.equalizer.viewmodel

import com.taltato.base.util.Logger

internal fun AdvanceEQViewModel.finishProfileDelete(profileViewModel: ProfileViewModel, delete: Int) {
    markProfileChanged()
    // Read before removal, so afterwards it addresses the item that followed.
    val index = profileList.indexOf(profileViewModel)
    val removeProfile = profileList.remove(profileViewModel)
    Logger.i { "delete count $delete index :$index ,remove $removeProfile ${profileViewModel.id}" }
    //获取当前选中的
    if (profileViewModel.selected) {
        // From [A,B,C], deleting selected B picks C; deleting C falls back to B; if the list is
        // now empty, nothing is selected.
        val profileViewModelInner = if (index in 0 until profileList.size) {
            profileList[index]
        } else {
            profileList.getOrNull(index - 1)
        }
        profileViewModelInner?.let {
            //删掉当前选中的项目,切换到下一个
            setProfileData(it)
        }
    }
    profileChangeLiveData.value = 0
}
