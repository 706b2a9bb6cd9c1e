/*
 * Shows the About screen. It binds AboutViewModel to the layout and registers the view model as a
 * lifecycle observer. onInitEvent wires the toolbar, list items, improvement switch and hint link.
 * It reads the lateinit binding, so it relies on onInit having run first. Item clicks are
 * dispatched by view id in onClick.
 */
package com.taltato.smart.index.activity

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.net.toUri
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.taltato.smart.base.BaseActivity
import com.taltato.smart.index.R
import com.taltato.smart.index.viewmodel.AboutViewModel
import app.core.ui.index.databinding.AboutBinding
import app.core.ui.index.listener.BackClickListener
import app.core.ui.index.listener.ImprovementCheckListener
import common.app.base.util.CommonUtils

class AboutActivity : BaseActivity(), View.OnClickListener {
    private lateinit var binding: AboutBinding
    private lateinit var viewModel: AboutViewModel
    override fun onInit(savedInstanceState: Bundle?) {
        // Light status bar icons are requested exactly when the app is not in dark mode.
        CommonUtils.setLightStatusBar(this, !CommonUtils.isDarkMode(this))
        binding = DataBindingUtil.setContentView(this, R.layout.activity_about)
        viewModel = ViewModelProvider(this).get(AboutViewModel::class.java)
        binding.viewModel = viewModel
        // The view model receives this activity's lifecycle events.
        lifecycle.addObserver(viewModel)
    }

    override fun onInitEvent() {
        binding.toolbar.back.setOnClickListener(BackClickListener(this))
        binding.itemSoftwareUpdate.setOnClickListener(this)
        binding.itemPrivacyPolicy.setOnClickListener(this)
        binding.itemUserAgreement.setOnClickListener(this)
        binding.itemOpenSource.setOnClickListener(this)
        binding.improvementSwitch.setOnCheckedChangeListener(ImprovementCheckListener(this))
        // The callback ignores its String and Int arguments. It opens WebActivity with a title and
        // a details URL chosen by the current dark-mode state.
        c.g.a.b.d.l.s.a.r1(binding.tvJoinHint, R.string.join_improvement_program_hint, R.color.color_accent,
            intArrayOf(R.string.join_improvement_program_hint_1)) { _: String, _: Int ->
            startActivity(
                Intent(
                    this@AboutActivity,
                    WebActivity::class.java
                ).putExtra("title", getString(R.string.improvement_program_details))
                    .putExtra(
                        "url",
                        if (CommonUtils.isDarkMode(this@AboutActivity)) getString(R.string.improvement_program_details_dark_url) else getString(R.string.improvement_program_details_url)
                    )
            )
        }
    }

    /**
     * A null view or an unlisted id matches no branch and does nothing.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.item_software_update -> {
                val appPackageName = packageName
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, "market://details?id=$appPackageName".toUri()).apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) })
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                    startActivity(Intent(Intent.ACTION_VIEW, "https://play.google.com/store/apps/details?id=$appPackageName".toUri()).apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) })
                }
            }

            R.id.item_privacy_policy -> {
                c.g.a.b.d.l.s.a.z1(this, R.string.privacy_policy, null, false, 6)
            }

            R.id.item_user_agreement -> {
                c.g.a.b.d.l.s.a.z1(this, R.string.user_agreement, null, false, 6)
            }
            R.id.item_open_source -> {
                c.g.a.b.d.l.s.a.w1(this, R.string.coming_soon, 0, 2)
            }
        }
    }

}
