/*
 * Runs the earbud pairing guide: a one-second animation enlarges, rotates and moves the earbud
 * image, then the hidden controls appear and a Lottie clip loops the frame range for the selected
 * gesture page. The five gesture pages sit in a ViewPager2. mPosition is shared by the pager
 * callback, the next button and the indicator, and positionSet keeps it in range. The enlargement
 * starts from the enter shared-element callback. When GuideViewModel reports an earlier init,
 * onInit also starts it directly. Back, skip and next on the last page all go through
 * disappearAnimal.
 */
package com.taltato.elekid.guide

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.SharedElementCallback
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.animation.PathInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.viewpager2.widget.ViewPager2
import com.taltato.base.router.RouterFactory
import com.taltato.base.util.PhoneUtil
import com.taltato.base.util.ext.getStatusBarHeight
import com.taltato.base.view.ActionViewConfig
import com.taltato.base.view.ApplicationViewModel
import com.taltato.base.view.BaseActivity
import com.taltato.base.view.BaseConfig
import com.taltato.database.util.SpUtils
import com.taltato.device.IOTDeviceManager
import com.taltato.ear.BR
import com.taltato.ear.R
import com.taltato.ear.databinding.BaseActivityBinding
import com.taltato.ear.databinding.ElekidEarGuideBinding
import com.taltato.earbase.guide.AnimalFragmentAdapter
import com.taltato.earbase.guide.FragmentItem
import com.taltato.log.FileLog
import com.taltato.log.Logger
import java.util.Date
import kotlin.math.cos

class GuideActivity : BaseActivity<ElekidEarGuideBinding>() {
    companion object {
        const val PAGER_ONE = 0
        const val PAGER_TWO = 1
        const val PAGER_THREE = 2
        const val PAGER_FOUR = 3
        const val PAGER_FIVE = 4

        private const val ORIGIN_X = 139.15f
        private const val ORIGIN_Y = 440.89f
        private const val ORIGIN_SIZE = 483f

        //click
        const val SINGLE_PRESS_END = 149
        /**
         * Each range starts one frame after the previous one ends (0–149, 150–309, 310–469,
         * 470–661, 662–901), so every page loops its own slice of the single Lottie file.
         */
        const val DOUBLE_PRESS_START = 150
        const val DOUBLE_PRESS_END = 309
        const val TRIPLE_PRESS_START = 310
        const val TRIPLE_PRESS_END = 469
        const val PRESS_HOLD_START = 470
        const val PRESS_HOLD_END = 661
        const val ROTATE_START = 662
        const val ROTATE_END = 901

        /**
         * TARGET_SIZE / ORIGIN_SIZE gives the final scale, about 2.293 (1107.72 / 483), for both
         * axes.
         */
        private const val TARGET_X = 65f
        private const val TARGET_Y = 286f
        private const val TARGET_SIZE = 1107.72f
        private const val ROTATE_SIZE = -10f
        private const val ANIMATOR_TIME = 1000L

        private const val STATUE_HEIGHT = 56f

        const val PATH_00 = 0.0f
        const val PATH_02 = 0.2f
        const val PATH_04 = 0.0f
        const val PATH_10 = 1.0f
    }

    /**
     * The current page index, read by selectPagerIndicator and clamped by positionSet to
     * 0..data.size-1.
     */
    private var mPosition = 0
    private var viewModel: GuideViewModel? = null
    /**
     * Filled once by setFragmentData before the adapter is created; item order matches the PAGER_
     * constants.
     */
    val data = ArrayList<FragmentItem>()

    override fun createContentConfig(contentConfig: BaseConfig) {
        // Resolves only when the Application is a ViewModelStoreOwner; otherwise it stays null and
        // addGuideActivity and finishPairActivity are skipped.
        applicationViewModel = (application as? ViewModelStoreOwner)?.let {
            ViewModelProvider(it).get(ApplicationViewModel::class.java)
        }
        // This is activity-scoped, so isFirstInit survives recreation of this activity.
        viewModel = ViewModelProvider(this).get(GuideViewModel::class.java)
        contentConfig
            .setLayoutId(R.layout.elekid_ear_guide)
            .addVariable(BR.eventHandler, this)
    }

    private var applicationViewModel: ApplicationViewModel? = null

    override fun createActionViewConfig(contentConfig: ActionViewConfig) {
        contentConfig.setNoTitle()
    }

    override fun onInit(savedInstanceState: Bundle?) {
        (mBinding.backRl.layoutParams as? ConstraintLayout.LayoutParams)?.let {
            it.topMargin = getStatusBarHeight(resources)
            mBinding.backRl.requestLayout()
        }
        // The image and title must be set, and the pager data built, before the enlargement ends,
        // because its end handler indexes pages through mPosition.
        setEarAnimal()
        initFragment()
        applicationViewModel?.addGuideActivity(this)
        // On first entry, the enlargement waits until the shared-element enter transition has
        // finished.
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
                logi("shared element end")
                pairToGuideAnimal()
            }
        })
        // After the first init, the enlargement is started immediately instead of waiting for the
        // callback.
        if (viewModel != null && !viewModel!!.isFirstInit) {
            pairToGuideAnimal()
        }
        viewModel?.isFirstInit = false
    }

    // Writes an info message to the file log and, in debug builds, to logcat
    private inline fun logi(message: String) {
        val logger: Logger = com.taltato.base.util.Logger
        val tag = logger.TAG
        val depth = logger.depth
        if (logger.isCanLogger(true) && message.isNotEmpty()) {
            val (prefix, suffix) = logger.getTrace(depth)
            val time = logger.sdf.format(Date())
            FileLog.print(3, time, tag, "$message $suffix")
            if (logger.isDebug) {
                Log.i(tag + prefix, "$message $suffix")
            }
        }
    }

    private fun pairToGuideAnimal() {
        // The cubic Bézier control points are (0,0) and (0.2,1), so the motion rises fast and
        // eases into the end.
        val timeXI = PathInterpolator(PATH_00, PATH_00, PATH_02, PATH_10)
        // Horizontal offset of the rotated, scaled image
        val value = (319.1288f - TARGET_X / cos(-ROTATE_SIZE.toDouble()).toFloat()) / (TARGET_SIZE / ORIGIN_SIZE)
        val translationDis = PhoneUtil.setAdapterHeight(value)
        val translationHeight = PhoneUtil.setAdapterHeight(-260.1852f)
        //createAnimator
        val xObj = ObjectAnimator.ofFloat(mBinding.earImage, "translationX", 0f, translationDis)
        val yObj = ObjectAnimator.ofFloat(mBinding.earImage, "translationY", 0f, translationHeight)
        val sizeObjXInner = ObjectAnimator.ofFloat(mBinding.earImage, "scaleX", 1f, TARGET_SIZE / ORIGIN_SIZE)
        val sizeObjYInner = ObjectAnimator.ofFloat(mBinding.earImage, "scaleY", 1f, TARGET_SIZE / ORIGIN_SIZE)
        val rotationLeft = ObjectAnimator.ofFloat(mBinding.earImage, "rotation", 0f, ROTATE_SIZE)
        // All five animators play together and take the set's 1000 ms duration and interpolator.
        AnimatorSet().apply {
            duration = ANIMATOR_TIME
            interpolator = timeXI
            play(sizeObjXInner)
                .with(sizeObjYInner)
                .with(rotationLeft)
                .with(xObj)
                .with(yObj)
            start()
            // The listener is attached after start() and still receives the end, because the set
            // runs over later frames.
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {

                }

                // Controls and the Lottie clip appear only on a normal end; cancelling leaves them
                // as they were.
                override fun onAnimationEnd(animation: Animator) {
                    logi("animal onAnimationEnd")
                    showOtherView()
                    setLottieAnimal()
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
        }
    }

    private fun showOtherView() {
        // Called only from the enlargement's end handler.
        mBinding.backRl.visibility = View.VISIBLE
        mBinding.tvTitle.visibility = View.VISIBLE
        mBinding.viewpager2.visibility = View.VISIBLE
        mBinding.linearDirc.visibility = View.VISIBLE
        mBinding.nextBt.visibility = View.VISIBLE
        mBinding.skipBt.visibility = View.VISIBLE
    }

    private fun setEarAnimal() {
        // A missing extra becomes an empty id. A null lookup leaves the title or image unchanged.
        val modelId = intent?.extras?.getString("modeId") ?: ""
        IOTDeviceManager.getProductByModelId(modelId)?.let {
            mBinding.tvTitle.text = String.format(getString(R.string.meet_ear_x), it.deviceName)
            mBinding.tvTitle.contentDescription =
                getString(R.string.header_prefix, mBinding.tvTitle.text)
        }
        IOTDeviceManager.getInfoByModelId(modelId)?.let {
            mBinding.earImage.setImageResource(it.rightImage)
        }
    }

    private fun setLottieAnimal() {
        // The image folder is set before setAnimation so the JSON's image assets can be found;
        // selectPagerIndicator then starts the current page's loop.
        mBinding.controlsLottie.imageAssetsFolder = "lottie/images/"
        mBinding.controlsLottie.setAnimation("lottie/crobat_guide_red.json")
        selectPagerIndicator()
    }

    /**
     * Loops without end between the two frames until the next page change replaces the range.
     */
    private fun setPlayIndex(start: Int, end: Int) {
        mBinding.controlsLottie.setMinAndMaxFrame(start, end)
        mBinding.controlsLottie.repeatCount = ValueAnimator.INFINITE
        mBinding.controlsLottie.playAnimation()
    }

    private fun initFragment() {
        setFragmentData()
        mBinding.viewpager2.adapter = AnimalFragmentAdapter(data, this)
        mBinding.viewpager2.adapter?.notifyDataSetChanged()
        mBinding.viewpager2.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            // A swipe stores the new index, then positionSet clamps it and refreshes the indicator
            // and animation.
            override fun onPageSelected(position: Int) {
                mPosition = position
                positionSet()
            }
        })
        // Hides the fourth dot only when there are three items or fewer.
        if (data.size - 1 < 3) {
            mBinding.fourPager.visibility = View.GONE
        }
    }

    private fun setFragmentData() {
        val address = intent?.extras?.getString("address") ?: ""
        IOTDeviceManager.getIOTDeviceByMacAddress(address)
        // Five items are added, in the order single, double and triple press, press-and-hold, then
        // rotate.
        data.add(
            FragmentItem(
                getString(R.string.single_press) + ":\n" + getString(R.string.control_play_pause) + "\n" + getString(
                    R.string.control_answer_hang_up
                ),
                R.drawable.control_ic_index_one
            )
        )
        data.add(
            FragmentItem(
                getString(R.string.double_press) + ":\n" + getString(R.string.control_skip_forward) + "\n" + getString(
                    R.string.control_decline_incoming_call
                ),

                R.drawable.control_ic_index_two
            )
        )
        data.add(
            FragmentItem(
                getString(R.string.triple_press) + ":\n" + getString(R.string.control_skip_back),
                R.drawable.control_ic_index_three
            )
        )
        data.add(
            FragmentItem(
                getString(R.string.press_hold) + ":\n" + getString(R.string.anc_noise_control),
                R.drawable.control_ic_index_tap_hold
            )
        )
        data.add(
            FragmentItem(
                getString(R.string.rotate) + ":\n" + getString(R.string.control_volume_control),
                R.drawable.control_ic_rotate
            )
        )
    }

    private fun positionSet() {
        // With empty data, size-1 is -1, so mPosition becomes -1 and no indicator branch matches.
        if (mPosition >= (data.size - 1)) {
            mPosition = data.size - 1
        } else if (mPosition <= 0) {
            mPosition = 0
        }
        selectPagerIndicator()
        // When called from clickNext, this moves the pager, whose onPageSelected calls positionSet
        // again with the same index.
        mBinding.viewpager2.currentItem = mPosition
    }

    private fun unselectPager() {
        // Every dot is dimmed first, so only the selected one is at full alpha.
        mBinding.onePager.alpha = 0.38f
        mBinding.twoPager.alpha = 0.38f
        mBinding.threePager.alpha = 0.38f
        mBinding.fourPager.alpha = 0.38f
        mBinding.fivePager.alpha = 0.38f
    }

    private fun selectPagerIndicator() {
        // The text is reset on each call so that leaving the last page restores "next".
        mBinding.nextBt.text = getText(R.string.next)
        unselectPager()
        when (mPosition) {
            PAGER_ONE -> {
                mBinding.onePager.alpha = 1f
                setPlayIndex(0, SINGLE_PRESS_END)
            }

            PAGER_TWO -> {
                mBinding.twoPager.alpha = 1f
                setPlayIndex(DOUBLE_PRESS_START, DOUBLE_PRESS_END)
            }

            PAGER_THREE -> {
                mBinding.threePager.alpha = 1f
                setPlayIndex(TRIPLE_PRESS_START, TRIPLE_PRESS_END)
            }

            PAGER_FOUR -> {
                mBinding.fourPager.alpha = 1f
                setPlayIndex(PRESS_HOLD_START, PRESS_HOLD_END)
            }

            PAGER_FIVE -> {
                mBinding.fivePager.alpha = 1f
                mBinding.nextBt.text = getText(R.string.that_all)
                mBinding.skipBt.visibility = View.INVISIBLE
                setPlayIndex(ROTATE_START, ROTATE_END)
            }
        }
    }

    fun clickNext() {
        // On the last page, next exits the guide; otherwise it advances one page.
        if (mPosition == data.size - 1) {
            disappearAnimal()
        } else {
            mPosition++
            positionSet()
        }
    }

    fun onClickBack() {
        disappearAnimal()
    }

    override fun onBackPressedInner() {
        disappearAnimal()
    }

    fun clickSkip() {
        disappearAnimal()
    }

    private fun disappearAnimal() {
        applicationViewModel?.finishPairActivity()
        // If the widget flag is set, only this activity is closed and the flag is cleared, so the
        // next exit opens the drawer activity instead.
        if (SpUtils.getWidgetGoto()) {
            finish()
            SpUtils.setWidgetGoto(false)
        } else {
            RouterFactory.getDeviceRouter().startDrawerActivity(this, true)
        }
    }

    /**
     * Left empty, since onInit sets the back row's top margin itself.
     */
    override fun onInitStatusBar(rootBinding: BaseActivityBinding) {
    }
}
