/*
 * Equalizer screen that binds EqualizerViewModel to a layout holding a grid of preset types and a
 * radar control for custom values. viewModel is lateinit, so createContentConfig has to run before
 * onInit and onInitObserver read it. A tap on a preset goes to setEQMode, a radar edit goes to
 * setCustomEQ through onChange, and each non-null customEqState value is pushed back into the
 * radar.
 */
package com.taltato.crobat.equalizer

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
import com.taltato.ear.databinding.CrobatEqualizerActivityBinding
import com.taltato.earbase.equalizer.EqualizerDecoration
import com.taltato.earbase.equalizer.viewmodel.EqualizerTypeViewModel
import com.taltato.log.FileLog
import com.taltato.log.Logger
import java.util.Date

class EqualizerActivity : BaseActivity<CrobatEqualizerActivityBinding>(), OnEQChangeListener {

    private lateinit var viewModel: EqualizerViewModel

    override fun createActionViewConfig(contentConfig: ActionViewConfig) {
        super.createActionViewConfig(contentConfig)
        contentConfig.setSubTitle(getString(R.string.equalizer))
    }

    override fun createContentConfig(contentConfig: BaseConfig) {
        // ViewModelProvider keeps one instance per activity across configuration changes, but
        // register is called again each time this config is built.
        viewModel = ViewModelProvider(this)[EqualizerViewModel::class.java]
        viewModel.register()
        contentConfig.setLayoutId(R.layout.crobat_equalizer_activity)
            .addVariable(BR.viewModel, viewModel)
            .addVariable(BR.eventHandler, this)
    }

    override fun onInitStatusBar(rootBinding: BaseActivityBinding) {
        // Only top padding is set, equal to the status bar height, so content starts below the
        // status bar.
        rootBinding.rootView.setPadding(0, getStatusBarHeight(resources), 0, 0)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val logger: Logger = com.taltato.base.util.Logger
        val tag = logger.TAG
        val depth = logger.depth
        // Logs the new configuration to the file log at level 4 with the caller trace, and to
        // logcat only when logger.isDebug is set.
        if (logger.isCanLogger(true)) {
            val message = "onConfigurationChanged --> $newConfig"
            if (message.isNotEmpty()) {
                val (traceTag, traceInfo) = logger.getTrace(depth)
                FileLog.print(4, logger.sdf.format(Date()), tag, "$message $traceInfo")
                if (logger.isDebug) {
                    Log.i(tag + traceTag, "$message $traceInfo")
                }
            }
        }
    }

    override fun onInit(savedInstanceState: Bundle?) {
        super.onInit(savedInstanceState)
        val bottomLayoutParams = mBinding.vBottom.layoutParams
        // With no navigation bar, the bottom spacer gets a fixed 24dp (BOTTOM_MARGIN); otherwise
        // it takes the navigation bar height, so the list ends above the bar.
        if (getNavigationBarHeight(this) == 0) {
            bottomLayoutParams?.height = dp2px(this, BOTTOM_MARGIN)
        } else {
            bottomLayoutParams?.height = getNavigationBarHeight(this)
        }
        mBinding.vBottom.layoutParams = bottomLayoutParams
        val layoutManager = NoScrollGridLayoutManager(this, TWO)
        val size = viewModel.equalizerTypes.size
        // An odd last item spans the full row
        var lastPosition = -1
        // Example: 5 types give lastPosition 4, so item 4 spans both columns; 4 types leave
        // lastPosition at -1, which no position matches.
        if (size % TWO != 0) {
            lastPosition = size - ONE
        }

        layoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (position == lastPosition) TWO else ONE
            }
        })
        // The spacing between items is ITEM_DECORATION_GAP, 4dp, converted to pixels.
        mBinding.rvSound.addItemDecoration(EqualizerDecoration(dp2px(this,ITEM_DECORATION_GAP)))
        mBinding.rvSound.layoutManager = layoutManager
        mBinding.rvSound.adapter = CommonBindingAdapter.Builder<EqualizerTypeViewModel>()
            .setLayoutId(R.layout.crobat_equalizer_item)
            .setEventHandler(this)
            .setDataList(viewModel.equalizerTypes)
            .build()
        mBinding.vRadar.setChangeListener(this)
    }

    override fun onInitObserver(binding: CrobatEqualizerActivityBinding) {
        super.onInitObserver(binding)
        // A null emission is ignored and leaves the radar unchanged.
        viewModel.customEqState.observe(this, {
            it?.apply {
                mBinding.vRadar.setRadarList(it)
            }
        })
    }

    fun onClickType(typeViewModel: EqualizerTypeViewModel) {
        // Preset taps are dropped while the radar is being dragged, so the mode cannot switch in
        // the middle of an edit.
        if (mBinding.vRadar.isDragging) {
            return
        }
        viewModel.setEQMode(typeViewModel)
    }

    /**
     * Only the band index is forwarded to setCustomEQ; the value argument is not passed on.
     */
    override fun onChange(index: Int, value: Int) {
        viewModel.setCustomEQ(index)
    }
}
