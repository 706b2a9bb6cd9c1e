/*
 * Runs a device onboarding guide. setEarAnimal fills the title, the earbud images and the Lottie
 * file from IOTDeviceManager using the "modeId" extra. The first onResume plays the intro frames
 * of the Lottie. When the shared element transition ends, or at once on a recreated instance,
 * pairToGuideAnimal slides, scales and fades the earbud images. When that animation ends,
 * initFragment builds the ViewPager2 pages; each page selection sets the indicator alphas and
 * loops that page's Lottie frame range. Next on the last page, back and skip all go through
 * disappearAnimal, which may fade the right image and then either finishes or opens the drawer
 * activity depending on SpUtils.widgetGoto.
 */
package com.taltato.earbase.guide

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.SharedElementCallback
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.animation.PathInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.viewpager2.widget.ViewPager2
import com.taltato.base.router.RouterFactory
import com.taltato.base.util.Logger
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
import com.taltato.ear.databinding.AnimalBaseGuideActivityBinding
import com.taltato.ear.databinding.BaseActivityBinding

/**
 * Description:动画界面的activity
 */

open class AnimalBaseGuideActivity : BaseActivity<AnimalBaseGuideActivityBinding>() {

    /**
     * The move distances are raw values. pairToGuideAnimal scales them with
     * PhoneUtil.setAdapterHeight and negates them, so the earbuds move left and up.
     */
    companion object {
        /**
         * 右边耳机移动距离
         */
        const val RIGHT_MOVE_X = 164.65f
        const val RIGHT_MOVE_Y = 211.94f
        const val LEFT_MOVE_X = 160.6f
        /**
         * This is applied to View.rotation, where a negative angle turns the right image
         * counterclockwise over RIGHT_TIME.
         */
        const val RIGHT_ROTATION = -35f
        /**
         * The right image shrinks from 1f to this factor on both scaleX and scaleY.
         */
        const val RIGHT_SCALE = 0.63f

        //动画移动和淡出的时间  正常为1s和0.5s
        const val RIGHT_TIME = 1000L
        /**
         * This is only the left image's alpha fade. The left slide uses getLeftDisappearTime,
         * which defaults to RIGHT_TIME, so the left image is invisible halfway through its slide.
         */
        const val LEFT_TIME = 500L

        /**
         * This is the duration of the right image fade in finishAnimal before leaving the guide.
         */
        const val DISMISS_TIME = 300L

        /**
         * viewpager的指示类型
         */
        const val PAGER_ONE = 0

        const val PAGER_TWO = 1

        const val PAGER_THREE = 2

        const val PAGER_FOUR = 3

        /**
         * 动画插值器的参数
         */
        const val PATH1 = 0.33f
        /**
         * PATH1..PATH4 are the x1, y1, x2, y2 control points of the cubic PathInterpolator. PATH2
         * is also reused as the 0f start and end value for the translations and fades.
         */
        const val PATH2 = 0f
        const val PATH3 = 0.46f
        const val PATH4 = 1f
        const val PATH3_1 = 0.66f
        const val PATH3_2 = 0.27f

        /**
         * 动画帧
         */
        const val REPEAT_ONE_START = 61

        /**
         * These are Lottie frame boundaries. initAnimalFrame turns them into non-overlapping
         * ranges, for example 61..190 for page one and 191..349 for page two.
         */
        const val REPEAT_TWO_START = 190

        const val REPEAT_THREE_START = 349

        const val REPEAT_FOUR_START = 509

        const val REPEAT_FOUR_END = 700

        /**
         * This is the indicator alpha for the current page; the other dots use ALPHA_NORMAL.
         */
        const val ALPHA_SELECTED = 1f

        const val ALPHA_NORMAL = 0.38f
    }

    /**
     * The page frame ranges stay 0 until initAnimalFrame fills them. onResume calls it before
     * reading oneStartAnimal for the intro segment 0..61.
     */
    var oneStartAnimal = 0
    var oneEndAnimal = 0
    var towStartAnimal = 0
    var towEndAnimal = 0
    var threeStartAnimal = 0
    var threeEndAnimal = 0
    var fourStartAnimal = 0
    var fourEndAnimal = 0
    var endAnimal = 0

    /**
     * This is copied from the product found by model id in setEarAnimal.
     */
    var isCmfText :Boolean = false

    private var viewModel: AnimalGuideViewModel? = null
    /**
     * This ensures onResume plays the intro segment only once per activity instance, not on every
     * return to the foreground.
     */
    private var isFirstInto = true

    /**
     * When false, page changes leave the Lottie alone, and leaving skips the fade and goes
     * straight to toNextView.
     */
    var needAnimal = true

    /**
     * This is set by disappearAnimal. The Lottie end listener acts only while it is true and
     * resets it first, so ends of the intro segment are ignored.
     */
    private var isDisappear = false
    /**
     * This is set true after the entry animation and false when the exit fade begins. It is
     * observable so bound views can react.
     */
    val otherViewIsGone = ObservableField<Boolean>(false)

    /**
     * This is the current page index. positionSet clamps it to 0..data.size-1 before use.
     */
    private var mPosition = 0

    private var applicationViewModel: ApplicationViewModel? = null

    open fun needGuideAnimal(): Boolean {
        return true
    }

    /**
     * This and the following open getters let subclasses change the right earbud's target offset,
     * left slide duration, rotation and scale without touching pairToGuideAnimal.
     */
    open fun getRightX(): Float {

        return RIGHT_MOVE_X
    }

    open fun getRightY(): Float {
        return RIGHT_MOVE_Y
    }

    open fun getLeftDisappearTime(): Long {
        return RIGHT_TIME
    }

    open fun getRightRotation(): Float {
        return RIGHT_ROTATION
    }

    open fun getRightScale(): Float {
        return RIGHT_SCALE
    }

    /**
     * This appends three pages. With three items the last index is 2, so PAGER_THREE shows the
     * finish text and initFragment hides the fourth indicator.
     */
    open fun setFragmentData() {
        data.add(
            FragmentItem(
                getString(R.string.control_double_tap) + ":\n" + getString(R.string.control_skip_forward) + "\n" + getString(
                    R.string.control_answer_hang_up
                ), R.drawable.ic_guide2_image
            )
        )
        data.add(
            FragmentItem(
                getString(R.string.control_triple_tap) + ":\n" + getString(R.string.control_skip_back) + "\n" + getString(
                    R.string.control_decline_incoming_call
                ), R.drawable.ic_guide3_image
            )
        )
        data.add(

            FragmentItem(
                getString(R.string.ear_one_guide3), R.drawable.ic_guide4_image
            )

        )
    }


    override fun onInit(savedInstanceState: Bundle?) {
        (mBinding.backRl.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
            topMargin = getStatusBarHeight(resources)
            mBinding.backRl.requestLayout()
        }

        // Runs before any animation so that the images and the Lottie composition are already set
        // when the entry and intro animations start.
        setEarAnimal()
        // After the shared element enter transition settles, the frame ranges are set and the
        // earbud entry animation starts.
        setEnterSharedElementCallback(object : SharedElementCallback() {
            override fun onSharedElementEnd(
                sharedElementNames: MutableList<String>?,
                sharedElements: MutableList<View>?,
                sharedElementSnapshots: MutableList<View>?
            ) {
                super.onSharedElementEnd(sharedElementNames, sharedElements, sharedElementSnapshots)
                Logger.i("shared element end")
                initAnimalFrame()
                pairToGuideAnimal()
            }
        })
        Log.d("ApplicationViewModel", "init GuideActivity")
        applicationViewModel?.addGuideActivity(this)
        // A view model that was already initialized means this is a recreated instance without a
        // fresh transition. The entry animation is posted so it runs after rightImage is laid out.
        if (viewModel?.isFirstInit == false) {
            mBinding.rightImage.post {
                pairToGuideAnimal()
            }
        }
        viewModel?.isFirstInit = false
    }


    /**
     * Each range starts one frame after the previous end: 61..190, 191..349, 350..509 and
     * 510..700. endAnimal repeats the last bound.
     */
    open fun initAnimalFrame() {
        oneStartAnimal = REPEAT_ONE_START
        oneEndAnimal = REPEAT_TWO_START
        towStartAnimal = REPEAT_TWO_START + 1
        towEndAnimal = REPEAT_THREE_START
        threeStartAnimal = REPEAT_THREE_START + 1
        threeEndAnimal = REPEAT_FOUR_START
        fourStartAnimal = REPEAT_FOUR_START + 1
        fourEndAnimal = REPEAT_FOUR_END
        endAnimal = REPEAT_FOUR_END
    }


    /**
     * Only the left translation uses this curve. The AnimatorSet in pairToGuideAnimal sets the
     * same curve on all its children when it starts.
     */
    open fun getPath(): PathInterpolator {
        return PathInterpolator(PATH1, PATH2, PATH3, PATH4)
    }

    private fun pairToGuideAnimal() {
        /**
         * 动画开始
         */
        var leftMoveX: Float = PhoneUtil.setAdapterHeight(LEFT_MOVE_X)

        //右耳机移动x
        var rightMoveX = PhoneUtil.setAdapterHeight(getRightX())
        var rightMoveY = PhoneUtil.setAdapterHeight(getRightY())

        //左耳机
        val left = ObjectAnimator.ofFloat(
            mBinding.leftImage,
            "translationX",
            PATH2,
            -leftMoveX
        ).apply {
            duration = getLeftDisappearTime()
            interpolator = getPath()
        }
        //梯度消失
        val leftAlpha = ObjectAnimator.ofFloat(
            mBinding.leftImage, "alpha", 1F,
            PATH2
        ).apply {
            duration = LEFT_TIME
        }

        //右耳机
        val right = ObjectAnimator.ofFloat(
            mBinding.rightImage,
            "translationX",
            PATH2,
            -rightMoveX
        ).apply {
            duration = RIGHT_TIME
        }

        //移动y
        val rightY = ObjectAnimator.ofFloat(
            mBinding.rightImage,
            "translationY",
            PATH2,
            -rightMoveY
        ).apply {
            duration = RIGHT_TIME
        }

        //缩放
        val rightScaleX = ObjectAnimator.ofFloat(mBinding.rightImage, "scaleX", 1f, getRightScale())
            .apply {
                duration = RIGHT_TIME
            }
        val rightScaleY = ObjectAnimator.ofFloat(mBinding.rightImage, "scaleY", 1f, getRightScale())
            .apply {
                duration = RIGHT_TIME
            }
        //旋转
        val rightRotation = ObjectAnimator.ofFloat(
            mBinding.rightImage,
            "rotation",
            0f,
            getRightRotation()
        ).apply {
            duration = RIGHT_TIME
        }

        val animatorSet = AnimatorSet()

        // AnimatorSet applies its interpolator to every child animation, so this replaces the
        // curve from getPath on the left slide.
        animatorSet.interpolator =
            PathInterpolator(PATH1, PATH2, PATH3, PATH4)
        // All seven animators start together, so the set ends with the longest one, RIGHT_TIME by
        // default. The left alpha is already 0 at 500 ms.
        animatorSet.play(left).with(right).with(rightY).with(rightScaleX)
            .with(rightScaleY).with(rightRotation).with(leftAlpha)

        // The listener is attached right after start. The end callback comes later on the main
        // thread, so it is still delivered.
        animatorSet.start()
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            // The guide pages appear only after the earbuds reach their final pose. Then the
            // pairing activity is closed through the application view model.
            override fun onAnimationEnd(animation: Animator) {
                initFragment()

                otherViewIsGone.set(true)
                applicationViewModel?.finishPairActivity()
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }

        })
    }

    /**
     * The adapter holds this same list, which is why configurationChange edits it in place rather
     * than replacing it.
     */
    val data: ArrayList<FragmentItem> = ArrayList()

    /**
     * 动画设置部分
     */
    private fun setEarAnimal() {

        // A missing extra becomes an empty string. If a lookup returns null, the title, images and
        // Lottie keep whatever the layout defines.
        val modeId = intent.getExtras()?.getString("modeId") ?: ""
        IOTDeviceManager.getProductByModelId(modeId)?.apply {
            mBinding.tvTitle.text =
                String.format(getString(R.string.meet_ear_x), deviceName)
            this@AnimalBaseGuideActivity.isCmfText = isCmfText
            // The accessibility description wraps the formatted title in the header_prefix string.
            mBinding.tvTitle.contentDescription = String.format(
                getString(
                    R.string.header_prefix,
                    mBinding.tvTitle.text
                )
            )
        }


        IOTDeviceManager.getInfoByModelId(modeId)?.apply {
            mBinding.leftImage.apply {
                setImageResource(leftImage)
            }
            mBinding.rightImage.apply {
                setImageResource(rightImage)
            }


            mBinding.guideLottie.apply {
                // The Lottie JSON loads its bitmaps from this assets folder.
                setImageAssetsFolder("lottie/images/")
                setAnimation(guideLottieJson)
                addAnimatorListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                    }

                    // The page loops use repeatCount -1 and the intro runs while isDisappear is
                    // false, so this path is reached only after disappearAnimal has been called.
                    override fun onAnimationEnd(animation: Animator) {
                        if (isDisappear) {
                            isDisappear = false
                            // When the guide was opened through the widget flag, the guide closes
                            // and the flag is cleared; otherwise the drawer activity is started.
                            if (SpUtils.widgetGoto) {
                                applicationViewModel?.finishGuideActivity()
                                finish()
                                SpUtils.widgetGoto = false
                            } else {
                                RouterFactory.deviceRouter.startDrawerActivity(
                                    this@AnimalBaseGuideActivity,
                                    true
                                )
                            }
                        }
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }

                })
            }
        }

    }

    private fun initFragment() {
        //设置数据
        setFragmentData()
        mBinding.viewpager2.apply {
            // The adapter gets the data list filled just before.
            adapter = AnimalFragmentAdapter(data, this@AnimalBaseGuideActivity)
            if (adapter != null) {
                adapter!!.notifyDataSetChanged()
            }
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    mPosition = position
                    positionSet()
                }
            })
        }
        // Sets the indicators and the page's Lottie loop for the current index at once, without
        // waiting for a page change event.
        positionSet()

        // 页数不超过3时隐藏第四个指示器
        if (data.size - 1 < 3) {
            mBinding.fourPager.visibility = View.GONE
        }
    }

    override fun onInitStatusBar(rootBinding: BaseActivityBinding) {
    }

    override fun onResume() {
        super.onResume()
        if (isFirstInto) {
            isFirstInto = false
            mBinding.guideLottie.apply {
                // The intro segment plays frames 0..oneStartAnimal once (repeatCount 0) before the
                // page loops take over.
                initAnimalFrame()
                setMinAndMaxFrame(0, oneStartAnimal)
                repeatCount = 0
                playAnimation()
            }
        }
    }

    /**
     * 点击下一步
     */
    fun clickNext() {
        // On the last page Next leaves the guide instead of advancing.
        if (mPosition == data.size - 1) {
            disappearAnimal()
            return
        }
        mPosition += 1
        positionSet()
    }

    /**
     * Both the on-screen back action and system back leave the guide the same way as skip.
     */
    fun onClickBack() {
        disappearAnimal()
    }

    override fun onBackPressedInner() {
        disappearAnimal()
    }

    /**
     * 设置选中的动画
     */
    private fun positionSet() {
        // For example, with three items an index of 5 becomes 2. With an empty list the index
        // becomes -1, which matches no indicator branch.
        if (mPosition >= data.size - 1) {
            mPosition = data.size - 1
        } else if (mPosition <= 0) {
            mPosition = 0
        }
        selectPagerIndicator()
        // When the item changes, the page change callback runs positionSet again with the same
        // index, which causes no further change.
        mBinding.viewpager2.currentItem = mPosition
    }

    /**
     * 根据当前的index 判断index显示
     */
    private fun selectPagerIndicator() {
        //重置按钮文字
        mBinding.nextBt.text = getText(R.string.next)
        mBinding.skipBt.visibility = View.VISIBLE
        // Each branch makes one dot fully opaque and dims the rest. If needAnimal is true, it
        // loops that page's frame range endlessly (repeatCount -1).
        when (mPosition) {
            PAGER_ONE -> {
                mBinding.onePager.alpha = ALPHA_SELECTED
                mBinding.twoPager.alpha = ALPHA_NORMAL
                mBinding.threePager.alpha = ALPHA_NORMAL
                mBinding.fourPager.alpha = ALPHA_NORMAL
                if (needAnimal) {
                    mBinding.guideLottie.apply {
                        setMinAndMaxFrame(oneStartAnimal, oneEndAnimal)
                        repeatCount = -1
                        playAnimation()
                    }
                }
            }

            PAGER_TWO -> {
                mBinding.onePager.alpha = ALPHA_NORMAL
                mBinding.twoPager.alpha = ALPHA_SELECTED
                mBinding.threePager.alpha = ALPHA_NORMAL
                mBinding.fourPager.alpha = ALPHA_NORMAL

                if (needAnimal) {
                    mBinding.guideLottie.apply {
                        setMinAndMaxFrame(towStartAnimal, towEndAnimal)
                        repeatCount = -1
                        playAnimation()
                    }
                }
            }

            PAGER_THREE -> {
                mBinding.onePager.alpha = ALPHA_NORMAL
                mBinding.twoPager.alpha = ALPHA_NORMAL
                mBinding.threePager.alpha = ALPHA_SELECTED
                mBinding.fourPager.alpha = ALPHA_NORMAL
                if (needAnimal) {
                    mBinding.guideLottie.apply {
                        setMinAndMaxFrame(threeStartAnimal, threeEndAnimal)
                        repeatCount = -1
                        playAnimation()
                    }
                }
                // In a three-page guide page three is the last, so it gets the finish text like
                // PAGER_FOUR.
                if (data.size - 1 == 2) {
                    mBinding.nextBt.text = getText(R.string.that_all)
                    mBinding.skipBt.visibility = View.INVISIBLE
                }
            }

            PAGER_FOUR -> {
                mBinding.onePager.alpha = ALPHA_NORMAL
                mBinding.twoPager.alpha = ALPHA_NORMAL
                mBinding.threePager.alpha = ALPHA_NORMAL
                mBinding.fourPager.alpha = ALPHA_SELECTED

                mBinding.nextBt.text = getText(R.string.that_all)
                mBinding.skipBt.visibility = View.INVISIBLE
                if (needAnimal) {
                    mBinding.guideLottie.apply {
                        setMinAndMaxFrame(fourStartAnimal, fourEndAnimal)
                        repeatCount = -1
                        playAnimation()
                    }
                }
            }
        }
    }

    fun clickSkip() {

        disappearAnimal()
    }

    /**
     * The flag is set before branching so the Lottie end listener can recognize a requested exit.
     */
    private fun disappearAnimal() {
        isDisappear = true
        if (needAnimal) {
            finishAnimal()
        } else {
            toNextView()
        }
    }

    private fun toNextView() {
        // On the widget path the flag is cleared and the pair, scan and guide activities are
        // closed. Otherwise only the pair activity closes and the drawer is opened.
        if (SpUtils.widgetGoto) {
            SpUtils.widgetGoto = false
            applicationViewModel?.finishPairActivity()
            applicationViewModel?.finishScanActivity()
            applicationViewModel?.finishGuideActivity()
            finish()
        } else {
            applicationViewModel?.finishPairActivity()
            RouterFactory.deviceRouter.startDrawerActivity(this@AnimalBaseGuideActivity, true)
        }
    }

    private fun finishAnimal() {
        // 渐变消失

        mBinding.guideLottie.visibility = View.GONE
        otherViewIsGone.set(false)
        val appear = ObjectAnimator.ofFloat(
            mBinding.rightImage, "alpha", 1F,
            PATH2
        )
        // This curve differs from getPath only in its third control point, PATH3_1.
        val path: PathInterpolator = PathInterpolator(PATH1, PATH2, PATH3_1, PATH4)
        appear.apply {
            duration = DISMISS_TIME
            interpolator = path
            start()
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    // Navigation waits until the right image is fully transparent, DISMISS_TIME
                    // after the start.
                    toNextView()
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

            })
        }
    }

    /**
     * Emptying the list and notifying, then refilling and notifying again, makes the adapter drop
     * and rebuild the pages for the new orientation.
     */
    override fun configurationChange() {
        // viewpager2 适配横/竖屏
        val list = ArrayList<FragmentItem>()
        list.addAll(data)
        data.clear()
        mBinding.viewpager2.adapter?.notifyDataSetChanged()
        data.addAll(list)
        mBinding.viewpager2.adapter?.notifyDataSetChanged()
    }

    override fun createContentConfig(contentConfig: BaseConfig) {
        // The application-scoped view model exists only if the Application is a
        // ViewModelStoreOwner. Otherwise it stays null and every call on it is skipped.
        applicationViewModel = (this.application as? ViewModelStoreOwner)?.let {
            ViewModelProvider(it)[ApplicationViewModel::class.java]
        }
        // This view model is scoped to the activity, so isFirstInit survives recreation.
        viewModel = ViewModelProvider(this)[AnimalGuideViewModel::class.java]
        // Registers this activity as the eventHandler binding variable so the layout's bindings
        // can reach its public methods.
        contentConfig.setLayoutId(R.layout.animal_base_guide_activity)
            .addVariable(BR.eventHandler, this)
    }

    override fun createActionViewConfig(contentConfig: ActionViewConfig) {
        // The guide shows no title bar; it uses its own back row.
        contentConfig.setNoTitle()
    }

}
