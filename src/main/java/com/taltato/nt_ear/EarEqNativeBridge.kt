/*
 * Serves Flutter method-channel calls for earbud equalizer features. handle picks a helper by
 * method name: the helpers read or replace stored EQ profiles for a device MAC, record whether the
 * equalizer guide was shown, show that guide dialog, or forward analytics events. Profiles go to
 * Flutter as plain maps and come back as a JSON payload parsed with Gson. Each recognized call
 * replies once through result, and unknown names get notImplemented.
 */
package com.taltato.nt_ear

import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.taltato.base.util.AppGlobals
import com.taltato.database.entity.DeviceItem
import com.taltato.database.entity.ProfileItem
import com.taltato.database.manager.SmartVoiceDatabase
import com.taltato.database.util.DatabaseUtils
import com.taltato.earbase.equalizer.dialog.EqualiserGuideDialog
import com.taltato.event.log.AppBuriedPointUtils
import com.taltato.event.log.database.entity.EventParams
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

object EarEqNativeBridge {

    private val gson: Gson = Gson()

    fun handle(
        call: MethodCall,
        result: MethodChannel.Result,
        activityProvider: () -> FragmentActivity?
    ) {
        // Missing string arguments become empty strings. Most helpers return early or give a
        // default on an empty mac, but clearProfiles passes it straight to deleteAll.
        when (call.method) {
            "loadProfiles" -> {
                val mac = call.argument<String>("mac").orEmpty()
                result.success(loadProfiles(mac))
            }

            "saveProfiles" -> {
                val mac = call.argument<String>("mac").orEmpty()
                val payload = call.argument<String>("payload").orEmpty()
                saveProfiles(mac, payload)
                // Replies true even when saveProfiles returned early on an empty mac, an empty
                // payload or an unexpected shape.
                result.success(true)
            }

            "isGuideShown" -> {
                val mac = call.argument<String>("mac").orEmpty()
                result.success(isGuideShown(mac))
            }

            "setGuideShown" -> {
                val mac = call.argument<String>("mac").orEmpty()
                setGuideShown(mac)
                result.success(true)
            }

            "showGuideDialog" -> {
                val activity = activityProvider.invoke()
                // With no activity to host the dialog, the call reports false instead.
                if (activity == null) {
                    result.success(false)
                    return
                }
                EqualiserGuideDialog().show(activity.supportFragmentManager, "eq_guide_dialog")
                result.success(true)
            }

            "reportEvent" -> {
                val key = call.argument<String>("key").orEmpty()
                val value = call.argument<String>("value").orEmpty()
                val valueType = call.argument<String>("valueType").orEmpty()
                // Only a real Boolean true selects user-data reporting. An absent value, false or
                // any other type goes to reportData.
                val userData = call.argument<Any>("userData") == true
                // Any valueType other than "int", including a missing one, is sent as "string".
                val t = if (valueType == "int") "int" else "string"
                val params = EventParams(key, value, t)
                if (userData) {
                    AppBuriedPointUtils.reportUserData(params, false)
                } else {
                    AppBuriedPointUtils.reportData(params)
                }
                result.success(true)
            }

            "clearProfiles" -> {
                val mac = call.argument<String>("mac").orEmpty()
                DatabaseUtils.getProfileDao().deleteAll(mac)
                result.success(true)
            }

            else -> result.notImplemented()
        }
    }

    /**
     * Each stored profile becomes a map, and a null id turns into an empty string.
     * currentProfileId is the first profile's id, or null when the device has no profiles.
     */
    private fun loadProfiles(mac: String): Map<String, Any?> {
        if (mac.isEmpty()) {
            return emptyMap()
        }
        val profileItems: List<ProfileItem> =
            DatabaseUtils.getProfileDao().getProfileByData(mac).orEmpty()
        val profiles: List<Map<String, Any?>> = profileItems.map { item ->
            mapOf(
                "id" to (item.id?.toString() ?: ""),
                "name" to item.name,
                "data" to item.data,
                "source" to item.source
            )
        }
        val currentProfileId = profiles.firstOrNull()?.get("id") as? String

        return mapOf(
            "profiles" to profiles,
            "currentProfileId" to currentProfileId
        )
    }

    /**
     * Expects a JSON object whose "profiles" key holds a list of objects with name, data and
     * source.
     */
    private fun saveProfiles(mac: String, payload: String) {
        if (mac.isEmpty()) {
            return
        }
        if (payload.isEmpty()) {
            return
        }

        val map: Map<String, Any?> =
            gson.fromJson(payload, object : TypeToken<Map<String, Any?>>() {}.type)
                ?: return

        val profiles = map["profiles"] as? List<*> ?: return


        // Old rows are deleted only after a list was found, so a payload without one leaves stored
        // profiles intact, while an empty list clears them all.
        DatabaseUtils.getProfileDao().deleteAll(mac)
        profiles.forEach { raw ->
            val item = raw as? Map<*, *> ?: return@forEach
            val name = item["name"] as? String ?: return@forEach
            val data = item["data"] as? String ?: return@forEach
            val source = (item["source"] as? Number)?.toInt() ?: 0
            DatabaseUtils.getProfileDao().insert(
                ProfileItem(name, mac, data, source)
            )
        }

    }

    /**
     * An empty mac counts as already shown. Otherwise the first matching device row decides, and
     * no row means false.
     */
    private fun isGuideShown(mac: String): Boolean {
        if (mac.isEmpty()) {
            return true
        }
        val application = AppGlobals.get()!!
        val deviceItem = SmartVoiceDatabase.getInstance(application)
            .deviceItemDao
            .getDeviceItem(mac)
            ?.firstOrNull()
        return deviceItem?.guideShow == true
    }

    /**
     * Sets guideShow on the first device row for the mac, or inserts a new row when none exists. A
     * null application skips the write.
     */
    private fun setGuideShown(mac: String) {
        if (mac.isEmpty()) {
            return
        }
        val application = AppGlobals.get() ?: return
        val deviceItemDao = SmartVoiceDatabase.getInstance(application).deviceItemDao
        val deviceItem = deviceItemDao.getDeviceItem(mac)?.firstOrNull()
        if (deviceItem != null) {
            deviceItem.guideShow = true
            deviceItemDao.updateDeviceItem(deviceItem)
        } else {
            // Remaining fields keep their constructor defaults
            deviceItemDao.insertDeviceItem(
                DeviceItem(
                    "",
                    mac,
                    guideShow = true
                )
            )
        }
    }
}
