/*
 * Runs a device setup guide: a Lottie intro for the device named by the "modeId" extra, then a
 * ViewPager2 of guide pages with a four-dot indicator, then a closing Lottie segment before the
 * drawer activity opens. beforeOnSuperCreate calls initAnimalFrame so a subclass can set the frame
 * fields, onInit sets titles and animation through setEarAnimal, and onResume plays the intro
 * once. When the intro first ends, initFragment builds the pages from setFragmentData. Swipes and
 * clickNext both go through positionSet and selectPagerIndicator, and back, skip or next on the
 * last page go to disappearAnimal.
 */
package com.taltato.earbase.guide

import android.animation.Animator
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.Animation
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.viewpager2.widget.ViewPager2
import com.taltato.base.animation.ActivityTransitionAnimation
import com.taltato.base.router.RouterFactory
import com.taltato.base.util.PhoneUtil
import com.taltato.base.util.ext.getStatusBarHeight
import com.taltato.base.view.ActionViewConfig
import com.taltato.base.view.ApplicationViewModel
import com.taltato.base.view.BaseActivity
import com.taltato.base.view.BaseConfig
import com.taltato.device.IOTDeviceManager
import com.taltato.ear.BR
import com.taltato.ear.R
import com.taltato.ear.databinding.BaseActivityBinding
import com.taltato.ear.databinding.BaseEarGuideActivityBinding
import com.taltato.log.NTLog

/**
 * Open so that subclasses can supply frame numbers in initAnimalFrame, pages in setFragmentData
 * and, if needed, their own setEarAnimal.
 */
open class BaseGuideActivity : BaseActivity<BaseEarGuideActivityBinding>() {

    companion object {
        /**
         * Page indices that selectPagerIndicator compares against mPosition; a page index of 4 or
         * more matches none of them.
         */
        const val PAGER_ONE = 0
        const val PAGER_TWO = 1
        const val PAGER_THREE = 2
        const val PAGER_FOUR = 3

        const val ALPHA_NORMAL = 0.38f
        const val ALPHA_SELECTED = 1.0f

        /**
         * Design size in pixels; both dimensions are scaled with PhoneUtil.setAdapterHeight, so
         * the 1080:920 ratio holds on every screen.
         */
        const val ANIMATION_WIDTH = 1080f
        const val ANIMATION_HEIGHT = 920f
    }

    /**
     * Lottie frame bounds that stay 0 until initAnimalFrame sets them. Each page loops between its
     * own start/end pair, oneStartAnimal also ends the intro, and the exit plays fourEndAnimal to
     * endAnimal.
     */
    var towStartAnimal = 0
    var towEndAnimal = 0
    var threeStartAnimal = 0
    var threeEndAnimal = 0
    var fourStartAnimal = 0
    var fourEndAnimal = 0
    var endAnimal = 0
    var oneStartAnimal = 0
    var oneEndAnimal = 0

    /**
     * Copied from the device entity in setEarAnimal.
     */
    var isCmfText = false
    /**
     * Lets the intro play on the first onResume only, not on every return to the screen.
     */
    private var isFirstInto = true
    /**
     * Lets the pages be built only on the first animation end, which is the end of the intro.
     */
    private var isFirstEnd = true
    /**
     * Index of the current page, clamped by positionSet to 0..data.size-1.
     */
    private var mPosition = 0
    /**
     * When false, a page change still updates the indicator and buttons but leaves the Lottie
     * playing as it was.
     */
    var needAnimal = true

    /**
     * Obtained from the application's ViewModelStore so other activities share it; it stays null
     * when the application is not a ViewModelStoreOwner, and then registration and
     * finishPairActivity are skipped.
     */
    private var applicationViewModel: ApplicationViewModel? = null
    /**
     * Observable for data binding; set to true once the pages appear and to false when the exit
     * animation starts.
     */
    val otherViewIsGone: ObservableField<Boolean> = ObservableField(false)
    /**
     * Filled by setFragmentData; the adapter is given this same list, so changes to it must be
     * followed by notifyDataSetChanged.
     */
    val data = ArrayList<FragmentItem>()

    open fun needGuideAnimal(): Boolean = true

    override fun createContentConfig(contentConfig: BaseConfig) {
        this.applicationViewModel = (this.application as? ViewModelStoreOwner)?.let {
            ViewModelProvider(it)[ApplicationViewModel::class.java]
        }
        contentConfig
            .setLayoutId(R.layout.base_ear_guide_activity)
            .addVariable(BR.eventHandler, this)
    }

    /**
     * Left empty so the base status bar setup is skipped; onInit pushes the back button below the
     * status bar instead.
     */
    override fun onInitStatusBar(rootBinding: BaseActivityBinding) {

    }

    override fun beforeOnSuperCreate() {
        super.beforeOnSuperCreate()
        initAnimalFrame()
        // requestFeature must run before the content view is set, which is why this sits in
        // beforeOnSuperCreate and not in onInit.
        this.window.requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS)
        ActivityTransitionAnimation.createTransitionSet().let {
            this.window.sharedElementEnterTransition = it
            this.window.sharedElementExitTransition = it
        }
    }

    override fun createActionViewConfig(contentConfig: ActionViewConfig) {
        contentConfig
            .setNoTitle()
    }

    override fun onInit(savedInstanceState: Bundle?) {
        (this.mBinding.backRl.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
            this.topMargin = this@BaseGuideActivity.resources.getStatusBarHeight()
            this@BaseGuideActivity.mBinding.backRl.requestLayout()
        }
        setEarAnimal()
        this.mBinding.guideLottie.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            // Fires at the end of each single-run segment: first the intro, later the exit
            // animation.
            override fun onAnimationEnd(animation: Animator) {
                if (isFirstEnd) {
                    isFirstEnd = false
                    this@BaseGuideActivity.initFragment()
                    this@BaseGuideActivity.otherViewIsGone.set(true)
                    this@BaseGuideActivity.mBinding.tvTitleCmf.visibility = View.GONE
                    this@BaseGuideActivity.mBinding.tvTitle.visibility = View.VISIBLE
                    NTLog.d("close pair activity ear one send")
                }
                // The exit segment has finished; the flag is cleared before opening the drawer so
                // it opens once per exit.
                if (this@BaseGuideActivity.isDisappear) {
                    this@BaseGuideActivity.isDisappear = false

                    RouterFactory.deviceRouter.startDrawerActivity(this@BaseGuideActivity, true)

                }
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        Log.d("ApplicationViewModel", "init GuideActivity")
        applicationViewModel?.addGuideActivity(this)
    }

    open fun setEarAnimal(){
        // A missing extra gives an empty model id; if the lookups then return null, titles and
        // Lottie sources stay unset but the views are still sized below.
        val modelId = intent.extras?.getString("modeId") ?: ""
        val deviceEntity = IOTDeviceManager.getProductByModelId(modelId)
        deviceEntity?.let {
            this.mBinding.tvTitle.text = String.format(
                this@BaseGuideActivity.getString(R.string.meet_ear_x),
                deviceEntity.deviceName
            )
            this.mBinding.tvTitleCmf.text = String.format(
                this@BaseGuideActivity.getString(R.string.meet_ear_x),
                deviceEntity.deviceName
            )

            isCmfText = deviceEntity.isCmfText
            // Both titles stay hidden during the intro; only tvTitle is shown once the pages
            // appear.
            this.mBinding.tvTitle.visibility = View.GONE
            this.mBinding.tvTitleCmf.visibility = View.GONE

            // Gives screen readers the title wrapped in the header_prefix string.
            this.mBinding.tvTitle.contentDescription = String.format(
                this@BaseGuideActivity.getString(
                    R.string.header_prefix,
                    this@BaseGuideActivity.mBinding.tvTitle.text
                )
            )
        }
        // Set the initial data for Lottie
        IOTDeviceManager.getInfoByModelId(modelId)?.let { deviceInfo ->
            this.mBinding.lastLottie.setImageAssetsFolder("lottie/images/")
            this.mBinding.lastLottie.setAnimation(deviceInfo.guideLottieJson)
            this.mBinding.guideLottie.setImageAssetsFolder("lottie/images/")
            this.mBinding.guideLottie.setAnimation(deviceInfo.guideLottieJson)
        }

        setViewParameter(this.mBinding.lastLottie, ANIMATION_WIDTH, ANIMATION_HEIGHT)
        setViewParameter(this.mBinding.guideLottie, ANIMATION_WIDTH, ANIMATION_HEIGHT)
    }

    /**
     * Sizes the view and applies the non-zero margins, all scaled for the screen.
     */
    @Suppress("ReleaseCall")
    private fun setViewParameter(
        view: View, width: Float, height: Float,
        left: Float? = 0f, right: Float? = 0f,
        top: Float? = 0f, bottom: Float? = 0f,
    ) {
        (view.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            // Width and height both go through setAdapterHeight; margins that are 0 or null are
            // skipped, so the layout's own margins stay in place.
            this.width = PhoneUtil.setAdapterHeight(width).toInt()
            this.height = PhoneUtil.setAdapterHeight(height).toInt()
            if (left != 0f && left != null) {
                this.leftMargin = PhoneUtil.setAdapterHeight(left).toInt()
            }
            if (right != 0f && right != null) {
                this.rightMargin =PhoneUtil.setAdapterHeight(right).toInt()
            }
            if (top != 0f && top != null) {
                this.topMargin = PhoneUtil.setAdapterHeight(top).toInt()
            }
            if (bottom != 0f && bottom != null) {
                this.bottomMargin = PhoneUtil.setAdapterHeight(bottom).toInt()
            }
            view.requestLayout()
        }
    }

    private fun initFragment() {
        setFragmentData()
        // A new adapter over the shared data list; this runs only once because of the isFirstEnd
        // guard.
        this.mBinding.viewpager2.adapter =
            FragmentAdapter(this@BaseGuideActivity.data, this@BaseGuideActivity)
        this.mBinding.viewpager2.adapter?.notifyDataSetChanged()
        this.mBinding.viewpager2
            .registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                // Swipes feed the same path as clickNext, so the indicator and animation follow
                // the visible page.
                override fun onPageSelected(position: Int) {
                    this@BaseGuideActivity.mPosition = position
                    positionSet()
                }
            })
        // Hides the fourth dot when there are fewer than four pages, e.g. 3 pages gives 2 < 3; the
        // first three dots are never hidden here.
        if (this.data.size - 1 < 3) {
            this.mBinding.fourPager.visibility = View.GONE
        }
    }

    open fun initAnimalFrame() {

    }

    open fun setFragmentData() {

    }

    override fun onResume() {
        super.onResume()
        if (isFirstInto) {
            isFirstInto = false
            // The intro is frames 0 to oneStartAnimal, played once; its end starts initFragment.
            this.mBinding.guideLottie.setMinAndMaxFrame(0, oneStartAnimal)
            this.mBinding.guideLottie.repeatCount = 0
            this.mBinding.guideLottie.playAnimation()
        }
    }

    fun clickNext() {
        // On the last page, next leaves the guide, e.g. with 3 pages mPosition 2 equals 2.
        if (this.mPosition == data.size - 1) {
            disappearAnimal()
        } else {
            ++this.mPosition
            positionSet()
        }
    }

    fun onClickBack() {
        disappearAnimal()
    }

    override fun onBackPressedInner() {
        disappearAnimal()
    }

    private fun positionSet() {
        when {
            // Clamps the index; the upper bound is checked first.
            this.mPosition >= data.size - 1 -> {
                this.mPosition = data.size - 1
            }

            this.mPosition <= 0 -> {
                this.mPosition = 0
            }
        }

        selectPagerIndicator()
        // If the page changes, ViewPager2 then calls onPageSelected, which runs positionSet again
        // with the same index.
        this.mBinding.viewpager2.setCurrentItem(this.mPosition)
    }

    private fun selectPagerIndicator() {
        // Resets the button text and skip visibility; only the last page, three or four, overrides
        // them below.
        this.mBinding.nextBt.text = this.getText(R.string.next)
        this.mBinding.skipBt.visibility = View.VISIBLE
        when (this.mPosition) {
            PAGER_ONE -> {
                this.mBinding.onePager.alpha = ALPHA_SELECTED
                this.mBinding.twoPager.alpha = ALPHA_NORMAL
                this.mBinding.threePager.alpha = ALPHA_NORMAL
                this.mBinding.fourPager.alpha = ALPHA_NORMAL
                if (needAnimal) {
                    this.mBinding.guideLottie
                        .setMinAndMaxFrame(oneStartAnimal, oneEndAnimal)
                    this.mBinding.guideLottie.repeatCount = Animation.INFINITE
                    this.mBinding.guideLottie.playAnimation()
                }
            }

            PAGER_TWO -> {
                this.mBinding.onePager.alpha = ALPHA_NORMAL
                this.mBinding.twoPager.alpha = ALPHA_SELECTED
                this.mBinding.threePager.alpha = ALPHA_NORMAL
                this.mBinding.fourPager.alpha = ALPHA_NORMAL
                if (needAnimal) {
                    this.mBinding.guideLottie
                        .setMinAndMaxFrame(towStartAnimal, towEndAnimal)
                    this.mBinding.guideLottie.repeatCount = Animation.INFINITE
                    this.mBinding.guideLottie.playAnimation()
                }
            }

            PAGER_THREE -> {
                this.mBinding.onePager.alpha = ALPHA_NORMAL
                this.mBinding.twoPager.alpha = ALPHA_NORMAL
                this.mBinding.threePager.alpha = ALPHA_SELECTED
                this.mBinding.fourPager.alpha = ALPHA_NORMAL
                if (needAnimal) {
                    this.mBinding.guideLottie
                        .setMinAndMaxFrame(threeStartAnimal, threeEndAnimal)
                    this.mBinding.guideLottie.repeatCount = Animation.INFINITE
                    this.mBinding.guideLottie.playAnimation()
                }
                // With exactly three pages (size 3 gives 2 == 2), page three is the last, so it
                // shows the finish text and hides skip.
                if (this.data.size - 1 == 2) {
                    this.mBinding.nextBt.text = this.getText(R.string.that_all)
                    this.mBinding.skipBt.visibility = View.INVISIBLE
                }
            }

            PAGER_FOUR -> {
                this.mBinding.onePager.alpha = ALPHA_NORMAL
                this.mBinding.twoPager.alpha = ALPHA_NORMAL
                this.mBinding.threePager.alpha = ALPHA_NORMAL
                this.mBinding.fourPager.alpha = ALPHA_SELECTED
                // Page four is always treated as the last page, since the indicator has only four
                // dots.
                this.mBinding.nextBt.text = this.getText(R.string.that_all)
                this.mBinding.skipBt.visibility = View.INVISIBLE
                if (needAnimal) {
                    this.mBinding.guideLottie
                        .setMinAndMaxFrame(fourStartAnimal, fourEndAnimal)
                    this.mBinding.guideLottie.repeatCount = Animation.INFINITE
                    this.mBinding.guideLottie.playAnimation()
                }
            }

            else -> {}
        }
    }

    fun clickSkip() {
        disappearAnimal()
    }

    private var isDisappear = false
    /**
     * Shared by back, skip and a final next. It plays the exit frames from fourEndAnimal to
     * endAnimal once, and the listener then opens the drawer because isDisappear is true.
     */
    private fun disappearAnimal() {
        // Closes the pair activity tracked by the shared view model before the exit animation
        // starts.
        this.applicationViewModel?.finishPairActivity()
        this.isDisappear = true
        this.mBinding.guideLottie.setMinAndMaxFrame(fourEndAnimal, endAnimal)
        this.mBinding.guideLottie.repeatCount = 0
        this.mBinding.guideLottie.playAnimation()
        this.otherViewIsGone.set(false)
        this.mBinding.tvTitle.visibility = View.GONE
        this.mBinding.tvTitleCmf.visibility = View.GONE
    }

    override fun configurationChange() {
        // The adapter holds data itself, so the items are copied out, cleared with a notify and
        // then re-added, which makes the adapter drop and rebind every page after a configuration
        // change.
        val copyData = ArrayList<FragmentItem>()
        copyData.addAll(data)
        data.clear()
        this.mBinding.viewpager2.adapter?.notifyDataSetChanged()
        data.addAll(copyData)
        this.mBinding.viewpager2.adapter?.notifyDataSetChanged()
    }
}
