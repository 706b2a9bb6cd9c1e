/*
 * Holds fixed sizes, durations and thresholds for the battery card widget, plus extension helpers
 * on CustomBattery. The low-battery check compares against LOW_BATTERY, and the icon lookup uses
 * Boolean.toInt to pick a name from globalImage, then resolves it in the resources of the
 * DEFAULT_PACKAGE_NAME application.
 */
package com.taltato.cardwidget.battery

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.res.ResourcesCompat
import com.taltato.commBase.battery.CustomBattery

object BatteryConfig {

    // View Properties
    const val CARD_DEFAULT_HEIGHT = 172.0f
    const val SMALL_1x1_HEIGHT = 72.0f

    // Sizes
    const val SIZE_PERMISSION_WIDTH = 18
    const val SIZE_PERMISSION_HEIGHT = 32
    const val SIZE_DEVICE_ICON_WIDTH = 50
    const val SIZE_DEVICE_ICON_HEIGHT = 30

    const val SIZE_NO_PERMISSION_TEXT = 51.0f

    const val SIZE_LEVEL_TEXT = 76.0f

    enum class BatteryState {
        INIT_IN_CASE,
        OUT_OF_CASE,
        OUT_OF_CASE_COUNTING,
        NORMAL
    }

    const val SIZE_BROADER_AOD = 1.0f
    const val SIZE_ITEM_CONTAINER = 70
    const val LOW_BATTERY = 20
    const val SIZE_INDICATOR = 16
    const val SIZE_MARGIN_48DP = 48
    const val SIZE_MARGIN_16DP = 16
    const val SIZE_MARGIN_10DP = 10
    const val SIZE_MARGIN_6DP = 6
    const val SIZE_MARGIN_4DP = 4
    const val SIZE_MARGIN_3DP = 3

    const val VALUE_DEVICE_TRANSLATION_Y = -22.0f
    const val DURATION_CHARGING_ANIMATION = 400L
    const val DURATION_TASK_AWAITING = 30000L
    const val DURATION_DEBOUNCE_UPDATE_INDICATOR = 800L
    const val ALPHA_BATTERY_PROGRESSBAR = 102.0

    const val DEFAULT_PACKAGE_NAME = "com.taltato.hearthstone"

    fun CustomBattery.isLowBattery(): Boolean {
        // A "LOW" status counts whatever the level, while "NORMAL" counts only at 20 or below, so
        // 20 is low and 21 is not; any other status is never low.
        return batteryStatus == "LOW" || (batteryStatus == "NORMAL" && mainBattery <= LOW_BATTERY)
    }

    fun Boolean.toInt(): Int = if (this) 1 else 0

    fun CustomBattery.getDeviceIcon(context: Context, isAod: Boolean): Drawable? {
        // Any exception, such as a missing package or an identifier of 0 that getDrawable rejects,
        // yields null.
        return runCatching {
            val resource = context.packageManager.getResourcesForApplication(DEFAULT_PACKAGE_NAME)
            ResourcesCompat.getDrawable(
                resource,
                resource.getIdentifier(
                    globalImage?.getOrNull(isAod.toInt()).toString(),
                    "drawable",
                    DEFAULT_PACKAGE_NAME
                ),
                null
            )
        }.getOrNull()
    }
}
