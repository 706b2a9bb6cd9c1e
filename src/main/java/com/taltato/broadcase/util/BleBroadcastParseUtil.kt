package com.taltato.broadcase.util

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.le.ScanResult
import com.taltato.broadcase.entity.NTRemoteConfigDevice
import com.taltato.broadcase.model.BleBroadcastModel
import com.taltato.broadcase.model.BluetoothBroadcastModel
import com.taltato.database.entity.DeviceItem
import com.taltato.database.util.DatabaseUtils
import com.taltato.device.IOTDeviceManager
import com.taltato.link.bluetooth.sdk.util.Logger
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Reads the earbuds' BLE advertisements and pairs them with the devices that classic discovery
 * finds.
 *
 * Advertisement: manufacturer data under one of [MANUFACTURER_IDs] (0xFFFF always), whose first 3
 * bytes are the model id (hex, e.g. AE35FD) and whose last 6 bytes are the device's classic
 * address.
 */
object BleBroadcastParseUtil {

    const val DEFAULT_MANUFACTURER_ID = 0xFFFF
    private const val MODEL_ID_SIZE = 3
    private const val MAC_SIZE = 6

    /** Manufacturer ids accepted (each mapped to itself), from the remote scan config. */
    val MANUFACTURER_IDs: MutableMap<Int, Int> = ConcurrentHashMap(mapOf(DEFAULT_MANUFACTURER_ID to DEFAULT_MANUFACTURER_ID))

    /** Models of the remote scan config, by fast-pair id and by product id + colour. */
    val remoteConfigMap: MutableMap<String, NTRemoteConfigDevice> = ConcurrentHashMap()

    /** Advertisements seen in the current scan. */
    val bleScanList: MutableList<BleBroadcastModel> = CopyOnWriteArrayList()

    /** Classic devices found in the current discovery. */
    val bluetoothList: MutableList<BluetoothDevice> = CopyOnWriteArrayList()

    /** The model ids the app knows ([IOTDeviceManager.allFastPairMap]), keyed by their bare upper-case hex ("0x12-ab" -> "12AB"). */
    val deviceModelMap: Map<String, String>
        get() = IOTDeviceManager.allFastPairMap.entries.associate { (id, model) ->
            id.uppercase().replace("0X", "").replace("-", "") to model
        }

    /** The advertisement in [result], or null when it is not an earbud's. */
    @SuppressLint("MissingPermission")
    fun parse(result: ScanResult): BleBroadcastModel? {
        val record = result.scanRecord ?: return null
        val data = MANUFACTURER_IDs.keys.firstNotNullOfOrNull { record.getManufacturerSpecificData(it) }
            ?: return null
        val name = try {
            record.deviceName ?: result.device?.name
        } catch (e: SecurityException) {
            null
        }
        val uuids = record.serviceUuids?.map { it.uuid }?.let { ArrayList<UUID>(it) }
        return parse(data, name, uuids)
    }

    fun parse(data: ByteArray, name: String?, uuids: ArrayList<UUID>? = null): BleBroadcastModel? {
        if (data.size < MODEL_ID_SIZE + MAC_SIZE) return null
        val modelId = data.copyOfRange(0, MODEL_ID_SIZE).joinToString("") { "%02X".format(it) }
        val mac = data.copyOfRange(data.size - MAC_SIZE, data.size).joinToString(":") { "%02X".format(it) }
        val remote = remoteConfigMap[modelId]
        return BleBroadcastModel(mac, modelId, uuids, data, name, remote != null).apply {
            setRemoteConfigDevice(remote)
        }
    }

    /** Keeps [model] for matching; the classic device it belongs to, if already found, is returned with it. */
    fun addBleModel(model: BleBroadcastModel): List<BluetoothBroadcastModel> {
        bleScanList.removeAll { it.mac == model.mac }
        bleScanList.add(model)
        val device = bluetoothList.firstOrNull { it.address.equals(model.mac, true) } ?: return emptyList()
        return listOf(BluetoothBroadcastModel(device, model))
    }

    /**
     * The known earbuds that classic [device] is: its advertisement's model (seen in the scan), or
     * the product whose Bluetooth name it has.
     */
    @SuppressLint("MissingPermission")
    fun matchDevice(device: BluetoothDevice): List<BluetoothBroadcastModel> {
        if (bluetoothList.none { it.address == device.address }) bluetoothList.add(device)
        bleScanList.firstOrNull { it.mac.equals(device.address, true) }?.let {
            return listOf(BluetoothBroadcastModel(device, it))
        }
        val name = try {
            device.name
        } catch (e: SecurityException) {
            null
        } ?: return emptyList()
        val product = IOTDeviceManager.getAllIOTDevice().firstOrNull {
            it.bluetoothName.isNotEmpty() && it.bluetoothName == name
        } ?: return emptyList()
        val modelId = product.getModelId().ifEmpty { return emptyList() }
        return listOf(BluetoothBroadcastModel(device, BleBroadcastModel(device.address, modelId, null, null, name, false)))
    }

    /** Stores bonded [devices] that are known earbuds (by Bluetooth name) as the user's devices. */
    @SuppressLint("MissingPermission")
    fun addBluetoothDevice(devices: List<BluetoothDevice>) {
        devices.forEach { device ->
            val name = try {
                device.name
            } catch (e: SecurityException) {
                null
            } ?: return@forEach
            val product = IOTDeviceManager.getAllIOTDevice().firstOrNull { it.bluetoothName == name } ?: return@forEach
            val modelId = product.getModelId()
            if (modelId.isEmpty()) return@forEach
            Logger.i("addBluetoothDevice ${device.address} $modelId")
            DatabaseUtils.getDeviceDao().insertDeviceItem(
                DeviceItem(name = name, address = device.address, isStereo = product.isStereo, modelId = modelId)
            )
        }
    }
}
