/*
 * Observable state behind one row of the model picker list; the selection view model fills every
 * field from one AirPodsModel.
 */
package com.taltato.os.device.earpods

import androidx.databinding.ObservableField

import com.taltato.os.device.earpods.core.AirPodsModel

class AirpodsItemViewModel {

    var selected: ObservableField<Boolean> = ObservableField(false)

    var imgResId = ObservableField(0)

    var productName = ObservableField("")

    /**
     * Carries the model's modelId, not its modelName.
     */
    var modelName = ObservableField("")

    var modelDesc = ObservableField("")

    var model: AirPodsModel = AirPodsModel.MODEL_UNKNOWN
}
