/*
 * Shows a vertical list of settings options taken from a SettingsConfig passed in the intent under
 * "settings". Each row is bound to one option, and row clicks go to an OptionClickListener that
 * gets the row holder, this activity and the whole config. Leaving with back reports a cancelled
 * result.
 */
package com.taltato.smart.index.activity

import android.app.Activity
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.taltato.smart.base.BaseActivity
import com.taltato.smart.base.contracts.bean.SettingsConfig
import com.taltato.smart.index.R
import com.taltato.smart.index.databinding.ActivitySettingsBinding
import com.taltato.smart.index.databinding.ItemSettingsBinding
import com.taltato.smart.index.viewmodel.HomeViewModel
import com.taltato.smart.adapter.SettingsAdapter
import com.taltato.smart.index.listener.SettingsBackClickListener
import com.taltato.smart.index.listener.OptionClickListener
import common.app.base.util.CommonUtils

class SettingsActivity : BaseActivity() {

    companion object {
        const val DEFAULT_MODE = 0
    }

    lateinit var binding: ActivitySettingsBinding

    lateinit var viewModel: HomeViewModel

    override fun onBackPressed() {
        // The result is set before super.onBackPressed so the caller receives RESULT_CANCELED when
        // this activity closes.
        setResult(Activity.RESULT_CANCELED)
        super.onBackPressed()
    }

    override fun onInit(savedInstance: Bundle?) {
        super.onInit(savedInstance)
        CommonUtils.setLightStatusBar(this, !CommonUtils.isDarkMode(this))
        binding = DataBindingUtil.setContentView(this, R.layout.activity_settings)
        val settingsConfig = intent?.getParcelableExtra<SettingsConfig>("settings")
        binding.recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // This HomeViewModel is scoped to this activity, so it is a separate instance from the one
        // HomeActivity holds.
        viewModel = ViewModelProvider(this).get(HomeViewModel::class.java)
        // Without a config no adapter is set and the list stays empty, yet setConfig below still
        // runs with null.
        if (settingsConfig != null) {
            binding.recyclerView.adapter =
                SettingsAdapter(ItemSettingsBinding::inflate, settingsConfig.options) { holder, settings ->
                    holder.binding.bind(settings)
                    holder.itemView.setOnClickListener(OptionClickListener(holder, this@SettingsActivity, settingsConfig))
                }
        }
        binding.setConfig(settingsConfig)
    }

    override fun onInitEvent() {
        binding.toolbar.back.setOnClickListener(SettingsBackClickListener(this))
    }
}
