/*
 * Opens the Elekid screens for control, gestures, firmware and equalizer. Control and firmware
 * screens start right away. The gesture screen first writes a fixed operation preset to the
 * headset's key configuration inside a coroutine and then opens. The equalizer screen depends on
 * whether the selected device supports advanced EQ.
 */
package com.taltato.elekid.core.device

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.taltato.base.util.Logger
import com.taltato.core.ext.keyConfiguration
import com.taltato.crobat.ota.FirmwareActivity
import com.taltato.database.util.SpUtils
import com.taltato.device.IOTDeviceAction
import com.taltato.device.IOTDeviceManager
import com.taltato.elekid.equalizer.EqualizerActivity
import com.taltato.earbase.control.entity.ControlConfigurationEntity
import com.taltato.earbase.equalizer.activity.BaseEqualiserActivity
import com.taltato.elekid.control.ControlActivity
import com.taltato.elekid.control.ControlOperationActivity
import com.taltato.link.bluetooth.sdk.XBluetoothManager
import kotlinx.coroutines.launch

class IOTElekidAction : IOTDeviceAction() {
    /**
     * Only the middle view of the triple is passed on; isLeft and the first and last views are
     * ignored.
     */
    override fun startControlActivity(activity: Activity, earView : Triple<View?, View?, View?>, isLeft: Boolean) {
        ControlActivity.start(activity, earView.second)
    }

    override fun startGestureOperationActivity(activity: Activity,address : String?) {
        // The key configuration write and the screen launch both run inside one coroutine on the
        // Bluetooth manager's IO scope, in that order.
        XBluetoothManager.get().getIOScope().launch {
            val operation =
                ControlConfigurationEntity.Operation(6, 10, 7, 11)
            val entity = ControlConfigurationEntity(
                operation
            )
            // With no device for this address or no TWS connection, setSync is skipped, isSuccess
            // is logged as null, and the screen still opens.
            val keyConfiguration = IOTDeviceManager.getIOTDeviceByMacAddress(address)?.twsDevice?.keyConfiguration()
            val isSuccess = keyConfiguration?.setSync(
                entity.obtainDataPacket()
            )
            Logger.run {
                info("startGestureOperationActivity isSuccess $isSuccess,operation :${operation}")
            }
            Intent(activity, ControlOperationActivity::class.java).apply {
                putExtras(
                    Bundle().apply {
                        putParcelable(
                            "SELECTED_OPERATION",
                            operation
                        )
                    })
                activity.startActivity(this)
            }
        }
    }

    override fun startFirmwareActivity(activity: Activity) {
        // The notification_update flag is always set to true from this path.
        activity.startActivity(Intent(activity, FirmwareActivity::class.java).putExtras(Bundle().apply {
            putBoolean(
                "notification_update", true
            )
        }))
    }

    override fun startEqualizerActivity(activity: Activity) {
        val iotDeviceByMacAddress =
            IOTDeviceManager.getIOTDeviceByMacAddress(SpUtils.getSelectDeviceMac())
        // A missing selected device falls back to EqualizerActivity, the same as a device without
        // advanced EQ support.
        if(iotDeviceByMacAddress != null && iotDeviceByMacAddress.isSupportAdvanceEQ()){
            activity.startActivity(Intent(activity, BaseEqualiserActivity::class.java))
        }else{
            activity.startActivity(Intent(activity, EqualizerActivity::class.java))
        }
    }


}
