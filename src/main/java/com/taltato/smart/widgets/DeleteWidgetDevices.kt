/*
 * For each widget, deletes its device and removes the unpaired device records, then asks the
 * delegate interface to reload unpaired devices for device-type widgets.
 */
package com.taltato.smart.widgets

import android.content.Context
import com.taltato.database.entity.DeviceItem
import com.taltato.database.entity.WidgetItem
import com.taltato.database.util.DatabaseUtils

fun deleteWidgetDevices(
    finalWidgetList: List<WidgetItem>,
    delegate: WidgetDeviceDelegate,
    context: Context?,
    notPairDeleteList: List<DeviceItem>
) = finalWidgetList.forEach { it ->
    //删除该widget下对应的设备
    delegate.deleteDevice(context, it.appWidgetId, null)
    //删除设备的历史记录
    notPairDeleteList.forEach { deviceItem ->
        DatabaseUtils.getDeviceDao().deleteDeviceItem(deviceItem)
    }
    if (delegate.widgetTypeDevice(it.appWidgetId)) {
        delegate.delegateInterface.getAllDeviceSystemNoPairDevice(it.appWidgetId)
    }
}
