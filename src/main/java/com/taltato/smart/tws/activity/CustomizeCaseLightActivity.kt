/*
 * Lets the user pick case light settings for the Bluetooth device passed in the "device" extra.
 * onInit looks up that device by address through BluetoothDeviceMapper and seeds the view model
 * with its boxLed value. It then fills the pager with one page per CaseLightGroup, each page
 * holding its own nested list of items, and links the tabs to the pages. When no device extra
 * arrives, the activity finishes instead of building the pager.
 */
package com.taltato.smart.tws.activity

import android.bluetooth.BluetoothDevice
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import c.g.a.b.d.l.s.a
import com.google.android.material.tabs.TabLayoutMediator
import com.taltato.smart.base.BaseActivity
import com.taltato.smart.tws.R
import com.taltato.smart.tws.viewmodel.CustomizeCaseLightViewModel
import common.app.tws.adapter.BindingAdapter
import common.app.tws.adapter.ItemLayout
import common.app.tws.device.BluetoothDeviceMapper
import common.app.tws.ui.databinding.CustomizeCaseLightBinding
import common.app.tws.ui.databinding.ItemCaseLightBinding
import common.app.tws.ui.listener.CaseLightBackClickListener
import common.app.tws.ui.listener.CaseLightItemListener
import common.app.tws.ui.listener.CaseLightTabConfigurator
import common.app.tws.ui.listener.LightUpdateObserver
import common.app.tws.ui.model.CaseLightGroup

class CustomizeCaseLightActivity : BaseActivity() {

    lateinit var binding: CustomizeCaseLightBinding
    lateinit var viewModel: CustomizeCaseLightViewModel

    /**
     * Contract for the light options screen; it is registered in onInit only when a device is
     * present.
     */
    val lightOptions = LightOptionsActivity.LightOptionResultContract()

    override fun onInit(savedInstanceState: Bundle?) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_customize_case_light)
        viewModel = ViewModelProvider(this).get(CustomizeCaseLightViewModel::class.java)
        intent?.getParcelableExtra<BluetoothDevice>("device")?.let { device ->
            viewModel.device =
                BluetoothDeviceMapper.getBluetoothDevice(device.address)
            // The stored LED colour is applied only when both the mapped device and its boxLed are
            // non-null.
            viewModel.device?.boxLed?.let { boxLed ->
                viewModel.setBoxLedColor(boxLed)
            }

            lightOptions.register(this)

            binding.pager.apply {
                // The outer adapter binds one CaseLightGroup per page, and each page gives its
                // rcvLight list a separate adapter over that group's items, with a
                // CaseLightItemListener built on this activity.
                adapter = BindingAdapter(ItemLayout(R.layout.item_case_light_list), viewModel.ledGroups) { _, holder, data: CaseLightGroup ->
                    with((holder.binding as ItemCaseLightBinding).rcvLight) {
                        adapter = BindingAdapter(
                            ItemLayout(R.layout.item_case_light),
                            data.items,
                            CaseLightItemListener(this@CustomizeCaseLightActivity)
                        )
                    }
                }
                // Swiping is off, so pages change only through the tab layout or from code.
                isUserInputEnabled = false
            }
            TabLayoutMediator(
                binding.tabLayout,
                binding.pager,
                CaseLightTabConfigurator(this@CustomizeCaseLightActivity)
            ).attach()
            // Returning here skips the not-found handling below.
            return
        }
        // Unable to get the device.
        a.w1(this, R.string.device_is_null, 0, 2)
        finish()
    }

    override fun onInitEvent() {
        binding.actionView.back.setOnClickListener(CaseLightBackClickListener(this))
    }

    override fun onInitViewModel() {
        viewModel.ledUpdateState.observe(this, LightUpdateObserver(this))
        lifecycle.addObserver(viewModel)
    }
}
