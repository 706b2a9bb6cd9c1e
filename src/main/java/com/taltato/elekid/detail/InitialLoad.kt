/*
 * Starts the view model's loads for smart ANC, smart free, connection state and head tracking.
 */
package com.taltato.elekid.detail

internal class InitialLoad(
    private val model: EarDetailViewModel,
) {
    fun execute() {
        model.getSmartAncModel()
        model.getSmartFreeModel()
        model.updateConnectedLiveData()
        model.getHeadTrackModel()
    }
}
