/*
 * Opens this earbud model's screens when shared device code asks for them. Most methods start an
 * activity, some with a shared-element transition or extras, and one returns the ANC popup.
 * Devices are found through IOTDeviceManager by MAC address, either the one the caller gives or
 * the stored selected device. The gesture method also writes a key configuration to the device
 * before it opens its screen.
 */
package com.taltato.forretress.core.device

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.ComponentActivity
import androidx.core.util.Pair
import com.taltato.base.animation.ActivityTransitionAnimation
import com.taltato.base.popupwindow.ForBottomPopupWindow
import com.taltato.base.util.Logger
import com.taltato.base.util.ext.startActivity
import com.taltato.core.ext.keyConfiguration
import com.taltato.crobat.ota.FirmwareActivity
import com.taltato.database.util.SpUtils
import com.taltato.device.IOTDeviceAction
import com.taltato.device.IOTDeviceManager
import com.taltato.earbase.control.entity.ControlConfigurationEntity
import com.taltato.earbase.equalizer.activity.BaseEqualiserActivity
import com.taltato.elekid.anc.ANCDialog
import com.taltato.elekid.control.ControlActivity
import com.taltato.elekid.control.ControlOperationActivity
import com.taltato.elekid.detail.EarDetailActivity
import com.taltato.elekid.dual.DualConnectActivity
import com.taltato.elekid.guide.GuideActivity
import com.taltato.elekid.pair.PairActivity
import com.taltato.forretress.core.equalizer.EqualizerActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class IOTForretressAction : IOTDeviceAction() {
    override fun startDetailActivity(activity: ComponentActivity) {
        activity.startActivity(EarDetailActivity::class.java)
    }

    override fun startPairActivity(
        activity: ComponentActivity,
        earView: Triple<View?, View?, View?>
    ) {
        // Only the first view of the triple is shared, under the transition name
        // ear_image_transition, and an empty Bundle is passed as extras.
        ActivityTransitionAnimation.startActivityWithAnimation(
            activity,
            PairActivity::class.java,
            Bundle(),
            arrayOf(
                Pair<View?, String?>(earView.first, "ear_image_transition")
            ) as Array<Pair<View, String>>
        )
    }

    override fun startGuideActivity(
        activity: ComponentActivity,
        view: View?,
        modelId: String?,
        address: String?
    ) {
        val guildeBundle = Bundle()
        guildeBundle.putString("modeId", modelId)
        guildeBundle.putString("address", address)
        // The given view, which may be null, is shared under the same transition name that the
        // pair screen uses.
        ActivityTransitionAnimation.startActivityWithAnimation(
            activity,
            GuideActivity::class.java,
            guildeBundle,
            arrayOf(Pair<View?, String?>(view, "ear_image_transition")) as Array<Pair<View, String>>
        )
    }

    override fun getANCDialog(): ForBottomPopupWindow<*> {
        return ANCDialog()
    }

    override fun startControlActivity(
        activity: Activity,
        earView: Triple<View?, View?, View?>,
        isLeft: Boolean
    ) {
        // Only the second view of the triple is passed to ControlActivity.
        ControlActivity.start(activity, earView.second)
    }

    override fun startGestureOperationActivity(activity: Activity, address: String?) {
        // The device write and the screen launch both run in a global coroutine on the IO
        // dispatcher, so this method returns before either happens.
        GlobalScope.launch(Dispatchers.IO) {
            // This one fixed operation is both sent to the device and handed to the operation
            // screen, so the two start from the same values.
            val operation = ControlConfigurationEntity.Operation(6, 10, 7, 11)
            val entity = ControlConfigurationEntity(operation)
            val iotDevice = IOTDeviceManager.getIOTDeviceByMacAddress(address)
            // isSuccess is null when no device matches the address or any link in the chain is
            // missing; the screen opens whatever the result.
            val isSuccess =
                iotDevice?.twsDevice?.keyConfiguration()?.setSync(entity.obtainDataPacket())
            Logger.i("startGestureOperationActivity isSuccess $isSuccess,operation :$operation")

            val bundle = Bundle()
            val intent = Intent(activity, ControlOperationActivity::class.java)
            bundle.putParcelable("SELECTED_OPERATION", operation)
            intent.putExtras(bundle)
            activity.startActivity(intent)
        }
    }

    override fun startFirmwareActivity(activity: Activity) {
        val bundle = Bundle()
        // The notification_update extra is set to true on every call.
        bundle.putBoolean("notification_update", true)
        activity.startActivity(
            Intent(activity, FirmwareActivity::class.java)
                .putExtras(bundle)
        )
    }

    /**
     * 跳转到均衡器
     * */
    override fun startEqualizerActivity(activity: Activity) {
        // 支持高级均衡器时跳转到二代均衡器
        val iotDevice = IOTDeviceManager.getIOTDeviceByMacAddress(SpUtils.getSelectDeviceMac())
        // Comparing with true means a null device, as when no device matches the stored MAC, also
        // goes to the older EqualizerActivity.
        if (iotDevice?.isSupportAdvanceEQ == true) {
            val intent = Intent(activity, BaseEqualiserActivity::class.java)
            activity.startActivity(intent)
        } else{
            val intent = Intent(activity, EqualizerActivity::class.java)
            activity.startActivity(intent)
        }
    }

    /**
     * 跳转到多点连接
     * */
    override fun startDualConnectActivity(activity: Activity) {
        val intent = Intent(activity, DualConnectActivity::class.java)
        activity.startActivity(intent)
    }
}
