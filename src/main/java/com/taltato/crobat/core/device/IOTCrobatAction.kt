/*
 * Opens this model's feature screens from the generic device UI. The control, equalizer and
 * firmware screens start at once. The gesture screen first writes a fixed operation to the
 * earbuds' key configuration on an IO coroutine, then opens with that operation preselected.
 */
package com.taltato.crobat.core.device

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.taltato.base.util.Logger
import com.taltato.core.ext.keyConfiguration
import com.taltato.crobat.control.ControlActivity
import com.taltato.crobat.control.ControlOperationActivity
import com.taltato.crobat.equalizer.EqualizerActivity
import com.taltato.crobat.ota.FirmwareActivity
import com.taltato.device.IOTDeviceAction
import com.taltato.device.IOTDeviceManager
import com.taltato.earbase.control.entity.ControlConfigurationEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class IOTCrobatAction : IOTDeviceAction() {
    override fun startControlActivity(
        activity: Activity,
        earView: Triple<View?, View?, View?>,
        isLeft: Boolean
    ) {
        // Only the middle view of the triple is passed to the control screen.
        ControlActivity.start(activity, earView.second)
    }

    override fun startEqualizerActivity(activity: Activity) {
        activity.startActivity(Intent(activity, EqualizerActivity::class.java))
    }

    override fun startGestureOperationActivity(activity: Activity, address: String?) {
        GlobalScope.launch(Dispatchers.IO) {
            // The same object is both written to the device and handed to the screen, so both
            // start from one operation.
            val operation = ControlConfigurationEntity.Operation(2, 1, 2, 11)
            val entity = ControlConfigurationEntity(operation)
            val iotDevice = IOTDeviceManager.getIOTDeviceByMacAddress(address)
            val twsDevice = iotDevice?.twsDevice
            // The result is null when the address maps to no device or no TWS link. It is only
            // logged, and the screen opens either way.
            val isSuccess = twsDevice?.keyConfiguration()?.setSync(entity.obtainDataPacket())
            Logger.i("startGestureOperationActivity isSuccess $isSuccess,operation :$operation")
            val intent = Intent(activity, ControlOperationActivity::class.java)
            val bundle = Bundle()
            bundle.putParcelable("SELECTED_OPERATION", operation)
            intent.putExtras(bundle)
            activity.startActivity(intent)
        }
    }

    override fun startFirmwareActivity(activity: Activity) {
        val bundle = Bundle()
        // This flag goes to the firmware screen in its extras under this key.
        bundle.putBoolean("notification_update", true)
        activity.startActivity(Intent(activity, FirmwareActivity::class.java).putExtras(bundle))
    }
}
