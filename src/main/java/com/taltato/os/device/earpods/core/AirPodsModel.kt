/*
 * Defines the catalogue of known headset models, each holding a model name, a model id and string
 * and drawable resource ids for its name, description and images. `values()` reads a support level
 * from the metadata of the `com.android.companiondevicemanager` package the first time it can, and
 * keeps it in `supportType`. It then builds a new list in a fixed order. Some entries are added
 * only when that level is at least 1, and `MODEL_UNKNOWN` is appended last unless the caller opts
 * out.
 */
package com.taltato.os.device.earpods.core

import com.taltato.base.util.AppGlobals
import com.taltato.base.util.NothingOSUtil
import com.taltato.ear.R

/**
 * Entries built with `single = true` pass 0 for `leftResId` and `rightResId` and reuse one
 * drawable for both the case and default images, so callers cannot rely on per-side images for
 * them.
 */
data class AirPodsModel(
    val modelName: String,
    val modelId: String,
    val productName: Int,
    val desc: Int,
    val leftResId: Int,
    val rightResId: Int,
    val caseResId: Int,
    val defaultResId: Int,
    val single: Boolean = false
) {
    companion object {
        /**
         * -1 means the level has not been read yet. Any value below 1, including -1 when the read
         * never happens, leaves out the gated entries.
         */
        var supportType = -1
        fun values(ignoreUnknow: Boolean = false): List<AirPodsModel> {
            // The read is attempted only while the value is still -1. If `AppGlobals.get()`
            // returns null, the value stays -1 and the next call tries again, while any value
            // actually read is kept for the life of the process.
            if (supportType == -1) {
                AppGlobals.get()?.let {
                    supportType = NothingOSUtil.getMetaDataSupport(it,"com.android.companiondevicemanager","airpods.supported")
                }
            }
            // A fresh mutable list is built on every call, so changes a caller makes to it do not
            // reach other callers. With a level below 1 it holds 7 models plus `MODEL_UNKNOWN` (8
            // entries); with a level of 1 or more it holds 11 plus unknown (12).
            return mutableListOf(
                AirPodsModel(
                    "airpods1", "airpods-0220", R.string.os_device_airpods,
                    R.string.os_device_airpods_one_desc,
                    R.drawable.os_device_pods_one_left, R.drawable.os_device_pods_one_right,
                    R.drawable.os_device_pods_one_case,R.drawable.os_device_pods_one_model
                ),
                AirPodsModel(
                    "airpods2", "airpods-0F20", R.string.os_device_airpods,
                    R.string.os_device_airpods_two_desc,
                    R.drawable.os_device_pods_one_left, R.drawable.os_device_pods_one_right,
                    R.drawable.os_device_pods_one_case,R.drawable.os_device_pods_one_model
                ),
                AirPodsModel(
                    "airpods3", "airpods-1320", R.string.os_device_airpods,
                    R.string.os_device_airpods_three_desc,
                    R.drawable.os_device_pods_three_left, R.drawable.os_device_pods_three_right,
                    R.drawable.os_device_pods_three_case,R.drawable.os_device_pods_three_model
                )
            ).apply {
                // These two gated entries land directly after "airpods3", ahead of the pro
                // entries, which keeps the families grouped in the returned order.
                if (supportType >= 1){
                    add(AirPodsModel(
                        "airpods4", "airpods-1920", R.string.os_device_airpods,
                        R.string.os_device_airpods_four_desc,
                        R.drawable.os_device_pods_three_left, R.drawable.os_device_pods_three_right,
                        R.drawable.os_device_pods_three_case,R.drawable.os_device_pods_three_model
                    ))
                    add(AirPodsModel(
                        "airpodsanc4", "airpods-1B20", R.string.os_device_airpods,
                        R.string.os_device_airpods_four_anc_desc,
                        R.drawable.os_device_pods_three_left, R.drawable.os_device_pods_three_right,
                        R.drawable.os_device_pods_three_case,R.drawable.os_device_pods_three_model
                    ))
                }
            }.apply {
                // "airpodspro" reuses the first-generation description string rather than having
                // its own.
                add(
                    AirPodsModel(
                        "airpodspro", "airpods-0E20", R.string.os_device_airpods_pro,
                        R.string.os_device_airpods_one_desc,
                        R.drawable.os_device_pods_pro_left, R.drawable.os_device_pods_pro_right,
                        R.drawable.os_device_pods_pro_case,R.drawable.os_device_pods_pro_model
                    )
                )
            }.apply {
                add(
                    AirPodsModel(
                        "airpodspro2", "airpods-1420", R.string.os_device_airpods_pro,
                        R.string.os_device_airpods_two_desc,
                        R.drawable.os_device_pods_pro_left, R.drawable.os_device_pods_pro_right,
                        R.drawable.os_device_pods_pro_case,R.drawable.os_device_pods_pro_model
                    )
                )
            }.apply {
                if (supportType >= 1) {
                    add(
                        AirPodsModel(
                            "airpodspro3", "airpods-2720", R.string.os_device_airpods_pro,
                            R.string.os_device_airpods_three_desc,
                            R.drawable.os_device_pods_3pro_left, R.drawable.os_device_pods_3pro_right,
                            R.drawable.os_device_pods_3pro_case,R.drawable.os_device_pods_3pro_model
                        )
                    )
                }
            }.apply {
                // A description of 0 and left/right images of 0 mean this entry has no per-side
                // artwork. Its case and default images are the same drawable.
                add(
                    AirPodsModel(
                        "airpodsmax", "airpods-0A20", R.string.os_device_airpods_max, 0,
                        0, 0, R.drawable.os_device_pods_max,
                        R.drawable.os_device_pods_max,true
                    )
                )
            }.apply {
                if (supportType >= 1) {
                    add(
                        AirPodsModel(
                            "airpodsmaxusb", "airpods-1F20", R.string.os_device_airpods_max_usbc, 0,
                            0, 0, R.drawable.os_device_pods_max,
                            R.drawable.os_device_pods_max,true
                        )
                    )
                }
            }.apply {
                add(
                    AirPodsModel(
                        "airpodspro2typeC", "airpods-2420", R.string.os_device_airpods_pro_typec,
                        R.string.os_device_airpods_two_desc,
                        R.drawable.os_device_pods_pro_left, R.drawable.os_device_pods_pro_right,
                        R.drawable.os_device_pods_pro_case,R.drawable.os_device_pods_pro_model
                    )
                )
            }.apply {
                // With `ignoreUnknow = true` the fallback entry is left out, so the list holds
                // only concrete models.
                if (!ignoreUnknow) add(MODEL_UNKNOWN)
            }
        }

        /**
         * This is a mutable shared instance. Reassigning it changes what `values()` appends and
         * what callers use as their fallback model.
         */
        var MODEL_UNKNOWN =
            AirPodsModel(
                "unknown", "unknown", 0, 0, 0, 0,
                R.drawable.os_default_icon, R.drawable.os_default_icon, true
            )
    }
}
