/*
 * Wraps a payload of notification event ids. The ids are taken from the payload once, at
 * construction, into notifications. Each support flag is a getter that checks that list for one
 * constant, and toString joins the labels of the flags that hold. Nothing changes after
 * construction, so the getters may be read in any order and as often as needed.
 */
package com.taltato.smart.protocol.model

import c.g.a.b.d.l.s.N1

class DeviceRegisteredNotification(payload: ByteArray) {
    /**
     * There is one id per event kind, from 0x01 through 0x0A, and each has a matching support
     * getter and toString label.
     */
    companion object {
        const val NOTIFICATION_BATTERY_CHANGED_EVENT = 0x01
        const val NOTIFICATION_DEVICE_STATUS_CHANGED_EVENT = 0x02
        const val NOTIFICATION_NOISE_REDUCTION_LEVEL_CHANGED_EVENT = 0x03
        const val NOTIFICATION_COMPACTNESS_DETECTION_EVENT = 0x04
        const val NOTIFICATION_GAME_MODE_CHANGED_EVENT = 0x05
        const val NOTIFICATION_MULTI_CONNECT_STATE_CHANGED_EVENT = 0x06
        const val NOTIFICATION_USER_UI_INTERACTION_EVENT = 0x07
        const val NOTIFICATION_CONNECTED_DEVICES_INFORMATION_EVENT = 0x08
        const val NOTIFICATION_DEVICE_WORKING_STATUS_EVENT = 0x09
        const val NOTIFICATION_TWS_CONNECTED_STATUS_EVENT = 0x0A
    }

    // notification ids listed in the payload
    val notifications: List<Int> = payload.N1()
    /**
     * Each support getter runs contains over notifications on every read. Duplicate ids in the
     * payload make no difference, and ids outside 0x01..0x0A match no getter.
     */
    val supportBattery: Boolean get() = notifications.contains(NOTIFICATION_BATTERY_CHANGED_EVENT)
    val supportUserUi: Boolean get() = notifications.contains(NOTIFICATION_USER_UI_INTERACTION_EVENT)
    val supportDeviceStatus: Boolean get() = notifications.contains(NOTIFICATION_DEVICE_STATUS_CHANGED_EVENT)
    val supportNoiseReductionLevel: Boolean get() = notifications.contains(NOTIFICATION_NOISE_REDUCTION_LEVEL_CHANGED_EVENT)
    val supportCompactnessDetection: Boolean get() = notifications.contains(NOTIFICATION_COMPACTNESS_DETECTION_EVENT)
    val supportGameMode: Boolean get() = notifications.contains(NOTIFICATION_GAME_MODE_CHANGED_EVENT)
    val supportMultiConnectState: Boolean get() = notifications.contains(NOTIFICATION_MULTI_CONNECT_STATE_CHANGED_EVENT)
    val supportConnectedDevicesInformation: Boolean get() = notifications.contains(NOTIFICATION_CONNECTED_DEVICES_INFORMATION_EVENT)
    val supportDeviceWorkingStatus: Boolean get() = notifications.contains(NOTIFICATION_DEVICE_WORKING_STATUS_EVENT)
    val supportTwsConnectedStatus: Boolean get() = notifications.contains(NOTIFICATION_TWS_CONNECTED_STATUS_EVENT)
    /**
     * Labels are appended in ascending id order, whatever the order in notifications, and each is
     * followed by a comma and space. For notifications [7, 1] the result is "Registered
     * Notification:BATTERY_CHANGED_EVENT, USER_UI_INTERACTION_EVENT, ". An empty list yields only
     * the prefix.
     */
    override fun toString(): String {
        val builder = StringBuilder()
        builder.append("Registered Notification:")
        if (supportBattery) {
            builder.append("BATTERY_CHANGED_EVENT, ")
        }
        if (supportDeviceStatus) {
            builder.append("DEVICE_STATUS_CHANGED_EVENT, ")
        }
        if (supportNoiseReductionLevel) {
            builder.append("REDUCTION_LEVEL_CHANGED_EVENT, ")
        }
        if (supportCompactnessDetection) {
            builder.append("COMPACTNESS_DETECTION_EVENT, ")
        }
        if (supportGameMode) {
            builder.append("GAME_MODE_CHANGED_EVENT, ")
        }
        if (supportMultiConnectState) {
            builder.append("MULTI_CONNECT_STATE_CHANGED_EVENT, ")
        }
        if (supportUserUi) {
            builder.append("USER_UI_INTERACTION_EVENT, ")
        }
        if (supportConnectedDevicesInformation) {
            builder.append("CONNECTED_DEVICES_INFORMATION_EVENT, ")
        }
        if (supportDeviceWorkingStatus) {
            builder.append("DEVICE_WORKING_STATUS_EVENT, ")
        }
        if (supportTwsConnectedStatus) {
            builder.append("TWS_CONNECTED_STATUS_EVENT, ")
        }
        return builder.toString()
    }
}
