/*
 * Makes sure the app config JSON has an appTemperatureUnit entry. A value that is already present
 * is kept. Otherwise the entry is set from the locale's temperature unit, using 0 for celsius and
 * 1 for any other unit.
 */
package com.taltato.nt_sync.interceptor

import androidx.core.text.util.LocalePreferences
import com.taltato.link.bluetooth.sdk.util.Logger
import org.json.JSONException
import org.json.JSONObject

class AppConfigInterceptor: BaseSyncInterceptor() {
    override val syncKey = "syncData:app_config_key"

    @Throws(JSONException::class)
    override fun dataInterceptor(data: String?): String {
        var json: JSONObject
        if (!data.isNullOrEmpty()) {
            // Text that is not valid JSON throws a JSONException to the caller.
            json = JSONObject(data ?:"")
        } else {
            json = JSONObject()
        }
        if (json.has("appTemperatureUnit")) {
            return json.toString()
        }

        // Unresolved lookup: it gives an empty string unless the locale sets a temperature unit
        // explicitly.
        val systemTemperatureUnit = LocalePreferences.getTemperatureUnit(false)

        Logger.i("dataInterceptor: AppConfig step1 setTemperatureUnit = $systemTemperatureUnit")
        if (systemTemperatureUnit != "") {
            json.put("appTemperatureUnit", if (systemTemperatureUnit != "celsius") 1 else 0)
            return json.toString()
        }

        // Resolved lookup: it falls back to the locale's default unit.
        val defaultTemperatureUnit = LocalePreferences.getTemperatureUnit()

        json.put("appTemperatureUnit", if (defaultTemperatureUnit != "celsius") 1 else 0)

        Logger.i("dataInterceptor: AppConfig step3 json = $json")
        return json.toString()
    }
}
