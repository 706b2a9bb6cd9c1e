/*
 * Activity that runs a recording screen with a live spectrum and an animated input bar. On
 * creation it either closes at once, when RecordingUtils says it was launched after a stop, or
 * inflates the layout, builds a SpectrumViewController, asks for RECORD_AUDIO and subscribes to
 * the view model's LiveData. After permission is granted and audio focus is obtained, the
 * controller and view model start recording and the input bar slides in. When the view model posts
 * closeActivity, the bar animates down and then sideways before finish(). onDestroy stops the
 * recorder, releases focus and reports a zero status byte to the selected device on an IO
 * coroutine.
 */
package com.taltato.earbase.essential

import android.Manifest
import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Bundle
import android.view.View
import android.view.animation.PathInterpolator
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import com.taltato.base.launcher.RequestPermissionsLauncher
import com.taltato.base.util.Logger
import com.taltato.base.util.NothingOSUtil
import com.taltato.base.util.ToastUtil
import com.taltato.database.util.SpUtils
import com.taltato.device.IOTDeviceManager
import com.taltato.ear.R
import com.taltato.ear.databinding.ActivityRecordUiBinding
import com.taltato.link.bluetooth.sdk.XBluetoothManager
import kotlinx.coroutines.launch

class AudioRecordActivity : ComponentActivity() {

    private lateinit var viewModel: AudioRecordViewModel
    private var uiDummy: View? = null
    private lateinit var mBinding: ActivityRecordUiBinding

    private var audioManager: AudioManager? = null
    private var audioFocusRequest: AudioFocusRequest? = null

    private val requestPermissionsLauncher by lazy { RequestPermissionsLauncher() }

    private lateinit var controller: SpectrumViewController

    override fun onCreate(savedInstanceState: Bundle?) {
        // setTheme has to run before super.onCreate so the window takes the translucent theme;
        // when this launch is then skipped, no opaque window appears.
        if (RecordingUtils.isSuppressSpaceUiArmed) {
            setTheme(android.R.style.Theme_Translucent_NoTitleBar)
        }
        super.onCreate(savedInstanceState)
        // This return leaves viewModel, mBinding and controller uninitialised, which is why
        // onDestroy checks viewModel with isInitialized.
        if (RecordingUtils.shouldSuppressSpaceUiAfterStop()) {
            Logger.d("AudioRecordTag skip AudioRecordActivity: launched after stop broadcast")
            overridePendingTransition(0, 0)
            moveTaskToBack(true)
            finish()
            return
        }
        RecordingUtils.showRocrdingActivity = true
        Logger.d("AudioRecordTag stopRecorder onCreate")

        viewModel = ViewModelProvider(this).get(AudioRecordViewModel::class.java)
        mBinding = ActivityRecordUiBinding.inflate(layoutInflater)
        setContentView(mBinding.root)

        val spectrumView = mBinding.spectrumView
        controller = SpectrumViewController(spectrumView)

        // The bar starts fully transparent; animateInputBarIn fades it to 1 as it slides up.
        mBinding.inputBarView.alpha = 0f

        // Request the permission during initialization of the Activity
        requestPermission()

        updateData()
    }

    private fun startRecord() {
        // audioManager is only set by requestAudioFocus and is cleared again by releaseAudioFocus,
        // so recording can start only between those two calls.
        val audioManager = audioManager ?: return

        controller.startRecord()
        viewModel.startRecorder(this@AudioRecordActivity, audioManager)
        animateInputBarIn()
    }

    private fun updateData() {
        // The close sequence stops the spectrum and drops focus first, then runs two chained
        // animations, and calls finish() only from the last end action.
        viewModel.closeActivity.observe(this){
            if (it == true) {
                Logger.d("AudioRecordTag finish activity")
                controller.stopRecord()
                releaseAudioFocus()
                controller.clearVolumeLevel()
                mBinding.inputActionButton.visibility = View.VISIBLE
                animateInputBarOut {
                    animateInputBarXOut {
                        finish()
                    }
                }

            }
        }

        viewModel.dbValue.observe(this) { db ->
            if (viewModel.quit.get()) return@observe
            controller.updateVolumeLevel(db)
        }

        viewModel.countTime.observe(this) { text ->
            mBinding.countDownTime.text = text
        }

    }



    private fun animateInputBarIn() {
        // post defers the work until after layout, so y holds the laid-out top. For example, with
        // a 2400 px screen and y = 1800, translationY becomes 600, which puts the bar at the
        // bottom edge before it slides back to 0.
        mBinding.inputBarView.post {
            val startY = mBinding.inputBarView.y
            mBinding.inputBarView.translationY = resources.displayMetrics.heightPixels - startY
            mBinding.inputBarView.animate()
                .translationY(0f)
                .alpha(1f)
                .setDuration(600L)
                .setInterpolator(PathInterpolator(0.75f, 0f, 0.2f, 1f))
                .start()
        }
    }

    private fun animateInputBarOut(onEnd: () -> Unit) {
        mBinding.inputBarView.post {
            // The target Y is the toPx result plus half the screen height. For example, 40 px +
            // 2400 / 2 = 1240; with y = 1800, declineY = -560, so the bar's top moves to 1240.
            val firstAnimationTargetY = RecordingUtils.toPx(
                RecordingUtils.getEssentialKeyOffset(this.resources),
                this.resources
            ) + this.resources.displayMetrics.heightPixels / 2
            val currentViewTopY = mBinding.inputBarView.y

            val declineY = firstAnimationTargetY - currentViewTopY

            mBinding.inputBarView.animate()
                .translationY(declineY)
                .setDuration(600L)
                .setInterpolator(PathInterpolator(0.75f, 0f, 0.2f, 1f))
                .withEndAction {
                    onEnd()
                }
                .start()
        }
    }

    private fun animateInputBarXOut(onEnd: () -> Unit) {
        mBinding.inputBarView.post {
            Logger.d("AudioRecordTag translationX")
            // For example, 1080 px width minus 48 px padding gives a 1032 px shift to the right,
            // which moves the bar almost entirely off screen.
            val targetX = resources.displayMetrics.widthPixels -
                    resources.getDimensionPixelSize(R.dimen.input_bar_horizontal_padding)

            mBinding.inputBarView.animate()
                .translationX(targetX.toFloat())
                .setDuration(400L)
                .setInterpolator(PathInterpolator(0.65f, 0f, 0.0f, 1f))
                .withEndAction {
                    onEnd()
                }
                .start()
        }
    }


    private fun requestPermission() {
        // When isSupportEssential is false, neither callback runs, so no recording starts and the
        // screen only closes through closeActivity.
        if (NothingOSUtil.isSupportEssential){
            requestPermissionsLauncher.required(
                this,
                arrayOf(Manifest.permission.RECORD_AUDIO),
                granted = { granted() },
                denied = { denied() },
                dotAskAgain = { })
        }
    }

    private fun granted() {
        Logger.d("AudioRecordTag granted")
        val hasFocus = requestAudioFocus(this)

        if (hasFocus) {
            Logger.d("AudioRecordTag stopRecorder granted startRecord,type:${viewModel.currentType}")
            // Only types 1 and 2 start recording; any other type keeps the focus that was just
            // granted but records nothing.
            when (viewModel.currentType) {
                1, 2 -> { startRecord() }
            }
        } else {
            viewModel.sendEssentialSpaceStatus(2.toByte())
        }
    }

    private fun denied() {
        ToastUtil.showToast("Lost Permission")
        viewModel.sendEssentialSpaceStatus(4.toByte())
    }

    /**
     * Requests audio focus for recording
     */
    private fun requestAudioFocus(context: Context): Boolean {

        if (audioManager == null) {
            audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        }

        // A new request is built on every call and replaces the stored one. Because delayed gain
        // is refused, the result is either granted immediately or treated as a failure.
        audioFocusRequest = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE)
            .setAudioAttributes(
                AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .build()
            )
            .setAcceptsDelayedFocusGain(false)
            .setOnAudioFocusChangeListener { focusChange ->
                handleAudioFocusChange(focusChange)
            }
            .build()

        val result = audioFocusRequest?.let {
            audioManager?.requestAudioFocus(it)
        }
        Logger.d("AudioRecordTag result focus:${result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED}")
        // If the request is missing, result is null and compares unequal to GRANTED, so the method
        // returns false.
        return result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
    }

    /**
     * Handle audio focus change events
     */
    private fun handleAudioFocusChange(focusChange: Int) {
        // Full and transient loss both stop the recorder. A regained focus is only logged, so
        // recording does not resume, and a duck-able loss is ignored.
        when (focusChange) {
            AudioManager.AUDIOFOCUS_GAIN -> {
                Logger.d("AudioRecordTag focus:AUDIOFOCUS_GAIN")
            }
            AudioManager.AUDIOFOCUS_LOSS -> {
                Logger.d("AudioRecordTag focus:AUDIOFOCUS_LOSS")
                viewModel.stopRecorder()
            }
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                Logger.d("AudioRecordTag focus:AUDIOFOCUS_LOSS_TRANSIENT")
                viewModel.stopRecorder()
            }
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                Logger.d("AudioRecordTag focus:AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK")
            }
        }
    }

    private fun releaseAudioFocus() {
        audioFocusRequest?.let {
            audioManager?.abandonAudioFocusRequest(it)
        }
        // Both fields are nulled so that a second call, for example from the close observer and
        // again from onDestroy, abandons nothing twice.
        audioFocusRequest = null
        audioManager = null
    }

    override fun onDestroy() {
        Logger.d("AudioRecordTag onDestroy")
        Logger.d("controlRecording onDestroy")
        // viewModel is unset when onCreate took the early-return path.
        if (this::viewModel.isInitialized) {
            viewModel.stopRecorder(false)
        }

        releaseAudioFocus()

        super.onDestroy()
        if (this::viewModel.isInitialized) {
            // The coroutine runs on the Bluetooth manager's IO scope and outlives the activity. It
            // looks up the device by the saved MAC and sends byte 0; nothing is sent when there is
            // no device or it has no twsDevice.
            XBluetoothManager.get().getIOScope().launch {
                val iotDevice =
                    IOTDeviceManager.getIOTDeviceByMacAddress(SpUtils.getSelectDeviceMac())
                iotDevice?.twsDevice?.let {
                    RecordingUtils.callbackToEarEssential(
                        0.toByte(),
                        it
                    )
                }
            }
        }
        // The flag is cleared even on the early-return path, where it was never set to true.
        RecordingUtils.showRocrdingActivity = false
    }
}
