/*
 * Passes a widget's id and address to the delegate interface's switch-or-permission-off handler.
 */
package com.taltato.smart.widgets

import com.taltato.database.entity.WidgetItem

fun switchOffWidget(delegate:WidgetDeviceDelegate, it: WidgetItem) {
    delegate.delegateInterface.getAllDeviceSystemSwitchOrPermissionOff(it.appWidgetId,it.address)
}
