/*
 * Exposes itself to the layout as eventHandler, and its data-bound FeedBackViewModel fields drive
 * what the screen shows. onCreate binds the view and registers this activity with BigDataControl.
 * onClickGetLog resolves the currently selected device and passes its TWS part to BigDataControl.
 * Progress and result callbacks update the model on the UI thread, and onDestroy hands the
 * activity back to BigDataControl.
 */
package com.taltato.event.log.fetch

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.taltato.database.util.SpUtils
import com.taltato.device.IOTDeviceManager
import com.taltato.ear.R
import com.taltato.ear.databinding.FeedbackBuriedActivityBinding
import com.taltato.event.log.BigDataControl
import com.taltato.event.log.service.OnProgressListener
import com.taltato.event.log.service.OnResultListener

/**
 * Device log screen (opened from the log-fetch notification): binds FetchBuriedLogService through
 * BigDataControl and, on "get log", pulls the selected earbuds' logs, showing the progress.
 */
class FeedBackBuriedLogActivity : AppCompatActivity(), OnProgressListener, OnResultListener {
    private val viewModel: FeedBackViewModel by lazy { ViewModelProvider(this)[FeedBackViewModel::class.java] }
    private lateinit var binding: FeedbackBuriedActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FeedbackBuriedActivityBinding.inflate(layoutInflater)
        binding.viewModel = viewModel
        binding.eventHandler = this
        setContentView(binding.root)
        BigDataControl.bindService(this, this)
    }

    fun onClickGetLog() {
        // A missing selected MAC, an unknown device or a device without a TWS part all end here
        // with a message and no fetch.
        val twsDevice = IOTDeviceManager.getIOTDeviceByMacAddress(SpUtils.getSelectDeviceMac())?.twsDevice
        if (twsDevice == null) {
            viewModel.describe.set(getString(R.string.feedback_no_device))
            return
        }
        // The button is hidden while a fetch runs and shown again only in onResult, so a second
        // fetch cannot be started from the screen meanwhile.
        viewModel.getLogBtnVisible.set(View.GONE)
        viewModel.percentVisible.set(View.VISIBLE)
        BigDataControl.startActivelyGetLogs(twsDevice, true, this, this)
    }

    override fun onProgress(totalProgress: Int, percentText: String) {
        // Listener calls may arrive off the main thread, so observable updates are posted to it.
        runOnUiThread {
            viewModel.progress.set(totalProgress)
            viewModel.percentText.set(percentText)
        }
    }

    override fun onResult(result: String) {
        runOnUiThread {
            viewModel.percentVisible.set(View.GONE)
            viewModel.getLogBtnVisible.set(View.VISIBLE)
            // An empty result string is shown as the generic done message. Any other text is shown
            // as it arrives.
            viewModel.describe.set(result.ifEmpty { getString(R.string.feedback_log_done) })
        }
    }

    override fun onDestroy() {
        // BigDataControl is told before super.onDestroy, while the activity is still whole.
        BigDataControl.onDestroy(this)
        super.onDestroy()
    }
}
