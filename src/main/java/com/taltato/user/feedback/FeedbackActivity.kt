/*
 * Feedback screen with two options: an idea or question opens a mail chooser, and a bug report
 * first shows the policy dialog, whose Continue button starts log capture in FeedbackViewModel.
 * The activity observes the view model's capture state to move a progress bar, switch between the
 * done and fail views, and send the log file as a mail attachment once capture finishes.
 * logCapturing is set on START and cleared on DONE or FAIL, and while it is set, back shows a
 * leave-confirmation dialog instead of closing. Whether the DONE handler or that dialog's
 * exitAlert sends the report depends on whether the dialog is showing when capture ends.
 */
package com.taltato.user.feedback

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.graphics.drawable.DrawableCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.taltato.base.ui.dialog.CommonAlertDialog
import com.taltato.smart.base.R.color
import common.app.base.util.CommonUtils.isDarkMode
import common.app.base.util.CommonUtils.setLightStatusBar
import com.taltato.base.util.ToastUtil.showToast
import com.taltato.user.R
import com.taltato.user.databinding.ActivityFeedbackBinding
import com.bratefen.issue.core.logcapture.CaptureEvent
import java.io.File

class FeedbackActivity : AppCompatActivity(), View.OnClickListener {

    private lateinit var viewModel: FeedbackViewModel
    private lateinit var binding: ActivityFeedbackBinding
    /**
     * True from START until DONE's delayed block or FAIL; it decides whether back asks for
     * confirmation and whether exitAlert may send the log.
     */
    private var logCapturing: Boolean = false
    /**
     * Lazy so it is built on the first bug click, after onCreate has assigned viewModel.
     */
    private val policyDialog by lazy { FeedbackPolicyDialog(viewModel) }

    /**
     * The DONE handler reads its isShowing to decide whether to send the report itself.
     */
    private val exitAlertDialog: CommonAlertDialog by lazy {
        CommonAlertDialog(
            context = this,
            titleResId = R.string.feedback_sure_leave,
            negativeTextId = R.string.exit,
            positiveTextId = R.string.cancel
        )
    }

    /**
     * Sends the log now if capture has finished with a file; otherwise the DONE handler sends it
     * once the dialog is closed, and a failed capture has nothing to send.
     */
    private fun exitAlert() {
        exitAlertDialog.dismiss()
        if (!logCapturing && !viewModel.logFile.value.isNullOrEmpty()) reportBug(File(viewModel.logFile.value!!))
    }

    override fun onBackPressed() {
        if (logCapturing)
            // The first callback dismisses the dialog and may send the log; the second closes the
            // screen while capture is still running.
            exitAlertDialog.show(this, {
                exitAlert()
            }, {
                finish()
            })
        else
            super.onBackPressed()
    }

    /**
     * Builds a mailto URI with the address, subject and body placed inline and wraps it in a
     * chooser with the given title; if no app can handle it, the exception message is shown as a
     * toast instead of crashing.
     */
    private fun openEmail(title: String, email: String, subject: String, content: String) {
        try {
            startActivity(
                Intent.createChooser(
                    Intent(
                        Intent.ACTION_SENDTO,
                        Uri.parse("mailto:$email?subject=$subject&body=$content")
                    ),
                    title
                )
            )
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
            showToast(e.message)
        }
    }

    private fun reportBug(file: File) {
        val emailIntent = Intent(Intent.ACTION_SEND).apply {
            type = "message/rfc822"
            putExtra(Intent.EXTRA_EMAIL, arrayOf("feedback@company.example"))
            putExtra(Intent.EXTRA_SUBJECT, "")
            putExtra(Intent.EXTRA_TEXT, "")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                val uri = FileProvider.getUriForFile(
                    this@FeedbackActivity,
                    "com.taltato.smartcenter.fileProvider",
                    file
                )
                putExtra(Intent.EXTRA_STREAM, uri)
            } else {
                putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file))
            }
        }
        startActivity(Intent.createChooser(emailIntent, "File a bug"))
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.op_idea -> openEmail(getString(R.string.i_have_an_idea_or_a_question), "feedback@company.example", "", "")
            // Capture does not start here; it starts from the dialog's Continue button.
            R.id.op_bug -> policyDialog.show(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setLightStatusBar(this, !isDarkMode(this))
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        binding = DataBindingUtil.setContentView(this, R.layout.activity_feedback)
        viewModel = ViewModelProvider(this).get(FeedbackViewModel::class.java)
        binding.model = viewModel
        binding.action.tvTitle.setText(R.string.title_empty)
        // The toolbar back icon goes through onBackPressed, so it gets the same confirmation while
        // capturing.
        binding.action.ivBack.setOnClickListener { onBackPressed() }
        binding.opIdea.setOnClickListener(this)
        binding.opBug.setOnClickListener(this)

        // The observer closure keeps this bar value across events; DONE and FAIL reset it to 0 so
        // the next capture starts empty.
        var progress = 0
        viewModel.state.observe(this) {
            when (it) {
                CaptureEvent.START -> {
                    binding.opBug.isClickable = false
                    logCapturing = true
                    // Tint the bug option icon while logs are being captured
                    val opBug = binding.opBug
                    opBug.iconDrawable?.let { icon -> DrawableCompat.wrap(icon) }?.let { drawable ->
                        drawable.setTintList(ContextCompat.getColorStateList(opBug.context, color.nt_surface_87))
                        opBug.iconView?.setImageDrawable(drawable)
                    }
                    binding.captureProgress.visibility = View.VISIBLE
                    binding.captureLogDone.visibility = View.GONE
                }
                CaptureEvent.PROGRESS -> {
                    // Each event adds an equal share, and the value stays at MAX_PROGRESS once
                    // reached: with logTypeCount 4 the bar reads 25, 50, 75, 100, then 100 for any
                    // later PROGRESS.
                    progress = if (progress < MAX_PROGRESS)
                        progress + MAX_PROGRESS / viewModel.logTypeCount
                    else
                        MAX_PROGRESS

                    binding.captureProgress.setProgress(progress)
                }
                CaptureEvent.DONE -> {
                    binding.captureProgress.setProgress(MAX_PROGRESS)
                    // The 100 ms delay leaves the full bar visible before it is swapped for the
                    // done view. If the leave dialog is open, sending is left to exitAlert, which
                    // by then sees logCapturing as false.
                    Handler().postDelayed({
                        binding.opBug.isClickable = true
                        logCapturing = false
                        binding.captureProgress.visibility = View.GONE
                        binding.captureLogDone.visibility = View.VISIBLE
                        if (!exitAlertDialog.isShowing) {
                            reportBug(File(viewModel.logFile.value ?: ""))
                        }
                    }, 100)
                    // This runs at once, before the delayed block, so the next capture's PROGRESS
                    // events start from 0.
                    progress = 0
                }
                CaptureEvent.FAIL -> {
                    progress = 0
                    // After a failure the bug option stays unclickable, and no report is sent.
                    binding.opBug.isClickable = false
                    binding.captureProgress.visibility = View.GONE
                    binding.captureLogFail.visibility = View.VISIBLE
                    binding.captureLogDone.visibility = View.GONE
                    logCapturing = false
                }
            }
        }
        // Registers the view model for this activity's lifecycle so its ON_CREATE reset and
        // ON_DESTROY timer shutdown run.
        lifecycle.addObserver(viewModel)
    }
}
