/*
 * Runs the find-my-earbud screen: it reads a device address from the launching intent, passes it
 * to FindEarViewModel and binds the layout to that view model and to this activity as event
 * handler. The stateRight observer turns the numeric state into one of the view methods, each of
 * which sets the rightPlayBg animation and the tvHint text. clickRightFindEar starts or stops
 * ringing through the view model. createContentConfig must run before onInitObserver or
 * clickRightFindEar, because it assigns the lateinit view model they use.
 */
package com.taltato.elekid.find.os

import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.taltato.base.dialog.confirm.ConfirmMsgViewModel
import com.taltato.base.view.ActionViewConfig
import com.taltato.base.view.BaseConfig
import com.taltato.ear.BR
import com.taltato.ear.R
import com.taltato.ear.databinding.ElekidOsFindEarActivityBinding
import com.taltato.earbase.find.BaseOsFindEarActivity
import com.taltato.elekid.find.FindEarViewModel

class OsFindEarActivity: BaseOsFindEarActivity<ElekidOsFindEarActivityBinding>() {
    /**
     * Assigned in createContentConfig; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var findEarViewModel: FindEarViewModel
    /**
     * Filled with button, title and message strings in onInitObserver and reused for every start
     * tap.
     */
    private val warningViewModel = ConfirmMsgViewModel()
    override fun createContentConfig(contentConfig: BaseConfig) {
        findEarViewModel = ViewModelProvider(this)[FindEarViewModel::class.java]
        // Null when the intent has no extras or no such key, and passed on unchanged.
        val deviceAddress = intent.extras?.getString("device_address")
        findEarViewModel.initViewModel(deviceAddress)
        contentConfig.setLayoutId(R.layout.elekid_os_find_ear_activity)
            .addVariable(BR.viewModel, findEarViewModel)
            .addVariable(BR.eventHandler, this)

    }

    override fun createActionViewConfig(contentConfig: ActionViewConfig) {
        contentConfig.setSubTitle(getString(R.string.find_my_headphone))
    }

    override fun onInitObserver(binding: ElekidOsFindEarActivityBinding) {
        // 0: idle, 1: connecting, 2: ringing, 3: failed
        findEarViewModel.stateRight.observe(this){
            // Values outside 0 to 3 match no branch and leave the view as it is.
            when(it){
                0 -> {
                    noneView()
                }
                2 -> {
                    ringView()
                }
                1 -> {
                    connectingView()
                }
                3 -> {
                    disConnectView()
                }

            }
        }
        // Only a true value resets the view; false or null leave it unchanged, and so does a
        // ringing state (2), which both values bring back to a recreated screen.
        findEarViewModel.deviceConnect.observe(this) { isConnected ->
            if (isConnected == true && findEarViewModel.stateRight.value != 2) {
                connectedView()
            }
        }
        // Puts the animation and hint into their default look before any state change arrives.
        setAnimal()

        warningViewModel.positionBtn.set(getString(R.string.ear_tip_spec_fit_init_play))
        warningViewModel.negativeBtn.set(getString(R.string.cancel))
        warningViewModel.title.set(getString(R.string.findme_volume_warming_title))
        warningViewModel.msg.set(getString(R.string.findme_volume_warming_body))

    }

    private fun setAnimal() {
        connectedView()
    }


    fun clickRightFindEar(){
        when(findEarViewModel.stateRight.value){
            // Starting from idle or failed first shows the volume warning; findEar(6) runs only
            // from the dialog's confirm callback.
            3, 0 -> {
                showConfirmMsgDialog(warningViewModel, {
                    findEarViewModel.findEar(6)
                })
            }
            // Stopping while connecting or ringing needs no confirmation; a null state falls to
            // the empty else and does nothing.
            2, 1 -> {
                findEarViewModel.stopFindEar(6)
            }
            else -> {}
        }
    }


    /**
     * Clears the text but keeps whatever colour ringView or disConnectView last set.
     */
    private fun noneView(){
        mBinding.tvHint.text = ""
        mBinding.rightPlayBg.default()
    }

    /**
     * Hands tvHint to the base activity.
     */
    override val hintText: TextView
        get() = mBinding.tvHint

    private fun ringView(){
        mBinding.rightPlayBg.ring()
        mBinding.tvHint.text = getString(R.string.ring_single)
        mBinding.tvHint.setTextColor(ContextCompat.getColor(this,R.color.os_firmware_version_color))
    }

    private fun connectingView(){
        mBinding.rightPlayBg.connecting()
        mBinding.tvHint.text = ""
    }


    private fun connectedView() {
        mBinding.rightPlayBg.default()
        mBinding.tvHint.text = ""
    }
    private fun disConnectView(){
        mBinding.rightPlayBg.failed()
        mBinding.tvHint.text = getString(R.string.ring_failed)
        mBinding.tvHint.setTextColor(ContextCompat.getColor(this,R.color.nt_F2B8B5))
    }
}
