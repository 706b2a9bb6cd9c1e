/*
 * Equalizer screen that binds EqualizerViewModel to its layout, shows the equalizer types in a
 * two-column grid, and passes user input to the view model. viewModel is a lateinit field assigned
 * and registered in createContentConfig, and onInit and onInitObserver read it, so they must run
 * after that call or they throw. Tapping a type calls setEQMode, unless the radar view is being
 * dragged. Radar drags send the changed index to setCustomEQ. Non-null values of customEqState are
 * pushed back into the radar view.
 */
package com.taltato.corsola.equalizer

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
import com.taltato.ear.databinding.CorsolaEqualizerActivityBinding
import com.taltato.earbase.equalizer.EqualizerDecoration
import com.taltato.earbase.equalizer.viewmodel.EqualizerTypeViewModel

/**
 * Fallback height in dp for the bottom spacer, used when no navigation bar height is reported.
 */
private const val BOTTOM_MARGIN = 24f

/**
 * Spacing in dp that EqualizerDecoration puts between the grid items.
 */
private const val ITEM_DECORATION_GAP = 4f

private const val ONE = 1

private const val TWO = 2

private const val THREE = 3

private const val SCALE_RADAR = 0.8f

class EqualizerActivity : BaseActivity<CorsolaEqualizerActivityBinding>(), OnEQChangeListener {

    private lateinit var viewModel: EqualizerViewModel

    override fun createActionViewConfig(contentConfig: ActionViewConfig) {
        super.createActionViewConfig(contentConfig)
        contentConfig.setSubTitle(getString(R.string.equalizer))
    }

    override fun createContentConfig(contentConfig: BaseConfig) {
        // ViewModelProvider scopes the view model to this activity, so an activity recreated after
        // a configuration change receives the same instance.
        viewModel = ViewModelProvider(this)[EqualizerViewModel::class.java]
        viewModel.register()
        contentConfig.setLayoutId(R.layout.corsola_equalizer_activity)
            .addVariable(BR.viewModel, viewModel)
            .addVariable(BR.eventHandler, this)
    }

    override fun onInitStatusBar(rootBinding: BaseActivityBinding) {
        // Pads only the top, by the status bar height, so the content starts below the status bar.
        rootBinding.rootView.setPadding(0, getStatusBarHeight(resources), 0, 0)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Logger.i("onConfigurationChanged --> $newConfig")
    }

    override fun onInit(savedInstanceState: Bundle?) {
        super.onInit(savedInstanceState)

        // adjust bottom spacer by navigation bar height
        val bottomParams = mBinding.vBottom.layoutParams
        // A zero height means there is no navigation bar to clear, so the spacer uses the fixed 24
        // dp instead.
        if (getNavigationBarHeight(this) == 0) {
            bottomParams?.height = dp2px(this, BOTTOM_MARGIN)
        } else {
            bottomParams?.height = getNavigationBarHeight(this)
        }
        mBinding.vBottom.layoutParams = bottomParams

        // set sound modes view; an odd last item spans the full row
        val layoutManager = NoScrollGridLayoutManager(this, TWO)
        // With an odd count, for example 5 types, last becomes 4 and that item spans both columns.
        // With an even count last stays -1, which matches no position.
        var last = -1
        val size = viewModel.equalizerTypes.size
        if (size % 2 != 0) {
            last = size - 1
        }
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                if (position == last) {
                    return 2
                }
                return 1
            }
        }
        mBinding.rvSound.addItemDecoration(EqualizerDecoration(dp2px(this, ITEM_DECORATION_GAP)))
        mBinding.rvSound.layoutManager = layoutManager
        mBinding.rvSound.adapter = CommonBindingAdapter.Builder<EqualizerTypeViewModel>()
            .setLayoutId(R.layout.corsola_equalizer_item)
            .setEventHandler(this)
            .setDataList(viewModel.equalizerTypes)
            .build()

        // listen to radar changes
        mBinding.vRadar.changeListener = this
    }

    override fun onInitObserver(binding: CorsolaEqualizerActivityBinding) {
        super.onInitObserver(binding)
        // Null emissions are ignored, and the radar keeps its current bands.
        viewModel.customEqState.observe(this) {
            if (it != null) {
                mBinding.vRadar.setRadarList(it)
            }
        }
    }

    fun onClickType(typeViewModel: EqualizerTypeViewModel) {
        // Type taps are dropped while the radar is mid-drag, so a preset cannot override an edit
        // that is still in progress.
        if (mBinding.vRadar.isDragging) {
            return
        }
        viewModel.setEQMode(typeViewModel)
    }

    /**
     * Only the band index reaches setCustomEQ; the value argument is not forwarded.
     */
    override fun onChange(index: Int, value: Int) {
        viewModel.setCustomEQ(index)
    }
}
