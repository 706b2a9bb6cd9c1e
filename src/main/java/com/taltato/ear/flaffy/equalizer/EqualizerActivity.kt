/*
 * Shows equalizer presets in a two-column grid above a radar view for a custom EQ curve, both
 * driven by EqualizerViewModel. createContentConfig creates and registers the view model and binds
 * it, with the activity as event handler, to the layout. onInit reads the lateinit viewModel, so
 * it must run after createContentConfig; it sizes the bottom spacer, builds the grid and attaches
 * the radar listener. Observed customEqState values feed the radar. Preset taps change the mode,
 * and radar changes send the band index back to the view model.
 */
package com.taltato.ear.flaffy.equalizer

import android.content.res.Configuration
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.taltato.base.adapter.CommonBindingAdapter
import com.taltato.base.recycleview.NoScrollGridLayoutManager
import com.taltato.base.util.Logger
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
import com.taltato.ear.databinding.FlaffyEqualizerActivityBinding
import com.taltato.earbase.equalizer.EqualizerDecoration
import com.taltato.earbase.equalizer.viewmodel.EqualizerTypeViewModel

private const val ONE = 1

private const val TWO = 2

private const val THREE = 3

private const val SCALE_RADAR = 0.8f

private const val BOTTOM_MARGIN = 24f

private const val ITEM_DECORATION_GAP = 4f

class EqualizerActivity : BaseActivity<FlaffyEqualizerActivityBinding>(),
    OnEQChangeListener {

    private lateinit var viewModel: EqualizerViewModel

    override fun createActionViewConfig(contentConfig: ActionViewConfig) {
        super.createActionViewConfig(contentConfig)
        contentConfig.setSubTitle(getString(R.string.equalizer))
    }

    override fun createContentConfig(contentConfig: BaseConfig) {
        viewModel =
            ViewModelProvider(this)[EqualizerViewModel::class.java]
        viewModel.register()
        contentConfig.setLayoutId(R.layout.flaffy_equalizer_activity)
            .addVariable(BR.viewModel, viewModel)
            .addVariable(BR.eventHandler, this)
    }

    override fun onInitStatusBar(rootBinding: BaseActivityBinding) {
        // Pads the root by the status bar height so the content starts below it.
        rootBinding.rootView.setPadding(0, getStatusBarHeight(resources), 0, 0)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Logger.i("onConfigurationChanged --> $newConfig")
    }

    override fun onInit(savedInstanceState: Bundle?) {
        super.onInit(savedInstanceState)
        val layoutParams = mBinding.vBottom.layoutParams
        // The bottom spacer matches the navigation bar height, falling back to 24 dp when the
        // reported height is 0.
        if (getNavigationBarHeight(this) == 0) {
            layoutParams?.height = dp2px(this, BOTTOM_MARGIN)
        } else {
            layoutParams?.height = getNavigationBarHeight(this)
        }
        mBinding.vBottom.layoutParams = layoutParams
        // -1 matches no position, so with an even count every item takes one column.
        var lastItem = -1
        val manager = NoScrollGridLayoutManager(
            this,
            TWO
        )
        var size = viewModel.equalizerTypes.size
        // An odd item count makes the last item span both columns
        if (size % TWO != 0) {
            // For example, with five types, size becomes 4 and position 4, the fifth item, spans
            // both columns.
            size -= ONE
            lastItem = size
        }
        // The item count is read once in onInit, so later changes to equalizerTypes do not move
        // the full-width position.
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (position == lastItem) {
                    TWO
                } else {
                    ONE
                }

            }
        }
        mBinding.rvSound.addItemDecoration(
            EqualizerDecoration(
                dp2px(
                    this,
                    ITEM_DECORATION_GAP
                )
            )
        )
        mBinding.rvSound.layoutManager = manager
        // Each item also gets this activity as its event handler, alongside the page binding set
        // in createContentConfig.
        mBinding.rvSound.adapter =
            CommonBindingAdapter.Builder<EqualizerTypeViewModel>()
                .setLayoutId(R.layout.flaffy_equalizer_item)
                .setEventHandler(this)
                .setDataList(viewModel.equalizerTypes)
                .build()
        mBinding.vRadar.setChangeListener(this)
    }

    override fun onInitObserver(binding: FlaffyEqualizerActivityBinding) {
        super.onInitObserver(binding)
        viewModel.customEqState.observe(this) {
            // Null states are ignored, so the radar keeps its last values.
            if (it != null) {
                mBinding.vRadar.setRadarList(it)
            }
        }
    }

    fun onClickType(typeViewModel: EqualizerTypeViewModel) {
        // Preset taps are dropped while the radar is being dragged, so a preset cannot replace the
        // curve mid-drag.
        if (mBinding.vRadar.isDragging) {
            return
        }
        viewModel.setEQMode(typeViewModel)
    }

    override fun onChange(index: Int, value: Int) {
        // Only the band index goes to the view model; the new value is not passed on.
        viewModel.setCustomEQ(index)
    }
}
