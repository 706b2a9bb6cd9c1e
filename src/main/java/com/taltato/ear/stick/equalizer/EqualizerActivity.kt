/*
 * Shows the stick's equalizer screen, with a two-column grid of preset types and a radar view for
 * editing custom bands. The view model is created and registered while the content config is
 * built, and then bound to the layout with this activity as event handler. onInit sizes the bottom
 * spacer, sets up the grid and attaches the radar listener, and onInitObserver pushes custom EQ
 * band lists into the radar. Preset taps and radar changes both go to the view model, but taps are
 * ignored while the radar is being dragged.
 */
package com.taltato.ear.stick.equalizer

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
import com.taltato.ear.databinding.EarStickEqualizerActivityBinding
import com.taltato.earbase.equalizer.EqualizerDecoration
import com.taltato.earbase.equalizer.viewmodel.EqualizerTypeViewModel
import com.taltato.log.FileLog
import com.taltato.log.Logger

import java.util.Date

private const val BOTTOM_MARGIN = 24f
private const val ITEM_DECORATION_GAP = 4f
private const val ONE = 1
private const val SCALE_RADAR = 0.8f
private const val THREE = 3
private const val TWO = 2

class EqualizerActivity: BaseActivity<EarStickEqualizerActivityBinding>(), OnEQChangeListener{
    override fun createActionViewConfig(contentConfig: ActionViewConfig) {
        super.createActionViewConfig(contentConfig)
        contentConfig.subTitle = getString(R.string.equalizer)
    }

    override fun createContentConfig(contentConfig: BaseConfig) {
        // viewModel is assigned here and later read by onInit, onInitObserver and the click
        // handlers, so this lateinit must be set before any of them run; register() is called
        // before the view model is handed to the layout.
        viewModel = ViewModelProvider(this)[EqualizerViewModel::class.java]
        viewModel.register()
        contentConfig.setLayoutId(R.layout.ear_stick_equalizer_activity)
            .addVariable(BR.viewModel, viewModel)
            .addVariable(BR.eventHandler, this)
    }

    private lateinit var viewModel: EqualizerViewModel

    override fun onInitStatusBar(rootBinding: BaseActivityBinding) {
        // Top padding equal to the status bar height keeps the content below the status bar.
        rootBinding.rootView.setPadding(0, resources.getStatusBarHeight(), 0, 0)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val logger: Logger = com.taltato.base.util.Logger
        val tag = logger.TAG
        val depth = logger.depth
        // Writes the new configuration to the file log with the caller's method trace, and to
        // Logcat only when the logger is in debug mode; the message is never empty, so only
        // isCanLogger decides whether anything is written.
        if (logger.isCanLogger(true)) {
            val message = "onConfigurationChanged --> $newConfig"
            if (message.isNotEmpty()) {
                val (className, methodTrace) = logger.getTrace(depth)
                FileLog.print(Log.INFO, logger.sdf.format(Date()), tag, "$message $methodTrace")
                if (logger.isDebug) {
                    Log.i(tag + className, "$message $methodTrace")
                }
            }
        }
    }

    override fun onInit(savedInstanceState: Bundle?) {
        super.onInit(savedInstanceState)
        // The bottom spacer takes the navigation bar height, or 24 dp when that height is 0; if
        // the view has no layout params, nothing is changed.
        mBinding.vBottom.layoutParams = mBinding.vBottom.layoutParams?.apply {
            if (this@EqualizerActivity.getNavigationBarHeight() == 0) {
                height = this@EqualizerActivity.dp2px(BOTTOM_MARGIN)
            } else {
                height = this@EqualizerActivity.getNavigationBarHeight()
            }
        }

        // Recycler Deco
        val layoutRecyclePadding = dp2px(ITEM_DECORATION_GAP)
        val layoutManager = NoScrollGridLayoutManager(this, TWO)

        // With an odd number of presets, the last one spans both columns. For example, 5 types
        // give lastItem 4, so the rows are 0-1, 2-3 and a full-width 4. With an even count,
        // lastItem stays -1 and matches no position.
        var lastItem = -1
        val typeCount = viewModel.equalizerTypes.size
        if (typeCount % TWO != 0) {
            lastItem = typeCount - 1
        }


        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // 最后一个横跨2列
                return if (position == lastItem) {
                    TWO
                } else {
                    ONE
                }
            }
        }

        // Adds 4 dp of spacing between the preset items.
        mBinding.rvSound.addItemDecoration(
            EqualizerDecoration(
                spacing = layoutRecyclePadding
            )
        )
        mBinding.rvSound.layoutManager = layoutManager


        // The presets come from the view model's equalizerTypes list, with this activity set as
        // the items' event handler.
        mBinding.rvSound.adapter = CommonBindingAdapter
            .Builder<EqualizerTypeViewModel>()
            .setLayoutId(R.layout.ear_stick_equalizer_item)
            .setEventHandler(this)
            .setDataList(viewModel.equalizerTypes)
            .build()

        mBinding.vRadar.setChangeListener(this)
    }

    override fun onInitObserver(binding: EarStickEqualizerActivityBinding) {
        super.onInitObserver(binding)
        // Null emissions are skipped, and each non-null list replaces the radar's bands.
        viewModel.customEqState.observe(this){
            it?.let {list->
                mBinding.vRadar.setRadarList(list)
            }
        }
    }

    fun onClickType(typeViewModel: EqualizerTypeViewModel) {
        // A preset tap during a radar drag is dropped, so the tap cannot change the EQ mode while
        // the drag is still in progress.
        if (mBinding.vRadar.isDragging) return
        viewModel.setEQMode(typeViewModel)
    }

    /**
     * Radar callback; only the index of the changed band is passed on to the view model.
     */
    override fun onChange(index: Int, value: Int) {
        viewModel.setCustomEQ(index)
    }
}
