/*
 * Moves device and widget rows from the older SmartDatabase into SmartVoiceDatabase, copies
 * settings from the older "smart" shared-preferences file into SpUtils, and builds the device list
 * shown to widgets. initDeviceList works in three steps: it migrates old rows, drops stored
 * devices that are no longer bonded, and then puts each device's Bluetooth alias in place of its
 * name. getAlias serves both the migration and the renaming. The three DAOs are created lazily on
 * first use from the context held by AppGlobals, so that context must be set before any method
 * here reads them.
 */
package com.taltato.smart.widgets.config

import android.content.Context
import com.taltato.base.router.RouterFactory
import com.taltato.broadcase.BluetoothBroadcast
import com.taltato.database.dao.DeviceItemDao
import com.taltato.database.dao.WidgetItemDao
import com.taltato.database.entity.DeviceItem
import com.taltato.database.entity.WidgetItem
import com.taltato.database.manager.SmartDatabase
import com.taltato.database.manager.SmartVoiceDatabase
import com.taltato.database.old.DeviceDao
import com.taltato.database.util.SpUtils
import com.taltato.device.IOTDeviceManager
import com.taltato.ear.R
import com.taltato.log.util.AppGlobals

object WidgetDeviceManager {

    private val deviceItemDao: DeviceItemDao by lazy {
        SmartVoiceDatabase.getInstance(AppGlobals.get()!!).getDeviceItemDao()
    }

    private val widgetItemDao: WidgetItemDao by lazy {
        SmartVoiceDatabase.getInstance(AppGlobals.get()!!).getWidgetItemDao()
    }

    private val oldDeviceDao: DeviceDao by lazy {
        SmartDatabase.getInstance(AppGlobals.get()!!).deviceDao
    }

    /**
     * Each old row is deleted just after its copy is written, so the migration runs at most once
     * and a failure partway through loses none. Later calls only prune and rename the current
     * device list.
     */
    fun initDeviceList(widgetType: Int = 0): List<DeviceItem> {
        val oldDeviceList = oldDeviceDao.getAll()
        // Widget rows are migrated only inside this branch, so they move only while the old device
        // table still has rows.
        if (!oldDeviceList.isNullOrEmpty()) {
            oldDeviceList.forEach {
                val deviceVersion = it.deviceVersion
                // Only old devices whose version starts with "0.6700." are copied over. Every
                // other old row is dropped for good.
                val isNothingDevice = deviceVersion.startsWith("0.6700.")
                if (isNothingDevice) deviceItemDao.insertDeviceItem(
                    DeviceItem(
                        name = getAlias(it.address)
                            ?: it.name,
                        address = it.address,
                        isStereo = false,
                        deviceVersion = deviceVersion,
                        modelId = RouterFactory.getAppRouter()
                            .getOldDeviceModelId(it.colorType)
                    )
                )
                oldDeviceDao.delete(it)
            }

            oldDeviceDao.getAllWidget().forEach {
                // Every migrated widget gets the widgetType passed in, which is 0 by default. Its
                // model id is mapped from the old deviceColor, the same way devices map colorType.
                widgetItemDao.insertWidgetItem(
                    WidgetItem(
                        appWidgetId = it.appWidgetId,
                        address = it.address,
                        ModelID = RouterFactory.getAppRouter()
                            .getOldDeviceModelId(it.deviceColor),
                        widgetTheme = it.widgetTheme,
                        widgetType = widgetType
                    )
                )
                oldDeviceDao.delete(it.appWidgetId)
            }
        }

        // Bonded addresses, without duplicates. The list is empty when Bluetooth is off or
        // permission is missing, and null when the bonded query itself returns null.
        val addressList: List<String>? =
            if (BluetoothBroadcast.getInstance().bluetoothEnable()
                && BluetoothBroadcast.getInstance().hasPermission()
            ) {
                BluetoothBroadcast.getInstance().bluetoothBondDevice()?.map { it.address }
                    ?.distinct()
            } else mutableListOf()

        var deviceList = deviceItemDao.getAllDeviceItem()
        // Pruning runs only with Bluetooth on and permission granted, and a null addressList
        // deletes nothing. Example: stored A, B, C with bonded A, C removes B from the table and
        // from the returned list.
        if (BluetoothBroadcast.getInstance().hasPermission()
            && BluetoothBroadcast.getInstance().bluetoothEnable()
        ) {
            // 将蓝牙配对里不存在的设备删除掉
            val devices = deviceList.filter { addressList != null && it.address !in addressList }
            devices.forEach { deviceItemDao.deleteDeviceItem(it) }
            deviceList = deviceList.filter { it !in devices }
        }

        // The alias replaces the name only on the returned objects. Nothing here writes it back,
        // so the stored name stays as migrated.
        deviceList.forEach {
            val alias = getAlias(it.address)
            it.name = alias ?: it.name
        }
        return deviceList
    }

    /**
     * Returns null when no device is found for the address or when the reflective call fails.
     * Callers using ?: then fall back to the stored name.
     */
    private fun getAlias(deviceMac: String): String? {
        val device = BluetoothBroadcast.getInstance().getBluetoothDevice(deviceMac)
        if (device == null) {
            return null
        }
        try {
            // 通过反射获取类的原有隐藏方法getAlias
            val method = device.javaClass.getMethod("getAlias")
            method.isAccessible = true
            // 执行getAlias方法获取到别名
            return method.invoke(device)?.toString()
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    private const val FOLLOW_SYSTEM = 2

    fun copySpData(context: Context) {
        if (SpUtils.isAppFirstOpen) {
            val oldSpData = context.getSharedPreferences("smart", Context.MODE_PRIVATE)
            val firstOpenTime: Long = oldSpData.getLong("first_date", 0)
            // A stored first_date of 0, or no key at all, keeps the app marked first-open, so the
            // copy runs again on the next call. Any nonzero date clears the flag, and later calls
            // skip the copy.
            SpUtils.isAppFirstOpen = firstOpenTime == 0L
            SpUtils.setEggImage(oldSpData.getBoolean("egg_ear_model", false))
            SpUtils.setEggLight(oldSpData.getBoolean("egg_light", false))
            SpUtils.setWidgetTheme(oldSpData.getInt("widgetTheme", FOLLOW_SYSTEM))
        }
    }
	
	/**
	 * The Boolean is always false. The Int is the model's right-ear drawable, or ear_default_right
	 * when IOTDeviceManager has no info for the model id.
	 */
	fun getDeviceThumb(modelId: String): Pair<Boolean, Int> {
	    val device = IOTDeviceManager.getInfoByModelId(modelId)
	    return Pair(false, device?.rightImage ?: R.drawable.ear_default_right)
	}
}
