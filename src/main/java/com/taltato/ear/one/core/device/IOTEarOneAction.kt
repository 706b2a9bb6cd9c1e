/*
 * Launches this model's screens from shared device code. Control, equalizer and firmware screens
 * open directly. The gesture path first writes a fixed key configuration to the earbuds on an IO
 * coroutine, logs the outcome, then opens the operation screen for the left side with that
 * operation.
 */
package com.taltato.ear.one.core.device

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.taltato.base.util.Logger
import com.taltato.core.ext.keyConfiguration
import com.taltato.device.IOTDeviceAction
import com.taltato.device.IOTDeviceManager
import com.taltato.ear.one.control.ControlActivity
import com.taltato.earbase.os.control.ControlOperationActivity
import com.taltato.ear.one.equalizer.EqualizerActivity
import com.taltato.ear.one.ota.FirmwareActivity
import com.taltato.earbase.control.entity.ControlConfigurationEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class IOTEarOneAction: IOTDeviceAction() {
    override fun startControlActivity(activity: Activity, earView: Triple<View?, View?, View?>, isLeft: Boolean) {
        // Throws NullPointerException if the first or second view is null; the third view is not
        // passed on.
        ControlActivity.start(activity, earView.first!!, earView.second!!, isLeft)
    }

    override fun startEqualizerActivity(activity: Activity) {
        activity.startActivity(Intent(activity, EqualizerActivity::class.java))
    }

    override fun startFirmwareActivity(activity: Activity) {
        val bundle = Bundle()
        // Every firmware launch from here carries notification_update set to true.
        bundle.putBoolean("notification_update", true)
        activity.startActivity(
            Intent(activity, FirmwareActivity::class.java).putExtras(
                bundle
            )
        )
    }

    override fun startGestureOperationActivity(activity: Activity, address: String?) {
        // The whole body, startActivity included, runs on an IO-dispatcher thread in GlobalScope,
        // unbound from the activity's lifecycle.
        GlobalScope.launch(Dispatchers.IO) {
            val operation = ControlConfigurationEntity.Operation(2, 1, 3, 11)
            val operationConfig = ControlConfigurationEntity(operation)
            val device = IOTDeviceManager.getIOTDeviceByMacAddress(address)

            // isSuccess is null when no device matches the address, it has no twsDevice, or
            // keyConfiguration() returns null. The screen opens regardless of the result.
            val isSuccess = device?.twsDevice?.let { twsDevice ->
                twsDevice.keyConfiguration()?.setSync(operationConfig.obtainDataPacket())
            }

            Logger.i("startGestureOperationActivity isSuccess $isSuccess,operation :$operation")

            val intent = Intent(
                activity,
                ControlOperationActivity::class.java
            )

            val bundle = Bundle()
            // The side is always left here, whatever the address.
            bundle.putBoolean(ControlOperationActivity.IS_LEFT, true)
            // The same operation written to the device is handed to the screen as a Parcelable
            // extra.
            bundle.putParcelable(ControlOperationActivity.ITEM_DATA, operation)
            intent.putExtras(bundle)

            activity.startActivity(intent)
        }
    }

}
