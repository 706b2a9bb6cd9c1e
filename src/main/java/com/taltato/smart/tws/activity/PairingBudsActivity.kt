/*
 * Runs an earbud pairing screen: onInit binds the layout, hands PairingBudsViewModel the device
 * from the intent and starts its scan, and the screen closes itself once pairState reports true.
 */
package com.taltato.smart.tws.activity

import android.bluetooth.BluetoothDevice
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.taltato.smart.base.BaseActivity
import com.taltato.smart.tws.R
import com.taltato.smart.tws.databinding.ActivityPairingBudsBinding
import com.taltato.smart.tws.pairing.PairingBudsViewModel
import common.app.base.util.CommonUtils

class PairingBudsActivity : BaseActivity() {
    private lateinit var binding: ActivityPairingBudsBinding
    private lateinit var viewModel: PairingBudsViewModel
    private var isFirst = false
    companion object{
        private const val defaultValue = 0
    }
    override fun onInit(savedInstancesState: Bundle?) {
        CommonUtils.setLightStatusBar(this, !CommonUtils.isDarkMode(this))
        binding = DataBindingUtil.setContentView(this,R.layout.activity_pairing_buds)
        viewModel = ViewModelProvider(this)[PairingBudsViewModel::class.java]
        isFirst = intent?.getBooleanExtra("first", false) ?: false
        // This is null when the extra is absent; it is passed on unchecked before startScan runs.
        viewModel.device = intent?.getParcelableExtra<BluetoothDevice>("device")
        viewModel.startScan()
    }

    override fun onInitViewModel() {
        // viewModel is lateinit and set in onInit, so this observer needs onInit to have run
        // first.
        viewModel.pairState.observe(this) {
            if (it) {
                finish()
            }
        }
    }

    override fun onInitEvent() {
        binding.backButton.setOnClickListener { onBackPressed() }
    }
}
