/*
 * Shows a device that is about to be paired, moves its image from where the shared-element
 * transition leaves it into a target slot, and acts on the pairing result. createContentConfig
 * gets the view models and the pair item from the router, and onInit fills in the device image and
 * name and hides the controls. The move runs once the entry transition ends, or once the views are
 * laid out when the activity is recreated. onInitObserver follows the loading and paired LiveData;
 * the click handlers either start pairing or finish with RESULT_OK so the caller can scan again.
 */
package com.taltato.elekid.pair

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.app.SharedElementCallback
import android.os.Bundle
import android.view.View
import android.view.animation.PathInterpolator

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import com.taltato.base.dialog.loading.BaseLoadingDialog
import com.taltato.base.router.RouterFactory
import com.taltato.base.view.ActionViewConfig
import com.taltato.base.view.ApplicationViewModel
import com.taltato.base.view.BaseActivity
import com.taltato.base.view.BaseConfig
import com.taltato.base.popupwindow.BottomAlertDialog
import com.taltato.broadcase.model.PairItemModel
import com.taltato.database.util.SpUtils
import com.taltato.device.IOTDeviceManager
import com.taltato.ear.BR
import com.taltato.ear.R
import com.taltato.ear.databinding.BaseActivityBinding
import com.taltato.ear.databinding.ElekidPairActivityBinding
import com.taltato.earbase.pair.PairViewModel
import com.taltato.log.feedback.LogFeedback

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PairActivity : BaseActivity<ElekidPairActivityBinding>() {

    /**
     * Built on the first failure and reused for every retry after that.
     */
    private val pairFailureDialog: BottomAlertDialog by lazy {
        BottomAlertDialog(
            this, R.string.pair_unsuccessful,
            R.string.try_again, R.string.cancel
        )
    }

    private lateinit var pairViewModel: PairViewModel

    private var loadingDialog: BaseLoadingDialog? = null
    /**
     * Stays null when the router returns something other than a PairItemModel; pairing, saving and
     * retry are then skipped.
     */
    var pairItem: PairItemModel? = null
    private var applicationViewModel: ApplicationViewModel? = null

    override fun createContentConfig(contentConfig: BaseConfig) {
        // Must be set here, since onInit and onInitObserver read this lateinit field.
        pairViewModel = ViewModelProvider(this).get(PairViewModel::class.java)

        // Only set when the Application is a ViewModelStoreOwner; otherwise the finishScanActivity
        // and addPairActivity calls after a successful pair are skipped.
        applicationViewModel = (application as? ViewModelStoreOwner)?.let {
            ViewModelProvider(it).get(ApplicationViewModel::class.java)
        }

        loadingDialog = BaseLoadingDialog.newInstance()
        contentConfig.setLayoutId(R.layout.elekid_pair_activity)
            .addVariable(BR.eventHandler, this)

        val item = RouterFactory.deviceRouter.getPairItem()
        if (item is PairItemModel) {
            pairItem = item
        }
    }

    override fun createActionViewConfig(contentConfig: ActionViewConfig) {
        contentConfig.setNoTitle()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Uses the state-loss-tolerant dismiss, since the activity may have saved its state by
        // this point.
        loadingDialog?.dismissAllowingStateLoss()
    }

    override fun onInit(savedInstanceState: Bundle?) {
        // A null mac or an unknown device leaves the image and name as the layout defines them.
        val device = IOTDeviceManager.getIOTDeviceByMacAddress(pairItem?.mac)
        device?.let {
            mBinding.earImage.setImageResource(it.pairImage)
            mBinding.earName.text = it.deviceName.uppercase()
        }
        // These start fully transparent; earAnimatorParameter fades them in.
        mBinding.scanAgain.alpha = 0f
        mBinding.earName.alpha = 0f
        mBinding.setupDevice.alpha = 0f

        // On a recreated activity the shared element transition does not run again, so the
        // animation is started once the views are laid out; the ViewModel flag outlives recreation.
        if (pairViewModel.isReloadView) {
            mBinding.earImage.post { earAnimatorParameter() }
        }

        // On a first launch the move starts START_DELAY_TIME (300 ms) after the entry transition
        // ends, and is switched to the main thread because it touches views.
        setEnterSharedElementCallback(object : SharedElementCallback() {
            override fun onSharedElementEnd(
                sharedElementNames: MutableList<String>?,
                sharedElements: MutableList<View>?,
                sharedElementSnapshots: MutableList<View>?
            ) {
                super.onSharedElementEnd(
                    sharedElementNames,
                    sharedElements,
                    sharedElementSnapshots
                )
                CoroutineScope(Dispatchers.Default).launch {
                    delay(START_DELAY_TIME)
                    withContext(Dispatchers.Main) {
                        earAnimatorParameter()
                    }
                }

            }
        })

        // Set after the callback is registered, so only a recreated instance takes the post path
        // above.
        pairViewModel.isReloadView = true
    }

    /**
     * Sizes come from layoutParams, so earImage and earImageTarget need fixed pixel sizes there.
     * Example: earImage 200x200 and earImageTarget 100x100 give widthScale and heightScale of 0.5.
     */
    fun earAnimatorParameter() {
        val earImageParams = getViewParameter(mBinding.earImageTarget)
        val earWidthTarget = earImageParams.first.first
        val earHeightTarget = earImageParams.first.second
        val earXTarget = earImageParams.second.first
        val earYTarget = earImageParams.second.second

        val earTargetParams = getViewParameter(mBinding.earImage)
        val earWidth = earTargetParams.first.first
        val earHeight = earTargetParams.first.second
        val earX = earTargetParams.second.first
        val earY = earTargetParams.second.second

        val widthScale = earWidthTarget * 1.0f / earWidth
        val heightScale = earHeightTarget * 1.0f / earHeight

        val interpolator = PathInterpolator(PATH1, PATH2, PATH3, PATH4)

        val scaleXAnimator = ObjectAnimator.ofFloat(
            mBinding.earImage,
            "scaleX", 1.0f, widthScale
        )

        val scaleYAnimator = ObjectAnimator.ofFloat(
            mBinding.earImage, "scaleY",
            1.0f, heightScale
        )

        // Scaling pivots on the centre, so the scaled view's left edge sits at earX -
        // earWidth/2*(widthScale-1). With earX 100, width 200 and scale 0.5 that edge is at 150,
        // so a target x of 150 needs 0 translation.
        val translateXAnimator = ObjectAnimator.ofFloat(
            mBinding.earImage,
            "translationX",
            0f,
            earXTarget - (earX - earWidth * 1.0f / 2 * (widthScale - 1))
        )

        // Same for the top edge: earY 300, height 200 and scale 0.5 put the scaled top at 350, so
        // a target y of 100 gives a translation of -250.
        val translateYAnimator = ObjectAnimator.ofFloat(
            mBinding.earImage, "translationY",
            0f,
            earYTarget - (earY - earHeight * 1.0f / 2 * (heightScale - 1))
        )

        // The set's duration is applied to every child, so each fade starts at 900 ms and runs
        // 1000 ms. The labels and buttons finish appearing at 1900 ms, while the image stops
        // moving at 1000 ms.
        val alphaAnimator =
            ObjectAnimator.ofFloat(mBinding.earName, "alpha", 0f, 1f)
        alphaAnimator.startDelay = DELAY_ANIMATOR_TIME

        val alphaScanAgainAnimator =
            ObjectAnimator.ofFloat(mBinding.scanAgain, "alpha", 0f, 1f)
        alphaScanAgainAnimator.startDelay = DELAY_ANIMATOR_TIME

        val alphaSetupDeviceAnimator =
            ObjectAnimator.ofFloat(mBinding.setupDevice, "alpha", 0f, 1f)
        alphaSetupDeviceAnimator.startDelay = DELAY_ANIMATOR_TIME


        val animSet = AnimatorSet()
        animSet.duration = ANIMATOR_TIME
        // One easing curve is shared by the scale, move and fade animators.
        animSet.interpolator = interpolator
        animSet.play(scaleXAnimator).with(scaleYAnimator)
            .with(translateXAnimator).with(translateYAnimator)
            .with(alphaAnimator).with(alphaScanAgainAnimator).with(alphaSetupDeviceAnimator)
        animSet.start()
    }


    /**
     * Gets the layout size and position of the given view.
     * @return Pair<Pair<width,height>,Pair<x,y>>
     */
    private fun getViewParameter(view: View): Pair<Pair<Int, Int>, Pair<Float, Float>> {
        val params = view.layoutParams
        val width = params.width
        val height = params.height
        // view.x and view.y include any translation already applied to the view.
        val x = view.x
        val y = view.y
        return Pair(Pair(width, height), Pair(x, y))
    }

    override fun onInitStatusBar(rootBinding: BaseActivityBinding) {

    }

    override fun onInitObserver(binding: ElekidPairActivityBinding) {
        // Shows the loading dialog while pairLoading is true and hides it when it turns false.
        pairViewModel.pairLoading.observe(this, {
            if (it) {
                loadingDialog?.show(supportFragmentManager)
            } else {
                loadingDialog?.dismiss()
            }
        })

        pairViewModel.paired.observe(this, {
            // A null paired value means the attempt failed. Cancel brings back the three controls
            // hidden by clickSetupDevice, and Try again repeats pair with the same item.
            if (it == null) {
                LogFeedback.addForcePoint("Pair", "${pairItem?.modelId} paired failed")
                pairFailureDialog.show(this@PairActivity, negativeAction = {
                    mBinding.scanAgain.visibility = View.VISIBLE
                    mBinding.earName.visibility = View.VISIBLE
                    mBinding.setupDevice.visibility = View.VISIBLE
                }, positiveAction = {
                    pairItem?.let { items ->
                        pairViewModel.pair(items)
                    }
                })
            } else {
                // Saves the paired device as the selected one; each value becomes an empty string
                // when pairItem is null.
                SpUtils.selectDeviceMac = pairItem?.mac ?: ""
                SpUtils.currentModel = pairItem?.modelId ?: ""

                IOTDeviceManager.getAndCreateIOTDevice(
                    SpUtils.selectDeviceMac,
                    SpUtils.currentModel
                )

                // After 3000 ms, the model's product action opens its guide screen and is handed
                // earImage, the model id and the mac.
                CoroutineScope(Dispatchers.Default).launch {
                    delay(3000)
                    withContext(Dispatchers.Main) {
                        IOTDeviceManager.getProductByModelId(pairItem?.modelId)?.action?.startGuideActivity(
                            this@PairActivity,
                            mBinding.earImage,
                            pairItem?.modelId,
                            pairItem?.mac
                        )
                    }
                }
                applicationViewModel?.finishScanActivity()
                applicationViewModel?.addPairActivity(this@PairActivity)

                // RESULT_CANCELED on success keeps the caller apart from the RESULT_OK that
                // clickScanAgain sends.
                setResult(Activity.RESULT_CANCELED)

                // Looks the device up again for its TWS part; the pair is only logged and the
                // connection only started when that part exists.
                IOTDeviceManager.getAndCreateIOTDevice(
                    SpUtils.selectDeviceMac,
                    SpUtils.currentModel
                )?.twsDevice?.let { tws ->
                    LogFeedback.addPoint(
                        tws.address ?: "", "Device pair",
                        "BasePairActivity modelId:${SpUtils.currentModel}"
                    )
                    tws.connect()
                }
            }
        })
    }

    /**
     * Hides the controls while pairing runs; the failure dialog's Cancel action shows them again.
     * Does nothing without a pairItem.
     */
    fun clickSetupDevice() {
        pairItem?.let {
            pairViewModel.pair(it)
            mBinding.scanAgain.visibility = View.GONE
            mBinding.earName.visibility = View.GONE
            mBinding.setupDevice.visibility = View.GONE
        }
    }

    /**
     * RESULT_OK tells the calling screen the user wants to scan again.
     */
    fun clickScanAgain() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    companion object {
        /**
         * PATH1 to PATH4 are the two control points, (0.26, 0) and (0.48, 1), of the cubic curve
         * that PathInterpolator eases with.
         */
        const val PATH1 = 0.26f
        const val PATH2 = 0.0f
        const val PATH3 = 0.48f
        const val PATH4 = 1.0f
        /**
         * Times in milliseconds: ANIMATOR_TIME is the length of each animation,
         * DELAY_ANIMATOR_TIME delays the fades, and START_DELAY_TIME waits after the
         * shared-element transition ends.
         */
        const val ANIMATOR_TIME = 1000L
        const val DELAY_ANIMATOR_TIME = 900L
        const val START_DELAY_TIME = 300L
    }
}
