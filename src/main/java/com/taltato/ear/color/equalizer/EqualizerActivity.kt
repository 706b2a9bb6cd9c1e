/*
 * Shows the equalizer screen, which holds a radar view for a custom EQ and a two-column grid of
 * preset types, both fed by EqualizerViewModel. createContentConfig creates and registers the view
 * model and binds it and this activity into the layout. onInit then sizes the bottom spacer,
 * builds the grid and attaches the radar listener, and onInitObserver pushes customEqState into
 * the radar. Radar changes go to setCustomEQ through onChange, and taps on presets go to setEQMode
 * through onClickType.
 */
package com.taltato.ear.color.equalizer

import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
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
import com.taltato.ear.databinding.EarColorEqualizerActivityBinding
import com.taltato.earbase.equalizer.EqualizerDecoration
import com.taltato.earbase.equalizer.viewmodel.EqualizerTypeViewModel
import com.taltato.log.FileLog
import com.taltato.log.Logger
import java.util.Date

private const val ONE = 1

private const val BOTTOM_MARGIN = 24f

private const val THREE = 3

private const val TWO = 2

private const val SCALE_RADAR = 0.8F

private const val ITEM_DECORATION_GAP = 4f

class EqualizerActivity: BaseActivity<EarColorEqualizerActivityBinding>() ,
    OnEQChangeListener {

    /**
     * onInit and onInitObserver both read this, so they depend on createContentConfig having
     * assigned it first.
     */
    private lateinit var viewModel: EqualizerViewModel
    override fun createContentConfig(contentConfig: BaseConfig) {
        viewModel = ViewModelProvider(this).get(EqualizerViewModel::class.java)
        viewModel.register()
        contentConfig.setLayoutId(R.layout.ear_color_equalizer_activity)
            .addVariable(BR.viewModel, viewModel)
            .addVariable(BR.eventHandler, this)
    }

    override fun createActionViewConfig(contentConfig: ActionViewConfig) {
        super.createActionViewConfig(contentConfig)
        contentConfig.setSubTitle(getString(R.string.equalizer))
    }

    override fun onInitStatusBar(rootBinding: BaseActivityBinding) {
        val rootView: FrameLayout = rootBinding.rootView
        // Only top padding is set, which pushes the content below the status bar.
        rootView.setPadding(0, getStatusBarHeight(resources), 0, 0)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Info-level log to the log file and, in debug builds, to logcat
        val logger: Logger = com.taltato.base.util.Logger
        val tag = logger.TAG
        val depth = logger.depth
        if (logger.isCanLogger(true)) {
            val message = "onConfigurationChanged --> $newConfig"
            if (message.isNotEmpty()) {
                // The trace tag is added to the logcat tag only, while the trace info is appended
                // to both outputs.
                val (traceTag, traceInfo) = logger.getTrace(depth)
                val time = logger.sdf.format(Date())
                FileLog.print(Log.INFO, time, tag, "$message $traceInfo")
                if (logger.isDebug) {
                    Log.i(tag + traceTag, "$message $traceInfo")
                }
            }
        }
    }

    override fun onInit(savedInstanceState: Bundle?) {
        super.onInit(savedInstanceState)
        val layoutParams = mBinding.vBottom.layoutParams
        // When the navigation bar height is 0, the bottom spacer gets a fixed 24 dp; otherwise it
        // matches the navigation bar height.
        if (getNavigationBarHeight(this) == 0) {
            layoutParams?.height = dp2px(
                this,
                BOTTOM_MARGIN
            )
        } else {
            layoutParams?.height = getNavigationBarHeight(this)
        }
        mBinding.vBottom.layoutParams = layoutParams
        val manager =
            NoScrollGridLayoutManager(this, TWO)
        // With an odd number of types, the last one spans both columns. For example, 5 types give
        // singleItem = 4, so positions 0 to 3 fill two rows and position 4 fills a third row
        // alone. With an even count it stays -1, which no position matches.
        var singleItem = -ONE
        val size: Int = viewModel.equalizerTypes.size
        if (size % TWO != 0) {
            singleItem = size - 1
        }
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (position == singleItem) {
                    TWO
                } else {
                    ONE
                }
            }
        }
        mBinding.rvSound.addItemDecoration(
            EqualizerDecoration(dp2px(this, ITEM_DECORATION_GAP))
        )
        mBinding.rvSound.layoutManager = manager
        // This activity is the event handler for every item binding, so items share its click
        // handlers.
        mBinding.rvSound.adapter = CommonBindingAdapter.Builder<EqualizerTypeViewModel>()
            .setDataList(viewModel.equalizerTypes)
            .setLayoutId(R.layout.ear_color_equalizer_item)
            .setEventHandler(this)
            .build()
        // Changes made on the radar come back through onChange.
        mBinding.vRadar.setChangeListener(this)
    }

    override fun onChange(index: Int, value: Int) {
        // Only the index of the changed point is forwarded, and value is not used.
        viewModel.setCustomEQ(index)
    }

    override fun onInitObserver(binding: EarColorEqualizerActivityBinding) {
        super.onInitObserver(binding)
        viewModel.customEqState.observe(this) {
            // Null emissions are ignored, so the radar keeps its last list.
            it?.let { radarList -> mBinding.vRadar.setRadarList(radarList) }
        }
    }

    fun onClickType(typeViewModel: EqualizerTypeViewModel){
        // A preset tap is ignored while the radar is being dragged, so it cannot replace the curve
        // mid-drag.
        if(mBinding.vRadar.isDragging){
            return
        }
        viewModel.setEQMode(typeViewModel)
    }

}
