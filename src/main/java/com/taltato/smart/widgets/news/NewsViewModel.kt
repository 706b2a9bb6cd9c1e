/*
 * Backs a news widget setup screen. On creation it syncs the local device table with the devices
 * reported by the Flutter plugin on the cached "main" engine. It keeps seven news categories whose
 * selected flags are restored from, and saved to, a per-user config row. The selection is stored
 * as comma-separated positions into typeList, so typeList, typeName and the stored indices must
 * share one order. initLoginConfig reads the flags back, saveConfig writes them, and
 * createEventList and alreadyCreate report on them.
 */
package com.taltato.smart.widgets.news

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.taltato.base.util.Logger
import com.taltato.database.entity.DeviceItem
import com.taltato.database.entity.UserNewsConfig
import com.taltato.database.util.DatabaseUtils
import com.taltato.ear.R
import com.taltato.event.log.database.entity.EventParams
import com.taltato.generate.NtEarDeviceData
import com.taltato.link.bluetooth.sdk.util.Logger as FLog
import com.taltato.nt_ear.NtEarPlugin
import com.taltato.nt_ear.NtFlutterSharedPreference
import com.taltato.smart.widgets.entity.NewsType
import io.flutter.embedding.engine.FlutterEngineCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NewsViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Event parameter names, matched to typeList by index in createEventList, so both lists must
     * keep the same length and order.
     */
    val typeName = arrayListOf(
        "Business",
        "Entertainment",
        "General",
        "Health",
        "Science",
        "Sports",
        "Technology"
    )

    /**
     * Display entries whose positions are the numbers saved in selectPoint, so reordering them
     * would remap saved selections.
     */
    val typeList = arrayListOf(
        NewsType(application.getString(R.string.news_type_business)),
        NewsType(application.getString(R.string.news_type_entertainment)),
        NewsType(application.getString(R.string.news_type_general)),
        NewsType(application.getString(R.string.news_type_health)),
        NewsType(application.getString(R.string.news_type_science)),
        NewsType(application.getString(R.string.news_type_sports)),
        NewsType(application.getString(R.string.news_type_technology))
    )

    var widgetId = 0

    init {
        //更新设备
        importDevice()
    }


    /**
     * 把设备加入数据库去
     */
    private fun importDevice() {
        val plugin =
            FlutterEngineCache.getInstance().get("main")?.plugins?.get(NtEarPlugin::class.java)
        FLog.i { "importDevice earPlugin $plugin" }
        if (plugin is NtEarPlugin) {
            // The callback map is keyed by device address, and a null result leaves the database
            // untouched.
            plugin.importDevice {
                if (it == null) {
                    return@importDevice
                }
                viewModelScope.launch(Dispatchers.IO) {
                    //把flutter返回过来的设备存入数据库
                    FLog.i { "importDevice flutterDevices $it" }
                    val commonDevices = HashMap<String, NtEarDeviceData?>()
                    // Stored rows whose address is missing from the plugin map are deleted, and
                    // matching ones go into commonDevices so the next loop skips them. For
                    // example, stored {A,B} and plugin {B,C} delete A, insert C and keep B as it
                    // is.
                    DatabaseUtils.deviceDao.getAllDeviceItem().forEach { deviceItem ->
                        if (!it.containsKey(deviceItem.address)) {
                            FLog.i { "deleteDeviceItem  $deviceItem" }
                            DatabaseUtils.deviceDao.deleteDeviceItem(deviceItem)
                        } else {
                            FLog.i { "commonDevices  $deviceItem" }
                            commonDevices[deviceItem.address] = it[deviceItem.address]
                        }
                    }

                    it.entries.forEach { entry ->
                        if (!commonDevices.containsKey(entry.key)) {
                            //把新设备添加到数据库中
                            val ntEarDeviceData = entry.value
                            FLog.i { "insertDeviceItem  $ntEarDeviceData" }
                            // A missing name, realMac or fastPairID is stored as an empty string.
                            DatabaseUtils.deviceDao.insertDeviceItem(
                                DeviceItem(
                                    name = ntEarDeviceData.name ?: "",
                                    address = ntEarDeviceData.realMac ?: "",
                                    modelId = ntEarDeviceData.fastPairID ?: ""
                                )
                            )
                        }
                    }
                }
            }
        } else {
            FLog.i { "earPlugin is not NtEarPlugin" }
        }
    }

    /**
     * 根据登陆用户设置选中点位
     */
    fun initLoginConfig() {
        // Only the first config row for the current user id is used.
        val userConfig =
            DatabaseUtils.newsDao.getNewsConfigItem(NtFlutterSharedPreference.getUserId())?.firstOrNull()
        if (userConfig != null && userConfig.selectPoint.isNotEmpty()) {
            // Blank pieces are skipped, so "0,,3" selects Business and Health. Each other piece is
            // parsed as an int and used directly as a typeList index. Flags are only set to true,
            // never cleared, so selections made earlier stay on.
            userConfig.selectPoint.split(",").forEach {
                if (it.trim().isNotEmpty()) {
                    val index = Integer.parseInt(it)
                    typeList[index].isSelected.set(true)
                }
            }
        }
    }

    fun alreadyCreate(context: Context): Boolean {
        val selectedType = typeList.firstOrNull { it.isSelected.get() == true }
        // True only when the stored user info is non-empty, the news agreement flag is set, and at
        // least one category is selected.
        return NtFlutterSharedPreference.getUserInfo()
            .isNotEmpty() && NtFlutterSharedPreference.getNewsAgreementKey(context) && (selectedType != null)
    }


    /**
     * 是否有添加设备
     */
    fun hasDevice(call: (Boolean) -> Unit) {
        val plugin =
            FlutterEngineCache.getInstance().get("main")?.plugins?.get(NtEarPlugin::class.java)
        FLog.i { "hasDevice $plugin" }
        if (plugin is NtEarPlugin) {
            // call runs only when the plugin is found, and otherwise it is never invoked.
            plugin.hasDevices {
                Logger.i { "hasDevice result:$it" }
                call.invoke(it)
            }
        }
    }

    fun saveConfig() {
        var selectPoint = ""

        // Positions are collected in ascending order, so selecting Business and Sports gives
        // "0,5". With nothing selected, an empty string is saved.
        typeList.forEachIndexed { pos, item ->
            if (item.isSelected.get() == true) {
                selectPoint = if (selectPoint.isEmpty()) {
                    pos.toString()
                } else {
                    "$selectPoint,$pos"
                }
            }
        }

        val userId = NtFlutterSharedPreference.getUserId()
        val userConfig = DatabaseUtils.newsDao.getNewsConfigItem(userId)?.firstOrNull()
        // A row is inserted when the user has none, and otherwise the first row is updated in
        // place.
        if (userConfig == null) {
            DatabaseUtils.newsDao.insertNewsConfig(UserNewsConfig(userId, selectPoint))
        } else {
            userConfig.selectPoint = selectPoint
            DatabaseUtils.newsDao.updateNewsConfig(userConfig)
        }

    }

    fun createEventList(): List<EventParams> {
        val list = arrayListOf<EventParams>()

        // Each category adds one entry, "1" if selected and "0" if not, typed "int". With only
        // General selected, General is 1 and the other six are 0.
        typeList.forEachIndexed { index, newsType ->
            val eventName = typeName[index]
            if (newsType.isSelected.get() == true) {
                list.add(EventParams(eventName, "1", "int"))
            } else {
                list.add(EventParams(eventName, "0", "int"))
            }
        }
        return list
    }


}
