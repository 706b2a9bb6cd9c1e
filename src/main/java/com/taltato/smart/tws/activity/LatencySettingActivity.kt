/*
 * Lets the user switch a connected Bluetooth device between low-latency and normal mode.
 * onInitViewModel resolves the device from the intent, binds the layout to LatencySettingViewModel
 * and closes the screen when there is no device or the connection drops. onInitEvent sends taps on
 * each mode's row or indicator to setPendingAction.
 */
package com.taltato.smart.tws.activity

import android.bluetooth.BluetoothDevice
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.taltato.smart.base.BaseActivity
import com.taltato.smart.device.BluetoothDeviceMapper
import com.taltato.smart.tws.R
import com.taltato.smart.tws.databinding.ActivityLatencySettingsBinding
import com.taltato.smart.tws.viewmodel.LatencySettingViewModel
import common.app.base.util.CommonUtils

class LatencySettingActivity : BaseActivity(), View.OnClickListener {
    private lateinit var binding: ActivityLatencySettingsBinding
    private lateinit var viewModel: LatencySettingViewModel
    companion object{
        private const val defaultValue = 0
    }
    override fun onInitViewModel() {
        CommonUtils.setLightStatusBar(this, !CommonUtils.isDarkMode(this))
        binding = DataBindingUtil.setContentView(this,R.layout.activity_latency_settings)
        viewModel = ViewModelProvider(this)[LatencySettingViewModel::class.java]
        // Only the address of this BluetoothDevice is used, to look up the mapped device below.
        val deviceMac = intent?.getParcelableExtra<BluetoothDevice>("device")
        if (deviceMac == null) {
            c.g.a.b.d.l.s.a.w1(
                this,
                R.string.device_is_null
            )
            finish()
            // finish() does not end this method, so the return keeps the null device away from the
            // address lookup.
            return
        }
        viewModel.device = BluetoothDeviceMapper.instance.getDevice(deviceMac.address)
        binding.viewModel = viewModel
        // This comes after device is assigned, so the view model's lifecycle callbacks already see
        // the device.
        this.lifecycle.addObserver(viewModel)
        // If connectionState is null, no observer is added; a false value closes the screen.
        viewModel.connectionState?.observe(this) {
            if (!it) {
                c.g.a.b.d.l.s.a.w1(
                    this,
                    R.string.user_manual_disconnected
                )
                //断开连接返回上一级界面
                finish()
            }
        }

    }

    override fun onInitEvent() {
        binding.titleBar.back.setOnClickListener{ onBackPressed() }
        binding.lowMode.setOnClickListener(this)
        binding.isLowSelect.setOnClickListener(this)
        binding.normalMode.setOnClickListener(this)
        binding.isNormalSelect.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        when(view?.id){
            // A mode's row and its indicator share one handler: low mode passes true and normal
            // mode passes false.
            R.id.is_low_select,R.id.lowMode -> {
                viewModel.setPendingAction(true)
            }

            R.id.is_normal_select,R.id.normalMode -> {
                viewModel.setPendingAction(false)
            }
        }
    }


}
