/*
 * Keeps the Nothing launcher widgets in step with earbud device events and widget host actions. A
 * WidgetDeviceDelegate holds a map of BaseWidgetUIModel per widget and reports device changes
 * through the anonymous DeviceDelegateInterface below. Each callback does one of three things: it
 * redraws stored models by widget id or by device address, it draws a temporary disconnected or
 * Bluetooth-off model, or it draws the empty view. The public methods map host widget ids into the
 * offset id space with getNothingWidgetId and then forward to the delegate or to the redraw
 * helpers. Redraws of stored state go through animalFresh, which can hold them back until a
 * connect or disconnect animation has had time to play.
 */
package com.taltato.smart.widgets.nothing

import android.content.Context
import android.os.Bundle
import com.taltato.base.util.Logger
import com.taltato.broadcase.BluetoothBroadcast
import com.taltato.database.entity.WidgetItem
import com.taltato.database.util.DatabaseUtils
import com.taltato.device.widget.entity.BaseWidgetUIModel
import com.taltato.device.widget.entity.DeviceBattery
import com.taltato.device.widget.entity.DeviceNoiseItem
import com.taltato.earbase.widget.WidgetUtils
import com.taltato.log.util.AppGlobals
import com.taltato.smart.widgets.DeviceDelegateInterface
import com.taltato.smart.widgets.WidgetDeviceDelegate
import com.taltato.smart.widgets.nothing.NothingEarWidgetProvider.Companion.NOTHING_BASIC_ID
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object NothingWidgetTWSDeviceManager {

    /**
     * The first argument, true, is passed as it stands. The anonymous interface is the only path
     * by which delegate events reach this object's private redraw helpers.
     * deviceDelegate.widgetDataList is the state every helper reads, and entries added through
     * addWidget are keyed by the id from getNothingWidgetId.
     */
    private val deviceDelegate = WidgetDeviceDelegate(
            true,
            object : DeviceDelegateInterface {
                // Every device-type widget bound to this address is considered, but each one
                // redraws only when its own checkBatteryUpdate accepts the data.
                override fun deviceCallbackUpdateBatteryData(
                    address: String,
                    data: DeviceBattery
                ) {
                    Logger.i("DeviceDelegateInterface callback deviceCallbackUpdateBatteryData Nothingaddress=$address")
                    freshWidgetUIByBattery(address, data)
                }

                // Uses the same address match as battery updates; freshWidgetUIByNoiseModel
                // decides whether any redraw happens at all.
                override fun deviceCallbackUpdateNoiseData(
                    address: String,
                    data: DeviceNoiseItem
                ) {
                    Logger.i("DeviceDelegateInterface callback deviceCallbackUpdateNoiseData Nothingaddress=$address")
                    freshWidgetUIByNoiseModel(address, data)
                }

                // The address is only logged. The widget is redrawn from its stored model, and its
                // connect status is left as it is.
                override fun connectFlowDeviceState(widgetId: Int, address: String) {
                    Logger.i(
                        "DeviceDelegateInterface callback connectFlowDeviceState NothingwidgetId=$widgetId,address=$address"
                    )
                    freshWidgetUIByWidget(widgetId)
                }

                // This is the only removal callback that forwards a Context; the others pass null,
                // so removeWidgetUI falls back to the application context.
                override fun updateWidgetClearData(context: Context?, widgetId: Int) {
                    Logger.i("DeviceDelegateInterface callback updateWidgetClearData NothingwidgetId=$widgetId")
                    removeWidgetUI(context, widgetId)
                }

                override fun updateWidgetRemove(widgetId: Int) {
                    Logger.i("DeviceDelegateInterface callback updateWidgetRemove NothingwidgetId=$widgetId")
                    removeWidgetUI(null, widgetId)
                }

                // With Bluetooth off, the widget gets the closed view and no stored model is
                // changed. Otherwise every widget for the address is set to DISCONNECT and
                // redrawn.
                override fun getTwsDeviceSystemSwitchOrPermissionOff(
                    widgetId: Int,
                    address: String
                ) {
                    Logger.i(
                        "DeviceDelegateInterface callback getTwsDeviceSystemSwitchOrPermissionOff NothingwidgetId=$widgetId,address=$address"
                    )
                    if (!BluetoothBroadcast.instance.bluetoothEnable()) {
                        switchCloseWidgetUI(widgetId)
                        return
                    }
                    freshWidgetUIByAddress(
                        address, BaseWidgetUIModel.DISCONNECT
                    )
                }

                override fun getTwsDeviceDeviceRemove(widgetId: Int) {
                    Logger.i("DeviceDelegateInterface callback getTwsDeviceDeviceRemove NothingwidgetId=$widgetId")
                    removeWidgetUI(null, widgetId)
                }

                override fun deviceCallbackDisconnectDeviceRemove(widgetId: Int, address: String) {
                    Logger.i(
                        "DeviceDelegateInterface callback deviceCallbackDisconnectDeviceRemove NothingwidgetId=$widgetId,address=$address"
                    )
                    removeWidgetUI(null, widgetId)
                }

                override fun deleteDevice(widgetId: Int, address: String) {
                    Logger.i("DeviceDelegateInterface callback deleteDevice NothingwidgetId=$widgetId,address=$address")
                    removeWidgetUI(null, widgetId)
                }

                override fun connectActionWidgetRemove(widgetId: Int) {
                    Logger.i("DeviceDelegateInterface callback connectActionWidgetRemove NothingwidgetId=$widgetId")
                    removeWidgetUI(null, widgetId)
                }

                override fun noiseActionWidgetRemove(widgetId: Int) {
                    Logger.i("DeviceDelegateInterface callback noiseActionWidgetRemove NothingwidgetId=$widgetId")
                    removeWidgetUI(null, widgetId)
                }

                // Follows the same Bluetooth check as above, but only this widget is redrawn and
                // its stored status is not changed.
                override fun createTwsDeviceDisconnect(widgetId: Int, address: String) {
                    Logger.i(
                        "DeviceDelegateInterface callback createTwsDeviceDisconnect NothingwidgetId=$widgetId,address=$address"
                    )
                    if (!BluetoothBroadcast.instance.bluetoothEnable()) {
                        switchCloseWidgetUI(widgetId)
                        return
                    }
                    freshWidgetUIByWidget(widgetId)
                }

                // connectState replaces the stored status unless it is -1, which
                // freshWidgetUIByWidget treats as keeping the current status.
                override fun deviceCallbackDisconnect(
                    widgetId: Int,
                    address: String,
                    connectState: Int
                ) {
                    Logger.i(
                        "DeviceDelegateInterface callback deviceCallbackDisconnect Nothing widgetId=$widgetId,address=$address"
                    )
                    if (!BluetoothBroadcast.instance.bluetoothEnable()) {
                        switchCloseWidgetUI(widgetId)
                        return
                    }
                    freshWidgetUIByWidget(widgetId, connectState)
                }

                // The delegate has no stored device here, so the widget is drawn from its saved
                // database item instead.
                override fun createTWSDeviceIsNull(widgetItem: WidgetItem) {
                    Logger.i("DeviceDelegateInterface callback createTWSDeviceIsNull Nothingaddress=${widgetItem.address}")
                    freshWidgetUIByNoPermission(widgetItem)
                }

                // Sets every widget for the address to CONNECTED or DISCONNECT and redraws it.
                // Unlike the other state callbacks, this one does not check the Bluetooth switch.
                override fun openBluetoothSwitch(address: String, isConnect: Boolean) {
                    if (isConnect) {
                        freshWidgetUIByAddress(
                            address,
                            BaseWidgetUIModel.CONNECTED
                        )
                    } else {
                        freshWidgetUIByAddress(
                            address,
                            BaseWidgetUIModel.DISCONNECT
                        )
                    }
                }

                // Unlike the TWS variant, this marks only this one widget as DISCONNECT, not every
                // widget that shares the address.
                override fun getAllDeviceSystemSwitchOrPermissionOff(
                    widgetId: Int,
                    address: String
                ) {
                    Logger.i(
                        "DeviceDelegateInterface callback getAllDeviceSystemSwitchOrPermissionOff NothingwidgetId=$widgetId,address=$address"
                    )
                    if (!BluetoothBroadcast.instance.bluetoothEnable()) {
                        switchCloseWidgetUI(widgetId)
                        return
                    }
                    freshWidgetUIByWidget(
                        widgetId,
                        BaseWidgetUIModel.DISCONNECT
                    )
                }

                // With no paired device, the widget falls back to the empty view.
                override fun getAllDeviceSystemNoPairDevice(widgetId: Int) {
                    Logger.i(
                        "DeviceDelegateInterface callback getAllDeviceSystemNoPairDevice NothingwidgetId=$widgetId"
                    )
                    removeWidgetUI(null, widgetId)
                }

            }
        )

    /**
     * 更新某个Widget
     */
    private fun freshWidgetUIByWidget(widgetId: Int, connectState: Int = -1) {
        // The id is looked up exactly as given; an id with no map entry is ignored without any
        // redraw.
        val model = deviceDelegate.widgetDataList[widgetId] ?: return
        if (connectState != -1) {
            // The status is written before animalFresh runs, so the delay choice already sees it.
            // For example, passing DISCONNECT lets a pending disconnect animation hold back the
            // redraw.
            model.connectStatus = connectState
        }
        animalFresh(model) {
            model.freshNothingLaunchView(
                AppGlobals.get() as Context,
                "com.taltato.smart.widgets.nothing.authority.APP_CARD.ear_widget"
            )
        }
    }

    private fun freshWidgetSize(widgetId: Int, options: Bundle?) {
        // Only the size-change path runs here, with no animation delay and no status change;
        // systemFreshView passes the id already offset.
        val model = deviceDelegate.widgetDataList[widgetId] ?: return
        model.freshNothingLaunchSizeChange(
            AppGlobals.get() as Context,
            "com.taltato.smart.widgets.nothing.authority.APP_CARD.ear_widget",options
        )
    }

    /**
     * 更新当前地址匹配的Widget
     */
    private fun freshWidgetUIByAddress(address: String?, connectState: Int = -1) {
        // A model matches only when both its stored address equals the given one and
        // widgetTypeDevice accepts its key.
        val models = deviceDelegate.widgetDataList.filter {
            it.value.deviceAddress == address && deviceDelegate.widgetTypeDevice(it.key)
        }
        if (models.isEmpty())
            return
        // The first match's state alone decides whether all matches wait, and for how long.
        // Statuses are set inside the action, so the delay is chosen from the status before this
        // update.
        animalFresh(models.values.first()) {
            models.forEach { entry ->
                if (connectState != -1) {
                    entry.value.connectStatus = connectState
                }
                entry.value.freshNothingLaunchView(
                    AppGlobals.get() as Context,
                    "com.taltato.smart.widgets.nothing.authority.APP_CARD.ear_widget"
                )
            }
        }

    }


    private fun animalFresh(item: BaseWidgetUIModel, action: () -> Unit) {
        // A delay is used only while a connect or disconnect animation is due for the current
        // state; every other case redraws at once.
        if ((item.isConnected && item.isPlayConnectAnimal()) || (item.isDisconnected && item.isPlayDisconnectAnimal())) {
            var delayTime = 1L
            if (item.isConnected && item.isPlayConnectAnimal()) {
                delayTime = item.isConnectDelayFreshTime()
            }
            // When both checks hold, the disconnect time wins because it is assigned last.
            if (item.isDisconnected && item.isPlayDisconnectAnimal()) {
                delayTime = item.isDisConnectDelayFreshTime()
            }
            // A zero or negative time becomes 1 ms, so the deferred path is still taken.
            if (delayTime <= 0) {
                delayTime = 1
            }
            // The coroutine runs on GlobalScope and nothing here cancels it. The wait happens on
            // IO, and the action then runs on the main thread.
            GlobalScope.launch(Dispatchers.IO) {
                delay(delayTime)
                withContext(Dispatchers.Main) {
                    action()
                }
            }
        } else {
            // Without an animation, the action runs at once on the caller's thread.
            action()
        }
    }


    /**
     * 电量通知更新当前地址匹配的Widget
     */
    private fun freshWidgetUIByBattery(address: String?, data: DeviceBattery) {
        val models = deviceDelegate.widgetDataList.filter {
            it.value.deviceAddress == address && deviceDelegate.widgetTypeDevice(it.key)
        }
        if (models.isEmpty())
            return
        // The delay can apply even when no matching model goes on to accept the battery data.
        animalFresh(models.values.first()) {
            models.forEach { entry ->
                if (entry.value.checkBatteryUpdate(data)) {
                    entry.value.freshNothingLaunchView(
                        AppGlobals.get() as Context,
                        "com.taltato.smart.widgets.nothing.authority.APP_CARD.ear_widget"
                    )
                }
            }
        }

    }


    /**
     * 无权限，更新当前地址匹配的Widget
     */
    private fun freshWidgetUIByNoPermission(widgetItem: WidgetItem) {
        // No entry exists in widgetDataList for this widget, so a temporary model built from the
        // stored item is drawn as DISCONNECT and is not kept.
        val model = BaseWidgetUIModel(
            widgetItem.appWidgetId,
            widgetItem.widgetTheme,
            widgetItem.address,
            widgetItem.ModelID
        )
        model.connectStatus = BaseWidgetUIModel.DISCONNECT
        // The temporary model starts with the DISCONNECT status, so any delay comes from its
        // disconnect animation settings.
        animalFresh(model) {
            model.freshNothingLaunchView(
                AppGlobals.get() as Context,
                "com.taltato.smart.widgets.nothing.authority.APP_CARD.ear_widget"
            )
        }
    }

    /**
     * 噪声模式通知更新当前地址匹配的Widget
     */
    private fun freshWidgetUIByNoiseModel(address: String?, noiseItem: DeviceNoiseItem) {
        val models = deviceDelegate.widgetDataList.filter {
            it.value.deviceAddress == address && deviceDelegate.widgetTypeDevice(it.key)
        }
        if (models.isEmpty())
            return
        // isEqual becomes true if at least one match reports a noise update or still has
        // noiseLastModel -1. In that case every match is redrawn, not just those.
        var isEqual = false
        models.forEach { entry ->
            val checkNoiseUpdate = entry.value.checkNoiseUpdate(noiseItem)
            Logger.i("Nothing equalNoiseModel isEqual=$checkNoiseUpdate,noiseLastModel=${entry.value.noiseLastModel}")
            // A noiseLastModel of -1 forces the redraw whatever checkNoiseUpdate returns.
            if (checkNoiseUpdate || entry.value.noiseLastModel == -1) {
                isEqual = true
            }
        }
        if (isEqual) {
            animalFresh(models.values.first()) {
                models.forEach { entry ->
                    entry.value.freshNothingLaunchView(
                        AppGlobals.get() as Context,
                        "com.taltato.smart.widgets.nothing.authority.APP_CARD.ear_widget"
                    )
                }
            }
        }
    }


    /**
     * 更新移除的Widget
     */
    private fun removeWidgetUI(context: Context?, widgetId: Int) {
        // Removes the offset. An id of NOTHING_BASIC_ID + 7 becomes 7, while 7 stays 7. The blank
        // model (theme 0, empty address and model id) only carries that id to
        // freshWidgetEmptyView.
        val nothingWidgetId = if (widgetId > NOTHING_BASIC_ID) {
            widgetId - NOTHING_BASIC_ID
        } else {
            widgetId
        }
        val model = BaseWidgetUIModel(
            nothingWidgetId,
            0,
            "",
            ""
        )
        // Nothing is removed from widgetDataList here; only the view is replaced.
        WidgetUtils.freshWidgetEmptyView(
            true,
            model,
            context ?: AppGlobals.get() as Context,
            null
        )
    }

    private fun switchCloseWidgetUI(widgetId: Int) {
        // Uses the same offset removal as removeWidgetUI. The model is built only for drawing and
        // is never put into widgetDataList.
        val nothingWidgetId = if (widgetId > NOTHING_BASIC_ID) {
            widgetId - NOTHING_BASIC_ID
        } else {
            widgetId
        }
        val model = BaseWidgetUIModel(
            nothingWidgetId,
            0,
            "",
            ""
        )
        // Both flags are set before the model goes to freshWidgetEmptyView, so the empty view gets
        // a closed-Bluetooth, disconnected state.
        model.bluetoothClose = true
        model.connectStatus = BaseWidgetUIModel.DISCONNECT
        WidgetUtils.freshWidgetEmptyView(
            true,
            model,
            AppGlobals.get() as Context,
            null
        )
    }

    /**
     * 切换页面
     */
    fun changePageView(widgetId: Int, pageNumber: Int) {
        val nothingWidgetId = getNothingWidgetId(widgetId)
        val model = deviceDelegate.widgetDataList[nothingWidgetId] ?: return
        // Page 0 sets earPage to true, and any other number sets it to false. Nothing is redrawn
        // here. The flag later makes cancelSystemAutoAnimal skip its redraw when true.
        model.earPage = pageNumber == 0
        deviceDelegate.widgetDataList[nothingWidgetId] = model
    }

    /**
     * 删除单个旧编辑模式的widgetId
     */
    fun deleteOldWidget(widgetId: Int) {
        val nothingWidgetId = getNothingWidgetId(widgetId)
        // The entry is removed from memory and then from the database, both by the offset id.
        deviceDelegate.widgetDataList.remove(nothingWidgetId)
        DatabaseUtils.getWidgetDao().deleteWidgetItem(nothingWidgetId)
        DatabaseUtils.getWidgetDao().getWidgetItem(nothingWidgetId)

    }

    fun addWidget(widgetItem: WidgetItem) {
        val nothingWidgetId = getNothingWidgetId(widgetItem.appWidgetId)
        // The item is rebuilt with the offset id and 1 as its fifth argument, so the caller's item
        // is left untouched.
        val item = WidgetItem(
            nothingWidgetId,
            widgetItem.address,
            widgetItem.ModelID,
            widgetItem.widgetTheme,
            1
        )
        deviceDelegate.addWidget(item)
    }

    fun deleteWidget(context: Context?, widgetId: Int) {
        val nothingWidgetId = getNothingWidgetId(widgetId)
        // The offset id is passed with a null address, so the delegate deletes by id.
        deviceDelegate.deleteDevice(context, nothingWidgetId, null)
    }

    fun deleteWidget(context: Context?, address: String) {
        // Deleting by address passes 0 as the id and leaves the matching to the delegate.
        deviceDelegate.deleteDevice(context, 0, address)
    }

    fun clickNoiseEvent(context: Context?, widgetId: Int) {
        val nothingWidgetId = getNothingWidgetId(widgetId)
        // The click is forwarded with the offset id; the noise level change itself is handled by
        // the delegate.
        deviceDelegate.sendNoiseLevel(context, nothingWidgetId)
    }

    fun clickConnectEvent(context: Context?, widgetId: Int,address: String?) {
        val nothingWidgetId = getNothingWidgetId(widgetId)
        // The address is forwarded unchanged, even when null.
        deviceDelegate.connectDevice(context,nothingWidgetId,address)
    }

    /**
     * widget更新
     */
    fun updateWidgetResume(context: Context?, widgetId: Int) {
        val nothingWidgetId = getNothingWidgetId(widgetId)
        // The delegate refresh runs first. Only afterwards is a pending Bluetooth-off state
        // checked.
        deviceDelegate.updateWidget(
            context,
            intArrayOf(nothingWidgetId)
        )
        val models = deviceDelegate.widgetDataList.filter {
            // A widget qualifies only when its own offset id is in the map, it is a device type,
            // and its stored model still has bluetoothClose set.
            nothingWidgetId == it.key && deviceDelegate.widgetTypeDevice(it.key) && it.value.bluetoothClose
        }
        if (models.isNotEmpty()) {
            // While Bluetooth stays off, the flag is kept, so a later resume tries again.
            if (!BluetoothBroadcast.instance.bluetoothEnable()) {
                return
            }
            models.forEach { entry ->
                entry.value.bluetoothClose = false
                freshWidgetUIByWidget(entry.key)
            }
        }
    }

    /**
     * widget停止刷新
     */
    fun updateWidgetStop(context: Context?, widgetId: Int) {
        val nothingWidgetId = getNothingWidgetId(widgetId)
        // The animation-free redraw happens before the delegate refresh for the same offset id.
        cancelSystemAutoAnimal(nothingWidgetId, context)
        deviceDelegate.updateWidget(
            context,
            intArrayOf(nothingWidgetId)
        )
    }

    /**
     * 去掉动画，刷新更新最后一次数据
     */
    private fun cancelSystemAutoAnimal(nothingWidgetId: Int, context: Context?) {
        // Only this widget's own entry, and only if widgetTypeDevice accepts its key.
        val models = deviceDelegate.widgetDataList.filter {
            nothingWidgetId == it.key && deviceDelegate.widgetTypeDevice(it.key)
        }
        Logger.i("Nothing equalNoiseModel update widget stop")
        if (models.isNotEmpty()) {
            Logger.i("Nothing equalNoiseModel update widget fresh ui")
            models.forEach { entry ->
                entry.value.noiseLastModel = entry.value.noiseModel
                // Widgets showing the ear page (earPage true) are not redrawn here. The given
                // context, which may be null, is passed on as it is.
                if (!entry.value.earPage) {
                    entry.value.freshNothingLaunchView(
                        context,
                        "com.taltato.smart.widgets.nothing.authority.APP_CARD.ear_widget"
                    )
                }
            }
        }
    }

    fun updateWidget(context: Context?, widgetId: Int) {
        val nothingWidgetId = getNothingWidgetId(widgetId)
        // Unlike updateWidgetResume, this does not check any Bluetooth-off state.
        deviceDelegate.updateWidget(
            context,
            intArrayOf(nothingWidgetId)
        )
    }

    fun systemFreshView(widgetId: Int,options: Bundle?) {
        val nothingWidgetId = getNothingWidgetId(widgetId)
        // The id is offset first because freshWidgetSize looks up the map directly.
        freshWidgetSize(nothingWidgetId,options)
    }

    /**
     * Nothing widget ids are stored offset by 10000
     */
    private fun getNothingWidgetId(widgetId: Int): Int {
        // Applying this twice gives the same result as once: 7 becomes NOTHING_BASIC_ID + 7, and a
        // second call returns that unchanged. An id exactly equal to NOTHING_BASIC_ID is not above
        // it, so it is offset again.
        return if (widgetId > NOTHING_BASIC_ID) {
            widgetId
        } else {
            widgetId + NOTHING_BASIC_ID
        }
    }
}
