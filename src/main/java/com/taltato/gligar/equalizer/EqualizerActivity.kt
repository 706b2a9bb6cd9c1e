/*
 * Shows an equalizer screen with a two-column grid of preset types and a radar view for custom
 * values, both fed by EqualizerViewModel. createContentConfig creates, registers and binds the
 * view model, and onInit then reads viewModel.equalizerTypes, so that config step has to come
 * first or the lateinit field is read unset. A tapped type goes to setEQMode, and a radar change
 * goes to setCustomEQ. The customEqState observer pushes each new list back into the radar.
 */
package com.taltato.gligar.equalizer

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
import com.taltato.ear.databinding.GligarEqualizerActivityBinding
import com.taltato.earbase.equalizer.EqualizerDecoration
import com.taltato.earbase.equalizer.viewmodel.EqualizerTypeViewModel

private const val ONE = 1

private const val TWO = 2

private const val THREE = 3

private const val BOTTOM_MARGIN = 24f

private const val SCALE_RADAR = 0.8f

private const val ITEM_DECORATION_GAP = 4f

class EqualizerActivity : BaseActivity<GligarEqualizerActivityBinding>(),
    OnEQChangeListener {
    private lateinit var viewModel: EqualizerViewModel

    override fun createActionViewConfig(contentConfig: ActionViewConfig) {
        super.createActionViewConfig(contentConfig)
        contentConfig.setSubTitle(getString(R.string.equalizer))
    }

    override fun createContentConfig(contentConfig: BaseConfig) {
        viewModel = ViewModelProvider(this).get(EqualizerViewModel::class.java)
        // register is called once each time the content config is built. The layout then receives
        // the same view model instance under BR.viewModel.
        viewModel.register()
        contentConfig.setLayoutId(R.layout.gligar_equalizer_activity)
            .addVariable(BR.viewModel, viewModel)
            .addVariable(BR.eventHandler, this)
    }

    override fun onInitStatusBar(rootBinding: BaseActivityBinding) {
        // Top padding equals the status bar height, so the content starts below the status bar.
        rootBinding.rootView.setPadding(0, getStatusBarHeight(resources), 0, 0)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Logger.i("onConfigurationChanged --> $newConfig")
    }

    override fun onInit(savedInstanceState: Bundle?) {
        super.onInit(savedInstanceState)
        //bottom
        mBinding.vBottom.layoutParams = mBinding.vBottom.layoutParams?.apply {
            // The bottom spacer takes the navigation bar height. When that height reports 0, it
            // falls back to 24dp converted to pixels so the list never ends flush with the screen
            // edge.
            height = if (getNavigationBarHeight(this@EqualizerActivity) == 0) {
                dp2px(this@EqualizerActivity, BOTTOM_MARGIN)
            } else {
                getNavigationBarHeight(this@EqualizerActivity)
            }
        }
        val layoutManager = NoScrollGridLayoutManager(this, TWO)
        var gapSize = viewModel.equalizerTypes.size
        // An odd last item spans the whole row
        val lastItem = if (gapSize % TWO != 0) gapSize - 1 else -1
        // With 5 types, lastItem is 4, so position 4 takes both of the TWO spans. With 4 types,
        // lastItem is -1, which no position matches, so every item takes one span.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (position == lastItem) TWO else ONE
            }
        }
        // The gap between grid cells is 4dp, converted to pixels for this device.
        mBinding.rvSound.addItemDecoration(
            EqualizerDecoration(
                dp2px(
                    this, ITEM_DECORATION_GAP
                )
            )
        )
        mBinding.rvSound.layoutManager = layoutManager
        // Each item row is bound with this activity as its event handler and takes its data from
        // viewModel.equalizerTypes.
        mBinding.rvSound.adapter = CommonBindingAdapter.Builder<EqualizerTypeViewModel>()
            .setLayoutId(R.layout.gligar_equalizer_item)
            .setEventHandler(this)
            .setDataList(viewModel.equalizerTypes)
            .build()
        mBinding.vRadar.setChangeListener(this)
    }

    override fun onInitObserver(binding: GligarEqualizerActivityBinding) {
        super.onInitObserver(binding)
        // Null emissions are skipped, so the radar keeps the last list it was given.
        viewModel.customEqState.observe(this) {
            it?.let {
                mBinding.vRadar.setRadarList(it)
            }
        }
    }

    fun onClickType(typeViewModel: EqualizerTypeViewModel) {
        // Taps are dropped while the radar is being dragged, so a preset cannot be applied in the
        // middle of a drag.
        if (mBinding.vRadar.isDragging) {
            return
        }
        viewModel.setEQMode(typeViewModel)
    }

    override fun onChange(index: Int, value: Int) {
        // Only the index of the changed radar point is forwarded to the view model; the value
        // argument is not passed on.
        viewModel.setCustomEQ(index)
    }
}
