/*
 * Collects key strings for battery container views. It is a plain object and does not implement
 * BaseKey, unlike the other key holders, so PARAMS and the other shared keys cannot be reached
 * through it. Method-name keys have camelCase values, while parameter keys have snake_case values
 * with a battery_ prefix.
 */
package com.taltato.cardtransform.key

object BatteryContainerKey {

    // View的ViewModel方法名
    const val BATTERY_SET_INFO_LIST = "setBatteryInfo"

    // setAODView 类型参数
    const val BATTERY_ADDRESS = "battery_address"
    const val BATTERY_IS_ACTIVE = "battery_is_active"
    const val BATTERY_CONNECTED_TIME = "battery_connected_time"
    const val BATTERY_DEVICE_NAME = "battery_device_name"
    const val BATTERY_DEVICE_TYPE = "battery_device_type"
    const val BATTERY_GLOBAL_IMAGE_AOD = "battery_global_image_aod"
    const val BATTERY_MAIN_BATTERY = "battery_main_battery"
    const val BATTERY_GLOBAL_IMAGE = "battery_global_image"
    const val BATTERY_LEFT = "battery_left"
    const val BATTERY_RIGHT = "battery_right"
    const val BATTERY_CASE = "battery_case"
    const val BATTERY_LEFT_IMAGE = "battery_left_image"
    const val BATTERY_LEFT_IMAGE_AOD = "battery_left_image_aod"
    const val BATTERY_RIGHT_IMAGE = "battery_right_image"
    const val BATTERY_RIGHT_IMAGE_AOD = "battery_right_image_aod"
    const val BATTERY_CASE_IMAGE = "battery_case_image"
    const val BATTERY_CASE_IMAGE_AOD = "battery_case_image_aod"
    const val BATTERY_CASE_STATUS = "battery_case_status"
    const val BATTERY_EAR_STATUS = "battery_ear_status"
    /**
     * From here the values switch back to camelCase method names, although each constant keeps the
     * BATTERY_ prefix.
     */
    const val BATTERY_SET_BATTERY_DISPLAY_RATIO = "setBatteryDisplayRatio"
    const val BATTERY_SET_SMALL_BATTERY_DISPLAY_RATIO = "setSmallBatteryDisplayRatio"
    const val BATTERY_SET_AOD = "setAODView"
    const val BATTERY_WIDGET_ID = "setBatteryWidgetId"

    // 设置权限状态的方法名
    const val BATTERY_PERMISSION_GRANTED = "setPermission"
}
