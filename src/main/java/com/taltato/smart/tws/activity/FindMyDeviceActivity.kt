/*
 * Runs the find-my-device screen for the Bluetooth device passed in the "device" extra. onInit
 * chooses the layout hint from screen height and resolves the device by address. It then sets the
 * progress thumbnail from the connection helper's state and shows state 0 before observing
 * anything. After that, FindStateObserver relays findState changes, which applyFindState maps onto
 * the progress bar, hint text, ear image and ripple background. onDestroy stops the search before
 * the base teardown.
 */
package com.taltato.smart.tws.activity

import android.bluetooth.BluetoothDevice
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import c.g.a.b.d.l.s.a
import common.app.base.util.CommonUtils
import com.taltato.smart.base.BaseActivity
import com.taltato.smart.tws.R
import com.taltato.smart.tws.viewmodel.FindMyDeviceViewModel
import common.app.base.log.d
import common.app.tws.device.BluetoothDeviceMapper
import common.app.tws.ui.databinding.FindMyDeviceBinding
import common.app.tws.ui.helper.FindHelper
import common.app.tws.ui.listener.FindClickListener
import common.app.tws.ui.listener.FindDeviceBackClickListener
import common.app.tws.ui.listener.FindStateObserver

class FindMyDeviceActivity : BaseActivity() {

    lateinit var binding: FindMyDeviceBinding
    lateinit var viewModel: FindMyDeviceViewModel
    lateinit var findHelper: FindHelper

    /**
     * State 0 shows the start icon; 2 and 3 show the stop icon with different tint and ripple.
     * State 1 shows only the progress bar and leaves the ripple and image as the previous state
     * left them. Values outside 0 to 3 change nothing.
     */
    fun applyFindState(state: Int) {
        with(binding) {
            when (state) {
                0 -> {
                    progressBar.visibility = View.GONE
                    earImage.visibility = View.VISIBLE

                    hintText.setText(R.string.find_my_device_hint_1)

                    earImage.setColorFilter(ContextCompat.getColor(this@FindMyDeviceActivity, R.color.color_surface_87))
                    earImage.setImageResource(R.drawable.ic_start_find)
                    rippleView.setBackgroundResource(R.drawable.ripple_find_device_0)
                }

                1 -> {
                    progressBar.visibility = View.VISIBLE

                    hintText.setText(R.string.find_my_device_hint_4)

                    earImage.visibility = View.GONE
                }

                2 -> {
                    progressBar.visibility = View.GONE
                    earImage.visibility = View.VISIBLE

                    hintText.setText(R.string.find_my_device_hint_2)
                    earImage.setColorFilter(ContextCompat.getColor(this@FindMyDeviceActivity, R.color.color_surface_87))
                    earImage.setImageResource(R.drawable.ic_stop_find)
                    rippleView.setBackgroundResource(R.drawable.ripple_find_device_1)
                }

                3 -> {
                    progressBar.visibility = View.GONE
                    earImage.visibility = View.VISIBLE

                    hintText.setText(R.string.find_my_device_hint_5)
                    earImage.setColorFilter(ContextCompat.getColor(this@FindMyDeviceActivity, R.color.color_surface_60))
                    earImage.setImageResource(R.drawable.ic_stop_find)
                    rippleView.setBackgroundResource(R.drawable.ripple_find_device_2)
                }
            }
        }
    }

    override fun onDestroy() {
        // The search is stopped while the view model is still reachable, before the base class
        // tears down.
        viewModel.stopFindDevice()
        super.onDestroy()
    }

    override fun onInit(savedInstanceState: Bundle?) {
        CommonUtils.setLightStatusBar(this, !CommonUtils.isDarkMode(this))
        binding = DataBindingUtil.setContentView(this, R.layout.activity_find_my_device)
        d {
            "screenSize = " + resources.displayMetrics.heightPixels / 2 + ",dp(380) = " + CommonUtils.dpToPxRounded(
                this,
                380
            )
        }
        // Half the screen height is compared with 380 dp in pixels. For example, 1400 px tall at
        // density 2 gives 700 < 760, so compactHint becomes visible; at 1600 px, 800 is not below
        // 760, and the layout default stays.
        if (resources.displayMetrics.heightPixels / 2 < CommonUtils.dpToPxRounded(this, 380)) {
            binding.compactHint.visibility = View.VISIBLE
        }

        viewModel = ViewModelProvider(this).get(FindMyDeviceViewModel::class.java)
        // The elvis branch finishes the activity and returns from onInit, so nothing below runs
        // without a device.
        val device = intent
            ?.getParcelableExtra<BluetoothDevice>("device")
            ?: let {
                a.w1(this, R.string.device_is_null, 0, 2)
                finish()
                return
            }
        viewModel.device = BluetoothDeviceMapper.getBluetoothDevice(device.address)

        // Only state 1 selects the black thumbnail; any other value, including null when
        // bluetoothHelper is null, uses the default one.
        when (viewModel.bluetoothHelper?.getState(device)) {
            1 -> {
                viewModel.findProgress.setThumbnail(R.drawable.find_black_ear_thumb)
            }
            else -> {
                viewModel.findProgress.setThumbnail(R.drawable.find_ear_thumb)
            }
        }
        // Sets the idle look before findState is observed, so the screen has a defined state from
        // the start.
        applyFindState(0)
        binding.viewModel = viewModel
        lifecycle.addObserver(viewModel)
    }

    override fun onInitEvent() {
        binding.actionView?.back?.setOnClickListener(FindDeviceBackClickListener(this))
        binding.startButton.setOnClickListener(FindClickListener(this))
    }

    override fun onInitViewModel() {
        viewModel.findState.observe(this, FindStateObserver(this))
    }
}
