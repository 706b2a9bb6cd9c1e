/*
 * Moves a firmware view model to status 12 after a successful transfer. Unless it is already 12,
 * it animates the progress fields to 100 and posts 12; otherwise it only logs.
 */
package com.taltato.earbase.ota

import com.taltato.base.util.Logger
import com.taltato.base.util.Utils

internal fun transferSuccessStatus(model: BaseFirmwareViewModel) {
    if (model.firmwareStatus.value?.toInt() != 12) {
        Logger.i("STATE_ TIME OUT RECONNECT")

        Utils.valueAnimatorStartByInt(intArrayOf(1, 200)) {
            model.totalProgress.set(model.formatProgress(100))
            model.firmwareProgress.set(100)
            model.downloadProgress.set(100)
        }
        model.firmwareStatus.postValue(12)
    } else {
        Logger.i("STATE_INSTALLING_SUCCESS now ")
    }
}
