/*
 * Reads a fixed set of battery-widget attributes from an AttributeSet into public nullable fields.
 * getRemoteResource pairs an attribute id looked up by name through the given context with each
 * local R.attr constant and passes the pairs with attrs to ResourcesHelper.mapAttrs. It then walks
 * the returned entries, matching each key against the local constants and reading its value with
 * the getter for that field's type. Callers must run getRemoteResource before reading the fields,
 * and only the fields whose key comes back are assigned.
 */
package com.taltato.cardwidget.battery

import android.animation.Animator
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet

import com.taltato.cardui.utils.ResourcesHelper
import com.taltato.cardwidget.R

class AttributeHelper {

    /**
     * Every field keeps its initial value until getRemoteResource assigns it, and a later call
     * overwrites only the keys returned that time.
     */
    var permissionStr: String? = null
    /**
     * Unlike the other fields, this starts as false, not null, so it can be false without any
     * attribute having been read, and becomes null only when attrs is null during a read.
     */
    var isAod: Boolean? = false
    /**
     * The six animators are read with getAnimator, one enter and one exit for each of charging,
     * device and battery.
     */
    var animChargingEnter: Animator? = null
    var animChargingExit: Animator? = null
    var animDeviceEnter: Animator? = null
    var animDeviceExit: Animator? = null
    var animBatteryEnter: Animator? = null
    var animBatteryExit: Animator? = null
    /**
     * The four drawables are read with getDrawable and stay null for any key that mapAttrs does
     * not return.
     */
    var aodPermissionDrawable: Drawable? = null
    var chargingDrawable: Drawable? = null
    var powerSaveDrawable: Drawable? = null
    var permissionBgDrawable: Drawable? = null
    /**
     * The four colors are held as Int values read through getColor; null means no value was
     * assigned, which is distinct from any color.
     */
    var normalLevelColor: Int? = null
    var lowBatteryLevelColor: Int? = null
    var batteryLevelTvColor: Int? = null
    var permissionTvColor: Int? = null

    /**
     * attrs may be null; this method forwards it to mapAttrs as is and only checks it inside each
     * branch, so any entry that comes back while attrs is null sets its field to null.
     */
    fun getRemoteResource(attrs: AttributeSet?, context: Context) {
        // Each pair has the id that getAttrId finds for the name in the given context on the left
        // and the matching local R.attr constant on the right; the when below checks keys only
        // against the local constants.
        ResourcesHelper
            .mapAttrs(
                attrs,
                mapOf(
                    ResourcesHelper.getAttrId(
                        context,
                        "permissionStr"
                    ) to R.attr.permissionStr,
                    ResourcesHelper.getAttrId(
                        context,
                        "isAod"
                    ) to R.attr.isAod,
                    ResourcesHelper.getAttrId(
                        context,
                        "animChargingEnter"
                    ) to R.attr.animChargingEnter,
                    ResourcesHelper.getAttrId(
                        context,
                        "animChargingExit"
                    ) to R.attr.animChargingExit,
                    ResourcesHelper.getAttrId(
                        context,
                        "animDeviceEnter"
                    ) to R.attr.animDeviceEnter,
                    ResourcesHelper.getAttrId(
                        context,
                        "animDeviceExit"
                    ) to R.attr.animDeviceExit,
                    ResourcesHelper.getAttrId(
                        context,
                        "animBatteryEnter"
                    ) to R.attr.animBatteryEnter,
                    ResourcesHelper.getAttrId(
                        context,
                        "animBatteryExit"
                    ) to R.attr.animBatteryExit,
                    ResourcesHelper.getAttrId(
                        context,
                        "aodPermissionDrawable"
                    ) to R.attr.aodPermissionDrawable,
                    ResourcesHelper.getAttrId(
                        context,
                        "chargingDrawable"
                    ) to R.attr.chargingDrawable,
                    ResourcesHelper.getAttrId(
                        context,
                        "powerSaveDrawable"
                    ) to R.attr.powerSaveDrawable,
                    ResourcesHelper.getAttrId(
                        context,
                        "permissionBgDrawable"
                    ) to R.attr.permissionBgDrawable,
                    ResourcesHelper.getAttrId(
                        context,
                        "normalLevelColor"
                    ) to R.attr.normalLevelColor,
                    ResourcesHelper.getAttrId(
                        context,
                        "lowBatteryLevelColor"
                    ) to R.attr.lowBatteryLevelColor,
                    ResourcesHelper.getAttrId(
                        context,
                        "batteryLevelTvColor"
                    ) to R.attr.batteryLevelTvColor,
                    ResourcesHelper.getAttrId(
                        context,
                        "permissionTvColor"
                    ) to R.attr.permissionTvColor
                )
            )
            .forEach {
                // Keys that match none of the sixteen constants fall through without effect, and
                // it.value is what each getter receives.
                when (it.key) {
                    // Reads a string; the field becomes null when attrs is null.
                    R.attr.permissionStr ->
                        permissionStr =
                            if (attrs != null) ResourcesHelper.getString(
                                context,
                                attrs,
                                it.value
                            ) else null

                    // Passes false as the fallback, so a read with attrs present yields true or
                    // false, and a read with null attrs yields null.
                    R.attr.isAod ->
                        isAod =
                            if (attrs != null) ResourcesHelper.getBoolean(
                                context,
                                attrs,
                                it.value,
                                false
                            ) else null

                    // Like the five animator branches after it, this reads through getAnimator,
                    // which needs the context to load the resource.
                    R.attr.animChargingEnter ->
                        animChargingEnter =
                            if (attrs != null) ResourcesHelper.getAnimator(
                                context,
                                attrs,
                                it.value
                            ) else null

                    R.attr.animChargingExit ->
                        animChargingExit =
                            if (attrs != null) ResourcesHelper.getAnimator(
                                context,
                                attrs,
                                it.value
                            ) else null

                    R.attr.animDeviceEnter ->
                        animDeviceEnter =
                            if (attrs != null) ResourcesHelper.getAnimator(
                                context,
                                attrs,
                                it.value
                            ) else null

                    R.attr.animDeviceExit ->
                        animDeviceExit =
                            if (attrs != null) ResourcesHelper.getAnimator(
                                context,
                                attrs,
                                it.value
                            ) else null

                    R.attr.animBatteryEnter ->
                        animBatteryEnter =
                            if (attrs != null) ResourcesHelper.getAnimator(
                                context,
                                attrs,
                                it.value
                            ) else null

                    R.attr.animBatteryExit ->
                        animBatteryExit =
                            if (attrs != null) ResourcesHelper.getAnimator(
                                context,
                                attrs,
                                it.value
                            ) else null

                    // The four drawable branches share this form, each taking the context, attrs
                    // and the entry value.
                    R.attr.aodPermissionDrawable ->
                        aodPermissionDrawable =
                            if (attrs != null) ResourcesHelper.getDrawable(
                                context,
                                attrs,
                                it.value
                            ) else null

                    R.attr.chargingDrawable ->
                        chargingDrawable =
                            if (attrs != null) ResourcesHelper.getDrawable(
                                context,
                                attrs,
                                it.value
                            ) else null

                    R.attr.powerSaveDrawable ->
                        powerSaveDrawable =
                            if (attrs != null) ResourcesHelper.getDrawable(
                                context,
                                attrs,
                                it.value
                            ) else null

                    R.attr.permissionBgDrawable ->
                        permissionBgDrawable =
                            if (attrs != null) ResourcesHelper.getDrawable(
                                context,
                                attrs,
                                it.value
                            ) else null

                    // The four color branches share this form and read through getColor.
                    R.attr.normalLevelColor ->
                        normalLevelColor =
                            if (attrs != null) ResourcesHelper.getColor(
                                context,
                                attrs,
                                it.value
                            ) else null

                    R.attr.lowBatteryLevelColor ->
                        lowBatteryLevelColor =
                            if (attrs != null) ResourcesHelper.getColor(
                                context,
                                attrs,
                                it.value
                            ) else null

                    R.attr.batteryLevelTvColor ->
                        batteryLevelTvColor =
                            if (attrs != null) ResourcesHelper.getColor(
                                context,
                                attrs,
                                it.value
                            ) else null

                    // This is the last entry in the when; any field whose attribute is not
                    // returned keeps its earlier value.
                    R.attr.permissionTvColor ->
                        permissionTvColor =
                            if (attrs != null) ResourcesHelper.getColor(
                                context,
                                attrs,
                                it.value
                            ) else null
                }
            }
    }
}
