/*
 * Helpers that classify a BluetoothDevice in three ways: by comparing its cached service UUIDs
 * against a list, by its Bluetooth class plus an address-prefix check in DeviceParser, and by
 * reflectively calling a connection-state method. Each helper returns false, rather than throwing,
 * when its input data is missing.
 */
package com.taltato.xservicecore

import android.bluetooth.BluetoothClass
import android.bluetooth.BluetoothDevice
import android.os.ParcelUuid

object BluetoothDeviceExt {

    fun isSpecifyUUID(
        target: BluetoothDevice?,
        uuids: ArrayList<ParcelUuid>
    ): Boolean {
        // A null device, or one with no cached UUIDs, gives false immediately.
        val deviceUUIds: Array<ParcelUuid?> = target?.uuids ?: run {
            XLog.w("target device has no uuid")
            return false
        }
        var result = false
        for (deviceUuid: ParcelUuid? in deviceUUIds) {
            for (specifyUuid: ParcelUuid? in uuids) {
                // The comparison uses toString ignoring case, so upper-case and lower-case
                // spellings of the same UUID match.
                if (deviceUuid.toString().equals(specifyUuid.toString(), true)) {
                    result = true
                    break
                }
            }
        }
        return result
    }

    fun isAirpods(target: BluetoothDevice?): Boolean {
        //airpods 默认UUID
        val uuidArray: ArrayList<ParcelUuid> = arrayListOf()
        uuidArray.add(ParcelUuid.fromString("74ec2172-0bad-4d01-8f77-997b2be0722a"))
        uuidArray.add(ParcelUuid.fromString("2a72e02b-7b99-778f-014d-ad0b7221ec74"))
        return isSpecifyUUID(target, uuidArray)
    }

    fun isNothingDevice(device: BluetoothDevice?): Boolean {
        val startTime = System.currentTimeMillis()
        if (device == null) {
            XLog.e(" target device is null when you call is Nothing Device method")
            return false
        }

        val deviceBtClass = device.bluetoothClass ?: return false
        val majorDeviceClass = deviceBtClass.majorDeviceClass
        // Phones, computers and imaging devices are rejected before the address check, whatever
        // their address.
        if ((BluetoothClass.Device.Major.PHONE == majorDeviceClass) ||
            (BluetoothClass.Device.Major.COMPUTER == majorDeviceClass) ||
            (BluetoothClass.Device.Major.IMAGING == majorDeviceClass)
        ) {
            return false
        }

        // From here the result depends only on the address prefix, through
        // DeviceParser.isNothingDevice.
        val resultOfNothingDevice = DeviceParser.isNothingDevice(device.address)
        if (XLog.DEBUG) {
            XLog.d("time spend for call is nothing device:" + (System.currentTimeMillis() - startTime))
        }
        return resultOfNothingDevice
    }


    fun isConnectedState(device: BluetoothDevice): Boolean {
        try {
            val isConnectMethod = device.javaClass.getDeclaredMethod("isConnected")
            isConnectMethod.setAccessible(true)
            // Only an exact Boolean TRUE counts as connected; a missing method or any reflection
            // error is logged and gives false.
            val invoke = isConnectMethod.invoke(device)
            if (invoke == java.lang.Boolean.TRUE) {
                return true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }
}
