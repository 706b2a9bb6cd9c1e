/*
 * Shows the EarOne equalizer screen, with a two-column grid of equalizer types and a radar view of
 * the custom EQ. createContentConfig creates and registers the EqualizerViewModel and binds it and
 * this activity into the layout as event handler. viewModel is lateinit, so createContentConfig
 * must run before onInit and onInitObserver read it. Tapping a grid item calls onClickType, which
 * sets the EQ mode. Changes to customEqState are pushed into the radar view.
 */
package com.taltato.ear.one.equalizer

import android.os.Bundle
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
import com.taltato.ear.BR
import com.taltato.ear.R
import com.taltato.ear.databinding.BaseActivityBinding
import com.taltato.ear.databinding.EarOneEqualizerActivityBinding
import com.taltato.earbase.equalizer.EqualizerDecoration
import com.taltato.earbase.equalizer.viewmodel.EqualizerTypeViewModel

/**
 * Description. EarOne的均衡器
 */
internal class EqualizerActivity : BaseActivity<EarOneEqualizerActivityBinding>() {

    /**
     * Assigned only in createContentConfig; any earlier access throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: EqualizerViewModel

    override fun createActionViewConfig(contentConfig: ActionViewConfig) {
        super.createActionViewConfig(contentConfig)
        contentConfig.subTitle = getString(R.string.equalizer)
    }

    override fun createContentConfig(contentConfig: BaseConfig) {
        viewModel = ViewModelProvider(this)[EqualizerViewModel::class.java]
        // register() gives the view model its protocol before the layout binds to it.
        viewModel.register()

        contentConfig.apply {
            setLayoutId(R.layout.ear_one_equalizer_activity)
                .addVariable(BR.viewModel, viewModel)
                .addVariable(BR.eventHandler, this@EqualizerActivity)
        }
    }


    override fun onInitStatusBar(rootBinding: BaseActivityBinding) {
        // Top padding equal to the status bar height keeps the content below the status bar.
        rootBinding.rootView.setPadding(0, getStatusBarHeight(this.resources), 0, 0)
    }

    override fun onInit(savedInstanceState: Bundle?) {
        super.onInit(savedInstanceState)
        // 根据底部虚拟按键设置底部空余
        val vBottomLp = mBinding.vBottom.layoutParams
        // With no navigation bar, a fixed BOTTOM_MARGIN dp spacer is used; otherwise the spacer
        // matches the bar height.
        if (getNavigationBarHeight(this) == 0) {
            vBottomLp?.height = dp2px(this, BOTTOM_MARGIN)
        } else {
            vBottomLp?.height = getNavigationBarHeight(this)
        }
        mBinding.vBottom.layoutParams = vBottomLp

        // RecyclerView设置
        val gridLayoutManager = NoScrollGridLayoutManager(this, 2)
        // The span layout is computed once from the list size at this point.
        val count: Int = viewModel.equalizerTypes.size
        var last = -1
        // With an odd count, the last item spans both columns. For example, 5 types fill rows
        // (0,1) and (2,3), and position 4 takes the full width. With an even count, last stays -1
        // and matches no position.
        if (count % 2 != 0) {
            last = count - 1
        }
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (position == last) 2 else 1
            }
        }
        val itemDecoration = EqualizerDecoration(dp2px(this, ITEM_DECORATION_GAP))
        mBinding.rvSound.addItemDecoration(itemDecoration)
        mBinding.rvSound.layoutManager = gridLayoutManager
        mBinding.rvSound.adapter =
            CommonBindingAdapter.Builder<EqualizerTypeViewModel>()
                .setLayoutId(R.layout.ear_one_equalizer_item)
                .setEventHandler(this)
                .setDataList(viewModel.equalizerTypes)
                .build()

    }

    override fun onInitObserver(binding: EarOneEqualizerActivityBinding) {
        super.onInitObserver(binding)
        viewModel.customEqState.observe(this) { radarList ->
            if (radarList != null) {
                mBinding.vRadar.setRadarList(radarList)
            }
        }
    }


    fun onClickType(typeViewModel: EqualizerTypeViewModel) {
        // Taps on a type are ignored while the radar is being dragged, so the mode cannot switch
        // mid-drag.
        if (mBinding.vRadar.isDragging) {
            return
        }
        viewModel.setEQMode(typeViewModel)
    }

}
