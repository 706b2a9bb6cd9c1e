/*
 * Serves card data for a bonded Bluetooth earphone at one MAC address by asking the device's view
 * controller for text, layout and click results. The constructor and each of getTextInfo,
 * getXViewInfo and getClickXViewInfo call getViewController, which re-checks permission and
 * bonding, looks the device up again and, when a controller is found, launches another observer
 * registration. Each query returns null as soon as there is no controller or the controller gives
 * no data.
 */
package com.taltato.os.device.xservice

import android.content.Context
import android.os.Bundle
import android.util.Log
import com.taltato.base.util.ext.toStr
import com.taltato.broadcase.ext.isBondedStateWithTimeOut
import com.taltato.broadcase.ext.toBluetoothDevice
import com.taltato.device.IOTDevice
import com.taltato.device.IOTDeviceManager
import com.taltato.device.OSXViewController
import com.taltato.xservice.XViewInfo
import com.taltato.xview.cardtransform.info.ResultInfo
import kotlinx.coroutines.launch

class XEarView(host: AppHost, viewType: String?, address: String, context: Context) :
    XView(host, viewType, address, context) {

    init {
        getViewController()
    }

    override fun getViewController(): OSXViewController? {
        // checkPermission returns true when Bluetooth permission is missing, so no controller is
        // built without it.
        if (checkPermission()) return null
        // Only an explicit false from the bond check stops here; an address that yields no
        // Bluetooth device gives null and goes on to the lookup.
        if (address.toBluetoothDevice()?.isBondedStateWithTimeOut() == false) {
            return null
        }
        val iotDevice: IOTDevice? = IOTDeviceManager.getIOTDeviceByMacAddress(address)
        logger("unknown_widget_systemui getViewController iotDevice is null:" + (iotDevice == null), Log.DEBUG)
        if (iotDevice != null) {
            logger("unknown_widget_systemui getViewController iotDevice viewType:$viewType", Log.DEBUG)
            val control: OSXViewController? =
                iotDevice.getViewController(viewType) {
                    // The level stays 0 when ANC is unsupported for this address; the fallback to
                    // 5 applies only to supported devices, so a reported 3 stays 3 and a reported
                    // 0 becomes 5.
                    var anclevel: Int = 0
                    if (iotDevice.isSupportAnc(address)) {
                        anclevel = iotDevice.getANCLevel(address)
                        // A reported level of 0 falls back to level 5
                        if (anclevel == 0) {
                            anclevel = 5
                        }
                    }
                    logger("unknown_widget_systemui getViewController anclevel:" + anclevel, Log.DEBUG)
                    ANCViewController(anclevel)
                }
            if (control != null) {
                // Registration runs on the main dispatcher after this method has returned the
                // controller.
                coroutineMainScope.launch {
                    control.addObserver(context, address, viewType) { viewType: String? ->
                        if (viewType.isNullOrEmpty()) return@addObserver
                        // The lambda's viewType shadows the field, so the host key uses the
                        // reported type, e.g. address "AA:BB" gives "AA:BB/ANC_VIEW_TYPE"; other
                        // types are ignored.
                        if (viewType == "ANC_VIEW_TYPE") {
                            host.notifyViewDataChange(address.uniqueId(viewType))
                        }
                    }
                }
            }
            return control
        }
        return null
    }

    override fun getTextInfo(extras: Bundle?, autoConnect: Boolean): Bundle? {
        val control: OSXViewController? = getViewController()
        if (control == null) {
            return null
        }
        val bundleTextInfo: Bundle? =
            control.getTextInfo(context, address, extras, viewType, autoConnect)
        if (bundleTextInfo == null) {
            return null
        }
        logger("getTextInfo bundleInfo " + bundleTextInfo + " " + this + " " + address + " " + viewType)
        return bundleTextInfo
    }

    override fun getXViewInfo(extras: Bundle?, autoConnect: Boolean): XViewInfo? {
        val control: OSXViewController? = getViewController()
        if (control == null) {
            return null
        }

        val materialBundleInfo: String? =
            control.getViewInfo(context, address, extras, autoConnect)

        if (materialBundleInfo == null) {
            return null
        }

        // The fourth field is empty here but "click" in getClickXViewInfo.
        val viewInfo: XViewInfo = XViewInfo(
            viewType,
            materialBundleInfo,
            address,
            "",
            toStr(control.getTargetViewIds()),
            ""
        )
        logger("getXViewInfo result = " + viewInfo)
        return viewInfo
    }

    override fun getClickXViewInfo(viewId: Int, resultInfo: ResultInfo?): XViewInfo? {
        val control: OSXViewController? = getViewController()
        logger("getClickXViewInfo " + control + " " + resultInfo)
        if (control == null) {
            return null
        }
        // A null result from buildClickViewInfo makes the whole method return null through the
        // elvis.
        val xViewInfo: XViewInfo =
            control.buildClickViewInfo(context, address, viewId, resultInfo)
                ?.let { materialBundleInfo ->
                    XViewInfo(
                        viewType,
                        materialBundleInfo,
                        address,
                        "click",
                        toStr(control.getTargetViewIds()),
                        "",
                    )
                } ?: return null
        logger("getClickViewInfo result = " + xViewInfo)
        return xViewInfo
    }
}
