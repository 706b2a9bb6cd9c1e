/*
 * Builds the noise-control card for an earbud and rebuilds it when one of its controls is tapped;
 * the card is returned as the String from CardInfo.build. connectedInfo reads the live
 * noise-reduction state from the device. clickConnectedInfo works only from the state that the
 * previous card stored. Both end in actionInfo, which attaches a ResultInfo holding CURRENT_MODE,
 * LAST_LEVEL_MODE and IS_EXPAND to the card's click listeners, so that state moves from one card
 * to the next. In the click handling, values 1 to 4 are the high, mid, low and adaptive levels, 5
 * is off and 7 is the trans tab.
 */
package com.taltato.os.device.xservice

import android.content.Context
import android.view.View
import androidx.annotation.LayoutRes
import com.taltato.base.util.Logger
import com.taltato.core.ext.noiseReduction
import com.taltato.device.IOTDeviceManager
import com.taltato.ear.R
import com.taltato.earbase.unknown.DeviceEarImage
import com.taltato.earbase.unknown.NewSkuDevice
import com.taltato.earbase.unknown.device.UnknownDevice
import com.taltato.earbase.anc.entity.DeviceNoiseReduction
import com.taltato.protocol.device.TWSDevice
import com.taltato.protocol.device.TWSDeviceBuilder
import com.taltato.xview.cardtransform.CardInfo
import com.taltato.xview.cardtransform.info.ActionInfo
import com.taltato.xview.cardtransform.info.ImageInfo
import com.taltato.xview.cardtransform.info.ResultInfo
import com.taltato.xview.cardtransform.info.TextViewInfo
import com.taltato.xview.cardtransform.info.ViewGroupInfo
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean

/**
 * type only selects the layout in getLayoutId; the default of 4 is not matched there, so it falls
 * through to os_anc_view.
 */
open class ANCViewController(type: Int = 4) : ViewTypeController(type) {

    /**
     * Supplies to the superclass the ids of the three indicator views and the four denoise
     * animation views.
     */
    override fun getTargetViewIds(): ArrayList<Int> {
        return arrayListOf<Int>().apply {
            add(R.id.iv_indicator)
            add(R.id.iv_indicator2)
            add(R.id.iv_indicator3)
            add(R.id.denoise_bottom_anc_anim)
            add(R.id.denoise_bottom_anc_anim_low)
            add(R.id.denoise_bottom_anc_anim_adaptive)
            add(R.id.denoise_bottom_anc_anim_mid)
        }
    }

    /**
     * Builds the first card from device state: header, then the expand row, then the noise tabs,
     * then the click actions. The expand state is taken from isExpand as it is now.
     */
    override fun connectedInfo(context: Context, address: String, isExpand: AtomicBoolean): String {
        val cardInfo = createCardInfo(context, getLayoutId())
        Logger.i("connectedInfo address:$address ${isExpand.get()}")

        val iotDevice = IOTDeviceManager.getIOTDeviceByMacAddress(address)
        val device = iotDevice?.twsDevice
        setUpHeader(cardInfo, device, context)
        val resultInfo = ResultInfo()
        resultInfo.put("IS_EXPAND", isExpand.get())
        // Passing viewId 0 never matches the expand container, so the stored state is shown as
        // visibility and is not toggled.
        val setExpandViewInfo = setExpandViewInfo(cardInfo, resultInfo,0)

        // These defaults are kept when the device or its noise-reduction live data is missing. In
        // that case lastLevelMode goes out as -1.
        var mode = 1
        var lastLevelMode = -1
        val reductionLiveData = device?.noiseReduction()?.liveData
        val noiseReduction = reductionLiveData?.let { liveData ->
            Logger.i("addNoiseListener $liveData ${liveData.value}")
            TWSDeviceBuilder.parseLiveData<DeviceNoiseReduction>(liveData)
        }

        // When no parsed value exists, the outer fallback builds the info from (1, 1). Otherwise a
        // missing level is derived from the mode. Example: mode 5 with no level gives
        // lastLevelMode 1, and mode 3 with no level gives 3. The inner fallback pairs the mode
        // with itself if the first call yields null.
        val noiseReductionInfo = noiseReduction?.run {
            lastDeviceNoiseReduction = noiseReduction
            mode = noiseReductionMode?.value ?: 1
            lastLevelMode = lastNoiseReductionLevel?.value ?: -1
            // The mode == 1 test also requires the level object itself to be null; a level object
            // whose value is null falls to the else branch, which gives 1 as well.
            if( lastLevelMode == -1 ){
                if( (mode == 1 && lastNoiseReductionLevel == null ) || mode == 2
                    || mode == 3 || mode == 4 )
                    lastLevelMode = mode
                else
                    lastLevelMode = 1
            }

            NoiseReductionInfo.createNoiseReduction(mode, lastLevelMode)
                ?: NoiseReductionInfo.createNoiseReduction(mode, mode)
        } ?: NoiseReductionInfo.createNoiseReduction(mode, mode)

        noiseReductionInfo.setViewInfo(cardInfo)

        val actionResultInfo = ResultInfo()
        actionResultInfo.put("CURRENT_MODE", mode)
        actionResultInfo.put("LAST_LEVEL_MODE", lastLevelMode)
        // The Boolean returned by setExpandViewInfo is stored so the next click can read the
        // expanded state back.
        actionResultInfo.put("IS_EXPAND", setExpandViewInfo)
        actionInfo(cardInfo, address, actionResultInfo)
        return cardInfo.build()
    }

    /**
     * Handles a tap on viewId using only the mode and level stored in resultInfo. A missing
     * resultInfo defaults both to 1. It sends the new mode through setNoiseMode and returns a
     * rebuilt card, or null when nothing changes.
     */
    override fun clickConnectedInfo(context: Context, address: String, resultInfo: ResultInfo?, viewId: Int): String? {
        var lastLevelMode = resultInfo?.getInt("LAST_LEVEL_MODE") ?: 1
        var mode = resultInfo?.getInt("CURRENT_MODE") ?: 1
        // Returning null before any work means a tap on the already active tab or level sends
        // nothing to the device and builds no card.
        if(isSameClick(resultInfo,viewId)) return null
        val cardInfo = createCardInfo(context, getLayoutId())
        val iotDevice = IOTDeviceManager.getIOTDeviceByMacAddress(address)
        setUpHeader(cardInfo, iotDevice?.twsDevice, context)
        // The info is built from the values before the click, and the tab setter below then moves
        // the selection.
        val noiseReductionInfo = NoiseReductionInfo.createNoiseReduction(mode, lastLevelMode)
        when (viewId) {
            R.id.iv_noise_icon, R.id.tv_noise_on -> {
                // Noise-on restores the remembered level. Example: CURRENT_MODE 7 and
                // LAST_LEVEL_MODE 3 send 3, and 3 is stored as the new mode.
                mode = lastLevelMode
                noiseReductionInfo.setNoiseOnTab()
                setNoiseMode(address, mode)
            }
            R.id.iv_transition_icon, R.id.tv_noise_trans -> {
                mode = 7
                noiseReductionInfo.setNoiseTransTab()
                setNoiseMode(address, mode)
            }
            R.id.iv_off_icon, R.id.tv_noise_off -> {
                mode = 5
                noiseReductionInfo.setNoiseOffTab()
                setNoiseMode(address, mode)
            }
            // Level buttons change and send only lastLevelMode; the stored CURRENT_MODE stays as
            // it was.
            R.id.denoise_on_high -> {
                lastLevelMode = 1
                noiseReductionInfo.setHighTab()
                setNoiseMode(address, lastLevelMode)
            }
            R.id.denoise_on_mid -> {
                lastLevelMode = 2
                noiseReductionInfo.setMidTab()
                setNoiseMode(address, lastLevelMode)
            }
            R.id.denoise_on_low -> {
                lastLevelMode = 3
                noiseReductionInfo.setLowTab()
                setNoiseMode(address, lastLevelMode)
            }
            R.id.denoise_on_adaptive -> {
                lastLevelMode = 4
                noiseReductionInfo.setAdaptiveTab()
                setNoiseMode(address, lastLevelMode)
            }
            else -> {

            }
        }
        noiseReductionInfo.setViewInfo(cardInfo)

        val setExpandViewInfo = setExpandViewInfo(cardInfo, resultInfo,viewId)
        // Keeps the shared isExpand flag in step with the card, so a later connectedInfo call
        // shows the same expansion.
        isExpand().set(setExpandViewInfo)
        val actionResultInfo = ResultInfo()
        actionResultInfo.put("CURRENT_MODE", mode)
        actionResultInfo.put("LAST_LEVEL_MODE", lastLevelMode)
        actionResultInfo.put("IS_EXPAND", setExpandViewInfo)
        actionInfo(cardInfo, address, actionResultInfo)
        return cardInfo.build()
    }

    @LayoutRes
    open fun getLayoutId(): Int {
        Logger.d("unknown_widget_systemui getViewController type:$type")
        return when (type) {
            2 -> R.layout.os_anc_two_view
            3 -> R.layout.os_anc_three_view
            5 -> R.layout.os_anc_none_level_view
            1 -> R.layout.os_anc_none_view
            else -> R.layout.os_anc_view
        }
    }

    /**
     * Sets the collapse arrow and the panel state, and returns whether the panel is now expanded.
     */
    private fun setExpandViewInfo(cardInfo: CardInfo, resultInfo: ResultInfo?,viewId : Int): Boolean {
        // The stored value is compared as a string, ignoring case; a null resultInfo gives false,
        // so the panel starts collapsed.
        var isExpand = resultInfo?.getString("IS_EXPAND").equals("true", true)
        Logger.d("unknown_widget_systemui setExpandViewInfo isExpand:$isExpand")
        val imageExpandInfo = ImageInfo(R.id.expand_bluetooth_icon)
        val viewGroupInfo = ViewGroupInfo(R.id.ll_anc_view)
        // Only a tap on the expand container flips the state and animates it through setExpand.
        // Every other call just shows or hides the panel.
        if (resultInfo != null && viewId == R.id.expand_bluetooth_icon_container) {
            Logger.i("CardInfo ResultInfo -> viewId $viewId resultInfo $resultInfo ")
            isExpand = !isExpand
            viewGroupInfo.setExpand(isExpand)
        } else {
            Logger.i("CardInfo ResultInfo -> $resultInfo ")
            viewGroupInfo.setVisibility(if (isExpand) View.VISIBLE else View.GONE)
        }

        if (isExpand) {
            imageExpandInfo.setImageResource(R.drawable.os_ic_tesla_panel_up)
        } else {
            imageExpandInfo.setImageResource(R.drawable.os_ic_tesla_panel_down)
        }
        cardInfo.setViewInfo(viewGroupInfo, imageExpandInfo)
        return isExpand
    }


    // 点击的模式或档位是否已是当前状态
    private fun isSameClick(resultInfo: ResultInfo?,viewId : Int):Boolean{
        // Same defaults as clickConnectedInfo. Example: CURRENT_MODE 5 with a tap on off returns
        // true, and a tap on the expand container always returns false, so it always rebuilds.
        val lastLevelMode = resultInfo?.getInt("LAST_LEVEL_MODE") ?: 1
        val mode = resultInfo?.getInt("CURRENT_MODE") ?: 1
        return when (viewId) {
            R.id.iv_noise_icon, R.id.tv_noise_on -> {
                mode == lastLevelMode
            }
            R.id.iv_transition_icon, R.id.tv_noise_trans -> {
                mode == 7
            }
            R.id.iv_off_icon, R.id.tv_noise_off -> {
                mode == 5
            }
            R.id.denoise_on_high -> {
                lastLevelMode == 1
            }
            R.id.denoise_on_mid -> {
                lastLevelMode == 2
            }
            R.id.denoise_on_low -> {
                lastLevelMode == 3
            }
            R.id.denoise_on_adaptive -> {
                lastLevelMode == 4
            }
            else -> {
                false
            }
        }
    }

    /**
     * Fills the title icon, name and summary that every card shares.
     */
    private fun setUpHeader(cardInfo: CardInfo, device: TWSDevice?, context: Context) {
        val imageHeader = ImageInfo(R.id.icon_title)
        Logger.d("unknown_widget_systemui setUpHeader viewType")
        val iotDevice = IOTDeviceManager.getIOTDeviceByMacAddress((device?.address))

        // A null device also passes this test, since null is neither type, and ends with image
        // resource 0. The else branch casts to DeviceEarImage and prefers its URI over its
        // resource id.
        if (iotDevice !is UnknownDevice && iotDevice !is NewSkuDevice) {
            Logger.d("unknown_widget_systemui setUpHeader viewType is not UnknownDevice")
            imageHeader.setImageResource(IOTDeviceManager.getIOTDeviceByMacAddress(device?.address)?.osDisconnectedImage?: 0)
        } else {
            Logger.d("unknown_widget_systemui setUpHeader viewType is UnknownDevice")
            (iotDevice as DeviceEarImage).getNewsEarImage("disconnect").let {
                it.first?.let { uri ->
                    imageHeader.setImageURI(uri)
                } ?: imageHeader.setImageResource(it.second)
            }
        }
        val textTitle = TextViewInfo(R.id.title)
        val deviceName = device?.getDeviceNameWithTimeOut()
        // Falls back to the MAC address when no name comes back; with a null device the title text
        // is left unset.
        if (!deviceName.isNullOrEmpty()) {
            textTitle.setText(deviceName)
        } else {
            device?.address?.run { textTitle.setText(this) }
        }
        textTitle.setAlpha(1f)
        textTitle.setVisibility(View.VISIBLE)
        val textSummary = TextViewInfo(R.id.summary)
        textSummary.setText(getSubTitle(device, context))
        textSummary.setAlpha(1f)
        textSummary.setVisibility(View.VISIBLE)
        cardInfo.setViewInfo(textTitle, textSummary, imageHeader)
    }

    /**
     * Wires the card's click targets: the content area and the title layout open the detail intent
     * for address.
     */
    private fun actionInfo(cardInfo: CardInfo, address: String, resultInfo: ResultInfo?) {
        val viewContentInfo = ActionInfo(R.id.content)
        viewContentInfo.setOnClickListener(detailPendingIntentInfo(address))
        cardInfo.setActionInfo(viewContentInfo)

        val viewTitleInfo = ActionInfo(R.id.nt_icon_title_layout)
        viewTitleInfo.setOnClickListener(detailPendingIntentInfo(address))
        cardInfo.setActionInfo(viewTitleInfo)

        // All eleven mode, level and expand controls get the same resultInfo, so each tap carries
        // the state of this card, and clickConnectedInfo tells the taps apart by viewId.
        val noiseOnInfo = ActionInfo(R.id.iv_noise_icon)
        noiseOnInfo.setOnClickListener(resultInfo)
        cardInfo.setActionInfo(noiseOnInfo)

        val noiseTransInfo = ActionInfo(R.id.iv_transition_icon)
        noiseTransInfo.setOnClickListener(resultInfo)
        cardInfo.setActionInfo(noiseTransInfo)

        val noiseOffInfo = ActionInfo(R.id.iv_off_icon)
        noiseOffInfo.setOnClickListener(resultInfo)
        cardInfo.setActionInfo(noiseOffInfo)

        val denoiseOnHighLevel = ActionInfo(R.id.denoise_on_high)
        denoiseOnHighLevel.setOnClickListener(resultInfo)
        cardInfo.setActionInfo(denoiseOnHighLevel)

        val denoiseOnMidLevel = ActionInfo(R.id.denoise_on_mid)
        denoiseOnMidLevel.setOnClickListener(resultInfo)
        cardInfo.setActionInfo(denoiseOnMidLevel)

        val denoiseOnLowLevel = ActionInfo(R.id.denoise_on_low)
        denoiseOnLowLevel.setOnClickListener(resultInfo)
        cardInfo.setActionInfo(denoiseOnLowLevel)
        val denoiseAdaptive = ActionInfo(R.id.denoise_on_adaptive)
        denoiseAdaptive.setOnClickListener(resultInfo)
        cardInfo.setActionInfo(denoiseAdaptive)

        val iconTitle = ActionInfo(R.id.expand_bluetooth_icon_container)
        iconTitle.setOnClickListener(resultInfo)
        cardInfo.setActionInfo(iconTitle)

        val noiseOn = ActionInfo(R.id.tv_noise_on)
        noiseOn.setOnClickListener(resultInfo)
        cardInfo.setActionInfo(noiseOn)

        val noiseTrans = ActionInfo(R.id.tv_noise_trans)
        noiseTrans.setOnClickListener(resultInfo)
        cardInfo.setActionInfo(noiseTrans)

        val noiseOff = ActionInfo(R.id.tv_noise_off)
        noiseOff.setOnClickListener(resultInfo)
        cardInfo.setActionInfo(noiseOff)
    }

}
