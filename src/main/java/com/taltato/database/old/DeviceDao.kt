/*
 * Declares the operations on the device, ota_breakpoint_down, ota_breakpoint_resume and widgets_id
 * tables in one interface. A single instance, taken from SmartDatabase, therefore serves device
 * rows, OTA records and widget rows alike.
 */
package com.taltato.database.old

import android.database.Cursor
import androidx.lifecycle.LiveData
import com.taltato.database.old.entity.Device
import com.taltato.database.old.entity.OTABreakpointDown
import com.taltato.database.old.entity.OTABreakpointResume
import com.taltato.database.old.entity.WidgetsID

interface DeviceDao {

  fun getAll(): List<Device>

  /**
   * Unlike getAll, the result is wrapped in LiveData, so callers observe the list rather than read
   * it once.
   */
  fun getAvailableDevices(): LiveData<List<Device>>
  
  fun insert(device: Device)
  
  fun delete(device: Device)
  
  fun delete(devices: List<Device>)
  
  fun insert(devices: List<Device>)
  
  fun update(device: List<Device>)
  
  fun update(vararg device: Device)
  
  fun getDevice(address: String): List<Device>

  fun getSelectDevice(address: String): List<Device>
  
  fun updateColorType(address: String, colorType: Int)

  fun delete(address: String)

  fun upDateDeviceName(address: String, deviceName: String)
  
  fun updateDeviceVersion(address: String, deviceVersion: String)
  
  fun count(): Int
  
  fun getAvailableCount(): Int
  
  fun insert(item: OTABreakpointDown)
  
  fun delete(breakPointDown: OTABreakpointDown)
  
  fun getBreakpointDown(address: String): List<OTABreakpointDown>
  
  fun getAllWidgets(): List<WidgetsID>
  
  fun insert(item: WidgetsID)
  
  fun getWidgetsID(appWidgetId: Int): List<WidgetsID>
  
  /**
   * OldWidgetContentProvider calls this with the numeric id taken from the end of a delete URI.
   */
  fun delete(appWidgetId: Int)
  
  fun getWidgetsID(address: String): List<WidgetsID>
  
  fun updateColorType(widgetId: Int, colorType: Int)
  
  fun getAllWidget(): List<WidgetsID>
  
  /**
   * OldWidgetContentProvider.query hands this cursor straight to outside callers, so its columns
   * are exactly what they read.
   */
  fun getCursorAllWidget(): Cursor
  
  fun insert(item: OTABreakpointResume)
  
  fun getBreakpointResume(address: String): List<OTABreakpointResume>
}
