/*
 * Shows the equalizer screen: a two-column grid of preset types and a radar control for custom
 * values. createContentConfig builds the view model, feeds it the intent extras, registers it and
 * binds it to the layout. onInit then sets up the action bar, the grid and the radar listener.
 * Radar edits go to setCustomEQ, and customEqState updates redraw the radar. Preset taps arrive
 * through onClickType.
 */
package com.taltato.earbase.os.equalizer

import android.os.Bundle
import android.util.TypedValue
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.taltato.base.adapter.CommonBindingAdapter
import com.taltato.base.recycleview.NoScrollGridLayoutManager
import com.taltato.base.util.ext.dp2px
import com.taltato.base.util.ext.getNdotFont57
import com.taltato.base.util.ext.getStatusBarHeight
import com.taltato.base.util.ext.sp2px
import com.taltato.base.view.ActionViewConfig
import com.taltato.base.view.BaseActivity
import com.taltato.base.view.BaseConfig
import com.taltato.base.wiget.radar.OnEQChangeListener
import com.taltato.ear.BR
import com.taltato.ear.R
import com.taltato.ear.databinding.BaseActivityBinding
import com.taltato.ear.databinding.OsEqualizerActivityBinding
import com.taltato.earbase.equalizer.EqualizerDecoration
import com.taltato.earbase.equalizer.viewmodel.BaseEqualizerViewModel
import com.taltato.earbase.equalizer.viewmodel.EqualizerTypeViewModel
import com.taltato.earbase.snowfall.GyroscopeObserver

/**
 * Gap in dp between grid cells, converted to px for EqualizerDecoration.
 */
private const val ITEM_DECORATION_GAP = 16f


private const val BOTTOM = 24f
private const val INDEX_56 = 56f
private const val INDEX_36 = 36f
private const val INDEX_28 = 28f
/**
 * Span counts: the grid has TWO columns, and a normal cell takes ONE.
 */
private const val ONE = 1
private const val TWO = 2
private const val MARGIN_START = 8f

open class OsEqualizerActivity : BaseActivity<OsEqualizerActivityBinding>(), OnEQChangeListener {

    /**
     * Assigned in createContentConfig; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: BaseEqualizerViewModel
    private var gyroscopeObserver: GyroscopeObserver? = null

    override fun isSystemPage(): Boolean = true

    override fun createActionViewConfig(contentConfig: ActionViewConfig) {
        super.createActionViewConfig(contentConfig)
        contentConfig.setNoTitle()
    }

    override fun onInitStatusBar(rootBinding: BaseActivityBinding) {
        // Clears the root padding; initActionView instead pushes the action bar down by setting
        // its top margin to the status bar height.
        rootBinding.rootView.setPadding(0, 0, 0, 0)
    }

    override fun createContentConfig(contentConfig: BaseConfig) {
        viewModel = createEqualizerViewModel()
        // The extras go in before register(), so the view model has them when it registers and
        // before the layout binds it.
        viewModel.setNewAddress(intent.extras)
        viewModel.setSystemPage(true)
        viewModel.register()
        val eventHandler: BaseActivity<*> = this
        contentConfig
            .setLayoutId(R.layout.os_equalizer_activity)
            .addVariable(BR.viewModel, viewModel)
            .addVariable(BR.eventHandler, eventHandler)
    }

    override fun onPause() {
        super.onPause()
        gyroscopeObserver?.unregister()
    }

    /**
     * Open so subclasses can supply another BaseEqualizerViewModel; ViewModelProvider keeps one
     * instance per activity across configuration changes.
     */
    open fun createEqualizerViewModel(): BaseEqualizerViewModel =
        ViewModelProvider(this).get(BaseEqualizerViewModel::class.java)

    open fun initActionView() {
        val typeFace = getNdotFont57(true)
        with(mBinding.myAction) {
            subtitle.setPadding(0, 0, 0, 0)
            setBackIcon(R.drawable.os_back)
            back.setPadding(0, 0, 0, 0)
            titleTextView.typeface = typeFace
            // Converts 36sp to px and sets the size in px units, so the value is not scaled a
            // second time.
            subtitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, sp2px(36f).toFloat())
            subtitle.typeface = typeFace
            subtitle.setPadding(0, dp2px(56f), 0, dp2px(28f))
            rightLabel.typeface = typeFace
            subtitle.text = " "
        }

        // The top margin is applied only when the params support margins; otherwise the bar keeps
        // its position.
        mBinding.myAction.layoutParams.let { layoutParams ->
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                layoutParams.topMargin = resources.getStatusBarHeight()
                mBinding.myAction.requestLayout()
            }
        }

        mBinding.myAction.back.setOnClickListener {
            onBackPressedInner()
        }
    }

    override fun onInit(savedInstanceState: Bundle?) {
        super.onInit(savedInstanceState)
        initActionView()
        val layoutManager = NoScrollGridLayoutManager(this, TWO)
        // For example, 5 types make maxData 4, so position 4 (the fifth item) spans both columns.
        // With 4 types maxData stays 4, past the last position 3, so every cell spans one.
        var maxData = viewModel.getEqualizerTypes().size
        val isOdd = (maxData % TWO) == 1
        if (isOdd) {
            maxData--
        }
        // With an odd number of types, the last one spans both columns
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (position == maxData) {
                    TWO
                } else {
                    ONE
                }
            }
        }

        mBinding.rvSound.addItemDecoration(EqualizerDecoration(dp2px(ITEM_DECORATION_GAP)))
        mBinding.rvSound.layoutManager = layoutManager

        val eventHandler: BaseActivity<*> = this
        // The adapter gets the same list instance the view model returns, and each item is bound
        // with this activity as its event handler.
        mBinding.rvSound.adapter = CommonBindingAdapter.Builder<EqualizerTypeViewModel>()
            .setLayoutId(R.layout.os_equalizer_item)
            .setEventHandler(eventHandler)
            .setDataList(viewModel.getEqualizerTypes())
            .build()

        // Radar edits come back through onChange.
        mBinding.vRadar.setChangeListener(this)
    }

    override fun onInitObserver(binding: OsEqualizerActivityBinding) {
        super.onInitObserver(binding)
        // Null emissions are skipped; only non-null lists redraw the radar.
        viewModel.customEqState.observe(this) {
            if (it != null) {
                mBinding.vRadar.setRadarList(it)
            }
        }
    }

    /**
     * Forwards the tapped preset to the view model and passes an empty callback.
     */
    fun onClickType(typeViewModel: EqualizerTypeViewModel) {
        viewModel.setEQMode(typeViewModel) { }
    }

    override fun onChange(index: Int, value: Int) {
        // Only the band index is forwarded; value is not used here.
        viewModel.setCustomEQ(index)
    }

}
