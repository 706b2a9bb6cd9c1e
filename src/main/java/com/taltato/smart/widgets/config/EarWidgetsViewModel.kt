/*
 * Reconciles the stored device table with the devices a Flutter plugin reports, then exposes the
 * result as a selectable list plus observable flags for data binding. initDeviceList finds the
 * plugin in the cached "main" engine and asks it for devices. On an IO coroutine it deletes rows
 * whose address the plugin no longer reports, inserts unseen devices that carry a 6-character fast
 * pair id, and names each row from the Bluetooth alias, the Bluetooth name or the plugin name. The
 * rebuilt list replaces dataList on the main thread, and isFreshListView is posted true so
 * observers redraw.
 */
package com.taltato.smart.widgets.config

import android.app.Application
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.taltato.base.util.NothingOSUtil
import com.taltato.database.entity.DeviceItem
import com.taltato.database.util.DatabaseUtils
import com.taltato.generate.NtEarDeviceData
import com.taltato.link.bluetooth.sdk.XBluetoothManager
import com.taltato.link.bluetooth.sdk.util.Logger
import com.taltato.nt_ear.NtEarPlugin
import com.taltato.smart.widgets.entity.WidgetSelectItem
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.embedding.engine.plugins.FlutterPlugin
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.taltato.base.util.Logger as BaseLogger

class EarWidgetsViewModel(application: Application) : AndroidViewModel(application),
    LifecycleObserver {
    val selectEarImage = ObservableField(0)
    val noiseImage = ObservableField(0)
    val hasNoise = ObservableField(true)
    /**
     * These two flags are kept separately rather than derived from each other, because the
     * isCantOpenApp branch below sets both false.
     */
    val isEmptyDevice = ObservableField(true)
    val isNotEmptyDevice = ObservableField(false)
    val themeSelect = ObservableField(2)
    /**
     * These three flags are computed once from themeSelect's initial value of 2, so only
     * isFollowSystem starts true; later changes to themeSelect do not update them.
     */
    val isDarkTheme = ObservableField(themeSelect.get() == 1)
    val isLightTheme = ObservableField(themeSelect.get() == 0)
    val isFollowSystem = ObservableField(themeSelect.get() == 2)
    /**
     * Holds the rows shown for selection; in this class it is cleared and refilled only on the
     * main thread.
     */
    val dataList: ArrayList<WidgetSelectItem> = ArrayList()

    val isFreshListView = MutableLiveData(false)
    var isBeforeOnCreate = false

    var widgetsId = 0
    val systemHasNewPairDevice = MutableLiveData(false)

    companion object {
        const val FRESH_UI: Long = 100
        const val CREATE_WIDGETS_ACTION = "com.taltato.smart.widgets.CREATE_WIDGETS_ACTION"
        const val CREATE_WIDGET_ID = "CREATE_WIDGET_ID"
        const val CREATE_MODEL_ID = "CREATE_MODEL_ID"
        const val CREATE_WIDGET_THEME = "CREATE_WIDGET_THEME"
        const val CREATE_DEVICE_ADDRESS = "CREATE_DEVICE_ADDRESS"
    }

    fun initDeviceList() {
        // This is null when no engine is cached under "main" or the plugin is not registered
        // there, and the else branch then only logs.
        val earPlugin: FlutterPlugin? =
            FlutterEngineCache.getInstance().get("main")?.plugins?.get(
                NtEarPlugin::class.java
            )
        Logger.d("importDevice earPlugin $earPlugin")
        if (earPlugin is NtEarPlugin) {
            // A null device map does nothing, so the table, dataList and every flag stay as they
            // were.
            earPlugin.importDevice { flutterDevices ->
                if (flutterDevices != null) {
                    systemHasNewPairDevice.postValue(true)
                    viewModelScope.launch(Dispatchers.IO) {
                        Logger.d("importDevice flutterDevices $flutterDevices")
                        // Drop stored devices Flutter no longer knows, keep the rest
                        val commonDevices = HashMap<String, NtEarDeviceData?>()
                        DatabaseUtils.getDeviceDao().getAllDeviceItem().forEach { item ->
                            BaseLogger.i("unknown_widget_image insert device fastPairId:${item.modelId}")
                            // For example, with stored A and B and plugin devices B and C, A is
                            // deleted, B is kept here, and C goes on to the insert check.
                            if (!flutterDevices.containsKey(item.address)) {
                                Logger.d("deleteDeviceItem  $item")
                                DatabaseUtils.getDeviceDao().deleteDeviceItem(item)
                            } else {
                                Logger.d("commonDevices  $item")
                                commonDevices[item.address] = flutterDevices[item.address]
                            }
                        }
                        // Store new Flutter devices that carry a 6-character fast pair id
                        flutterDevices.forEach {
                            BaseLogger.i("unknown_widget_image insert device modelId:${it.value.modelId},fastPairId:${it.value.fastPairID}")
                            if (!commonDevices.containsKey(it.key)) {
                                // A null fastPairID gives a null length, which is not 6, so that
                                // device is skipped; the new row stores realMac as its address, or
                                // an empty string when it is missing.
                                if (it.value.fastPairID?.length == 6) {
                                    DatabaseUtils.getDeviceDao().insertDeviceItem(
                                        DeviceItem(
                                            name = it.value.name ?: "",
                                            address = it.value.realMac ?: "",
                                            modelId = it.value.fastPairID ?: ""
                                        )
                                    )
                                }
                            }
                        }
                        // The table is read again after the deletes and inserts, so the items
                        // reflect the updated rows.
                        val items: List<WidgetSelectItem> =
                            DatabaseUtils.getDeviceDao().getAllDeviceItem().map {
                                // Name precedence is alias, then system Bluetooth name, then
                                // plugin name; a stored name is kept only when all three are null
                                // or empty.
                                var bluetoothAlias =
                                    XBluetoothManager.get()
                                        .getBluetoothAlias(it.address)
                                if (bluetoothAlias?.isNotEmpty() == true) {
                                    it.name = bluetoothAlias
                                } else {
                                    bluetoothAlias =
                                        XBluetoothManager.get().getBluetoothName(it.address)
                                    if (bluetoothAlias?.isNotEmpty() == true) {
                                        it.name = bluetoothAlias
                                    } else {
                                        val search = flutterDevices[it.address]?.name
                                        if (!search.isNullOrEmpty()) it.name = search
                                    }
                                }
                                Logger.d("WidgetSelectItem  $it")
                                WidgetSelectItem(it)
                            }

                        // When isCantOpenApp is set and there are no items, both flags are false,
                        // so neither the empty state nor the list state is flagged.
                        if (NothingOSUtil.isCantOpenApp && items.isEmpty()) {
                            isEmptyDevice.set(false)
                            isNotEmptyDevice.set(false)
                        } else {
                            isEmptyDevice.set(items.isEmpty())
                            // The non-null assertion reads the value set on the line above.
                            isNotEmptyDevice.set(!isEmptyDevice.get()!!)
                        }
                        withContext(Dispatchers.Main) {
                            // dataList is replaced in full on the main thread, where the device
                            // list reads it, and the first item starts selected; an empty result
                            // leaves nothing selected.
                            dataList.clear()
                            items.firstOrNull()?.let {
                                it.setSelected(true)
                            }
                            dataList.addAll(items)
                            // This clears the flag posted true when the plugin returned devices.
                            // Because postValue is asynchronous, the check may still see false and
                            // skip the reset.
                            if (systemHasNewPairDevice.value == true) {
                                systemHasNewPairDevice.postValue(false)
                            }
                            // It is posted true after each completed import, and this class never
                            // resets it.
                            isFreshListView.postValue(true)
                        }
                    }

                }
            }
        } else {
            Logger.d("earPlugin is not NtEarPlugin")
        }
    }

}
