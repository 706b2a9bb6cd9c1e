package com.taltato.device

// 设备检测间隔
const val DELAY_CHECK: Long = 1500L

/**
 * Asks a connected device for what its home page shows. The base asks for battery, noise
 * cancelling, EQ mode and firmware version; models add their own requests.
 */
open class IOTDevicePageDataAction(private val iotDevice: IOTDevice) {

    open fun getHomePageData() {
        val twsDevice = iotDevice.twsDevice ?: return
        twsDevice.sendCommands(HOME_PAGE_COMMANDS)
    }

    companion object {
        /** Battery, noise cancelling, EQ mode, firmware version. */
        val HOME_PAGE_COMMANDS = intArrayOf(0xC007, 0xC01E, 0xC01F, 0xC042)
    }
}
