/*
 * Shows the pairing screen for a discovered earbud model: two bud images, a name label, and
 * buttons to set up the device or scan again. On first display it waits for the enter
 * shared-element transition to end, then moves and scales the two bud images onto target views
 * while fading in the labels and buttons. A recreated activity, whose retained view model already
 * has isReloadView set, also replays that animation once the views are laid out. Tapping setup
 * hides the controls and asks PairViewModel to pair; its pairLoading and paired LiveData then
 * drive a loading dialog and either the connect-and-guide path or a retry dialog.
 */
package com.taltato.earbase.pair

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.app.SharedElementCallback
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.animation.PathInterpolator
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.taltato.base.dialog.loading.BaseLoadingDialog
import com.taltato.base.popupwindow.BottomAlertDialog
import com.taltato.base.router.RouterFactory
import com.taltato.base.view.ActionViewConfig
import com.taltato.base.view.ApplicationViewModel
import com.taltato.base.view.BaseActivity
import com.taltato.base.view.BaseConfig
import com.taltato.broadcase.model.PairItemModel
import com.taltato.database.util.SpUtils
import com.taltato.device.IOTDeviceManager
import com.taltato.ear.BR
import com.taltato.ear.R
import com.taltato.ear.databinding.AnimalBasePairActivityBinding
import com.taltato.ear.databinding.BaseActivityBinding
import com.taltato.log.FileLog
import com.taltato.log.Logger
import com.taltato.log.feedback.LogFeedback
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * pairItem is read from the device router in createContentConfig; when the router returns anything
 * but a PairItemModel it stays null, so onInit shows default images and clickSetupDevice does
 * nothing.
 */
open class AnimalBasePairActivity : BaseActivity<AnimalBasePairActivityBinding>() {
    var pairItem: PairItemModel? = null
    private lateinit var pairViewModel: PairViewModel
    /**
     * Records which of the two name labels onInit kept, so the failure dialog re-shows only that
     * one.
     */
    private var isCmfText = false
    private var applicationViewModel: ApplicationViewModel? = null
    private var loadingDialog: BaseLoadingDialog? = null

    /**
     * Lazy, so the dialog is built on the first pairing failure and reused for any later ones.
     */
    private val pairFailureDialog: BottomAlertDialog by lazy {
        BottomAlertDialog(
            this,
            R.string.pair_unsuccessful,
            R.string.try_again,
            R.string.cancel
        )
    }

    override fun onInitStatusBar(rootBinding: BaseActivityBinding) {

    }

    override fun createActionViewConfig(contentConfig: ActionViewConfig) {
        contentConfig.setNoTitle()
    }

    override fun createContentConfig(contentConfig: BaseConfig) {
        // Scoped to this activity through ViewModelProvider, so the view model and its
        // isReloadView flag survive a configuration change.
        pairViewModel = ViewModelProvider(this)[PairViewModel::class.java]
        // Stays null when the Application is not a ViewModelStoreOwner; the safe calls on it below
        // are then skipped.
        applicationViewModel =
            (application as? ViewModelStoreOwner)?.let { ViewModelProvider(it)[ApplicationViewModel::class.java] }
        loadingDialog = BaseLoadingDialog.newInstance()
        contentConfig.setLayoutId(R.layout.animal_base_pair_activity)
            .addVariable(BR.eventHandler, this)
        val any = RouterFactory.deviceRouter.getPairItem()
        if (any is PairItemModel) {
            pairItem = any
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The state-loss variant is used because by onDestroy the activity may already have saved
        // its state.
        loadingDialog?.dismissAllowingStateLoss()
    }

    // Writes a debug line to the file log, and to logcat in debug builds
    private inline fun logDebug(message: () -> String) {
        val logger: Logger = com.taltato.base.util.Logger
        val tag = logger.TAG
        val depth = logger.depth
        // The message lambda is inlined and only invoked when logging is enabled, so the string is
        // never built otherwise.
        if (logger.isCanLogger(true)) {
            val text = message()
            if (text.isNotEmpty()) {
                val (className, traceInfo) = logger.getTrace(depth)
                FileLog.print(Log.DEBUG, logger.sdf.format(Date()), tag, "$text $traceInfo")
                if (logger.isDebug) {
                    Log.i(tag + className, "$text $traceInfo")
                }
            }
        }
    }

    override fun onInit(savedInstanceState: Bundle?) {
        // Holds the (left, right) drawable ids; both the moving images and the target images get
        // the same pair, so the animation ends on matching pictures.
        var needAnimator: Pair<Int, Int>
        // An unknown or null modelId falls to the default drawables and leaves the name labels as
        // the layout defines them.
        IOTDeviceManager.getInfoByModelId(pairItem?.modelId)?.let {
            mBinding.earName.text = if (it.deviceNameAllUpCase) {
                it.deviceName.uppercase()
            } else {
                it.deviceName
            }
            mBinding.earNameCmf.text = it.deviceName
            // Exactly one of the two name labels stays in the layout; the other is set GONE.
            if (it.isCmfText) {
                isCmfText = true
                mBinding.earName.visibility = View.GONE
            } else {
                isCmfText = false
                mBinding.earNameCmf.visibility = View.GONE
            }
            needAnimator = Pair(it.leftImage, it.rightImage)
        } ?: kotlin.run {
            needAnimator = Pair(R.drawable.ear_default_left, R.drawable.ear_default_right)
        }
        mBinding.leftImage.setImageResource(needAnimator.first)
        mBinding.rightImage.setImageResource(needAnimator.second)
        mBinding.targetLeftImage.setImageResource(needAnimator.first)
        mBinding.rightTargetImage.setImageResource(needAnimator.second)
        // These start transparent because earAnimalParameter fades each one in; pairBg joins them
        // only when a subclass enables it.
        mBinding.scanAgain.alpha = 0f
        mBinding.earName.alpha = 0f
        mBinding.setupDevice.alpha = 0f
        mBinding.earNameCmf.alpha = 0f
        if (hasPairBg()) {
            mBinding.pairBg.visibility = View.VISIBLE
            mBinding.pairBg.alpha = 0f
        }

        logDebug {
            "pair_view_bug isReloadView0:${pairViewModel.isReloadView}"
        }
        // isReloadView is false on the first onInit and set true at the end of it, so only a
        // recreated activity takes this branch; post waits until leftImage has been laid out,
        // since the positions are read from the views.
        if (pairViewModel.isReloadView) {
            mBinding.leftImage.post {
                earAnimalParameter()
            }
        }

        setEnterSharedElementCallback(object : SharedElementCallback() {
            override fun onSharedElementEnd(
                sharedElementNames: MutableList<String>?,
                sharedElements: MutableList<View>?,
                sharedElementSnapshots: MutableList<View>?
            ) {
                super.onSharedElementEnd(sharedElementNames, sharedElements, sharedElementSnapshots)
                // Waits START_DELAY_TIME (300 ms) off the main thread, then switches to Main
                // because animators must be started on the UI thread.
                CoroutineScope(Dispatchers.Default).launch {
                    delay(START_DELAY_TIME)
                    withContext(Dispatchers.Main) {
                        earAnimalParameter()
                    }
                }
            }
        })
        logDebug {
            "pair_view_bug isReloadView1:${pairViewModel.isReloadView}"
        }
        pairViewModel.isReloadView = true
    }

    /**
     * Builds one AnimatorSet that scales and translates each bud image onto its target view over
     * ANIMATOR_TIME, and fades the labels and buttons in. Sizes come from layout params, so all
     * four image views need fixed pixel sizes; wrap_content or match_parent yield negative values
     * and wrong scales.
     */
    fun earAnimalParameter() {
        val targetLeftParameter = getViewParameter(mBinding.targetLeftImage)
        val targetLeftW = targetLeftParameter.first.first
        val targetLeftH = targetLeftParameter.first.second
        val targetLeftX = targetLeftParameter.second.first
        val targetLeftY = targetLeftParameter.second.second

        val targetRightParameter = getViewParameter(mBinding.rightTargetImage)
        val targetRightW = targetRightParameter.first.first
        val targetRightH = targetRightParameter.first.second
        val targetRightX = targetRightParameter.second.first
        val targetRightY = targetRightParameter.second.second

        val leftParameter = getViewParameter(mBinding.leftImage)
        val LW = leftParameter.first.first
        val LH = leftParameter.first.second
        val LX = leftParameter.second.first
        val LY = leftParameter.second.second

        val rightParameter = getViewParameter(mBinding.rightImage)
        val RW = rightParameter.first.first
        val RH = rightParameter.first.second
        val RX = rightParameter.second.first
        val RY = rightParameter.second.second

        // Example: LW 100 and targetLeftW 150 give leftScaleX 1.5.
        val leftScaleX = (1f * targetLeftW / LW)
        val leftScaleY = (1f * targetLeftH / LH)
        // Cubic Bezier easing through (0.33, 0) and (0.67, 1); the right bud uses (0.26, 0) and
        // (0.48, 1), so the two buds ease differently.
        val interpolatorLeft = PathInterpolator(LEFT_PATH1, LEFT_PATH2, LEFT_PATH3, LEFT_PATH4)
        val leftAnimatorX =
            ObjectAnimator.ofFloat(mBinding.leftImage, "scaleX", 1f, leftScaleX)
        leftAnimatorX.interpolator = interpolatorLeft
        leftAnimatorX.duration = ANIMATOR_TIME

        val leftAnimatorY =
            ObjectAnimator.ofFloat(mBinding.leftImage, "scaleY", 1f, leftScaleY)
        leftAnimatorY.interpolator = interpolatorLeft
        leftAnimatorY.duration = ANIMATOR_TIME

        // Scaling happens about the view's centre pivot, so the left edge moves by LW/2 times
        // (scale minus 1); the translation then carries that scaled edge to the target x. With LW
        // 100, scale 1.5, LX 20 and targetLeftX 200, the scaled edge sits at 20 - 25 = -5, so the
        // translation is 200 - (-5) = 205.
        val leftAnimatorXDelete =
            ObjectAnimator.ofFloat(
                mBinding.leftImage,
                "translationX",
                0f,
                targetLeftX - (LX - LW.toFloat() * 1f / 2 * (leftScaleX - 1f))
            )
        leftAnimatorXDelete.interpolator = interpolatorLeft
        leftAnimatorXDelete.duration = ANIMATOR_TIME

        // Same correction on the vertical axis, using height and scaleY.
        val leftAnimatorYDelete =
            ObjectAnimator.ofFloat(
                mBinding.leftImage,
                "translationY",
                0f,
                targetLeftY - (LY - LH.toFloat() * 1f / 2 * (leftScaleY - 1f))
            )
        leftAnimatorYDelete.interpolator = interpolatorLeft
        leftAnimatorYDelete.duration = ANIMATOR_TIME

        val rightScaleX = (1f * targetRightW / RW)
        val rightScaleY = (1f * targetRightH / RH)

        val interpolatorRight = PathInterpolator(RIGHT_PATH1, RIGHT_PATH2, RIGHT_PATH3, RIGHT_PATH4)
        val rightAnimatorX =
            ObjectAnimator.ofFloat(mBinding.rightImage, "scaleX", 1f, rightScaleX)
        rightAnimatorX.interpolator = interpolatorRight
        rightAnimatorX.duration = ANIMATOR_TIME

        val rightAnimatorY =
            ObjectAnimator.ofFloat(mBinding.rightImage, "scaleY", 1f, rightScaleY)
        rightAnimatorY.interpolator = interpolatorRight
        rightAnimatorY.duration = ANIMATOR_TIME

        val rightAnimatorXDelete =
            ObjectAnimator.ofFloat(
                mBinding.rightImage,
                "translationX",
                0f,
                targetRightX - (RX - RW.toFloat() * 1f / 2 * (rightScaleX - 1f))
            )

        rightAnimatorXDelete.interpolator = interpolatorRight
        rightAnimatorXDelete.duration = ANIMATOR_TIME

        val rightAnimatorYDelete =
            ObjectAnimator.ofFloat(
                mBinding.rightImage,
                "translationY",
                0f,
                targetRightY - (RY - RH.toFloat() * 1f / 2 * (rightScaleY - 1f))
            )
        rightAnimatorYDelete.interpolator = interpolatorRight
        rightAnimatorYDelete.duration = ANIMATOR_TIME

        // The fades keep the default animator duration and start after DELAY_ANIMATOR_TIME (900
        // ms), near the end of the 1000 ms move.
        val earNameCmfAlphaAnimator =
            ObjectAnimator.ofFloat(mBinding.earNameCmf, "alpha", 0f, 1f)
        earNameCmfAlphaAnimator.startDelay = DELAY_ANIMATOR_TIME

        val earNameAlphaAnimator = ObjectAnimator.ofFloat(mBinding.earName, "alpha", 0f, 1f)
        earNameAlphaAnimator.startDelay = DELAY_ANIMATOR_TIME

        val scanAgainAlphaAnimator =
            ObjectAnimator.ofFloat(mBinding.scanAgain, "alpha", 0f, 1f)
        scanAgainAlphaAnimator.startDelay = DELAY_ANIMATOR_TIME

        val setupDeviceAlphaAnimator =
            ObjectAnimator.ofFloat(mBinding.setupDevice, "alpha", 0f, 1f)
        setupDeviceAlphaAnimator.startDelay = DELAY_ANIMATOR_TIME

        // Every animator is chained with with(), so they all start together; the two branches
        // differ only by the pairBg fade.
        val animatorSet = AnimatorSet()
        if (hasPairBg()) {
            val pairBgAlphaAnimator =
                ObjectAnimator.ofFloat(mBinding.pairBg, "alpha", 0f, 1f)
            pairBgAlphaAnimator.startDelay = DELAY_ANIMATOR_TIME
            animatorSet.play(leftAnimatorX).with(leftAnimatorY).with(leftAnimatorXDelete)
                .with(leftAnimatorYDelete)
                .with(rightAnimatorX).with(rightAnimatorY)
                .with(rightAnimatorXDelete)
                .with(rightAnimatorYDelete).with(earNameCmfAlphaAnimator)
                .with(earNameAlphaAnimator).with(scanAgainAlphaAnimator)
                .with(setupDeviceAlphaAnimator).with(pairBgAlphaAnimator)
        } else {
            animatorSet.play(leftAnimatorX).with(leftAnimatorY).with(leftAnimatorXDelete)
                .with(leftAnimatorYDelete)
                .with(rightAnimatorX).with(rightAnimatorY)
                .with(rightAnimatorXDelete)
                .with(rightAnimatorYDelete).with(earNameCmfAlphaAnimator)
                .with(earNameAlphaAnimator).with(scanAgainAlphaAnimator)
                .with(setupDeviceAlphaAnimator)
        }
        animatorSet.start()
    }

    /**
     * Returns ((width, height), (x, y)); width and height are layout-param values rather than
     * measured sizes, while x and y include any current translation.
     */
    private fun getViewParameter(view: View): Pair<Pair<Int, Int>, Pair<Float, Float>> {
        val layoutParams = view.layoutParams
        val width = layoutParams.width
        val height = layoutParams.height
        val x = view.x
        val y = view.y
        return Pair(Pair(width, height), Pair(x, y))
    }

    override fun onStop() {
        super.onStop()
        // Forces the feedback log to be saved whenever the screen leaves the foreground.
        LogFeedback.forceSave("BasePairActivity")
    }

    override fun onInitObserver(binding: AnimalBasePairActivityBinding) {
        pairViewModel.pairLoading.observe(this) {
            if (it) {
                loadingDialog?.show(supportFragmentManager)
            } else {
                loadingDialog?.dismiss()
            }
        }
        pairViewModel.paired.observe(this) {
            // A non-null value means pairing succeeded; its content is not used, since the MAC and
            // model id are taken from pairItem, with empty strings when pairItem is null.
            it?.let { device ->
                SpUtils.selectDeviceMac = pairItem?.mac ?: ""
                SpUtils.currentModel = pairItem?.modelId ?: ""
                // Called now and again after DELAY_TIME (3 s) in the coroutine; only the second
                // result is used, to log a feedback point and connect its twsDevice.
                IOTDeviceManager.getAndCreateIOTDevice(
                    SpUtils.selectDeviceMac,
                    SpUtils.currentModel
                )

                CoroutineScope(Dispatchers.Default).launch {
                    delay(DELAY_TIME) // 暂停协程3s
                    val deviceBean = IOTDeviceManager.getAndCreateIOTDevice(
                        SpUtils.selectDeviceMac,
                        SpUtils.currentModel
                    )
                    deviceBean?.twsDevice?.also {
                        LogFeedback.addPoint(
                            it.address ?: "",
                            "Device pair",
                            "BasePairActivity modelId:${SpUtils.currentModel}"
                        )
                        it.connect()
                    }
                    // The guide screen is started on the main thread with the leftImage view,
                    // after the 3 s wait and the connect call.
                    withContext(Dispatchers.Main) {
                        IOTDeviceManager.getProductByModelId(pairItem?.modelId)?.action?.startGuideActivity(
                            this@AnimalBasePairActivity,
                            mBinding.leftImage,
                            pairItem?.modelId,
                            pairItem?.mac
                        )
                    }
                }
                // These run at once, without waiting for the coroutine; the result is
                // RESULT_CANCELED, whereas scan again and back both return RESULT_OK.
                applicationViewModel?.finishScanActivity()
                applicationViewModel?.addPairActivity(this)
                setResult(RESULT_CANCELED)
            } ?: run {
                // A null value means pairing failed; a forced feedback point records the model id.
                LogFeedback.addForcePoint(
                    "Pair",
                    "${pairItem?.modelId} paired failed"
                )
                // The first callback restores the controls that clickSetupDevice hid, letting the
                // user try again; the second sends a new pair request for the same item right
                // away.
                pairFailureDialog.show(this, {
                    mBinding.scanAgain.visibility = View.VISIBLE
                    if (isCmfText) {
                        mBinding.earNameCmf.visibility = View.VISIBLE
                    } else {
                        mBinding.earName.visibility = View.VISIBLE
                    }
                    mBinding.setupDevice.visibility = View.VISIBLE
                    if (hasPairBg()) {
                        mBinding.pairBg.visibility = View.VISIBLE
                    }
                }, {
                    pairItem?.let { item -> pairViewModel.pair(item) }
                })
            }
        }
    }

    /**
     * 关闭当前配对页
     */
    fun clickScanAgain() {
        // Returns RESULT_OK like back does, but unlike backResultView it leaves pairItem's
        // isPairing flag untouched.
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun backClickEvent() {
        backResultView()
    }

    override fun onBackPressedInner() {
        backResultView()
    }

    /**
     * Back and the action bar's back both land here: they return RESULT_OK and set the item's
     * isPairing flag to false before finishing.
     */
    private fun backResultView() {
        setResult(Activity.RESULT_OK)
        pairItem?.isPairing?.set(false)
        finish()
    }

    /**
     * Does nothing when pairItem is null. Otherwise it sends the pair request and hides every
     * control while the loading dialog and result observers take over.
     */
    fun clickSetupDevice() {
        if (pairItem != null) {
            pairItem?.let {
                pairViewModel.pair(it)
                mBinding.scanAgain.visibility = View.GONE
                mBinding.earName.visibility = View.GONE
                mBinding.earNameCmf.visibility = View.GONE
                mBinding.setupDevice.visibility = View.GONE
                mBinding.pairBg.visibility = View.GONE
            }
        }
    }

    /**
     * Subclasses return true to show pairBg, fade it in with the other controls and restore it
     * after a failure.
     */
    open fun hasPairBg(): Boolean {
        return false
    }

    /**
     * Times are in milliseconds; the PATH values are the control-point coordinates for the two
     * PathInterpolators.
     */
    companion object {
        const val DELAY_ANIMATOR_TIME: Long = 900
        const val ANIMATOR_TIME: Long = 1000
        const val LEFT_PATH1 = 0.33f
        const val LEFT_PATH2 = 0f
        const val LEFT_PATH3 = 0.67f
        const val LEFT_PATH4 = 1f
        const val RIGHT_PATH1 = 0.26f
        const val RIGHT_PATH2 = 0f
        const val RIGHT_PATH3 = 0.48f
        const val RIGHT_PATH4 = 1f
        const val START_DELAY_TIME: Long = 300
        const val DELAY_TIME: Long = 3000
    }
}
