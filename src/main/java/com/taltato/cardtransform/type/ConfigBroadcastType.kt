/*
 * Pairs each supported broadcast type with its Intent action string; NONE is a placeholder whose
 * event is "none". findByEvent scans the entries in declaration order and returns the first whose
 * event equals the given action. When nothing matches it returns NONE, so callers never get null
 * back.
 */
package com.taltato.cardtransform.type

import android.content.Intent

/**
 *
 * @desc : 进行RemoteView配置时绑定的广播类型
 */
enum class ConfigBroadcastType(val event: String) {

    /** define broadcast types not in the broadcast listener list*/
    NONE("none"),
    /** [Intent.ACTION_AIRPLANE_MODE_CHANGED] */
    AIRPLANE_MODE_CHANGED(Intent.ACTION_AIRPLANE_MODE_CHANGED),
    /** [Intent.ACTION_HEADSET_PLUG] */
    HEADSET_PLUG(Intent.ACTION_HEADSET_PLUG),
    /** [Intent.ACTION_BATTERY_LOW] */
    BATTERY_LOW(Intent.ACTION_BATTERY_LOW),
    /** [Intent.ACTION_DATE_CHANGED] */
    DATE_CHANGED(Intent.ACTION_DATE_CHANGED),
    /** [Intent.ACTION_TIME_CHANGED] */
    TIME_CHANGED(Intent.ACTION_TIME_CHANGED),
    TIME_TICK(Intent.ACTION_TIME_TICK),
    /** [Intent.ACTION_TIMEZONE_CHANGED] */
    TIMEZONE_CHANGE(Intent.ACTION_TIMEZONE_CHANGED),
    /** [Intent.ACTION_DEVICE_STORAGE_LOW] */
    DEVICE_STORAGE_LOW(Intent.ACTION_DEVICE_STORAGE_LOW),
    /** [Intent.ACTION_USER_UNLOCKED] */
    USER_UNLOCKED(Intent.ACTION_USER_UNLOCKED),
    /** [Intent.ACTION_SCREEN_ON] */
    SCREEN_ON(Intent.ACTION_SCREEN_ON),

    /***
     * 进行RemoteView配置时绑定的广播类型 充电
     */
    /** [Intent.ACTION_POWER_CONNECTED] */
    POWER_CONNECTED(Intent.ACTION_POWER_CONNECTED),
    /** [Intent.ACTION_SCREEN_OFF] */
    SCREEN_OFF(Intent.ACTION_SCREEN_OFF),
    /** [Intent.ACTION_USER_PRESENT] */
    USER_PRESENT(Intent.ACTION_USER_PRESENT) ;

    companion object {

        /**
         * Matching is exact and case-sensitive, and values() builds a new array on every call. For
         * example, findByEvent(Intent.ACTION_SCREEN_ON) returns SCREEN_ON, while "none" or an
         * unlisted action returns NONE.
         */
        fun findByEvent(event: String): ConfigBroadcastType {
            ConfigBroadcastType.values().forEach { type ->
                if(type.event == event) {
                    return type
                }
            }
            // Reached only when no entry matched, so an unknown action gives NONE instead of an
            // exception.
            return ConfigBroadcastType.NONE
        }

    }

}
