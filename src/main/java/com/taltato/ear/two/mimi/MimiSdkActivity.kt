/*
 * Screen that hosts the Mimi SDK UI. A companion launcher brings it to the front. Content setup
 * creates MimiSdkViewModel from the intent extras before it sets the layout. onInit pads the
 * toolbar and wires up the back button. Destroying the screen ends GooglePlayScoreUtil's control.
 */
package com.taltato.ear.two.mimi

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.ViewModelProvider

import com.taltato.base.util.ext.getStatusBarHeight
import com.taltato.base.view.ActionViewConfig
import com.taltato.base.view.BaseActivity
import com.taltato.base.view.BaseConfig
import com.taltato.ear.R
import com.taltato.ear.databinding.BaseActivityBinding
import com.taltato.ear.databinding.EarTwoMimiActivityBinding
import com.taltato.earbase.score.GooglePlayScoreUtil

class MimiSdkActivity : BaseActivity<EarTwoMimiActivityBinding>() {

    companion object {
        fun startMimiSDK(context: Activity) {
            val intent = Intent(context, MimiSdkActivity::class.java)
            // SINGLE_TOP with CLEAR_TOP reuses an existing instance and clears the activities
            // above it, so a new copy is not stacked.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            context.startActivity(intent)
        }
    }

    override fun createActionViewConfig(contentConfig: ActionViewConfig) {
        super.createActionViewConfig(contentConfig)
        contentConfig.setNoTitle()
    }

    override fun onInit(savedInstanceState: Bundle?) {
        super.onInit(savedInstanceState)
        // Moves the toolbar content below the status bar, because onInitStatusBar is left empty.
        mBinding.toolbar.setPadding(0, resources.getStatusBarHeight(), 0, 0)
        mBinding.ivBack.setOnClickListener {
            finish()
        }
    }


    lateinit var viewModel: MimiSdkViewModel
    override fun createContentConfig(contentConfig: BaseConfig) {
        viewModel = ViewModelProvider(this).get(MimiSdkViewModel::class.java)
        // startMimiSDK puts no extras, so register may receive null here.
        viewModel.register(intent?.extras)
        contentConfig.setLayoutId(R.layout.ear_two_mimi_activity)
    }

    override fun onDestroy() {
        super.onDestroy()
        GooglePlayScoreUtil.endControl()
    }

    // Status bar space is handled by the toolbar padding set in onInit
    override fun onInitStatusBar(rootBinding: BaseActivityBinding) {

    }
}
