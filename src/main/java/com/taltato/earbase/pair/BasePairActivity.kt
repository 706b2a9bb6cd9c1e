/*
 * Shows the earbuds of a device picked during scanning, animates them into place, and then runs
 * pairing when the user asks for it. createContentConfig gets the view models and takes the pair
 * item from the router. onInit fills in the name and images, sizes the views, and starts moveEar
 * once the shared element enter transition ends, or right away when the view model marks a reload.
 * clickSetupDevice starts pairing through PairViewModel. onInitObserver then reacts to pairLoading
 * and paired: it either brings back the buttons for another try, or stores the device and connects
 * it. isCmfText decides which of the two name labels is shown again.
 */
package com.taltato.earbase.pair

import android.app.Activity
import android.app.SharedElementCallback
import android.os.Bundle
import android.transition.TransitionSet
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.LinearInterpolator
import android.view.animation.PathInterpolator
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.taltato.base.animation.ActivityTransitionAnimation
import com.taltato.base.dialog.loading.BaseLoadingDialog
import com.taltato.base.popupwindow.BottomAlertDialog
import com.taltato.base.router.RouterFactory
import com.taltato.base.util.PhoneUtil
import com.taltato.base.util.Utils
import com.taltato.base.view.ActionViewConfig
import com.taltato.base.view.ApplicationViewModel
import com.taltato.base.view.BaseActivity
import com.taltato.base.view.BaseConfig
import com.taltato.broadcase.model.PairItemModel
import com.taltato.database.util.SpUtils
import com.taltato.device.IOTDeviceManager
import com.taltato.ear.BR
import com.taltato.ear.R
import com.taltato.ear.databinding.BaseActivityBinding
import com.taltato.ear.databinding.BaseEarPairActivityBinding
import com.taltato.log.feedback.LogFeedback
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Open so that subclasses can override setLottie; the rest of the pairing flow is shared.
 */
open class BasePairActivity : BaseActivity<BaseEarPairActivityBinding>() {
    /**
     * Assigned in createContentConfig, and every observer and click uses it, so any access before
     * that call throws for an uninitialized lateinit.
     */
    private lateinit var pairViewModel: PairViewModel
    private var loadingDialog: BaseLoadingDialog? = null

    private var applicationViewModel: ApplicationViewModel? = null
    /**
     * Built only when the first pairing failure is reported. After that the same dialog is reused
     * for each later failure.
     */
    private val pairFailureDialog: BottomAlertDialog by lazy {
        BottomAlertDialog(
            this, R.string.pair_unsuccessful, R.string.try_again, R.string.cancel
        )
    }
    /**
     * Stays null when the router returns something other than a PairItemModel. Every use is
     * null-safe, so with a null item onInit shows the default images, skips setLottie, and
     * clickSetupDevice does nothing.
     */
    var pairItem: PairItemModel? = null
    /**
     * Set in onInit from the device info. Only the reveal code reads it later, to pick earNameCmf
     * or earName.
     */
    var isCmfText: Boolean = false

    override fun createContentConfig(contentConfig: BaseConfig) {
        pairViewModel = ViewModelProvider(this)[PairViewModel::class.java]
        applicationViewModel = (application as? ViewModelStoreOwner)?.let {
            ViewModelProvider(it)[ApplicationViewModel::class.java]
        }
        loadingDialog = BaseLoadingDialog.newInstance()
        contentConfig.setLayoutId(R.layout.base_ear_pair_activity).addVariable(BR.eventHandler, this)
        val pairRouter = RouterFactory.getDeviceRouter().getPairItem()
        if (pairRouter is PairItemModel) {
            pairItem = pairRouter
        }
    }

    override fun createActionViewConfig(contentConfig: ActionViewConfig) {
        contentConfig.setNoTitle()
    }

    override fun beforeOnSuperCreate() {
        super.beforeOnSuperCreate()
        // Window features must be requested before content is added, which is why this runs in the
        // hook before the base onCreate. The same TransitionSet serves as both the shared element
        // enter and exit transition.
        window.requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS)
        val transitionSet: TransitionSet = ActivityTransitionAnimation.createTransitionSet()
        window.sharedElementEnterTransition = transitionSet
        window.sharedElementExitTransition = transitionSet
    }

    override fun onDestroy() {
        super.onDestroy()
        // Uses the state-loss-tolerant dismiss, because by this point the activity's state may
        // already have been saved.
        loadingDialog?.dismissAllowingStateLoss()
    }

    override fun onInit(savedInstanceState: Bundle?) {
        val deviceInfo = IOTDeviceManager.getInfoByModelId(pairItem?.modelId)
        // Unknown models fall back to the default left and right drawables and leave both name
        // labels as the layout defines them. isCmfText then stays false.
        val (leftSrc, rightSrc) = if (deviceInfo == null) {
            R.drawable.ear_default_left to R.drawable.ear_default_right
        } else {
            // Locale.ROOT keeps the uppercasing free of locale-specific rules. earNameCmf always
            // gets the name unchanged.
            mBinding.earName.text =
                if (deviceInfo.deviceNameAllUpCase) deviceInfo.deviceName.uppercase(Locale.ROOT) else deviceInfo.deviceName
            mBinding.earNameCmf.text =
                deviceInfo.deviceName
            // Only one of the two name labels stays visible. moveEar and the failure dialog later
            // make the same choice again from isCmfText.
            if(deviceInfo.isCmfText) {
                isCmfText = true
                mBinding.earName.visibility = View.GONE
            } else {
                isCmfText = false
                mBinding.earNameCmf.visibility = View.GONE
            }
            deviceInfo.leftImage to deviceInfo.rightImage
        }
        mBinding.earLeft.setImageResource(leftSrc)
        mBinding.earRight.setImageResource(rightSrc)

        // The model id is uppercased before the hook is called. A null or empty id skips the hook
        // entirely.
        val upperModelId = pairItem?.modelId?.uppercase(Locale.ROOT)
        if (!upperModelId.isNullOrEmpty()) {
            setLottie(upperModelId)
        }

        setLayout()

        // The first start waits for the shared element transition to finish, so the ears begin
        // moving only once the entering views are in place.
        setEnterSharedElementCallback(object : SharedElementCallback() {
            override fun onSharedElementEnd(
                sharedElementNames: List<String>?, sharedElements: List<View>?,
                sharedElementSnapshots: List<View>?
            ) {
                super.onSharedElementEnd(
                    sharedElementNames, sharedElements, sharedElementSnapshots
                )
                moveEar()
            }
        })

        // The view model survives recreation, so a rebuilt activity has no enter transition to
        // wait for and runs the animation directly. The flag is set after every onInit.
        if (pairViewModel.isReloadView) {
            moveEar()
        }
        pairViewModel.isReloadView = true
    }

    /**
     * Runs from onInit and again from configurationChange, so sizes and margins are recomputed
     * whenever the configuration changes.
     */
    private fun setLayout() {
        setViewParameter(mBinding.scanLottie, ANIMATION_WIDTH, ANIMATION_HEIGHT)
        setViewParameter(mBinding.earRl, ANIMATION_WIDTH, ANIMATION_HEIGHT)
        setViewParameter(mBinding.animalRl, ANIMATION_WIDTH, ANIMATION_HEIGHT)

        setViewParameter(mBinding.leftEarRelative, LEFT_RL_WIDTH, LEFT_RL_HEIGHT, right = LEFT_RL_LEFT, top = LEFT_RL_TOP)
        setViewParameter(mBinding.rightEarRelative, RIGHT_RL_WIDTH, RIGHT_RL_HEIGHT, left = RIGHT_RL_RIGHT, top = RIGHT_RL_TOP)
        setViewParameter(mBinding.earRight, EAR_WIDTH, EAR_HEIGHT)
        setViewParameter(mBinding.earLeft, EAR_WIDTH, EAR_HEIGHT)
        setViewParameter(mBinding.animalLeftView, LEFT_RL_WIDTH, LEFT_RL_HEIGHT, left = 237f, top = LEFT_ANIMAL_TOP)
        setViewParameter(mBinding.animalRightView, RIGHT_RL_HEIGHT, RIGHT_RL_HEIGHT, left = 536f, top = RIGHT_ANIMAL_TOP)
    }

    /**
     * Does nothing unless the view's layout params are MarginLayoutParams. Negative margins, such
     * as LEFT_RL_LEFT, are applied like any other value, because only null and zero are skipped.
     */
    private fun setViewParameter(
        view: View,
        viewWidth: Float,
        viewHeight: Float,
        left: Float? = 0f,
        right: Float? = 0f,
        top: Float? = 0f,
        bottom: Float? = 0f
    ) {
        (view.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            // Width and height both go through setAdapterHeight, so both dimensions scale by the
            // same rule.
            this.width = PhoneUtil.setAdapterHeight(viewWidth).toInt()
            this.height = PhoneUtil.setAdapterHeight(viewHeight).toInt()
            // A null or zero margin leaves the layout's own margin untouched
            if (left != null && left != 0f) {
                leftMargin = PhoneUtil.setAdapterHeight(left).toInt()
            }
            if (right != null && right != 0f) {
                rightMargin = PhoneUtil.setAdapterHeight(right).toInt()
            }
            if (top != null && top != 0f) {
                topMargin = PhoneUtil.setAdapterHeight(top).toInt()
            }
            if (bottom != null && bottom != 0f) {
                bottomMargin = PhoneUtil.setAdapterHeight(bottom).toInt()
            }

            view.requestLayout()
        }
    }

    /**
     * Empty here; subclasses add the scan animation for a model. It receives a non-empty,
     * uppercased model id.
     */
    open fun setLottie(modelId: String) {
    }

    private fun moveEar() {
        // After 300 ms the work moves to the main thread, because it touches views. The target and
        // container positions are read once at that point and stay fixed for the whole animation.
        CoroutineScope(Dispatchers.Default).launch {
            delay(START_DELAY_TIME)
            withContext(Dispatchers.Main) {
                val mRX =
                    mBinding.animalRightView.x
                val mRY =
                    mBinding.animalRightView.y

                val rRX =
                    mBinding.rightEarRelative.x
                val rRY =
                    mBinding.rightEarRelative.y

                val mLX =
                    mBinding.animalLeftView.x
                val mLY =
                    mBinding.animalLeftView.y

                val rLX =
                    mBinding.leftEarRelative.x
                val rLY =
                    mBinding.leftEarRelative.y

                // These are cubic Bézier easings with control points (0.18,0,0.42,1) for the right
                // ear and (0.33,0,0.54,1) for the left. The two ears therefore follow different
                // speed curves over the same linear 0 to 1 drive.
                val rightDeAccInterpolator = PathInterpolator(
                    PATH_018, PATH_000, PATH_042, PATH_100
                )
                val leftDeAccInterpolator = PathInterpolator(
                    PATH_033, PATH_000, PATH_054, PATH_100
                )

                // Drives a value from 0 to 1 over 1000 ms with a linear interpolator. The first
                // callback maps each value onto both ears, and the second one reveals the
                // controls.
                Utils.valueAnimatorStartByFloat2(floatArrayOf(PATH_000, PATH_100),
                    MOVE_RIGHT_TIME,
                    LinearInterpolator(),
                    { curValue ->
                        val scaleX = (RIGHT_X_SIZE * rightDeAccInterpolator.getInterpolation(curValue))
                        // With eased progress p, the right ear's scale is 1 + 3.5617979·p by 1 +
                        // 3.5899282·p. At p = 1 the 89×139 ear becomes 406×638, which is
                        // RIGHT_RL_WIDTH by RIGHT_RL_HEIGHT. The left ear ends near 355×558.
                        val scaleY = 1 + (RIGHT_Y_SIZE * rightDeAccInterpolator.getInterpolation(curValue))

                        // Translation is p times the gap between a container and its animal
                        // target. At p = 0.5 the container sits halfway, and at p = 1 it lands on
                        // the target's position.
                        val transX =
                            rightDeAccInterpolator.getInterpolation(curValue) * (mRX - rRX)

                        val transY =
                            rightDeAccInterpolator.getInterpolation(curValue) * (mRY - rRY)
                        mBinding.rightEarRelative.translationX = transX
                        mBinding.rightEarRelative.translationY = transY
                        mBinding.earRight.scaleX = 1.0f + scaleX
                        mBinding.earRight.scaleY = scaleY


                        val lScaleX =
                            1 + (LEFT_X_SIZE * leftDeAccInterpolator.getInterpolation(curValue))
                        val lScaleY =
                            1 + (LEFT_Y_SIZE * leftDeAccInterpolator.getInterpolation(curValue))

                        val lTransX =
                            leftDeAccInterpolator.getInterpolation(curValue) * (mLX - rLX)
                        val lTransY =
                            leftDeAccInterpolator.getInterpolation(curValue) * (mLY - rLY)


                        mBinding.leftEarRelative.translationY = lTransY
                        mBinding.leftEarRelative.translationX = lTransX
                        mBinding.earLeft.scaleX = lScaleX
                        mBinding.earLeft.scaleY = lScaleY


                    },
                    {
                        // Brings back the scan-again and setup buttons, the matching name label,
                        // and the scan animation.
                        mBinding.scanAgain.visibility = View.VISIBLE
                        if (isCmfText) {
                            mBinding.earNameCmf.visibility = View.VISIBLE
                        } else {
                            mBinding.earName.visibility = View.VISIBLE
                        }

                        mBinding.setupDevice.visibility = View.VISIBLE
                        mBinding.scanLottie.visibility = View.VISIBLE
                    },
                    {

                    })
            }
        }
    }

    override fun onInitObserver(binding: BaseEarPairActivityBinding) {
        // True shows the loading dialog and false dismisses it, so the dialog follows the view
        // model's pairing state.
        pairViewModel.pairLoading.observe(this) {
            if (it) {
                loadingDialog?.show(supportFragmentManager)
            } else {
                loadingDialog?.dismiss()
            }
        }
        pairViewModel.paired.observe(this) { device ->
            if (device == null) {
                // A null device counts as a failed pairing. The failure is logged with the model
                // id before the dialog is shown.
                LogFeedback.addForcePoint("Pair", "${pairItem?.modelId} paired failed")
                // The first callback shows the name and buttons again, which clickSetupDevice had
                // hidden. scanLottie is left as it was.
                pairFailureDialog.show(this@BasePairActivity, {
                    mBinding.scanAgain.visibility = View.VISIBLE
                    if (isCmfText) {
                        mBinding.earNameCmf.visibility = View.VISIBLE
                    } else {
                        mBinding.earName.visibility = View.VISIBLE
                    }
                    mBinding.setupDevice.visibility = View.VISIBLE
                }, { // retry
                    pairItem?.let { pairViewModel.pair(it) }
                })
            } else {
                // A missing mac or model is stored as an empty string. The device is then created
                // from the values just saved, not directly from pairItem.
                SpUtils.setSelectDeviceMac(pairItem?.mac ?: "")
                SpUtils.setCurrentModel(pairItem?.modelId ?: "")
                IOTDeviceManager.getAndCreateIOTDevice(SpUtils.getSelectDeviceMac(), SpUtils.getCurrentModel())
                // When the widget flag is set, the scan and pair screens are closed immediately.
                // The flag is cleared so that the next pairing takes the guide path.
                if (SpUtils.getWidgetGoto()) {
                    applicationViewModel?.finishScanActivity()
                    finish()
                    SpUtils.setWidgetGoto(false)
                } else {
                    // The guide starts 3000 ms later on the main thread, with scanLottie passed
                    // along. The scan activity is finished and this activity is registered right
                    // away, without waiting for that delay.
                    CoroutineScope(Dispatchers.Default).launch {
                        delay(DELAY_TIME)
                        withContext(Dispatchers.Main) {
                            IOTDeviceManager.getProductByModelId(pairItem?.modelId)?.action?.startGuideActivity(
                                this@BasePairActivity,
                                mBinding.scanLottie,
                                pairItem?.modelId,
                                pairItem?.mac
                            )
                        }
                    }
                    applicationViewModel?.finishScanActivity()
                    applicationViewModel?.addPairActivity(this@BasePairActivity)
                    // A successful pairing returns RESULT_CANCELED, while leaving by scan-again or
                    // back returns RESULT_OK.
                    setResult(Activity.RESULT_CANCELED)
                }
                // Runs on both branches. The device is looked up again from the stored mac and
                // model, its TWS side is logged, and a connection is started.
                val iotDevice = IOTDeviceManager.getAndCreateIOTDevice(
                    SpUtils.getSelectDeviceMac(),
                    SpUtils.getCurrentModel()
                )
                iotDevice?.twsDevice?.let {
                    LogFeedback.addPoint(
                        it.address ?: "",
                        "Device pair",
                        "BasePairActivity modelId:${SpUtils.getCurrentModel()}"
                    )
                    it.connect()
                }
            }
        }
    }

    @Suppress("unused")
    fun clickScanAgain() {
        // Unlike the two back paths, this leaves pairItem.isPairing as it is.
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun backClickEvent() {
        setResult(Activity.RESULT_OK)
        // Clears the item's pairing mark before closing. onBackPressedInner does the same.
        pairItem?.isPairing?.set(false)
        finish()
    }

    override fun onBackPressedInner() {
        setResult(Activity.RESULT_OK)
        pairItem?.isPairing?.set(false)
        finish()
    }

    @Suppress("unused")
    fun clickSetupDevice() {
        // Hides the name and buttons while pairing runs. They come back through the failure
        // dialog's first callback.
        pairItem?.let {
            pairViewModel.pair(it)
            mBinding.scanAgain.visibility = View.GONE
            mBinding.earName.visibility = View.GONE
            mBinding.earNameCmf.visibility = View.GONE
            mBinding.setupDevice.visibility = View.GONE
        }
    }

    override fun configurationChange() {
        // Only the sizes are redone here; no views are rebuilt.
        setLayout()
    }

    override fun onInitStatusBar(rootBinding: BaseActivityBinding) {
    }

    override fun onStop() {
        super.onStop()
        LogFeedback.forceSave("BasePairActivity")
    }

    companion object {
        /**
         * Times are in milliseconds: 1000 for the ear animation, 3000 before the guide starts, and
         * 300 before the animation begins.
         */
        const val MOVE_RIGHT_TIME = 1000L
        /**
         * Coordinates for the two PathInterpolator control points; 0 and 1 also bound the animated
         * value.
         */
        const val PATH_000 = 0.00f
        const val PATH_018 = 0.18f
        const val PATH_033 = 0.33f
        const val PATH_042 = 0.42f
        const val PATH_054 = 0.54f
        const val PATH_100 = 1.00f
        const val DELAY_TIME = 3000L
        const val START_DELAY_TIME = 300L
        /**
         * Scale growth added to 1 at full progress. Together with EAR_WIDTH and EAR_HEIGHT they
         * set each ear's final size.
         */
        const val LEFT_X_SIZE = 2.988764f
        const val LEFT_Y_SIZE = 3.0143886f
        const val RIGHT_X_SIZE = 3.5617979f
        const val RIGHT_Y_SIZE = 3.5899282f
        /**
         * Sizes and margins below are design units. setViewParameter passes them through
         * setAdapterHeight before use.
         */
        const val ANIMATION_WIDTH = 1080.0f
        const val ANIMATION_HEIGHT = 920.0f
        const val LEFT_RL_LEFT = -141.0f
        const val LEFT_RL_TOP = 244.0f
        const val RIGHT_RL_RIGHT = -167.5f
        const val RIGHT_RL_TOP = 254.5f
        const val RIGHT_RL_WIDTH = 406.0f
        const val RIGHT_RL_HEIGHT = 638.0f
        const val LEFT_RL_WIDTH = 354.0f
        const val LEFT_RL_HEIGHT = 557.0f
        const val OUT_SIZE = 333f

        const val LEFT_ANIMAL_TOP = 52f
        const val RIGHT_ANIMAL_TOP = 265f
        const val OUT_LEFT_EAR_SIZE = 96f
        const val IN_RIGHT_EAR_MARGIN = 203f

        const val EAR_WIDTH = 89.0f
        const val EAR_HEIGHT = 139.0f
    }
}
