/*
 * After an equalizer mode change, records a score for the device's product id, using an empty id
 * when there is no device. On success, it selects only the matching type and shows its radar
 * image.
 */
package com.taltato.earbase.unknown

import com.taltato.earbase.equalizer.viewmodel.EqualizerTypeViewModel
import com.taltato.earbase.score.GooglePlayScoreUtil

internal suspend fun setEqModeUpdate(success: Boolean?, viewModel: UnknownSimpleFragmentViewModel, typeViewModel: EqualizerTypeViewModel) {
    GooglePlayScoreUtil.addScore(success == true, viewModel.productDevice?.productId ?: "")
    // A null or false result leaves the selection and the radar image unchanged.
    if (success == true) {
        viewModel.equalizerTypes.forEach {
            it.selected.set(typeViewModel.type == it.type)
        }
        viewModel.radarResId.set(typeViewModel.resId)
    }
}
