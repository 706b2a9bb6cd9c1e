/*
 * Sends and reads the sound type of a white-list product through the shared simple-equaliser flow.
 * getEQData picks the diracOpteoEQ read when the product's functions have diracEq set to 1, and
 * otherwise defers to the parent. setEQMode runs the change on an IO coroutine, and the caller
 * then reports the outcome through updateEQModeResult. The spatial-audio helpers pass this model's
 * LiveData to EqSpatialState, so the spatial state and the EQ share one source.
 */
package com.taltato.earbase.unknown

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.taltato.base.protocol.entity.BasicBoolean
import com.taltato.base.protocol.entity.BasicInt
import com.taltato.core.ext.diracOpteoEQ
import com.taltato.earbase.equalizer.viewmodel.EqSpatialState
import com.taltato.earbase.equalizer.viewmodel.EqualizerTypeViewModel
import com.taltato.earbase.equalizer.viewmodel.SimpleEqualizerViewModel
import com.taltato.earbase.unknown.device.UnknownProduct
import com.taltato.earbase.unknown.entity.UnknownFunction
import com.taltato.protocol.device.TWSDevice
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Simple equaliser tab of a white-list device: the sound types go through the Dirac Opteo EQ
 * command when the product has it, else through the EQ mode command.
 */
class UnknownSimpleFragmentViewModel(application: Application) : SimpleEqualizerViewModel(application) {

    val twsDevice: TWSDevice?
        get() = protocol.twsDevice

    /** The Dirac Opteo EQ type that the earbuds report (Dirac products only). */
    var diracOpteoEQLiveData: LiveData<BasicInt?>? = null

    /** White-list functions of the product; null for a native model. */
    val config: UnknownFunction?
        get() = (productDevice as? UnknownProduct)?.lastConfigs

    /**
     * A native product, or a white-list product without diracEq, uses the parent's EQ mode read.
     */
    override fun getEQData() {
        val product = productDevice
        if (product is UnknownProduct && product.isSupportDiracEq()) {
            protocol.twsDevice?.diracOpteoEQ()?.apply {
                // The LiveData is replaced on each call, so only the newest request feeds the
                // observer added below.
                diracOpteoEQLiveData = getLiveData<BasicInt>()
                sendMessage()
            }
            // With no device the builder is skipped, and this observes the LiveData of an earlier
            // call, or nothing when it is still null; a null reply also reaches
            // updateNullableEqModeAfterDelay.
            diracOpteoEQLiveData?.observe(this) { updateNullableEqModeAfterDelay(it?.value) }
        } else {
            super.getEQData()
        }
    }

    override fun setEQMode(typeViewModel: EqualizerTypeViewModel, action: ((Int) -> Unit)?) {
        // The change runs in viewModelScope on IO, so it stops when the view model is cleared.
        viewModelScope.launch(Dispatchers.IO) { setEQModeInternal(typeViewModel) }
    }

    /** Result of a sound type change: selected and scored (see setEqModeUpdate). */
    suspend fun updateEQModeResult(success: Boolean?, typeViewModel: EqualizerTypeViewModel) {
        setEqModeUpdate(success, this, typeViewModel)
    }

    fun updateEQMode(mode: Int?) {
        // A null mode is dropped; a value goes to the overload taking Int, which Kotlin prefers
        // over this nullable one.
        mode?.let { updateEQMode(it) }
    }

    /** Reads spatial audio and the exclusivity from the earbuds: (spatial audio, exclusivity). */
    suspend fun syncSpatialStateForEq(): Pair<BasicBoolean?, BasicBoolean?> =
        EqSpatialState.sync(protocol.twsDevice, spatialAudioLiveData, earMutuallyExclusiveLiveData)

    fun markSpatialAudioOffLocally() {
        EqSpatialState.markOffLocally(spatialAudioLiveData)
    }
}
