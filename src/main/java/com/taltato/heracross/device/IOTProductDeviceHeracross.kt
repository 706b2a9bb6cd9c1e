/*
 * Describes the Heracross TWS product. The init block sets identity, actions, protocol and push
 * settings, registers the colour variants, and finally copies the gesture list into each variant.
 * The factory overrides supply the OTA device and process, the OS-side device, and the feature
 * components shown once the earbuds connect; the spatial audio component depends on a cached
 * phone-audio query. Fixed return values cover the ANC level, the EQ parameter pairs and the
 * feature flags.
 */
package com.taltato.heracross.device

import android.content.Context
import android.os.Handler
import android.os.IInterface
import android.os.RemoteCallbackList
import androidx.lifecycle.LifecycleOwner
import com.taltato.base.router.BaseNothingDevice
import com.taltato.base.router.RouterFactory
import com.taltato.base.router.device.DeviceType
import com.taltato.device.BaseFunctionComponents
import com.taltato.device.IOTDevice
import com.taltato.device.IOTProductDevice
import com.taltato.earbase.widget.TWSWidgetAction
import com.taltato.elekid.base.ElekidImpl
import com.taltato.espeon.core.EspeonDevice
import com.taltato.earbase.control.IOTEarTapGestureAction
import com.taltato.espeon.core.device.IOTEspeonAction
import com.taltato.espeon.core.device.IOTEspeonOsAction
import com.taltato.espeon.core.protocol.device.EspeonOTAProcess
import com.taltato.espeon.core.protocol.device.EspeonProtocol
import com.taltato.espeon.equalizer.os.EqualizerComponents
import com.taltato.os.device.bluetooth.components.bassboost.os.SpatialAudioComponents
import com.taltato.os.device.bluetooth.components.bassboost.os.UltraBassComponents
import com.taltato.ota.entity.OTAProcess
import kotlinx.coroutines.CoroutineScope

class IOTProductDeviceHeracross : IOTProductDevice() {

    /**
     * Ids for the colour variants. The Black, White and Blue classes pass the matching strings to
     * IOTEspeon together with PRODUCT_ID.
     */
    companion object {
        const val PRODUCT_ID = "B187"

        const val EAR_ID = "2F45F5"

        const val EAR_WHITE_ID = "E1BE45"

        const val EAR_ORANGE_ID = "1253C0"

        const val EAR_BLUE_ID = "0F1A4F"

        const val EAR_GREEN_ID = "C4F24C"

    }

    init {
        deviceName = "24253"
        productId = PRODUCT_ID
        projectId = "24253"
        productReleaseOrder = "3"
        deviceType = DeviceType.TWS
        action = IOTEspeonAction()
        osAction = IOTEspeonOsAction()
        gestureAction = IOTEarTapGestureAction("espeon")

        // Variants are added here, before initDeviceGesture iterates deviceList.
        deviceList.add(IOTHeracrossBlack())
        deviceList.add(IOTHeracrossWhite())
        deviceList.add(IOTHeracrossOrange())
        deviceList.add(IOTHeracrossBlue())

        widgetAction = TWSWidgetAction()

        caseLottieJson = "lottie/espeon_case_help_pairing.json"
        protocol = EspeonProtocol()
        bluetoothName = "24253"

        setHasFeedback(true)
        setHelpDeviceName("24253")

        setPushTopic("ear_heracross_firmware")
        setPublishDevice(false)

        setCmfText(true)

        // Runs last because it reads both gestureAction and deviceList, which are set above.
        initDeviceGesture()
    }

    override fun getSupportANCLevel(): Int {
        return 4
    }

    override fun hldcOrDiracOne(): Boolean {
        return false
    }

    override fun supportSmartDial(): Boolean {
        return true
    }

    /**
     * 初始化手势
     */
    private fun initDeviceGesture() {
        // Each variant receives the full list from the shared gestureAction.
        deviceList.forEach {
            it.addAllGesturesItem(gestureAction.getGesturesList())
        }
    }

    override fun createOSOTADevice(address: String, modelId: String): BaseNothingDevice {
        return EspeonDevice(address, modelId)
    }

    override fun createOTAProcess(): OTAProcess {
        return EspeonOTAProcess()
    }

    /**
     * Types 0, 1 and 2 each have their own pair. Any other type, such as 5 or -1, gets the type 0
     * pair (140F, 0.8F).
     */
    override fun getSimpleCustomEQParameter(type: Int): Pair<Float, Float> {
        return when (type) {
            0 -> {
                Pair(140F, 0.8F)
            }

            1 -> {
                Pair(980F, 0.7F)
            }

            2 -> {
                Pair(6900F, 1F)
            }

            else -> {
                Pair(140F, 0.8F)
            }
        }
    }

    /**
     * Returns an empty map while the TWS link is down. When connected, keys 640 and 620 are always
     * filled, and key 630 only when the device's phoneAudio is false.
     */
    override fun createFunctionComponents(
        context: Context,
        iotDevice: IOTDevice,
        lifecycleOwner: LifecycleOwner,
        twsConnected: Boolean
    ): HashMap<Int, BaseFunctionComponents> {
        return if (twsConnected) {
            val functionComponentsMap = HashMap<Int, BaseFunctionComponents>()

            functionComponentsMap[640] = UltraBassComponents(
                context,
                iotDevice,
                lifecycleOwner
            )
            functionComponentsMap[620] = EqualizerComponents(
                context,
                iotDevice,
                lifecycleOwner
            )
            // The OS router is asked once per twsDevice, and queryAudio then stays true so later
            // calls reuse phoneAudio. If twsDevice is null, the assignments are skipped and
            // phoneAudio == false evaluates false, so no spatial component is added.
            if (iotDevice.twsDevice?.queryAudio != true) {
                iotDevice.twsDevice?.phoneAudio =
                    RouterFactory.getOsRouter().getSupportAudio(iotDevice.macAddress)
                iotDevice.twsDevice?.queryAudio = true
            }
            if (iotDevice.twsDevice?.phoneAudio == false) {
                functionComponentsMap[630] = SpatialAudioComponents(
                    context,
                    iotDevice,
                    lifecycleOwner
                )
            }
            functionComponentsMap
        } else {
            HashMap()
        }
    }

    override fun needScanHelpItem(): Boolean {
        return false
    }

    /**
     * The regular OS connection uses ElekidImpl, built from the given callbacks, handler,
     * coroutine scope, model id and address. OTA uses EspeonDevice instead.
     */
    override fun createOsDevice(
        callbacks: RemoteCallbackList<IInterface>,
        handler: Handler,
        coroutineScope: CoroutineScope,
        modelId: String,
        macAddress: String
    ): BaseNothingDevice {
        return ElekidImpl(callbacks, handler, coroutineScope, modelId, macAddress)
    }

    override fun hasBassBoostFunction(): Boolean {
        return true
    }

    override fun hasSpatialAudioFunction(): Boolean {
        return true
    }

}
