/*
 * Describes the Elekid product as a whole. Its init registers the name, ids, actions, protocol,
 * pairing assets and both color variants. The overrides report which features it supports, its EQ
 * band parameters and its gain. Factory methods build the per-connection function components, the
 * OS and over-the-air update devices, and the update process. The init order matters, because
 * gesture setup reads both the gesture action and the variant list.
 */
package com.taltato.elekid.core.device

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
import com.taltato.ear.R
import com.taltato.elekid.base.ElekidImpl
import com.taltato.elekid.core.ElekidDevice
import com.taltato.elekid.core.protocol.device.ElekidOTAProcess
import com.taltato.elekid.core.protocol.device.ElekidProtocol
import com.taltato.elekid.widget.IOTElekidWidgetAction
import com.taltato.os.device.bluetooth.components.bassboost.os.SpatialAudioComponents
import com.taltato.os.device.bluetooth.components.bassboost.os.UltraBassComponents
import com.taltato.ota.entity.OTAProcess
import kotlinx.coroutines.CoroutineScope
import com.taltato.earbase.control.IOTEarTapGestureAction

class IOTProductDeviceElekid : IOTProductDevice() {


    init {
        setDeviceName("Headphone (1)")
        setProductId(PRODUCT_ID)
        setProjectId("22271")
        setProductReleaseOrder("1")
        setDeviceType(DeviceType.TWS)
        setAction(IOTElekidAction())
        setOsAction(IOTElekidOsAction())
        setGestureAction(IOTEarTapGestureAction("elekid"))
        // Variants are added grey first, then black, and initDeviceGesture below walks this list.
        deviceList.add(IOTElekidGrey())
        deviceList.add(IOTElekidBlack())
        setWidgetAction(IOTElekidWidgetAction())
        setIntroduceMsg(R.string.neckband_pair_guide)
        setIntroduceSummary(R.string.pair_guide_question_ear1)
        setCaseLottieJson("lottie/elekid_pairing.json")
        setProtocol(ElekidProtocol())
        setCaseImage(0)
        setBluetoothName("Nothing Headphone (1)")
        setHelpDeviceName("Headphone (1)")
        setPushTopic("ear_elekid_firmware")
        setStereo(true)
        setPublishDevice(false);
        setCmfText(false);
        // This must run after setGestureAction and both deviceList.add calls, because it reads
        // both.
        initDeviceGesture()
        setScanHelpTitle(R.string.hold_button_to_pair)
    }


    private fun initDeviceGesture(){
        for (device in getDeviceList()){
            // Every variant gets the same gesture list, taken from this product's gesture action.
            device.addAllGesturesItem(gestureAction.gesturesList)
        }
    }

    override fun hasSpatialAudioFunction(): Boolean {
        return true;
    }

    override fun hasNewFirFunction(): Boolean {
        return true
    }

    override fun hasHeadTrack(): Boolean {
        return true
    }

    override fun supportSystemAudio(): Boolean {
        return true
    }

    override fun getTwsDeviceType(): Int {
        return 6
    }


    /**
     * Each of the three simple custom EQ bands maps to a fixed pair; any other type, for example
     * 5, falls back to the band 0 pair (140f, 0.8f).
     */
    override fun getSimpleCustomEQParameter(type: Int): Pair<Float, Float> {
        return when (type) {
            0 -> Pair(140f, 0.8f)
            1 -> Pair(980f, .7f)
            2 -> Pair(6900f, 1f)
            else -> Pair(140f, 0.8f)
        }
    }

    override fun getSupportANCLevel(): Int {
        return 4
    }

    override fun eqMutuallyExclusive(): Boolean {
        return true
    }

    override fun getTotalGain(): Float {
        // This is always the companion's -6f.
        return TOTAL_GAIN
    }

    override fun supportAdvanceEq(): Boolean {
        return true
    }

    override fun hasLeFunction(): Boolean {
        return true
    }

    override fun hasMagicButton(): Boolean {
        return true;
    }

    override fun hasBassBoostFunction(): Boolean {
        return true
    }

    override fun createFunctionComponents(
        context: Context,
        iotDevice: IOTDevice,
        lifecycleOwner: LifecycleOwner,
        twsConnected: Boolean
    ): HashMap<Int, BaseFunctionComponents> {
        // If TWS is not connected, the map is returned empty; otherwise keys 630 and 640 are
        // filled as below.
        val components = HashMap<Int, BaseFunctionComponents>()
        if (twsConnected) {
            iotDevice.twsDevice?.run {
                // The phone's audio support is queried once per TWS device and cached in
                // phoneAudio; setting queryAudio stops later calls from asking again.
                if (!queryAudio) {
                    phoneAudio = RouterFactory.getOsRouter().getSupportAudio(iotDevice.macAddress);
                    queryAudio = true
                }
            }
            iotDevice.twsDevice?.run {
                // The spatial audio component is added only when the phone reports no audio
                // support. So when phoneAudio is true, or twsDevice is null, the map holds only
                // ultra bass.
                if (!phoneAudio) {
                    // spatial audio component
                    components[630] =
                        SpatialAudioComponents(context, iotDevice, lifecycleOwner)
                }
            }

            // ultra bass component
            components[640] =
                UltraBassComponents(context, iotDevice, lifecycleOwner)
        }
        return components
    }

    override fun createOSOTADevice(address: String, modelId: String): BaseNothingDevice {
        // Each call builds a new ElekidDevice for the given address and model id.
        return ElekidDevice(address, modelId)
    }

    override fun createOTAProcess(): OTAProcess {
        // The returned process is not linked to any OTADevice, unlike the one
        // ElekidDevice.createOTADevice builds and links itself.
        return ElekidOTAProcess()
    }

    override fun createOsDevice(
        callbacks: RemoteCallbackList<IInterface>,
        handler: Handler,
        coroutineScope: CoroutineScope,
        modelId: String,
        macAddress: String
    ): BaseNothingDevice {
        return ElekidImpl(callbacks, handler, coroutineScope, modelId, macAddress)
    }

    companion object {
        /**
         * PRODUCT_ID matches the product id of both color variants, and EAR_ID and EAR_BLACK_ID
         * equal the grey and black model ids.
         */
        const val PRODUCT_ID = "B170"
        const val EAR_ID                      = "2D6FDA"
        const val EAR_BLACK_ID                = "C19ECD"
        const val TOTAL_GAIN                  = -6f
    }
}
