/*
 * Sends a head-tracking switch to the connected device. Once the device acknowledges it, the new
 * state is copied into the view model and into the device's cached get-command payload. Nothing
 * happens when there is no device.
 */
package com.taltato.elekid.detail

import com.taltato.base.protocol.entity.BasicBoolean
import com.taltato.core.ext.spatialAudio

internal class HeadTrackUpdate(
    private val state: Boolean,
    private val model: EarDetailViewModel
) {
    suspend fun execute() {
        (if (state) {
            model.getTWSDevice()?.spatialAudio(true, true)
        } else {
            // Turning head tracking off keeps the current open value, which may be null.
            model.getTWSDevice()?.spatialAudio(model.headTrackLiveData?.value?.open, false)
        })?.apply {
            val raw = twsDevice.syncSetResponse(
                setCommand,
                setPayload,
                timeOut,
                isNeedFsn,
                mockResponse = mockResponse,
            )
            // Local state changes only after a successful response, so a failed or missing reply
            // leaves everything as it was.
            if (raw?.isOk() == true) {
                val builder = this
                val instance = twsDevice.commandCache.getLiveDataCommand(builder.getCommand)
                model.headTrackLiveData?.value?.open = model.headTrackLiveData?.value?.open ?: false
                model.headTrackLiveData?.value?.head = state
                val newPayload = BasicBoolean.obtainDataPacket(
                    model.headTrackLiveData?.value?.open ?: false,
                    state
                )
                // Sync the cached get-command payload with the new state
                val message = instance.value
                // A null cached payload counts as different, so the cache is still rewritten.
                // Listeners are notified only when a cached message exists.
                if (!message?.payload.contentEquals(newPayload)) {
                    builder.twsDevice.setCacheCommandsManualPayload(
                        builder.getCommand,
                        newPayload
                    )
                    if (message != null) {
                        message.payload = newPayload
                        builder.twsDevice.onUpdate(
                            builder.getCommand,
                            message
                        )
                    }
                }
            }
        }
    }
}
