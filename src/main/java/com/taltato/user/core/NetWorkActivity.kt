/*
 * Portrait-only network error screen that closes when the user taps back, or taps retry while the
 * shared connectivity check reports internet. On API 24 and later it registers a default-network
 * callback in onCreate and unregisters it in onDestroy. That callback's handlers only call the
 * base implementations, so closing depends on the retry check alone.
 */
package com.taltato.user.core

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.content.res.Resources
import android.net.ConnectivityManager
import android.net.Network
import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil

import com.taltato.user.R
import com.taltato.user.databinding.ActivityNetworkErrBinding
import common.app.base.util.CommonUtils

class NetWorkActivity : AppCompatActivity(), View.OnClickListener {
    private lateinit var binding: ActivityNetworkErrBinding
    private lateinit var networkCallback: NetworkCallback
    private lateinit var connectManager: ConnectivityManager

    class NetworkCallback : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
        }

        override fun onLost(network: Network) {
            super.onLost(network)
        }
    }

    private fun isInternetAvailable() = CommonUtils.isInternetAvailable(applicationContext)

    /**
     * Applies a default Configuration (for example a font scale of 1) on every access, so
     * resources resolve against defaults instead of the device's current settings.
     */
    override fun getResources(): Resources {
        val resources = super.getResources()
        resources.updateConfiguration(Configuration().apply { setToDefaults() }, resources.displayMetrics)
        return resources
    }

    /**
     * Only reTry is handled. When the check fails the screen stays open so the user can retry, and
     * a null view matches no branch and does nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.reTry -> {
                if (isInternetAvailable()) {
                    finish()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        binding = DataBindingUtil.setContentView(this, R.layout.activity_network_err)
        connectManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        networkCallback = NetworkCallback()
        // registerDefaultNetworkCallback exists only from API 24 (N), so below that nothing is
        // registered. onDestroy repeats the same check, so it never unregisters a callback that
        // was never registered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            connectManager.registerDefaultNetworkCallback(networkCallback)
        }
        binding.action.back.setOnClickListener {
            finish()
        }
    }

    override fun onDestroy() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            connectManager.unregisterNetworkCallback(networkCallback)
        }
        super.onDestroy()
    }
}
