/*
 * Callback contract that reports removal of one widget view by id, or of all of them.
 */
package com.taltato.commBase.widgetview

interface IWidgetRemovedCallback {

    fun onWidgetViewRemoved(widgetId: Int)

    fun onAllWidgetViewRemoved()

}
