/*
 * Describes one neckband model to the shared device framework. The init block fills the inherited
 * fields for names, pairing-guide assets, protocol and action objects, and registers three colour
 * variants that each receive the gesture list. The overrides are factories that return
 * model-specific device, OTA-process and OS-device objects, plus fixed capability answers.
 * createFunctionComponents builds feature panels only while the TWS link is connected, and caches
 * the phone's audio support on the twsDevice before choosing panels.
 */
package com.taltato.crobat.core.device

import android.content.Context
import android.os.Handler
import android.os.IInterface
import android.os.RemoteCallbackList
import androidx.lifecycle.LifecycleOwner
import com.taltato.base.router.BaseNothingDevice
import com.taltato.base.router.RouterFactory
import com.taltato.base.router.device.DeviceType
import com.taltato.crobat.base.CrobatImpl
import com.taltato.crobat.core.CrobatDevice
import com.taltato.crobat.core.protocol.device.CrobatOTAProcess
import com.taltato.crobat.core.protocol.device.CrobatProtocol
import com.taltato.crobat.widget.IOTCrobatWidgetAction
import com.taltato.device.BaseFunctionComponents
import com.taltato.device.IOTDevice
import com.taltato.device.IOTProductDevice
import com.taltato.ear.R
import com.taltato.os.device.bluetooth.components.bassboost.os.SpatialAudioComponents
import com.taltato.os.device.bluetooth.components.bassboost.os.UltraBassComponents
import com.taltato.ota.entity.OTAProcess
import kotlinx.coroutines.CoroutineScope
import com.taltato.earbase.control.IOTEarTapGestureAction

class IOTProductDeviceCrobat : IOTProductDevice() {

    companion object {
        const val PRODUCT_ID = "B164"
        const val EAR_ID = "AE35FD"
        const val EAR_WHITE_ID = "26C190"
        const val EAR_ORANGE_ID = "4DFC4A"
    }

    init {
        deviceName = "Neckband Pro"
        productId = PRODUCT_ID
        projectId = "22271"
        productReleaseOrder = "1"
        deviceType = DeviceType.TWS
        action = IOTCrobatAction()
        osAction = IOTCrobatOsAction()
        gestureAction = IOTEarTapGestureAction("crobat")
        deviceList.add(IOTCrobatBlack())
        deviceList.add(IOTCrobatWhite())
        deviceList.add(IOTCrobatOrange())

        widgetAction = IOTCrobatWidgetAction()

        introduceMsg = R.string.neckband_pair_guide
        introduceSummary = R.string.pair_guide_question_ear1
        caseLottieJson = "lottie/crobat_pairing.json"
        supportImage = R.drawable.crobat_origin
        protocol = CrobatProtocol()
        caseImage = 0
        bluetoothName = "CMF Neckband Pro"
        helpDeviceName = "Neckband Pro"
        pushTopic = "ear_crobat_firmware"
        isStereo = true
        isPublishDevice = false
        isCmfText = true
        // Must stay after gestureAction and the three deviceList entries are assigned above,
        // because it reads both; while gestureAction is null the !! throws.
        initDeviceGesture()
        scanHelpTitle = R.string.hold_button_to_pair
    }

    /**
     * Every variant in deviceList gets the same full gesture list from gestureAction; init calls
     * this once.
     */
    private fun initDeviceGesture() {
        deviceList.forEach {
            it.addAllGesturesItem(gestureAction?.getGesturesList()!!)
        }
    }

    /**
     * Returns a fixed pair per simple custom EQ band index: 0 gives (140.0, 0.8), 1 gives (980.0,
     * 0.7) and 2 gives (6900.0, 1.0); any other index, such as 3 or -1, falls back to the index 0
     * pair.
     */
    override fun getSimpleCustomEQParameter(type: Int): Pair<Float, Float> {
        return when (type) {
            0 -> {
                Pair(140.0f, 0.8f)
            }
            1 -> {
                Pair(980.0f, 0.7f)
            }
            2 -> {
                Pair(6900.0f, 1.0f)
            }
            else -> {
                Pair(140.0f, 0.8f)
            }
        }
    }

    override fun getSupportANCLevel(): Int {
        return 4
    }

    /**
     * Each of the factory overrides below builds a new model-specific object on every call and
     * keeps no reference to it.
     */
    override fun createOSOTADevice(address: String, modelId: String): BaseNothingDevice {
        return CrobatDevice(address, modelId)
    }

    override fun createOTAProcess(): OTAProcess {
        return CrobatOTAProcess()
    }

    override fun createOsDevice(
        callbacks: RemoteCallbackList<IInterface>,
        handler: Handler,
        coroutineScope: CoroutineScope,
        modelId: String,
        macAddress: String
    ): BaseNothingDevice {
        return CrobatImpl(callbacks, handler, coroutineScope, modelId, macAddress)
    }

    override fun hasBassBoostFunction(): Boolean {
        return true
    }

    override fun hasSpatialAudioFunction(): Boolean {
        return true
    }

    /**
     * The same value as CrobatProtocol.DEVICE_TYPE (0x06).
     */
    override fun getTwsDeviceType(): Int {
        return 6
    }

    override fun createFunctionComponents(
        context: Context,
        iotDevice: IOTDevice,
        lifecycleOwner: LifecycleOwner,
        twsConnected: Boolean
    ): HashMap<Int, BaseFunctionComponents> {
        // When not connected, control skips to the empty map at the end, so no feature panels are
        // shown.
        if (twsConnected) {
            return HashMap<Int, BaseFunctionComponents>().apply {
                // The phone's audio support is queried once per twsDevice, and queryAudio caches
                // that the query ran. With a null twsDevice both null-safe checks compare null to
                // false, so nothing is queried and no spatial panel is added.
                if (iotDevice.twsDevice?.queryAudio == false) {
                    iotDevice.twsDevice?.phoneAudio = RouterFactory.getOsRouter().getSupportAudio(iotDevice.macAddress)
                    iotDevice.twsDevice?.queryAudio = true
                }
                // Spatial audio component only when the phone itself does not provide it
                if (iotDevice.twsDevice?.phoneAudio == false) {
                    put(
                        630,
                        SpatialAudioComponents(
                            context,
                            iotDevice,
                            lifecycleOwner
                        )
                    )
                }
                // The ultra bass panel is added on every connected call, whatever the
                // spatial-audio outcome, so the map holds one or two entries.
                put(
                    640,
                    UltraBassComponents(
                        context,
                        iotDevice,
                        lifecycleOwner
                    )
                )
            }
        }

        // Reached only when twsConnected is false.
        return hashMapOf()
    }
}
