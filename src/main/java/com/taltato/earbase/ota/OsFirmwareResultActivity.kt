/*
 * Shows the outcome of a firmware update and hands a result back to the caller.
 * createContentConfig fills the view model from intent extras, and onInit registers the activity
 * as an OTA transfer listener. The buttons route through onBackPressedInner, which unregisters the
 * listener and returns RESULT_OK with a TRY_AGAIN flag. The first transfer progress callback
 * closes the screen.
 */
package com.taltato.earbase.ota

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.taltato.base.util.ext.getStatusBarHeight
import com.taltato.base.view.ActionViewConfig
import com.taltato.base.view.BaseActivity
import com.taltato.base.view.BaseConfig
import com.taltato.database.util.SpUtils
import com.taltato.device.IOTDeviceManager
import com.taltato.ear.BR
import com.taltato.ear.R
import com.taltato.ear.databinding.BaseActivityBinding
import com.taltato.ear.databinding.OsFirmwareResultActivityBinding
import com.taltato.ota.OTAHelper
import com.taltato.ota.callback.TransferInterface
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OsFirmwareResultActivity : BaseActivity<OsFirmwareResultActivityBinding>(), TransferInterface {

    override fun isSystemPage(): Boolean {
        return true
    }

    companion object {
        const val SUCCESS = "SUCCESS"
        const val TRY_AGAIN = "TRY_AGAIN"
    }

    /**
     * Lateinit: assigned in createContentConfig, so that must run before hasFeedback, the click
     * handlers or onBackPressedInner read it.
     */
    internal lateinit var viewModel: OsFirmwareResultViewModel
    /**
     * Holds the running try-again check, so repeated taps do not start a second one while it is
     * still active.
     */
    var tryAgainJob: Job? = null

    override fun createActionViewConfig(contentConfig: ActionViewConfig) {
        contentConfig.setNoTitle()
    }

    /**
     * Set by the first transfer callback and read from the IO coroutine in onClickTryAgain.
     */
    var isInTransfer = false

    private fun hasFeedback(): Boolean {
        return IOTDeviceManager.getProductByMacAddress(viewModel.address)?.isHasFeedback ?: false
    }

    override fun createContentConfig(contentConfig: BaseConfig) {
        viewModel = ViewModelProvider(this)[OsFirmwareResultViewModel::class.java]
        val success = intent.getBooleanExtra(SUCCESS, false)
        val address = intent.getStringExtra("device_address")
        // Without a device_address extra, the currently selected device's MAC is used.
        viewModel.address = address ?: SpUtils.getSelectDeviceMac()
        viewModel.contactUsText.set(getString(R.string.cancel))
        viewModel.successVisible.set(success)
        contentConfig.setLayoutId(R.layout.os_firmware_result_activity)
            .addVariable(BR.viewModel, viewModel)
            .addVariable(BR.eventHandler, this)
    }

    override fun onInit(savedInstanceState: Bundle?) {
        super.onInit(savedInstanceState)

        OTAHelper.registerTransfer(this)
    }


    override fun onInitStatusBar(rootBinding: BaseActivityBinding) {
        rootBinding.rootView.setPadding(
            0,
            resources.getStatusBarHeight(),
            0,
            0
        )
    }

    fun onClickDone() {
        onBackPressedInner()
        finish()
    }

    fun onClickTryAgain() {
        // A previous check that is still active makes this tap a no-op.
        if (tryAgainJob != null && tryAgainJob!!.isActive) {
            return
        }
        tryAgainJob = lifecycleScope.launch(Dispatchers.IO) {
            // If a transfer has started or the OTA device reports connected, the screen just
            // finishes. Otherwise clickTryAgain is set to true and sent back.
            if (isInTransfer || OTAHelper.getOTADevice()?.isConnected() == true) {
                withContext(Dispatchers.Main) {
                    finish()
                }
            } else {
                withContext(Dispatchers.Main) {
                    // Set before onBackPressedInner so the result intent carries TRY_AGAIN = true.
                    viewModel.clickTryAgain.set(true)
                    onBackPressedInner()
                }
            }
        }
    }

    override fun onBackPressedInner() {
        // Unregistering here stops further transfer callbacks once the screen is leaving;
        // setResult must come before super so the caller receives the flag.
        OTAHelper.unregisterTransfer(this)
        val intent = Intent()
        intent.putExtra(TRY_AGAIN, viewModel.clickTryAgain.get())
        setResult(Activity.RESULT_OK, intent)
        super.onBackPressedInner()
    }

    fun onClickContactUs() {
        onBackPressedInner()
        finish()
    }

    override fun transfer(progress: Int) {
        // Only the first progress update finishes the activity; later ones return early.
        if (isInTransfer) {
            return
        }
        isInTransfer = true
        finish()
    }

    override fun transferFail(errorCode: Int, errorMsg: String?) {

    }

    override fun transferSuccess() {

    }
}
