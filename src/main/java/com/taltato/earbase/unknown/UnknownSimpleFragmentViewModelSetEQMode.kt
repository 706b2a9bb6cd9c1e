/*
 * Switches the device equalizer to the mode held by the given view model and hands the outcome
 * back on the main thread. After an analytics event, it chooses the plain EQ command, or the Dirac
 * command when the product supports Dirac EQ, and sends it synchronously. On an OK reply it brings
 * the cached payload of the matching get command in line, so observers see the new mode.
 */
package com.taltato.earbase.unknown

import com.taltato.base.util.ext.toByteArray
import com.taltato.core.ext.diracOpteoEQ
import com.taltato.core.ext.eQMode
import com.taltato.earbase.equalizer.viewmodel.EqualizerTypeViewModel
import com.taltato.earbase.unknown.device.UnknownProduct
import com.taltato.event.log.AppBuriedPointUtils
import com.taltato.event.log.database.entity.EventParams
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 设置 EQ
 */
internal suspend fun UnknownSimpleFragmentViewModel.setEQModeInternal(vm: EqualizerTypeViewModel) {
    // The event is sent before the product check, so it is logged even when the function returns
    // without changing anything.
    AppBuriedPointUtils.reportUserData(
        EventParams("change_EQ", vm.reportType, "int"),
        isSystemPage()
    )
    val product = productDevice
    // Products that are not UnknownProduct return here, and updateEQModeResult is never called.
    if (product !is UnknownProduct) return
    // isSuccess is null when twsDevice or the command builder is null, true on an OK reply, and
    // false on a missing or failed reply.
    val isSuccess: Boolean? = if (!product.isSupportDiracEq()) {
        twsDevice?.eQMode(vm.type)?.let { builder ->
            val message = builder.twsDevice.syncSetResponse(
                builder.setCommand,
                builder.setPayload,
                builder.timeOut,
                builder.isNeedFsn,
                mockResponse = builder.mockResponse
            )
            if (message != null && message.isOk()) {
                val liveData = builder.twsDevice.commandCache.getLiveDataCommand(builder.getCommand)
                val payload: ByteArray = vm.type.toByteArray()
                val current = liveData.value
                // The cache is written only when payloads differ; if no message is cached yet, the
                // manual payload is still stored but onUpdate does not fire.
                if (!current?.payload.contentEquals(payload)) {
                    builder.twsDevice.setCacheCommandsManualPayload(builder.getCommand, payload)
                    current?.also { payloadData ->
                        payloadData.payload = payload
                        builder.twsDevice.onUpdate(builder.getCommand, payloadData)
                    }
                }
                true
            } else {
                false
            }
        }
    } else {
        twsDevice?.diracOpteoEQ(vm.type)?.let { builder ->
            val message = builder.twsDevice.syncSetResponse(
                builder.setCommand,
                builder.setPayload,
                builder.timeOut,
                builder.isNeedFsn,
                mockResponse = builder.mockResponse
            )
            if (message != null && message.isOk()) {
                val liveData = builder.twsDevice.commandCache.getLiveDataCommand(builder.getCommand)
                // The mode must go into the Dirac state before obtainDataPacket runs, so the
                // packet carries the new type.
                diracOpteoEQLiveData?.value?.value = vm.type
                val payload: ByteArray? = diracOpteoEQLiveData?.value?.obtainDataPacket()
                val current = liveData.value
                // If both payloads are null, contentEquals counts them as equal and nothing is
                // written.
                if (!current?.payload.contentEquals(payload)) {
                    builder.twsDevice.setCacheCommandsManualPayload(builder.getCommand, payload)
                    current?.also { payloadData ->
                        payloadData.payload = payload
                        builder.twsDevice.onUpdate(builder.getCommand, payloadData)
                    }
                }
                true
            } else {
                false
            }
        }
    }
    // Switches to Main so updateEQModeResult runs on the main thread, whatever dispatcher called
    // this function.
    withContext(Dispatchers.Main) {
        updateEQModeResult(isSuccess, vm)
    }
}
