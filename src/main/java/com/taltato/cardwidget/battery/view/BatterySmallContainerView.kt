/*
 * Shows a small battery widget: it reads its styling through AttributeHelper, inflates its layout,
 * and uses setPermission to switch between a battery cell and a permission prompt (plain or AOD).
 * setBatteryInfo picks one entry from a battery list, passes it to the cell through
 * crossFadeAnimation, and rebinds the container click so it reports that entry's address. The
 * view's own setOnClickListener is routed to the permission prompt. Container clicks go to the
 * consumer from setClickEventConsumer, tagged with the id from setBatteryWidgetId. lastInfo keeps
 * the previously shown battery so that a change of device can play the enter animation.
 */
package com.taltato.cardwidget.battery.view

import android.animation.Animator
import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.taltato.cardwidget.R
import com.taltato.cardwidget.RemoteServiceView
import com.taltato.cardwidget.battery.AttributeHelper
import com.taltato.cardwidget.battery.BatteryStateManager
import com.taltato.cardwidget.mediaplayer.utils.DisplayUtil
import com.taltato.cardwidget.util.UiUtil
import com.taltato.commBase.battery.CustomBattery
import java.util.function.Consumer
import kotlin.math.roundToInt

class BatterySmallContainerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : RemoteServiceView(context, attrs, defStyleAttr, defStyleRes) {
    companion object {
        private const val TAG: String = "SmallContainerView"
    }

    private var batteryPermissionIv: ImageView? = null
    private var aodPermissionIv: ImageView? = null
    private var batteryPermissionTv: TextView? = null
    private var permissionContainer: RelativeLayout? = null
    private var aodPermissionContainer: RelativeLayout? = null
    private var batteryContainer: RelativeLayout? = null
    private var batteryView: BatteryCellView? = null
    /**
     * Stays null until setBatteryWidgetId runs, and the click tag is then null.
     */
    private var widgetId: Int? = null

    private val attributeHelper: AttributeHelper by lazy { AttributeHelper() }
    /**
     * A clone of the helper's animator is retargeted, not the helper's own. It is first read in
     * crossFadeAnimation, after initView has set batteryView, so the target is the real cell.
     */
    private val animEnter: Animator? by lazy {
        attributeHelper.animBatteryEnter?.clone()?.apply {
            setTarget(batteryView)
        }
    }

    private var lastInfo: CustomBattery? = null

    init {
        // Attributes must be read before initView, which applies the drawables, string and colour
        // taken from them.
        attributeHelper.getRemoteResource(attrs, context)
        val view =
            LayoutInflater.from(context).inflate(R.layout.battery_small_container, this, false)
        addView(view)
        initView(view)
    }

    private fun initView(view: View) {
        batteryContainer = view.findViewById(R.id.battery_container)
        permissionContainer = view.requireViewById<RelativeLayout>(R.id.layout_battery_permission)
            .also {
                // The listener field is read at click time, so a listener set after construction
                // still takes effect.
                it.setOnClickListener { v ->
                    permissionClickListener?.onClick(v)
                }
            }
        aodPermissionContainer = view.findViewById(R.id.layout_battery_aod_permission)
        batteryPermissionIv = view.findViewById<ImageView>(R.id.iv_battery_permission)?.also {
            it.background = attributeHelper.permissionBgDrawable
        }
        aodPermissionIv = view.findViewById<ImageView>(R.id.iv_battery_aod_permission)?.also {
            it.setImageDrawable(attributeHelper.aodPermissionDrawable)
        }
        batteryView = view.requireViewById<BatteryCellView>(R.id.battery_small_view).also {
            it.setAttributeHelper(attributeHelper)
        }
        batteryPermissionTv = view.requireViewById<TextView>(R.id.tv_battery_permission).also {
            attributeHelper.permissionStr?.let { str ->
                it.text = str
            }
            attributeHelper.permissionTvColor?.let { color ->
                it.setTextColor(color)
            }
        }
    }

    private fun showBatteryUI() {
        permissionContainer?.visibility = INVISIBLE
        aodPermissionContainer?.visibility = INVISIBLE
        batteryView?.visibility = VISIBLE
    }

    private fun showPermissionUI() {
        batteryView?.visibility = INVISIBLE
        // isAod is nullable, and null is treated like false, which shows the normal permission
        // prompt.
        if (attributeHelper.isAod == true) {
            permissionContainer?.visibility = INVISIBLE
            aodPermissionContainer?.visibility = VISIBLE
        } else {
            aodPermissionContainer?.visibility = INVISIBLE
            permissionContainer?.visibility = VISIBLE
        }
    }

    private var permissionClickListener: OnClickListener? = null

    /**
     * super is not called, so no listener is installed on this view itself; only the permission
     * container forwards clicks.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        permissionClickListener = l
    }

    fun setSmallBatteryDisplayRatio(ratio: Float) {
        // Throws if the layout has no iv_battery_permission. Example: ratio 0.5 halves the 18dp by
        // 32dp icon size and gives text of 51 * 0.5 = 25.5 px.
        batteryPermissionIv!!.let { iconView ->
            DisplayUtil.setViewSize(
                iconView,
                (UiUtil.dp2px(iconView.context, 18) * ratio).roundToInt(),
                (UiUtil.dp2px(iconView.context, 32) * ratio).roundToInt()
            )
        }
        batteryView?.updateRatio(ratio)
        batteryPermissionTv?.setTextSize(TypedValue.COMPLEX_UNIT_PX, 51f * ratio)
    }

    fun setPermission(isPermissionGranted: Boolean) {
        if (isPermissionGranted) {
            showBatteryUI()
        } else {
            showPermissionUI()
        }
    }

    /**
     * first() throws on an empty list.
     */
    fun setBatteryInfo(batteryInfoList: ArrayList<CustomBattery>) {
        // With several batteries, a non-phone device sorts first, then an active one, then the
        // most recently connected; the first whose combined main battery is not -1 wins. If every
        // entry is -1, the first sorted entry is used.
        val batteryInfo = if (batteryInfoList.size > 1) {
            batteryInfoList.sortedWith(
                compareByDescending<CustomBattery> {
                    it.deviceType != "PHONE"
                }.thenByDescending {
                    it.isActive
                }.thenByDescending {
                    it.connectedTime
                }
            ).map { BatteryStateManager.earProductsOnCombine(it) }
                .let { list -> list.firstOrNull { it.mainBattery != -1 } ?: list.first() }
        } else {
            // A single entry is used as is, without the earProductsOnCombine step that the
            // multi-entry path applies.
            batteryInfoList.first()
        }
        batteryView?.let { view ->
            crossFadeAnimation(view, lastInfo, batteryInfo)
        }
        // The click listener is replaced on every update, so it always reports the address of the
        // battery shown last.
        setBatteryClickListener(batteryInfo.address)
    }

    private fun crossFadeAnimation(
        view: BatteryCellView,
        old: CustomBattery?,
        new: CustomBattery?
    ) {
        // In AOD the info is set without animation, and lastInfo is not updated, so it keeps the
        // last battery shown outside AOD.
        if (attributeHelper.isAod == true) {
            view.setBatteryInfo(new)
            return
        }
        // Animates only when an earlier battery exists and the address differs. The first display
        // (old is null) or the same device just rebinds.
        if (old?.address != new?.address && old != null) {
            view.setBatteryInfo(new)
            animEnter?.start()
        } else {
            view.setBatteryInfo(new)
        }
        lastInfo = new
    }

    private var iconClickConsumer: Consumer<Pair<View, String>>? = null

    private fun setBatteryClickListener(address: String) {
        batteryContainer?.setOnClickListener { v ->
            v.tag = widgetId
            iconClickConsumer?.accept(Pair(v, address))
        }
    }

    fun setClickEventConsumer(consumer: Consumer<Pair<View, String>>) {
        iconClickConsumer = consumer
    }

    fun setBatteryWidgetId(widgetId: Int) {
        this.widgetId = widgetId
    }

    /**
     * Bundle updates are ignored, and data arrives only through the public setters.
     */
    override fun onDataChanged(data: Bundle) {
    }
}
