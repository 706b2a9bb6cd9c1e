/*
 * A five-page equaliser guide shown as a dialog fragment. initData fills dataList, a ViewPager2
 * renders each item through a data-bound adapter, a row of dot indicators mirrors the page, and
 * the two bound buttons step back, step forward or dismiss. currentPage is state shared by the
 * page-change callback and both button handlers, and setCurrentPageMsg redraws the indicator alpha
 * and button labels from it. A weak companion reference to the started instance lets outside code
 * dismiss it.
 */
package com.taltato.earbase.equalizer.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.taltato.base.adapter.CommonAdapter
import com.taltato.base.util.Logger
import com.taltato.base.util.ext.dp2px
import com.taltato.base.util.ext.firstUpper
import com.taltato.base.view.BaseConfig
import com.taltato.base.view.BaseDialogFragment
import com.taltato.ear.BR
import com.taltato.ear.R
import com.taltato.ear.databinding.BaseActivityBinding
import com.taltato.ear.databinding.EqualiserGuideDialogBinding
import com.taltato.ear.databinding.EqualiserGuideItemBinding
import com.taltato.log.FileLog
import java.lang.ref.WeakReference
import java.util.Date
import java.util.Locale

class EqualiserGuideDialog : BaseDialogFragment<EqualiserGuideDialogBinding>() {

    companion object {
        /**
         * WIDTH_SIZE and WINDOW_MARGIN are in dp and both are converted to px in onStart.
         * INDICATOR_SIZE and INDICATOR_MARGIN are also dp, with fixed px fallbacks of 6 and 8 when
         * there is no context.
         */
        const val WIDTH_SIZE = 366.0f
        const val WINDOW_MARGIN = 48.0f
        const val INDICATOR_SIZE = 6.0f
        const val INDICATOR_MARGIN = 8.0f

        // page index start with 0
        const val PAGE_INDEX = 0

        // page index start with 0
        const val PAGE_INDEX4 = 4

        // Select alpha
        const val UNSELECTED_ALPHA = 0.3f
        const val TAG_NATIVE = "guide_dialog"
        const val TAG_FLUTTER = "eq_guide_dialog"


            @Volatile
            private var showingRef: WeakReference<EqualiserGuideDialog>? = null

            /**
             * Returns false when no live instance is registered. Otherwise it closes both the raw
             * Dialog and the fragment, each in its own runCatching so a throw in one still lets
             * the other run, and returns true even if both threw. The ref is cleared only if it
             * still holds this same dialog, since onDestroyView may already have cleared it.
             */
            fun dismissShowingForDisconnectPriority(): Boolean {
                val dialog = showingRef?.get() ?: return false
                runCatching { dialog.dialog?.dismiss() }
                runCatching { dialog.dismissAllowingStateLoss() }
                if (showingRef?.get() === dialog) {
                    showingRef = null
                }
                return true
            }
    }

    /**
     * One guide page: title text, body text and a drawable resource id.
     */
    data class EqGuideItem(
        val title: String,
        val msg: String,
        val image: Int
    )



    /**
     * Filled once by initData. Its order is the page order, and both the adapter and the indicator
     * count read it.
     */
    private val dataList = ArrayList<EqGuideItem>()
    /**
     * Zero-based index of the visible page. Both swipes and the buttons keep it in step with the
     * pager.
     */
    private var currentPage = 0


    override fun createContentConfig(contentConfig: BaseConfig) {
        contentConfig.setLayoutId(R.layout.equaliser_guide_dialog).addVariable(BR.eventHandler, this)
    }

    /**
     * initData must run first because the pager adapter, the height probe and the indicators all
     * read dataList.
     */
    override fun onInit(savedInstanceState: Bundle?) {
        initData()
        initViewpager2()
        initIndicator()
        setCurrentPageMsg()
    }

    /**
     * Writes the message to the file log and, in debug builds, to logcat.
     */
    private inline fun logInfo(message: () -> String) {
        val tag = Logger.TAG
        val depth = Logger.depth
        // The message lambda runs only when logging is enabled, so its string is not built
        // otherwise. Empty messages are dropped.
        if (Logger.isCanLogger(true)) {
            val msg = message()
            if (msg.isNotEmpty()) {
                val (tagSuffix, trace) = Logger.getTrace(depth)
                val time = Logger.sdf.format(Date())
                FileLog.print(Log.DEBUG, time, tag, "$msg $trace")
                if (Logger.isDebug) {
                    Log.i(tag + tagSuffix, "$msg $trace")
                }
            }
        }
    }

    private fun initViewpager2() {
        mBinding.viewpagerGuide.setAdapter(
            CommonAdapter<EqGuideItem, EqualiserGuideItemBinding>(R.layout.equaliser_guide_item, dataList) { holder, data ->
                logInfo { "eq guide text:${data.msg}" }
                val binding = holder.binding as EqualiserGuideItemBinding
                binding.setData(data)
            })

        // Updating currentPage here keeps swipe navigation consistent with button navigation.
        mBinding.viewpagerGuide.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                currentPage = position
                setCurrentPageMsg()
            }
        })

        mBinding.viewpagerGuide.setCurrentItem(currentPage)

        // 测试view的高度，将配置页面最高的作为指导页面的高和醒目所有高
        val testView =
            LayoutInflater.from(context).inflate(R.layout.equaliser_guide_item, mBinding.testViewpager2)

        mBinding.testViewpager2.post {
            // Runs after layout so testView has a real width. Each item is bound into the hidden
            // view and measured at that exact width with unbounded height, and the tallest result
            // wins. For example, heights of 300, 420 and 380 px give a pager height of 420, so
            // pages don't change size while paging.
            var height = 0
            for (data in dataList) {
                testView.findViewById<TextView>(R.id.title)?.text = data.title
                testView.findViewById<ImageView>(R.id.image)?.let { setImageResource(it, data.image) }
                testView.findViewById<TextView>(R.id.msg)?.text = data.msg
                testView.measure(
                    View.MeasureSpec.makeMeasureSpec(testView.width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(
                        0,
                        View.MeasureSpec.UNSPECIFIED
                    )
                )
                logInfo { "pager view height measuredHeight=${testView.measuredHeight}" }
                if (testView.measuredHeight > height) {
                    height = testView.measuredHeight
                }
            }
            logInfo {"pager view height=$height" }
            // Reassigning layoutParams makes the pager lay out again with the new height.
            mBinding.viewpagerGuide.layoutParams = mBinding.viewpagerGuide.layoutParams.apply { this.height = height

            }
        }
    }

    /**
     * Above API 28 the resource is set directly. On 28 and below it is loaded through Glide: it is
     * sized to the view when the view already has dimensions, otherwise it is downsampled with
     * AT_MOST.
     */
    fun setImageResource(view: ImageView, @DrawableRes resId: Int) {
        if(Build.VERSION.SDK_INT>Build.VERSION_CODES.P){
            view.setImageResource(resId)
        }else{
            val width= view.width
            val height=view.height
            if(width>0&&height>0){
                Glide.with(view)
                    .load(resId)
                    .override(width,height)
                    .into(view)
            }else{
                Glide.with(view)
                    .load(resId)
                    .downsample(DownsampleStrategy.AT_MOST)
                    .into(view)
            }

        }
    }


    /**
     * 初始化页面指示器
     */
    private fun initIndicator() {
        // 添加游标进去目前的线性布局
        val size = dataList.size
        // Adds one dot per data item. Sizes come from dp2px when a context exists, else from the
        // px fallbacks.
        for (i in 0 until size) {
            val qutyPointerImg = ImageView(context)
            val params = LinearLayout.LayoutParams(
                if (context != null) {
                    context?.dp2px(INDICATOR_SIZE)!!
                } else {
                    6
                },
                if (context != null) {
                    context?.dp2px(INDICATOR_SIZE)!!
                } else {
                    6
                }
            )
            params.setMargins(
                0,
                0,
                if (context != null) {
                    context?.dp2px(INDICATOR_MARGIN)!!
                } else {
                    8
                },
                0
            )
            qutyPointerImg.setImageResource(R.drawable.ic_pair_indicator_image)
            // Only the dot at currentPage stays fully opaque.
            if (i != currentPage) {
                qutyPointerImg.alpha = UNSELECTED_ALPHA
            }
            qutyPointerImg.layoutParams = params
            mBinding.indicatorGroup.addView(qutyPointerImg)
        }
    }

    /**
     * 设置选定的游标alpha为1 其他为0.3
     */
    private fun setIndicator() {
        // Loops over the indicator children rather than dataList, so it matches whatever
        // initIndicator added.
        val itemCount = mBinding.indicatorGroup.childCount
        for (i in 0 until itemCount) {
            if (i != currentPage) {
                mBinding.indicatorGroup.getChildAt(i).alpha = UNSELECTED_ALPHA
            } else {
                mBinding.indicatorGroup.getChildAt(i).alpha = 1.0f
            }
        }
    }


    private fun setCurrentPageMsg() {
        setIndicator()
        // PAGE_INDEX4 is the last index of the five items from initData, so it must change if the
        // page count changes. The first page shows skip with the learn label, the last page hides
        // the first button and shows done with an exclamation mark, and middle pages show previous
        // and next.
        when (currentPage) {
            PAGE_INDEX -> {
                mBinding.firstText.visibility = View.VISIBLE
                mBinding.firstText.text = getString(R.string.skip)
                mBinding.secondText.text = getText(R.string.guide_learn)
            }
            PAGE_INDEX4 -> {
                mBinding.firstText.visibility = View.GONE
                mBinding.secondText.text = "${getText(R.string.done)}!"
            }
            else -> {
                mBinding.firstText.visibility = View.VISIBLE
                mBinding.firstText.text = getString(R.string.guide_previous)
                mBinding.secondText.text = getText(R.string.next)
            }
        }
    }

    /**
     * 首字母大写
     */
    private fun firstUpCase(@StringRes resid: Int): String {
        var stringValue = getString(resid)
        // Lowercasing with Locale.ROOT before firstUpper evens out the casing of the resource
        // text, whatever the device locale.
        stringValue = stringValue.lowercase(Locale.ROOT)
        return stringValue.firstUpper()
    }

    /**
     * 添加数据
     */
    private fun initData() {
        // Five pages are added in display order. Only the first three fields of each EqGuideItem
        // are title, message and image.
        dataList.add(
            EqGuideItem(
                firstUpCase(R.string.eq_advanced_guide_title_new),
                getString(R.string.eq_advanced_guide_welcome),
                R.drawable.eq_guide1
            )
        )
        dataList.add(
            EqGuideItem(
                firstUpCase(R.string.eq_advanced_guide1_title),
                getString(R.string.eq_advanced_guide1_body),
                R.drawable.eq_guide2
            )
        )
        dataList.add(
            EqGuideItem(
                firstUpCase(R.string.eq_frequency),
                getString(R.string.eq_advanced_guide2_body),
                R.drawable.eq_guide3
            )
        )
        dataList.add(
            EqGuideItem(
                firstUpCase(R.string.eq_qfacter),
                getString(R.string.eq_advanced_guide_q),
                R.drawable.eq_guide4
            )
        )
        dataList.add(
            EqGuideItem(
                firstUpCase(R.string.eq_advanced_guide_autosave),
                getString(R.string.eq_advanced_guide_save),
                R.drawable.eq_guide5
            )
        )

    }

    /**
     * Clears both the window and the root backgrounds so only the content layout draws.
     */
    override fun onInitContentBinding(rootBinding: BaseActivityBinding) {
        super.onInitContentBinding(rootBinding)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        rootBinding.root.setBackgroundColor(Color.TRANSPARENT)
    }

    override fun onStart() {
        super.onStart()
        // Registration happens on every start, so a restarted dialog registers itself again.
        showingRef = WeakReference(this)
        val wMargins = ScreenUtils.getScreenWidth() -
            mBinding.root.context.dp2px(WINDOW_MARGIN)
        val maxWidth = mBinding.root.context.dp2px(WIDTH_SIZE)
        // The dialog takes the smaller of two widths: the screen width minus 48dp, or 366dp. For
        // example, on a 400dp-wide screen, 352dp is below 366dp, so the dialog is 352dp wide.
        val width = wMargins.coerceAtMost(maxWidth)
        dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Outside taps are ignored, so only the buttons or a back press can close it.
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun onDestroyView() {
        // The identity check keeps a newer instance's registration from being cleared by an older
        // one.
        if (showingRef?.get() === this) {
            showingRef = null
        }
        super.onDestroyView()
    }

    /**
     * 第一个按钮的点击时间
     *
     * currentPage=PAGE_INDEX 时关闭当前窗口
     * 其他情况为上一步
     */
    fun firstButtonClick() {
        // On the first page this acts as skip and dismisses. Otherwise it steps back one page with
        // animation and refreshes the labels.
        if (currentPage != PAGE_INDEX) {
            currentPage -= 1
            mBinding.viewpagerGuide.setCurrentItem(currentPage, true)
            setCurrentPageMsg()
        } else {
            dismiss()
        }
    }

    /**
     * 第二个按钮的点击事件
     *
     * currentPage=PAGE_INDEX4 时关闭当前窗口
     * 其他情况为下一步
     */
    fun secondButtonClick() {
        // On the last page this acts as done and dismisses. Otherwise it advances one page with
        // animation and refreshes the labels.
        if (currentPage != PAGE_INDEX4) {
            currentPage += 1
            mBinding.viewpagerGuide.setCurrentItem(currentPage, true)
            setCurrentPageMsg()
        } else {
            dismiss()
        }
    }

}
