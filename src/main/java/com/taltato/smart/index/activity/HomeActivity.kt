/*
 * Runs the main screen around a drawer layout. It pairs a HomeViewModel, which holds the device
 * list, selection, connection and scanning state, with a BudsDetailViewModel, which holds
 * detection support, battery level and loading state. onInit builds the layout, gets both view
 * models, and passes the content, drawer and navigation fragments with their container ids to
 * objects obtained from supportFragmentManager. onInitViewModel then connects each LiveData to its
 * own observer class, and every observer is given this activity. A back press closes an open
 * drawer before anything else.
 */
package com.taltato.smart.index.activity

import android.os.Bundle
import androidx.core.view.GravityCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.taltato.smart.base.BaseActivity
import com.taltato.smart.index.R
import com.taltato.smart.index.databinding.ActivityHomeBinding
import com.taltato.smart.index.viewmodel.HomeViewModel
import com.taltato.smart.tws.viewmodel.BudsDetailViewModel
import com.taltato.smart.device.fragment.DrawerFragment
import com.taltato.smart.index.fragment.NavigationFragment
import com.taltato.smart.index.fragment.ContentFragment
import com.taltato.smart.index.listener.BackClickListener
import com.taltato.smart.index.listener.RightClickListener
import com.taltato.smart.index.listener.DeviceListObserver
import com.taltato.smart.index.listener.SelectedDeviceObserver
import com.taltato.smart.index.listener.ConnectedObserver
import com.taltato.smart.index.listener.DetectionSupportedObserver
import com.taltato.smart.index.listener.ScanActiveObserver
import com.taltato.smart.index.listener.BatteryObserver
import com.taltato.smart.index.listener.LoadingObserver
import com.taltato.common.AppConfig
import com.taltato.common.log.Logger
import common.app.base.util.CommonUtils

open class HomeActivity : BaseActivity() {

    companion object {
        const val DEFAULT_MODE = 0
    }

    lateinit var binding: ActivityHomeBinding

    lateinit var viewModel: HomeViewModel

    lateinit var budsViewModel: BudsDetailViewModel

    /**
     * Each fragment is created on first access, and the same instance is reused for the life of
     * this activity.
     */
    val navigationFragment by lazy { NavigationFragment() }

    val drawerState by lazy { DrawerFragment() }

    val contentState by lazy { ContentFragment() }

    override fun onBackPressed() {
        val drawer = binding.drawerLayout
        // Back only closes the start-side drawer when it is open; otherwise the default back
        // handling runs.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START)
        } else {
            super.onBackPressed()
        }
    }

    override fun onInit(savedInstance: Bundle?) {
        super.onInit(savedInstance)
        CommonUtils.setLightStatusBar(this, !CommonUtils.isDarkMode(this))
        binding = DataBindingUtil.setContentView(this, R.layout.activity_home)
        viewModel = ViewModelProvider(this).get(HomeViewModel::class.java)
        // Both view models come from the same provider, so they share this activity's scope and
        // survive configuration changes together.
        budsViewModel = ViewModelProvider(this).get(BudsDetailViewModel::class.java)

        val drawer = k.n.a.a(supportFragmentManager)
        drawer.h(R.id.fl_content, contentState)
        drawer.b(R.id.fl_content, drawerState)
        drawer.p(drawerState)
        drawer.p(contentState)
        drawer.d()

        val navigation = k.n.a.a(supportFragmentManager)
        navigation.h(R.id.fl_navigation, navigationFragment)
        navigation.j(navigationFragment)
        navigation.d()
    }

    override fun onInitEvent() {
        binding.toolbar.back.setOnClickListener(BackClickListener(this))
        // rightButton is nullable, so no listener is set when the toolbar has no right button.
        binding.toolbar.rightButton?.setOnClickListener(RightClickListener(this))
    }

    override fun onInitViewModel() {
        if (AppConfig.debug) {
            // Only the tag and the message are built; nothing is written out here
            Logger.tagOf(this)
            "onInitViewModel $viewModel $budsViewModel"
        }
        viewModel.deviceList.observe(this, DeviceListObserver(this))
        viewModel.selectedDevice.observe(this, SelectedDeviceObserver(this))
        viewModel.connected.observe(this, ConnectedObserver(this))
        budsViewModel.detectionSupported.observe(this, DetectionSupportedObserver(this))
        viewModel.scanActive.observe(this, ScanActiveObserver(this))
        budsViewModel.batteryLevelLiveData.observe(this, BatteryObserver(this))
        budsViewModel.loadingLiveData.observe(this, LoadingObserver(this))
        // The view model is added as a lifecycle observer only after all seven LiveData observers
        // are attached.
        lifecycle.addObserver(viewModel)
    }
}
