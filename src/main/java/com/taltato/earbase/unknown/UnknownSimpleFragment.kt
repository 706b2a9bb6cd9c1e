/*
 * Shows a two-column grid of sound types above an EQ radar and passes taps and radar changes to a
 * fragment-scoped view model. onInit builds the grid and binds it to the view model's type list,
 * onResumeLazy asks the view model for data, and the customEqState observer pushes each non-null
 * list into the radar. A type tap or radar change launches on the Bluetooth io scope and runs its
 * work inside EqualizerLeakageGuard.guardEqAction with the TWS device. A type tap first syncs the
 * spatial-audio state and may ask for confirmation before the EQ mode is set.
 */
package com.taltato.earbase.unknown

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.taltato.base.adapter.CommonBindingAdapter
import com.taltato.base.dialog.confirm.ConfirmMsgViewModel
import com.taltato.base.protocol.entity.BasicBoolean
import com.taltato.base.recycleview.NoScrollGridLayoutManager
import com.taltato.base.util.ext.dp2px
import com.taltato.base.view.BaseConfig
import com.taltato.base.view.BaseFragment
import com.taltato.base.wiget.radar.OnEQChangeListener
import com.taltato.ear.BR
import com.taltato.ear.R
import com.taltato.ear.databinding.UnknownBaseEqualiserSimpleFragmentBinding
import com.taltato.earbase.equalizer.EqualizerDecoration
import com.taltato.earbase.equalizer.EqualizerLeakageGuard
import com.taltato.earbase.equalizer.viewmodel.EqualizerTypeViewModel
import com.taltato.link.bluetooth.sdk.XBluetoothManager
import kotlinx.coroutines.launch

open class UnknownSimpleFragment : BaseFragment<UnknownBaseEqualiserSimpleFragmentBinding>(),
    OnEQChangeListener {

    companion object {

        private const val ITEM_DECORATION_GAP = 4.0f

        private const val TWO = 2
        private const val ONE = 1

    }

    open fun createViewModel(): UnknownSimpleFragmentViewModel {
        return ViewModelProvider(this)[UnknownSimpleFragmentViewModel::class.java]
    }

    /**
     * Created on first access and scoped to this fragment; the layout binding, grid, observer and
     * click handlers all use this one instance.
     */
    private val viewModel: UnknownSimpleFragmentViewModel by lazy {
        ViewModelProvider(this)[UnknownSimpleFragmentViewModel::class.java]
    }

    override fun createContentConfig(contentConfig: BaseConfig) {
        // The layout gets this fragment as eventHandler and the view model as viewModel.
        contentConfig.setLayoutId(R.layout.unknown_base_equaliser_simple_fragment).addVariable(BR.eventHandler,this)
            .addVariable(BR.viewModel,viewModel)
    }

    override fun onInit(savedInstanceState: Bundle?) {
        super.onInit(savedInstanceState)

        context?.let {
            val gridLayoutManager = NoScrollGridLayoutManager(it, TWO)
            // Example: with 5 types, pos is 4 and that item spans both columns; with 4 types, pos
            // stays -1, which matches no position, so every item spans one column.
            var itemPos = viewModel.equalizerTypes.size
            // With an odd item count the last item spans the full row
            var pos = -1
            if (itemPos % TWO != 0) {
                pos = itemPos - 1
            }
            gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return when (position) {
                        pos -> TWO
                        else -> ONE
                    }
                }
            }

            // The 4 dp gap is converted to pixels for the current context.
            mBinding.rvSound.addItemDecoration(EqualizerDecoration(dp2px(it, ITEM_DECORATION_GAP)))
            mBinding.rvSound.layoutManager = gridLayoutManager
            mBinding.rvSound.isNestedScrollingEnabled = false
            mBinding.rvSound.adapter = CommonBindingAdapter.Builder<EqualizerTypeViewModel>()
                .setLayoutId(com.taltato.ear.R.layout.unknown_base_equalizer_mode_item).setEventHandler(this)
                .setDataList(viewModel.equalizerTypes).build()

        }
        mBinding.vRadar.setChangeListener(this)
    }


    override fun onResumeLazy(firstResume: Int) {
        // An exception from onRequestData is printed and not rethrown, so a failed request does
        // not end the resume.
        try {
            viewModel.onRequestData(firstResume)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onInitObserver(binding: UnknownBaseEqualiserSimpleFragmentBinding) {
        super.onInitObserver(binding)
        viewModel.customEqState.observe(this){
            // A null state is ignored, so the radar keeps its last list.
            it?.let {
                mBinding.vRadar.setRadarList(it)
            }
        }
    }

    fun onClickType(bindTypeItemViewModel: EqualizerTypeViewModel) {
        // A tap during a radar drag is dropped, and tapping the already selected type sends
        // nothing.
        if (mBinding.vRadar.isDragging) {
            return
        }
        if (bindTypeItemViewModel.selected.get() == true) return

        XBluetoothManager.get().ioScope.launch {
            viewModel.config
            // The spatial-audio and mutual-exclusion states are read on the io scope before the
            // guard runs, and both may be null.
            val (spatialAudio, mutuallyExclusive) = viewModel.syncSpatialStateForEq()
            EqualizerLeakageGuard.guardEqAction(
                this@UnknownSimpleFragment,
                viewModel.twsDevice,
            ) {
                applyEqTypeClick(bindTypeItemViewModel, spatialAudio, mutuallyExclusive)
            }
        }
    }

    private fun applyEqTypeClick(
        bindTypeItemViewModel: EqualizerTypeViewModel,
        spatialAudio: BasicBoolean?,
        mutuallyExclusive: BasicBoolean?,
    ) {
        // Example: spatial audio with open or head on, a type other than 0, and
        // mutuallyExclusive.open true show the dialog. A null state, type 0 or an exclusion that
        // is not open apply the mode at once.
        if (spatialAudio != null && (spatialAudio.open || spatialAudio.head)) {
            if (bindTypeItemViewModel.type != 0) {
                if (mutuallyExclusive != null && mutuallyExclusive.open) {
                    val model = ConfirmMsgViewModel()
                    model.title.set(getString(R.string.attention))
                    model.msg.set(getString(R.string.ear_eq_advance_all_tip))
                    model.positionBtn.set(getString(R.string.has_help))
                    model.negativeBtn.set(getString(R.string.no_help))
                    // The dialog cannot be cancelled, so the user must pick a button; only the
                    // positive one changes anything here.
                    model.cancelAble.set(false)
                    showConfirmMsgDialog(model, {
                        // Spatial audio is marked off locally before the off command and the new
                        // EQ mode are sent.
                        viewModel.markSpatialAudioOffLocally()
                        viewModel.setSpatialAudioOff()
                        viewModel.setEQMode(bindTypeItemViewModel)
                    })
                    return
                }
            }
        }
        viewModel.setEQMode(bindTypeItemViewModel)
    }

    override fun onChange(index: Int, value: Int) {
        // Each radar change is launched on the io scope and only the band index reaches
        // setCustomEQ.
        XBluetoothManager.get().ioScope.launch {
            EqualizerLeakageGuard.guardEqAction(
                this@UnknownSimpleFragment,
                viewModel.twsDevice,
            ) {
                viewModel.setCustomEQ(index)
            }
        }
    }

    override fun isLazyMode(): Boolean = true

}
