/*
 * Shows the equalizer screen: a two-column grid of preset types and a radar view for editing a
 * custom curve, both driven by one EqualizerViewModel. The view model is created and registered in
 * createContentConfig, which assigns the lateinit field, so onInit and onInitObserver depend on
 * that having run first. Tapping a preset calls setEQMode, and moving the radar calls setCustomEQ.
 * Changes to customEqState flow back into the radar through the observer.
 */
package com.taltato.elekid.equalizer

import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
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
import com.taltato.ear.databinding.ElekidEqualizerActivityBinding
import com.taltato.earbase.equalizer.EqualizerDecoration
import com.taltato.earbase.equalizer.viewmodel.EqualizerTypeViewModel
import com.taltato.log.FileLog
import com.taltato.log.Logger
import java.util.Date

class EqualizerActivity : BaseActivity<ElekidEqualizerActivityBinding>(), OnEQChangeListener {


    private lateinit var viewModel: EqualizerViewModel

    /**
     * This override only records the new configuration: it always writes to the file log and also
     * writes to Logcat when the logger is in debug mode.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val logger: Logger = com.taltato.base.util.Logger
        val tag = logger.TAG
        val depth = logger.depth
        if (logger.isCanLogger(true)) {
            val message = "onConfigurationChanged --> $newConfig"
            if (message.isNotEmpty()) {
                // The prefix is added only to the Logcat tag, while the location is appended to
                // the message in both outputs.
                val (prefix, location) = logger.getTrace(depth)
                // level 4 corresponds to Log.INFO
                FileLog.print(4, logger.sdf.format(Date()), tag, "$message $location")
                if (logger.isDebug) {
                    Log.i(tag + prefix, "$message $location")
                }
            }
        }
    }

    override fun createActionViewConfig(contentConfig: ActionViewConfig) {
        super.createActionViewConfig(contentConfig)
        contentConfig.setSubTitle(getString(R.string.equalizer))
    }

    override fun createContentConfig(contentConfig: BaseConfig) {
        // The view model must exist before the layout variables are bound, because the layout
        // receives this same instance as its viewModel variable.
        viewModel = ViewModelProvider(this)[EqualizerViewModel::class.java].apply { register() }
        contentConfig.setLayoutId(R.layout.elekid_equalizer_activity)
            .addVariable(BR.viewModel, viewModel)
            .addVariable(BR.eventHandler, this@EqualizerActivity)
    }

    override fun onInitStatusBar(rootBinding: BaseActivityBinding) {
        // The top padding equals the status bar height, which keeps the content below the status
        // bar.
        rootBinding.rootView.setPadding(0, resources.getStatusBarHeight(), 0, 0)
    }

    override fun onInit(savedInstanceState: Bundle?) {
        super.onInit(savedInstanceState)

        // init bottom
        mBinding.vBottom.apply {
            val params = layoutParams
            // The spacer takes the navigation bar height, or 24dp converted to pixels when that
            // height is reported as 0.
            params?.height = if (getNavigationBarHeight() == 0) {
                dp2px(BOTTOM_MARGIN)
            } else {
                getNavigationBarHeight()
            }
            this.layoutParams = params
        }

        //初始化RecycleView
        val layoutManager = NoScrollGridLayoutManager(this, TWO)
        // With an odd number of types, the last item spans both columns. For example, 5 types give
        // num 4 and lastIndex 4, so position 4 is full width. With 6 types, lastIndex stays -1, no
        // position matches, and every item spans one column.
        var lastIndex = -1
        var num = viewModel.equalizerTypes.size
        if (num % TWO != 0) {
            num -= 1
            lastIndex = num
        }
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (position == lastIndex) TWO else ONE
            }
        }

        mBinding.rvSound.addItemDecoration(
            EqualizerDecoration(
                dp2px(
                    ITEM_DECORATION_GAP
                )
            )
        )
        mBinding.rvSound.layoutManager = layoutManager
        // Each EqualizerTypeViewModel is bound to the item layout, and this activity is passed as
        // the event handler.
        mBinding.rvSound.setAdapter(
            CommonBindingAdapter.Builder<EqualizerTypeViewModel>()
                .setLayoutId(R.layout.elekid_equalizer_item)
                .setEventHandler(this)
                .setDataList(viewModel.equalizerTypes)
                .build()
        )

        // The radar reports edits through onChange below.
        mBinding.vRadar.setChangeListener(this)
    }


    override fun onInitObserver(binding: ElekidEqualizerActivityBinding) {
        super.onInitObserver(binding)
        // Null values are ignored, so the radar keeps the list it last received.
        viewModel.customEqState.observe(this) {
            it?.let {
                mBinding.vRadar.setRadarList(it)
            }
        }
    }

    fun onClickType(typeViewModel: EqualizerTypeViewModel) {
        // Preset taps are dropped while the radar is being dragged, so a preset cannot replace a
        // custom edit that is still in progress.
        if (mBinding.vRadar.isDragging) {
            return
        }
        viewModel.setEQMode(typeViewModel)
    }


    override fun onChange(index: Int, value: Int) {
       // Only the band index is forwarded, and the value argument is not passed on.
       viewModel.setCustomEQ(index)
    }
}

/**
 * TWO is both the grid column count and the span of an odd last item, while ONE is the normal
 * span.
 */
private const val TWO = 2
private const val THREE = 3
private const val ONE = 1
private const val BOTTOM_MARGIN = 24f
private const val ITEM_DECORATION_GAP = 8f
private const val SCALE_RADAR = 0.8f
