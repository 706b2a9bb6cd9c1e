/*
 * Shows the earbuds' Settings detail screen. The layout gets a NothingEarFragment built with the
 * activity's own intent extras. A ProxyBluetoothViewModel receives the same extras and is driven
 * through every lifecycle step the activity passes. Header and profile data are fetched only when
 * the view model reports its service connection as true, and again each time it does.
 */
package com.taltato.os.device.bluetooth

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.taltato.base.view.BaseConfig
import com.taltato.base.view.BaseOSActivity
import com.taltato.ear.R
import com.taltato.ear.databinding.OsActivityBluetoothDetailBinding

/**
 * The Settings detail page of the app's earbuds (action com.taltato.os.device.intent.action.BLUETOOTH_DETAIL,
 * extra "device_address"): hosts [NothingEarFragment] and keeps the shared [ProxyBluetoothViewModel],
 * the link to Settings' detail service, in step with its own lifecycle.
 */
class ProxyBluetoothDetailActivity : BaseOSActivity<OsActivityBluetoothDetailBinding>() {

    /**
     * Created on first use through ViewModelProvider, so the same instance outlives configuration
     * changes of this activity.
     */
    private val proxyViewModel by lazy {
        ViewModelProvider(this)[ProxyBluetoothViewModel::class.java]
    }

    override fun createContentConfig(contentConfig: BaseConfig) {
        contentConfig.setLayoutId(R.layout.os_activity_bluetooth_detail)
    }

    override fun onInit(binding: OsActivityBluetoothDetailBinding, savedInstanceState: Bundle?) {
        super.onInit(binding, savedInstanceState)
        // The extras go in before onCreate so that the view model starts with the device they
        // name.
        proxyViewModel.setBundleExtras(intent.extras)
        proxyViewModel.onCreate()
        configFragment(R.id.cl_content, NothingEarFragment().apply { arguments = intent.extras })
    }

    override fun onInitObserver(binding: OsActivityBluetoothDetailBinding) {
        super.onInitObserver(binding)
        proxyViewModel.serviceConnectLiveData.observe(this) {
            if (it) proxyViewModel.getHeaderAndProfileData()
        }
    }

    override fun onStart() {
        super.onStart()
        proxyViewModel.onStart()
    }

    override fun onResume() {
        super.onResume()
        proxyViewModel.onResume()
    }

    override fun onPause() {
        super.onPause()
        proxyViewModel.onPause()
    }

    override fun onStop() {
        super.onStop()
        proxyViewModel.onStop()
    }

    override fun onDestroy() {
        // Called before super so the view model is torn down while the activity is still alive.
        proxyViewModel.onDestroy()
        super.onDestroy()
    }
}
