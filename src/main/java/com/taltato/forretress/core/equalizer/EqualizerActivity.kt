/*
 * Hosts the equalizer screen: it binds an EqualizerViewModel to the layout, shows its
 * equalizerTypes in a two-column grid and keeps the radar view in step with the model's
 * customEqState. The viewModel is assigned and registered in createContentConfig, so onInit and
 * onInitObserver depend on that running first. Taps on a type go to setEQMode unless the radar is
 * being dragged, and radar edits go to setCustomEQ with the changed index.
 */
package com.taltato.forretress.core.equalizer

import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import androidx.recyclerview.widget.GridLayoutManager
import androidx.lifecycle.ViewModelProvider
import com.taltato.base.adapter.CommonBindingAdapter
import com.taltato.base.recycleview.NoScrollGridLayoutManager
import com.taltato.base.util.ext.dp2px
import com.taltato.base.util.ext.getNavigationBarHeight
import com.taltato.base.util.ext.getStatusBarHeight
import com.taltato.base.view.ActionViewConfig
import com.taltato.base.view.BaseActivity
import com.taltato.base.view.BaseConfig
import com.taltato.base.wiget.radar.OnEQChangeListener
import com.taltato.ear.BR
import com.taltato.ear.R
import com.taltato.ear.databinding.BaseActivityBinding
import com.taltato.ear.databinding.ForretressEqualizerActivityBinding
import com.taltato.earbase.equalizer.EqualizerDecoration
import com.taltato.earbase.equalizer.viewmodel.EqualizerTypeViewModel
import com.taltato.log.FileLog
import com.taltato.log.Logger
import java.util.Date

private const val ONE = 1
/**
 * TWO is both the grid's column count and the span given to an odd last item.
 */
private const val TWO = 2
private const val THREE = 3

/**
 * Value in dp, converted with dp2px before it is handed to EqualizerDecoration.
 */
private const val ITEM_DECORATION_GAP = 8f
private const val SCALE_RADAR = 0.8f
/**
 * Fallback height in dp for the bottom spacer when the navigation bar height is zero.
 */
private const val BOTTOM_MARGIN = 24f

class EqualizerActivity : BaseActivity<ForretressEqualizerActivityBinding>(), OnEQChangeListener {

    /**
     * Lateinit and assigned in createContentConfig, so any read before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: EqualizerViewModel

    override fun createActionViewConfig(contentConfig: ActionViewConfig) {
        super.createActionViewConfig(contentConfig)
        contentConfig.setSubTitle(getString(R.string.equalizer))
    }

    override fun createContentConfig(contentConfig: BaseConfig) {
        viewModel = ViewModelProvider(this)[EqualizerViewModel::class.java]
        viewModel.register()
        contentConfig
            .setLayoutId(R.layout.forretress_equalizer_activity)
            .addVariable(BR.viewModel, viewModel)
            .addVariable(BR.eventHandler, this)
    }

    override fun onInitStatusBar(rootBinding: BaseActivityBinding) {
        val root = rootBinding.rootView
        // Pads only the top by the status bar height, so content starts below it.
        root.setPadding(0, getStatusBarHeight(resources), 0, 0)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val logger: Logger = com.taltato.base.util.Logger
        val tag = logger.TAG
        val depth = logger.depth
        // Writes the new configuration to the file log at level 4 with caller trace, and to logcat
        // only in debug builds.
        if (logger.isCanLogger(true)) {
            val message = "onConfigurationChanged --> $newConfig"
            if (message.isNotEmpty()) {
                val (lineInfo, trace) = logger.getTrace(depth)
                val time = logger.sdf.format(Date())
                FileLog.print(4, time, tag, "$message $trace")
                if (logger.isDebug) {
                    Log.i(tag + lineInfo, "$message $trace")
                }
            }
        }
    }

    override fun onInit(savedInstanceState: Bundle?) {
        super.onInit(savedInstanceState)
        val layoutParams = mBinding.vBottom.layoutParams
        // Uses the navigation bar height when it is nonzero, otherwise 24dp, so the spacer is
        // never zero height.
        if (getNavigationBarHeight(this) == 0)
            layoutParams?.height = dp2px(BOTTOM_MARGIN)
        else
            layoutParams?.height = getNavigationBarHeight(this)

        // Reassigning layoutParams makes the view request a layout with the new height.
        mBinding.vBottom.layoutParams = layoutParams

        val noScrollGridLayoutManager = NoScrollGridLayoutManager(this, TWO)
        // With an odd number of types, the last one spans both columns
        val lastItem = if (viewModel.equalizerTypes.size % TWO != 0) viewModel.equalizerTypes.size - ONE else -1
        noScrollGridLayoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                if (position == lastItem) return TWO
                return ONE
            }
        })

        mBinding.rvSound.addItemDecoration(
            EqualizerDecoration(
                dp2px(ITEM_DECORATION_GAP)
            )
        )
        mBinding.rvSound.layoutManager = noScrollGridLayoutManager
        // Item layouts bind one EqualizerTypeViewModel each and get this activity as their event
        // handler.
        mBinding.rvSound.adapter = CommonBindingAdapter.Builder<EqualizerTypeViewModel>()
            .setLayoutId(R.layout.forretress_equalizer_item)
            .setEventHandler(this)
            .setDataList(viewModel.equalizerTypes)
            .build()
        mBinding.vRadar.setChangeListener(this)
    }

    override fun onInitObserver(binding: ForretressEqualizerActivityBinding) {
        super.onInitObserver(binding)
        // Null values are skipped, so the radar keeps its last list.
        viewModel.customEqState.observe(this) {
            if (it != null) {
                (mBinding.vRadar.setRadarList(it))
            }
        }
    }

    fun onClickType(typeViewModel: EqualizerTypeViewModel) {
        // Type taps are ignored during a radar drag, so no mode change is applied mid-drag.
        if (mBinding.vRadar.isDragging) return
        viewModel.setEQMode(typeViewModel)
    }

    override fun onChange(index: Int, value: Int) {
        // The new value is dropped here; only the index reaches setCustomEQ.
        viewModel.setCustomEQ(index)
    }

}
