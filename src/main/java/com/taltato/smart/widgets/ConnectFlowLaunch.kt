/*
 * Runs a staged connection attempt for one device and pushes each stage into its widgets: status 1
 * at the start, 2 if the device is still not connected after 15 seconds, and 3 after 2 more
 * seconds. Every path that ends the attempt removes and cancels the connectFlowJob entry for
 * deviceAddress.
 */
package com.taltato.smart.widgets

import com.taltato.base.util.Logger
import com.taltato.event.log.AppBuriedPointUtils
import com.taltato.event.log.database.entity.EventParams
import com.taltato.log.feedback.LogFeedback
import com.taltato.protocol.device.TWSDevice
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

suspend fun WidgetDeviceDelegate.launchConnectFlow(twsDevice: TWSDevice, deviceAddress: String) = flow {
    emit(1)
    LogFeedback.addPoint(twsDevice.address ?: "", "Widget","WIDGET_CONNECTED State Change")
    twsDevice.connect()
    //获取设备对应的数据
    val listSplit = widgetDataList.toList().filter {
        it.second.deviceAddress == twsDevice.address && widgetTypeDevice(it.first)
    }.toMap()
    // Only the first matching widget's model is used for the early-exit check below.
    val widgetUIModel = listSplit.toList().firstOrNull()?.second
    //等待15秒后检查连接状态
    delay(15_000)
    // A connected device, or a widget already marked disconnected, ends the flow here without
    // emitting status 2 or 3.
    if (twsDevice.isConnected || widgetUIModel?.isDisconnected == true) {
        connectFlowJob.remove(deviceAddress)?.cancel()
        return@flow
    }
    emit(2)
    delay(2_000)
    if (twsDevice.isConnected) {
        connectFlowJob.remove(deviceAddress)?.cancel()
        return@flow
    }
    emit(3)
}
    .flowOn(Dispatchers.Main)
    .collect {
        // Stage 1 reports "0", while stages 2 and 3 both report "2".
        val buriedPoint = if (it == 1) "0" else "2"
        AppBuriedPointUtils.reportUserData(
            EventParams("Widget_connect", buriedPoint, "int")
        )
        val listSplit =
            widgetDataList.toList().filter { entry ->
                entry.second.deviceAddress == twsDevice.address && widgetTypeDevice(entry.first)
            }.toMap()

        Logger.i("flowOn it:" + it)
        listSplit.forEach { entry ->
            val model = entry.value
            model.connectStatus = it
            setWidgetAnimator(it, entry)

            delegateInterface.connectFlowDeviceState(entry.key, deviceAddress)
        }
        if (it == 3) {
            connectFlowJob.remove(deviceAddress)?.cancel()
        }
    }
