/*
 * Drives the equalizer screen for this earbud: it reads the device's current EQ mode, builds the
 * list of selectable preset types, and writes a new mode when the user picks one. getEQData
 * requests the mode and observes it, feeding updateEQMode. setEQMode ignores a tap on the type
 * that is already selected. For every other type it goes to sendEqModelData, except OPTEO, which
 * first passes an HDAC status check that may instead post a warning. A successful write patches
 * the device's cached read command and then updates the selection flags and radar image on the
 * main thread.
 */
package com.taltato.gligar.equalizer

import android.app.Application
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import com.taltato.base.protocol.entity.BasicInt
import com.taltato.base.util.ext.getLocalizedResources
import com.taltato.base.wiget.radar.EQLabelItem
import com.taltato.core.ext.diracOpteoEQ
import com.taltato.ear.R
import com.taltato.earbase.equalizer.viewmodel.BaseEqualizerViewModel
import com.taltato.earbase.equalizer.viewmodel.EqualizerTypeViewModel
import com.taltato.earbase.score.GooglePlayScoreUtil
import com.taltato.event.log.AppBuriedPointUtils
import com.taltato.event.log.database.entity.EventParams
import com.taltato.gligar.core.protocol.GligarSppProtocol
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EqualizerViewModel(context: Application) : BaseEqualizerViewModel(context) {
    companion object {
        const val DIRAC_EQ_HEIGHT = 18f
        const val DIRAC_EQ_WIDTH = 54f
        /**
         * The radar bands use these values, chosen by getFreq and getQ from the label item's type.
         */
        const val STICK_FREQ_LOW = 140F
        const val STICK_FREQ_PEAK = 980F
        const val STICK_FREQ_HIGH = 3500F
        const val STICK_Q_LOW = 0.8F
        const val STICK_Q_PEAK = 0.66F
        const val STICK_Q_HIGH = 1.0F

        /**
         * These ints are the mode values sent to the device and stored in
         * EqualizerTypeViewModel.type. A value of 0 read back from the device maps to OPTEO.
         */
        const val OPTEO = 0
        const val ROCK = 1
        const val ELECTRONIC = 2
        const val POP = 3
        const val ENHANCE_VOCALS = 4
        const val CLASSICAL = 5
        const val CUSTOM_EQ = 6
    }

    /**
     * Carries the requested type along with the warning flag, so the UI still knows which mode the
     * user asked for.
     */
    val needHDACWarning = MutableLiveData<WarnEqualizerTypeViewModel>()

    override fun register() {
        // The protocol is assigned first so that it is already in place when super.register()
        // runs.
        protocol = GligarSppProtocol(address)
        super.register()
    }


    /**
     * Holds the device-backed mode value. It stays null until getEQData finds a twsDevice, and
     * sendEqModelData writes the new type into its value.
     */
    private var diracOpteoEQLiveData: LiveData<BasicInt?>? = null
    override fun getEQData() {
        protocol.twsDevice?.diracOpteoEQ()?.apply {
            diracOpteoEQLiveData = getLiveData<BasicInt>()
            sendMessage()
        }
        // The observer is attached even when no device was found, in which case the safe calls
        // make this a no-op. distinctUntilChanged suppresses repeated identical emissions.
        diracOpteoEQLiveData?.distinctUntilChanged()?.observe(this) {
            // A null reply is treated as 0, which is the OPTEO mode.
            val value = it?.value ?: 0
            updateEQMode(value)
        }
    }

    override fun getDiracEQRes(): Int {
        return if (isSystemPage()) R.drawable.os_dirac_eq_cover else R.drawable.dirac_eq_cover
    }

    /**
     * The order of the add calls is the list order. Every entry picks the os_ drawable variant on
     * the system page, and the custom entry has resId 0, so it has no radar image.
     */
    override fun initSoundTypes() {
        context.getLocalizedResources().apply {
            equalizerTypes.add(
                EqualizerTypeViewModel(
                    "4",
                    ObservableField(getString(R.string.eq_advanced_genre_pop)),
                    POP,
                    if (isSystemPage()) R.drawable.os_equalizer_pop else R.drawable.equalizer_pop
                )
            )
            equalizerTypes.add(
                EqualizerTypeViewModel(
                    "6",
                    ObservableField(getString(R.string.eq_advanced_genre_rock)),
                    ROCK,
                    if (isSystemPage()) R.drawable.os_equalizer_rock else R.drawable.equalizer_rock
                )
            )
            equalizerTypes.add(
                EqualizerTypeViewModel(
                    "7",
                    ObservableField(getString(R.string.eq_advanced_genre_electronic)),
                    ELECTRONIC,
                    if (isSystemPage()) R.drawable.os_equalizer_electronic else R.drawable.equalizer_electronic
                )
            )
            equalizerTypes.add(
                EqualizerTypeViewModel(
                    "9",
                    ObservableField(getString(R.string.dirac_eq_enhance_vocals)),
                    ENHANCE_VOCALS,
                    if (isSystemPage()) R.drawable.os_equalizer_vocals else R.drawable.equalizer_vocals
                )
            )
            equalizerTypes.add(
                EqualizerTypeViewModel(
                    "8",
                    ObservableField(getString(R.string.eq_advanced_genre_classical)),
                    CLASSICAL,
                    if (isSystemPage()) R.drawable.os_equalizer_classical else R.drawable.equalizer_classical
                )
            )
            equalizerTypes.add(
                EqualizerTypeViewModel(
                    "5",
                    ObservableField(getString(R.string.sound_eq_custom)),
                    CUSTOM_EQ,
                    0
                )
            )
        }
    }

    /**
     * The loop returns early when the tapped type is already the selected one, so no command is
     * sent for it.
     */
    override fun setEQMode(typeViewModel: EqualizerTypeViewModel, action: ((Int) -> Unit)?) {
        for (i in equalizerTypes) {
            if (i.selected.get() == true && i.type == typeViewModel.type) return
        }
        if (typeViewModel.type == OPTEO) {
            getHDACStatus(typeViewModel)
        } else {
            sendEqModelData(typeViewModel)
        }
    }

    fun sendEqModelData(typeViewModel: EqualizerTypeViewModel) {
        // The change event is reported before the write, so it is logged whether or not the device
        // accepts it.
        viewModelScope.launch(Dispatchers.IO) {
            AppBuriedPointUtils.reportUserData(
                EventParams("change_EQ", typeViewModel.reportType.toString(), "int")
                , isSystem = isSystemPage())
            // status is null when there is no twsDevice or no command for the type. It is true
            // only for a non-null OK reply.
            val status: Boolean? =
                protocol.twsDevice?.diracOpteoEQ(typeViewModel.type)?.run {
                    val message = twsDevice.syncSetResponse(
                        setCommand, setPayload, timeOut, isNeedFsn, mockResponse = mockResponse
                    )
                    if (message != null && message.isOk()) {
                        val data = twsDevice.commandCache.getLiveDataCommand(getCommand)
                        // The cached value is updated in place and re-encoded. If its bytes differ
                        // from the cached read payload, the cache is overwritten and onUpdate
                        // notifies observers. For example, a cache holding ROCK (1) followed by a
                        // POP (3) write gets replaced without a new query.
                        diracOpteoEQLiveData?.value?.value = typeViewModel.type
                        val bs = diracOpteoEQLiveData?.value?.obtainDataPacket()
                        val value = data.value
                        if (!value?.payload.contentEquals(bs)) {
                            twsDevice.setCacheCommandsManualPayload(getCommand, bs)
                            if (value != null) {
                                value.payload = bs
                                twsDevice.onUpdate(getCommand, value)
                            }
                        }
                        true
                    } else {
                        false
                    }
                }
            // A missing status counts as a failure, and a missing product id is passed as an empty
            // string.
            GooglePlayScoreUtil.addScore(status ?: false, productDevice?.productId ?: "")
            withContext(Dispatchers.Main) {
                // On success exactly one type ends up selected, and the radar shows that type's
                // image.
                if (status == true) {
                    for (b in equalizerTypes) {
                        b.selected.set(typeViewModel.type == b.type)
                    }
                    radarResId.set(typeViewModel.resId)
                }
            }
        }
    }

    /**
     * Does nothing without a twsDevice. Only a reply whose payload is present and equals 0
     * proceeds to sendEqModelData. A missing reply or any other value posts the warning instead.
     */
    private fun getHDACStatus(typeViewModel: EqualizerTypeViewModel) {
        protocol.twsDevice?.let {
            viewModelScope.launch(Dispatchers.IO) {
                // query the HDAC status before switching to the Opteo EQ
                val data =
                    it.sendMessageSync(49193)?.obtainPayload(BasicInt::class.java)
                if (data != null && data.value == 0) {
                    sendEqModelData(typeViewModel)
                } else {
                    withContext(Dispatchers.Main) {
                        needHDACWarning.postValue(
                            WarnEqualizerTypeViewModel(
                                true,
                                typeViewModel
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Radar item type 1 maps to the peak band and 2 to the high band. Any other value, including
     * 0, falls back to the low band. For example, type 2 gives 3500F.
     */
    override fun getFreq(radarItem: EQLabelItem): Float {
        return when (radarItem.type) {
            1 -> STICK_FREQ_PEAK
            2 -> STICK_FREQ_HIGH
            else -> STICK_FREQ_LOW
        }
    }

    /**
     * Uses the same type-to-band mapping as getFreq, so each band's frequency and Q stay paired.
     * For example, type 1 gives 980F with Q 0.66F.
     */
    override fun getQ(radarItem: EQLabelItem): Float {
        return when (radarItem.type) {
            1 -> STICK_Q_PEAK
            2 -> STICK_Q_HIGH
            else -> STICK_Q_LOW
        }
    }
}
