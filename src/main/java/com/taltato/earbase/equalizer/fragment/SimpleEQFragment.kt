/*
 * Shows a grid of equalizer presets and a radar control for custom bands, and passes both kinds of
 * input to SimpleEqualizerViewModel. onInit builds the two-column preset grid and registers this
 * fragment as the radar's change listener. onResumeLazy requests data, and onInitObserver pushes
 * customEqState into the radar. Preset taps and radar changes run on the Bluetooth IO scope and
 * pass through EqualizerLeakageGuard before the view model changes the mode or custom band. A
 * preset tap may first show a confirm dialog that turns spatial audio off.
 */
package com.taltato.earbase.equalizer.fragment

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.taltato.base.adapter.CommonBindingAdapter
import com.taltato.base.dialog.confirm.ConfirmMsgViewModel
import com.taltato.base.recycleview.NoScrollGridLayoutManager
import com.taltato.base.util.Logger
import com.taltato.base.util.ext.dp2px
import com.taltato.base.view.BaseConfig
import com.taltato.base.view.BaseFragment
import com.taltato.base.wiget.radar.OnEQChangeListener
import com.taltato.ear.BR
import com.taltato.ear.R
import com.taltato.ear.databinding.BaseEqualiserSimpleFragmentBinding
import com.taltato.earbase.equalizer.EqualizerDecoration
import com.taltato.earbase.equalizer.EqualizerLeakageGuard
import com.taltato.earbase.equalizer.viewmodel.EqualizerTypeViewModel
import com.taltato.earbase.equalizer.viewmodel.SimpleEqualizerViewModel
import com.taltato.link.bluetooth.sdk.XBluetoothManager
import kotlinx.coroutines.launch

open class SimpleEQFragment : BaseFragment<BaseEqualiserSimpleFragmentBinding>(),
    OnEQChangeListener {
    /**
     * Created on first use, which happens when createContentConfig binds it to the layout, so the
     * layout and the handlers below share one instance.
     */
    private val viewModel: SimpleEqualizerViewModel by lazy {
        ViewModelProvider(this)[SimpleEqualizerViewModel::class.java]
    }
    override fun createContentConfig(contentConfig: BaseConfig) {
        contentConfig.setLayoutId(R.layout.base_equaliser_simple_fragment)
            .addVariable(BR.eventHandler, this)
            .addVariable(BR.viewModel, viewModel)
    }

    override fun isLazyMode(): Boolean {
        return true
    }

    open fun createViewModel(): SimpleEqualizerViewModel {
        return ViewModelProvider(this)[SimpleEqualizerViewModel::class.java]
    }

    override fun onInit(savedInstanceState: Bundle?) {
        super.onInit(savedInstanceState)
        context?.let { it ->
            val layoutManager = NoScrollGridLayoutManager(it, ONE + ONE)
            // Stays -1 when the type count is even, so no position matches and every item takes
            // one span. With 5 types it becomes 4, and that last item spans both columns so it
            // sits centred.
            var lastItem = -1
            val size = viewModel.getEqualizerTypes().size
            if (size % TWO != 0) {//为了能最后一项居中
                lastItem = size - 1
            }
            // Returns 2 (the full row width) only for lastItem and 1 for everything else.
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if (position == lastItem) {
                        2
                    } else {
                        1
                    }
                }
            }
            // The gap is given in dp and converted to pixels for the current display before being
            // handed to the decoration.
            val dp2px = it.dp2px(ITEM_DECORATION_GAP)
            mBinding.rvSound.addItemDecoration(EqualizerDecoration(dp2px))
            mBinding.rvSound.layoutManager = layoutManager
            mBinding.rvSound.isNestedScrollingEnabled = false
            val adapter = CommonBindingAdapter.Builder<EqualizerTypeViewModel>()
                .setLayoutId(R.layout.base_equalizer_mode_item)
                .setEventHandler(this)
                .setDataList(viewModel.getEqualizerTypes())
                .build()
            mBinding.rvSound.adapter = adapter
        }
        mBinding.vRadar.setChangeListener(this)
    }

    override fun onResumeLazy(loadStatus: Int) {
        // Any exception from the request is caught and printed, so a failed load does not end the
        // resume callback with a crash.
        try {
            viewModel.onRequestData(loadStatus)
        }catch (e: Exception){
            e.printStackTrace()
        }

    }

    override fun onInitObserver(binding: BaseEqualiserSimpleFragmentBinding) {
        super.onInitObserver(binding)
        viewModel.customEqState.observe(this) {
            it?.let {
                mBinding.vRadar.setRadarList(it)
            }
        }
    }

    fun onClickType(typeViewModel: EqualizerTypeViewModel) {

        // Taps are ignored while the radar is being dragged, so a preset is not applied in the
        // middle of a custom edit.
        if (mBinding.vRadar.isDragging) {
            return
        }
        // checkConfig and the TWS device lookup run on the IO scope first. The preset is applied
        // only if the guard invokes the block.
        XBluetoothManager.get().getIOScope().launch {
            viewModel.checkConfig()

            val twsDevice = viewModel.getTWSDevice()

            EqualizerLeakageGuard.guardEqAction(this@SimpleEQFragment, twsDevice) {
                applyEqTypeClick(typeViewModel)
            }
        }
    }

    private fun applyEqTypeClick(typeViewModel: EqualizerTypeViewModel) {
        val spatialAudioValue = this@SimpleEQFragment.viewModel.spatialAudioLiveData?.value
        val earMutuallyExclusiveValue = this@SimpleEQFragment.viewModel.earMutuallyExclusiveLiveData?.value

        Logger.i("Test_check onClickType:${spatialAudioValue?.head},${spatialAudioValue?.open},${earMutuallyExclusiveValue?.open}")

        // The dialog appears only when all of these hold: the spatial audio value is non-null with
        // open or head set, the chosen type is not 0, and the mutual-exclusion value is non-null
        // and open. In every other case, including null values, the mode is set directly.
        if (spatialAudioValue != null &&
            (spatialAudioValue.open || spatialAudioValue.head) &&
            typeViewModel.type != 0 &&
            earMutuallyExclusiveValue != null &&
            earMutuallyExclusiveValue.open
        ) {
            val confirmMsgViewModel = ConfirmMsgViewModel()
            confirmMsgViewModel.title.set(getString(R.string.attention))
            confirmMsgViewModel.msg.set(getString(R.string.ear_eq_advance_all_tip))
            confirmMsgViewModel.positionBtn.set(getString(R.string.has_help))
            confirmMsgViewModel.negativeBtn.set(getString(R.string.no_help))
            confirmMsgViewModel.cancelAble.set(false)
            // This callback turns spatial audio off and clears open and head on the current
            // LiveData value in place, without posting a new value. It then applies the mode, so
            // the mode changes on this path only through this callback.
            showConfirmMsgDialog(confirmMsgViewModel, {
                this@SimpleEQFragment.viewModel.setSpatialAudioOff()
                this@SimpleEQFragment.viewModel.spatialAudioLiveData?.value?.open = false
                this@SimpleEQFragment.viewModel.spatialAudioLiveData?.value?.head = false
                this@SimpleEQFragment.viewModel.setEQMode(typeViewModel)
            })
        } else {
            this@SimpleEQFragment.viewModel.setEQMode(typeViewModel)
        }
    }

    /**
     * Of the radar's index and value, only index is forwarded to setCustomEQ, behind the same
     * guard used for preset taps.
     */
    override fun onChange(index: Int, value: Int) {
        XBluetoothManager.get().getIOScope().launch {
            EqualizerLeakageGuard.guardEqAction(
                this@SimpleEQFragment,
                viewModel.getTWSDevice()
            ) {
                viewModel.setCustomEQ(index)
            }
        }
    }

    companion object {
        private const val ITEM_DECORATION_GAP = 4F
        /**
         * ONE + ONE gives the grid's span count of 2, which is the span the centred last item
         * returns.
         */
        private const val ONE = 1
        private const val TWO = 2
    }
}
