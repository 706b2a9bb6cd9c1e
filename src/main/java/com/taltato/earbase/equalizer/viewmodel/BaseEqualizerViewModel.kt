/*
 * Drives a simple equaliser screen. The constants give the band frequencies and Q values sent with
 * a custom EQ, and the integer codes of the sound types. The view model keeps the list of sound
 * types, marks one of them as selected, and mirrors the three custom bands in customEqState for
 * the radar. register() builds the protocol if none was set, then reads the mode and the custom
 * EQ. setEQMode and setCustomEQ write to the earbuds on the IO dispatcher and change the selection
 * on the main thread only after a successful write.
 */
package com.taltato.earbase.equalizer.viewmodel

import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.taltato.base.protocol.entity.BasicInt
import com.taltato.base.util.Logger
import com.taltato.base.util.ext.getLocalizedResources
import com.taltato.base.wiget.radar.EQLabelItem
import com.taltato.core.ext.customEQValue
import com.taltato.core.ext.eQMode
import com.taltato.database.util.SpUtils
import com.taltato.device.BaseAndroidLifecycleViewModel
import com.taltato.device.IOTDeviceManager
import com.taltato.device.IOTProductDevice
import com.taltato.ear.R
import com.taltato.earbase.equalizer.entity.CustomEQ
import com.taltato.earbase.score.GooglePlayScoreUtil
import com.taltato.earbase.spp.BaseSppProtocol
import com.taltato.event.log.AppBuriedPointUtils
import com.taltato.event.log.database.entity.EventParams
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

const val TOTAL_GAIN: Float = -5f
/**
 * Frequencies are paired by band with the Q values below through getFreq and getQ. Band type 0
 * uses FREQ_LOW with Q_LOW, type 1 uses the peak pair, and any other type uses the high pair.
 */
const val FREQ_LOW: Float = 140f
const val FREQ_PEAK: Float = 980f
const val FREQ_HIGH: Float = 6900f
const val Q_LOW: Float = 0.8f
const val Q_PEAK: Float = 0.7f
const val Q_HIGH: Float = 1f
/**
 * Sound type codes as sent to and reported by the earbuds; for the types added in initSoundTypes
 * they equal the report strings.
 */
const val DIRAC_HD: Int = 4
const val EQ_CUSTOM: Int = 5
const val NEW_VOICE: Int = 6
const val NEW_INSTRUMENT: Int = 7

const val MORE_TREBLE: Int = 2
const val MORE_BASS: Int = 3
const val VOICE: Int = 1
const val BALANCED: Int = 0

/**
 * The simple equaliser of a model: preset sound types (balanced, voice, more treble, more bass,
 * custom) and the three-band custom EQ drawn on the radar. The model sets [protocol] for its
 * device in register() before calling super.register().
 */
open class BaseEqualizerViewModel(application: Application) : BaseAndroidLifecycleViewModel(application) {

    /**
     * Empty until setNewAddress runs; productDevice and a protocol built in register() both use
     * it.
     */
    var address: String = ""
    private var systemPage = false
    /**
     * The setter is renamed so that on the JVM it does not clash with the explicit setProtocol
     * below.
     */
    @set:JvmName("assignProtocol")
    lateinit var protocol: BaseSppProtocol

    fun setProtocol(protocol: BaseSppProtocol) {
        this.protocol = protocol
    }

    val context: Context
        get() = getApplication()

    /**
     * The getter is renamed so that on the JVM it does not clash with getEqualizerTypes().
     */
    @get:JvmName("equalizerTypesValue")
    val equalizerTypes = ObservableArrayList<EqualizerTypeViewModel>()

    /** Picture of the selected sound type. */
    val radarResId = ObservableField(0)

    /** The custom EQ bands as the radar shows them. */
    val customEqState = MutableLiveData<ArrayList<EQLabelItem>>()

    /**
     * Set only when the device gives an EQ mode command; while it is null, getEQData observes
     * nothing.
     */
    private var eqModeLiveData: LiveData<BasicInt?>? = null

    override val productDevice: IOTProductDevice?
        get() = IOTDeviceManager.getProductByMacAddress(address)

    /** Takes the device from the launching extras ("device_address"), else the selected device. */
    fun setNewAddress(extras: Bundle?) {
        // An empty extra is treated the same as a missing one.
        address = extras?.getString(DEVICE_ADDRESS)?.takeIf { it.isNotEmpty() } ?: SpUtils.selectDeviceMac
    }

    fun setSystemPage(systemPage: Boolean) {
        this.systemPage = systemPage
    }

    fun isSystemPage(): Boolean = systemPage

    fun getEqualizerTypes(): ObservableArrayList<EqualizerTypeViewModel> = equalizerTypes

    /** Starts reading the device: the sound types, the selected mode and the custom EQ. */
    open fun register() {
        // A protocol set earlier is kept; otherwise one is built for address, so setNewAddress
        // must run first.
        if (!this::protocol.isInitialized) {
            protocol = BaseSppProtocol(address)
        }
        markStart()
        // Clearing first keeps a second register() from adding the sound types twice.
        equalizerTypes.clear()
        initSoundTypes()
        getEQData()
        getCustomEQData()
    }

    open fun initSoundTypes() {
        context.getLocalizedResources().apply {
            equalizerTypes.add(soundType("0", getString(R.string.eq_balanced), BALANCED, R.drawable.equalizer_balanced, R.drawable.os_equalizer_balanced))
            equalizerTypes.add(soundType("1", getString(R.string.eq_voice), VOICE, R.drawable.equalizer_voice, R.drawable.os_equalizer_voice))
            equalizerTypes.add(soundType("2", getString(R.string.eq_more_treble), MORE_TREBLE, R.drawable.equalizer_more_treble, R.drawable.os_equalizer_more_treble))
            equalizerTypes.add(soundType("3", getString(R.string.eq_more_bass), MORE_BASS, R.drawable.equalizer_more_bass, R.drawable.os_equalizer_more_bass))
            equalizerTypes.add(soundType("5", getString(R.string.eq_custom), EQ_CUSTOM, 0, 0))
        }
    }

    /**
     * The picture is chosen when the list is built, so setSystemPage must be called before
     * register() for the os_ pictures to be used.
     */
    private fun soundType(report: String, name: String, type: Int, resId: Int, osResId: Int) =
        EqualizerTypeViewModel(report, ObservableField(name), type, if (isSystemPage()) osResId else resId)

    /** Follows the EQ mode that the earbuds report. */
    open fun getEQData() {
        protocol.twsDevice?.eQMode()?.apply {
            eqModeLiveData = getLiveData<BasicInt>()
            sendMessage()
        }
        // A null report counts as BALANCED.
        eqModeLiveData?.observe(this) {
            val mode = it?.value ?: BALANCED
            // Updating only when the selected type differs keeps a repeated report from resetting
            // the radar. With nothing selected, null is compared to the mode, so the first report
            // is always applied.
            if (equalizerTypes.find { type -> type.selected.get() == true }?.type != mode) {
                updateEQMode(mode)
            }
        }
    }

    /** Picture of the Dirac sound types; none by default. */
    open fun getDiracEQRes(): Int = 0

    /** Selects the sound type of [mode]. */
    fun updateEQMode(mode: Int) {
        // Every type except the one matching mode is deselected. If no type matches, none stays
        // selected and radarResId keeps its old picture.
        equalizerTypes.forEach { it.selected.set(it.type == mode) }
        equalizerTypes.find { it.type == mode }?.let { radarResId.set(it.resId) }
    }

    /** Sends a sound type to the earbuds; it is selected once they confirm. */
    open fun setEQMode(typeViewModel: EqualizerTypeViewModel, action: ((Int) -> Unit)? = null) {
        viewModelScope.launch(Dispatchers.IO) {
            // The change is reported before the write, whether the write succeeds or not.
            AppBuriedPointUtils.reportUserData(
                EventParams("change_EQ", typeViewModel.reportType, "int"), isSystemPage()
            )
            // A missing device or command counts as a failed write.
            val status = protocol.twsDevice?.eQMode(typeViewModel.type)?.setSync() ?: false
            GooglePlayScoreUtil.addScore(status, productDevice?.productId ?: "")
            withContext(Dispatchers.Main) {
                if (status) {
                    updateEQMode(typeViewModel.type)
                    action?.invoke(typeViewModel.type)
                }
            }
        }
    }

    /**
     * Any type other than 0 or 1, including 2, the treble band, gets the high-band value.
     */
    open fun getQ(radarItem: EQLabelItem): Float = when (radarItem.type) {
        0 -> Q_LOW
        1 -> Q_PEAK
        else -> Q_HIGH
    }

    open fun getFreq(radarItem: EQLabelItem): Float = when (radarItem.type) {
        0 -> FREQ_LOW
        1 -> FREQ_PEAK
        else -> FREQ_HIGH
    }

    /** Reads the custom EQ of the earbuds into the radar bands (low, peak, high). */
    open fun getCustomEQData() {
        viewModelScope.launch(Dispatchers.IO) {
            // Null when there is no device, no command or no parsed payload; all bands then stay
            // at 0 gain.
            val customEQ = protocol.twsDevice?.customEQValue()?.getSyncResponse()
                ?.obtainPayload(CustomEQ::class.java)
            val labels = context.getLocalizedResources().let {
                arrayListOf(
                    EQLabelItem(it.getString(R.string.eq_bass), 0f, 0),
                    EQLabelItem(it.getString(R.string.eq_mid), 0f, 1),
                    EQLabelItem(it.getString(R.string.eq_treble), 0f, 2)
                )
            }
            // Bands are matched by type. A reported type with no label is ignored, and a duplicate
            // type leaves the later gain.
            customEQ?.bands?.forEach { band -> labels.find { it.type == band.type }?.gain = band.gain }
            // postValue is used because this runs on the IO dispatcher.
            customEqState.postValue(labels)
        }
    }

    /** The radar band [index] was dragged: the custom EQ is sent to the earbuds. */
    open fun setCustomEQ(index: Int) {
        // Nothing is sent until getCustomEQData has posted the bands. For example, a bass label
        // with gain 3 becomes the band (0, 3, 140, 0.8).
        val list = customEqState.value ?: return
        val customEQ = CustomEQ(list.map { CustomEQ.Band(it.type, it.gain, getFreq(it), getQ(it)) })
        viewModelScope.launch(Dispatchers.IO) {
            val status = protocol.twsDevice?.customEQValue(customEQ.obtainDataPacket())?.setSync() ?: false
            Logger.i("setCustomEQ $index $customEQ $status")
            if (status) {
                // The custom type is selected only if it is in the list, which depends on
                // initSoundTypes, since that method can be overridden.
                equalizerTypes.find { it.type == EQ_CUSTOM }?.let {
                    withContext(Dispatchers.Main) { updateEQMode(EQ_CUSTOM) }
                }
            }
        }
    }

    companion object {
        /**
         * Key of the launching extra read by setNewAddress.
         */
        const val DEVICE_ADDRESS = "device_address"
    }
}
