/*
 * Hosts the earbud detail layout. It binds an EarDetailViewModel loaded from the launching extras,
 * and it stays registered with the app-wide ApplicationViewModel from creation until onDestroy.
 */
package com.taltato.elekid.detail

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.taltato.base.view.ApplicationViewModel
import com.taltato.base.view.BaseActivity
import com.taltato.base.view.BaseConfig
import com.taltato.ear.BR
import com.taltato.ear.R
import com.taltato.ear.databinding.ElekidEarDetailActivityBinding

/** The detail screen of the earbuds (see [EarDetailViewModel]). */
class EarDetailActivity : BaseActivity<ElekidEarDetailActivityBinding>() {
    private lateinit var viewModel: EarDetailViewModel
    private var applicationViewModel: ApplicationViewModel? = null

    override fun createContentConfig(contentConfig: BaseConfig) {
        viewModel = ViewModelProvider(this)[EarDetailViewModel::class.java]
        // Must run before the layout is bound, so the device is chosen and its first queries are
        // started.
        viewModel.register(intent.extras)
        // Registered so that the dual-connection screen can close this one when it goes home.
        applicationViewModel = (application as? ViewModelStoreOwner)?.let {
            ViewModelProvider(it)[ApplicationViewModel::class.java]
        }
        // Stays null when the application is not a ViewModelStoreOwner, and then no registration
        // or removal happens.
        applicationViewModel?.addDetailActivity(this)
        contentConfig.setLayoutId(R.layout.elekid_ear_detail_activity)
            .addVariable(BR.viewModel, viewModel)
            .addVariable(BR.eventHandler, this)
    }

    override fun onDestroy() {
        super.onDestroy()
        applicationViewModel?.removeDetailActivity()
    }
}
