/*
 * Holds the state of one EQ profile in a list: its name and data text, a selection dot colour,
 * error styling, delete button visibility, and the undo and redo stacks of (Int, EQEntity) pairs.
 */
package com.taltato.earbase.equalizer.viewmodel

import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import com.taltato.core.entity.EQEntity
import com.taltato.ear.R

class ProfileViewModel : ViewModel() {
    companion object {
        const val MAX_HISTORY = 20
    }

    var id: Long? = null
    var selected: Boolean = false

    //cache the modify data, for undo and redo
    var currentCacheData: Pair<Int, EQEntity>? = null

    //undo and redo stack
    var undoEntity = ArrayList<Pair<Int, EQEntity>>()
    var redoEntity = ArrayList<Pair<Int, EQEntity>>()

    var source: Int = 0
    var profileName: ObservableField<String> = ObservableField("")
    var profileData: ObservableField<String> = ObservableField("")
    var positiveEnable: ObservableField<Boolean> = ObservableField(true)
    var errorBackground: ObservableField<Int> = ObservableField(0)
    var errorVisible: ObservableField<Boolean> = ObservableField(false)
    var dotColor: ObservableField<Int> = ObservableField(0)
    val deleteVisible: ObservableField<Boolean> = ObservableField(true)

    // when reach max history count, delete the first history
    fun checkHistory() {
        // Only the oldest entry is dropped, so calling this before each push keeps the undo stack
        // at no more than 20 entries.
        if (undoEntity.size >= MAX_HISTORY) {
            val first = undoEntity[0]
            undoEntity.remove(first)
        }
    }

    fun undoHistoryIsNotEmpty() = !undoEntity.isEmpty()

    fun redoHistoryIsNotEmpty() = !redoEntity.isEmpty()

    /**
     * Clearing is needed after a new edit, so that a redo cannot replay a step that no longer
     * follows the current state.
     */
    fun clearRedo() {
        redoEntity.clear()
    }

    /**
     * When the profile is the only one left, its delete button is hidden.
     */
    fun setOnlyOneItem(isOnlyOne: Boolean) = deleteVisible.set(!isOnlyOne)


    /**
     * The selected flag and the dot colour are set together, so they stay in step.
     */
    fun selectItem(isSelected: Boolean) {
        this.selected = isSelected
        if (isSelected) dotColor.set(R.color.nt_green_500)
        else dotColor.set(R.color.nt_000000_3306080A)
    }


    /**
     * The error flag shows the error and also switches the background colour; clearing it restores
     * the normal background.
     */
    fun setError(isError: Boolean) {
        errorVisible.set(isError)
        if (isError) errorBackground.set(R.color.nt_red_700)
        else errorBackground.set(R.color.nt_F0F2F2_06080A)
    }


    fun modifyProfileName(name: String?) {
        // A null name leaves the current name unchanged.
        name?.let {
            profileName.set(name)
        }
    }
}
