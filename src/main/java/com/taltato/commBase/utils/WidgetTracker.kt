/*
 * Logs a media player click event with its widget, event and track fields from the IO scope, after
 * replacing every asterisk in string values with an x.
 */
package com.taltato.commBase.utils

import android.content.Context
import android.os.Bundle
import com.taltato.experience.AppTracking
import kotlinx.coroutines.launch

object WidgetTracker {
    fun trackMediaPlayerOnClick(
        context: Context,
        widgetId : Int,
        event:Int,
        musicName: String,
        artistName: String,
        albumName: String,
        musicAppPackageName: String
    ) {
        IO_SCOPE.launch {
            val eventParams = Bundle()
            eventParams.putInt("widget_id", widgetId)
            eventParams.putInt("event", event)
            eventParams.putInt("page", 1)
            eventParams.putString("music_name", musicName)
            eventParams.putString("artist_name", artistName)
            eventParams.putString("album_name", albumName)
            eventParams.putString("music_app_package_name", musicAppPackageName)
            filterBundleValue(eventParams)
            val tracking = AppTracking.getInstance(context)
            // Nothing is logged when getInstance returns null.
            tracking?.logProductEvent("media_player_on_click", eventParams)
        }
    }

    /**
     * Changes are collected first and applied after the loop, so the bundle is not modified while
     * its key set is iterated; e.g. album "A*B" becomes "AxB".
     */
    private fun filterBundleValue(eventParams: Bundle) {
        val keysToBeReplaceMap = mutableMapOf<String, String>()
        val keys = eventParams.keySet()
        keys.forEach { key ->
            val value = eventParams.get(key)
            // Null values also pass this check but are skipped by the contains test below.
            if (value is String?) {
                if (value?.contains("*") == true) {
                    keysToBeReplaceMap[key] = value.replace("*", "x")
                }
            }
        }
        keysToBeReplaceMap.forEach { (key, newValue) ->
            eventParams.remove(key)
            eventParams.putString(key, newValue)
        }
    }
}
