/*
 * Builds a two-row noise-control panel: a mode row of icon tabs (tabAnc) with text labels in
 * llNoiseText, and a level row (tabAncLevel) with labels in llLevelText inside clSub. Callers fill
 * the rows with configNoiseTab and configNoiseLevelView, then set the highlighted entry with
 * selectNoiseTab and selectLevelTab. Clicks on icons or labels only report an index and command to
 * the listener, so the shown selection changes only when the caller calls a select method. Label i
 * and tab i come from the same array entry, so both report the same index and command.
 */
package com.taltato.earbase.anc

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.forEachIndexed
import androidx.databinding.DataBindingUtil
import com.taltato.base.binding.BindingAdapter
import com.taltato.base.util.ext.dp2px
import com.taltato.base.util.ext.dpByDesign2px
import com.taltato.ear.R
import com.taltato.ear.databinding.NoiseCancellationItemBinding
import com.taltato.ear.databinding.NoiseCancellationLevelItemBinding
import com.taltato.ear.databinding.NoiseCancellationTextItemBinding
import com.taltato.ear.databinding.NoiseCancellationViewBinding

class NoiseControlView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * While this is null, clicks on tabs and labels do nothing.
     */
    private var listener: NoiseControlClickListener? = null
    private var tabMinWidth = 0f
    /**
     * The layout is inflated and attached to this view at construction, so every bound child
     * exists before any config call.
     */
    var mBinding: NoiseCancellationViewBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.noise_cancellation_view,
        this,
        true
    )
    companion object{
        var TAB_INDICATOR_MINI_WIDTH = 120f
        var SMALL_TAB_INDICATOR_MINI_WIDTH = 120f
        const val TAB_INDICATOR_LEVEL_MINI_WIDTH = 74f

        // Unselected labels are drawn at this alpha and the selected label at SELECTED_ALPHA.
        const val NORMAL_ALPHA = 0.65f
        const val SELECTED_ALPHA = 1f
        // A mode array with fewer entries than this narrows the tab row, the label row and the sub
        // panel to TAB_WIDTH.
        const val TAB_SIZE = 3
        const val TAB_WIDTH = 250f
        const val TAB_MARGIN = 24f
    }

    fun setNoiseControlClickListener(clickListener: NoiseControlClickListener) {
        this.listener = clickListener
    }
    /**
     * Assumes the view already has layout params, as the views from the bound layout do.
     */
    fun changeViewWidth(view: View){
        val params = view.layoutParams
        params.width = dp2px(context, TAB_WIDTH)
        view.layoutParams = params
    }
    /**
     * Each Triple holds a label string resource, an icon drawable and a command. Old labels and
     * tabs are removed first, so repeated calls rebuild the row rather than append to it. With two
     * entries the three containers are set to 250 dp; with three or more, their widths are left
     * unchanged.
     */
    fun configNoiseTab(tabArray: Array<Triple<Int, Int, Int>>) {
        mBinding.llNoiseText.removeAllViews()
        mBinding.tabAnc.removeAllTabs()
        tabMinWidth = if (tabArray.size < TAB_SIZE)
            SMALL_TAB_INDICATOR_MINI_WIDTH
        else TAB_INDICATOR_MINI_WIDTH
        if (tabArray.size < TAB_SIZE) {
            changeViewWidth(mBinding.llTab)
            changeViewWidth(mBinding.llNoiseText)
            changeViewWidth(mBinding.clSub)
        }
        tabArray.forEachIndexed { tabIndex, data ->
            val textView = createTextView(context, data.first) {
                listener?.onClickTab(tabIndex, data.third)
            }
            mBinding.llNoiseText.addView(textView, createItemLayoutParams())
            addNoiseCancellationTab(context, data.second, tabIndex, data.third)
        }
    }

    /**
     * Each Pair holds a label string resource and a command.
     */
    fun configNoiseLevelView(tabArray: Array<Pair<Int, Int>>) {
        mBinding.llLevelText.removeAllViews()
        mBinding.tabAncLevel.removeAllTabs()
        // The background spans one tab width less than the tab count. With 3 levels this is 74 × 2
        // = 148 design dp, and 24 dp is added below. With 1 level only the margin remains.
        val tabMinLevelWidth = TAB_INDICATOR_LEVEL_MINI_WIDTH * (tabArray.size - 1)
        val layoutParams = mBinding.llTabBg.layoutParams as MarginLayoutParams
        layoutParams.width =
            dpByDesign2px(context, tabMinLevelWidth) + (dp2px(context, TAB_MARGIN))
        mBinding.llTabBg.layoutParams = layoutParams
        tabArray.forEachIndexed { tabIndex, data ->
            addLevelTabView(context, tabIndex, data.second)
            val textView = createTextView(context, data.first) {
                listener?.onClickLevel(tabIndex, data.second)
            }
            mBinding.llLevelText.addView(textView, createItemLayoutParams())
        }
    }

    private fun addLevelTabView(activity: Context, tabIndex: Int, command: Int) {
        val itemBinding =
            DataBindingUtil.inflate<NoiseCancellationLevelItemBinding>(
                LayoutInflater.from(activity),
                R.layout.noise_cancellation_level_item,
                null,
                false
            )
        val newTab = mBinding.tabAncLevel.newTab()
        newTab.view.minimumWidth = dpByDesign2px(activity, TAB_INDICATOR_LEVEL_MINI_WIDTH)
        newTab.setCustomView(itemBinding.root)
        // The tag carries the same index and command that the click listener reports.
        newTab.customView?.tag = Pair(tabIndex, command)
        // Swallow touches on the tab itself; selection is driven by the click listener below
        newTab.view.setOnTouchListener { _, _ ->
            true
        }
        itemBinding.root.setOnClickListener {
            // Clicks that unSafeClick flags return early and are not reported.
            if (BindingAdapter.unSafeClick(it!!)) return@setOnClickListener
            listener?.onClickLevel(tabIndex, command)
        }
        itemBinding.ivIcon.setImageResource(R.drawable.ic_noise_on_level_selector)
        // Tabs are added unselected, so nothing is highlighted until selectLevelTab runs.
        mBinding.tabAncLevel.addTab(newTab, false)
    }


    private fun createTextView(context: Context, textRes: Int, action: () -> Unit): View {
        val textItemBinding = DataBindingUtil.inflate<NoiseCancellationTextItemBinding>(
            LayoutInflater.from(context),
            R.layout.noise_cancellation_text_item,
            null,
            false
        )
        textItemBinding.tvNoiseLight.setText(textRes)
        textItemBinding.root.setOnClickListener {
            if (BindingAdapter.unSafeClick(it!!)) return@setOnClickListener
            action.invoke()
        }
        return textItemBinding.root
    }

    /**
     * Selects the tab and dims every label except the one at tabIndex. The sub panel shows only
     * when the first mode is selected and the level row does not have exactly one label. For
     * example, one level label hides it, while two show it.
     */
    fun selectNoiseTab(tabIndex: Int) {
        mBinding.tabAnc.selectTab(mBinding.tabAnc.getTabAt(tabIndex), true)
        mBinding.llNoiseText.forEachIndexed { i, view ->
            view.alpha = if (tabIndex == i) SELECTED_ALPHA else NORMAL_ALPHA
        }
        if (tabIndex == 0) {
            if (mBinding.llLevelText.childCount == 1) {
                mBinding.clSub.visibility = View.GONE
            } else {
                mBinding.clSub.visibility = View.VISIBLE
            }
        } else mBinding.clSub.visibility = View.GONE
    }

    /**
     * Same highlighting as selectNoiseTab, applied to the level row. This method leaves clSub
     * visibility unchanged.
     */
    fun selectLevelTab(tabIndex: Int) {
        mBinding.tabAncLevel.selectTab(mBinding.tabAncLevel.getTabAt(tabIndex), true)
        mBinding.llLevelText.forEachIndexed { i, view ->
            view.alpha = if (tabIndex == i) SELECTED_ALPHA else NORMAL_ALPHA
        }
    }

    private fun addNoiseCancellationTab(
        activity: Context,
        @DrawableRes iconRes: Int,
        tabIndex: Int,
        command: Int
    ) {
        val itemBinding =
            DataBindingUtil.inflate<NoiseCancellationItemBinding>(
                LayoutInflater.from(activity),
                R.layout.noise_cancellation_item,
                null,
                false
            )
        val newTab = mBinding.tabAnc.newTab()
        // Mode tabs use the level minimum width, not TAB_INDICATOR_MINI_WIDTH.
        newTab.view.minimumWidth = dpByDesign2px(activity, TAB_INDICATOR_LEVEL_MINI_WIDTH)
        newTab.setCustomView(itemBinding.root)
        // Swallows touches on the tab view, as for level tabs, so selection follows only the
        // select methods.
        newTab.view.setOnTouchListener { _, _ ->
            true
        }
        itemBinding.root.setOnClickListener {
            if (BindingAdapter.unSafeClick(it!!)) return@setOnClickListener
            listener?.onClickTab(tabIndex, command)
        }
        itemBinding.ivIcon.setImageResource(iconRes)
        mBinding.tabAnc.addTab(newTab, false)
    }

    private fun createItemLayoutParams(): LinearLayout.LayoutParams {
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // With equal weight, the labels split the row's space evenly.
        layoutParams.weight = 1f
        return layoutParams
    }
}
