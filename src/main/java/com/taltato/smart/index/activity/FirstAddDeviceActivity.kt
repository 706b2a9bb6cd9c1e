/*
 * Shows the activity_hold layout with a status bar that follows dark mode, and hands clicks on its
 * button to an AddDeviceClickListener that is given this activity.
 */
package com.taltato.smart.index.activity

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.taltato.smart.base.BaseActivity
import com.taltato.smart.index.R
import com.taltato.smart.index.databinding.ActivityHoldBinding
import com.taltato.smart.index.listener.AddDeviceClickListener
import common.app.base.util.CommonUtils

class FirstAddDeviceActivity: BaseActivity() {

    companion object {
        const val DEFAULT_MODE = 0
    }

    lateinit var binding: ActivityHoldBinding

    override fun onInit(savedInstance: Bundle?) {
        // Light status bar icons are requested only when the system is not in dark mode.
        CommonUtils.setLightStatusBar(this, !CommonUtils.isDarkMode(this))
        binding = DataBindingUtil.setContentView(this, R.layout.activity_hold)
    }

    override fun onInitEvent() {
        binding.button.setOnClickListener(AddDeviceClickListener(this))
    }
}
