/*
 * Tells whether the bound card service is new enough for a named call, by comparing each name's
 * minimum level with the level the service declares.
 */
package com.taltato.cardservice

internal object ApiCompat {

    const val getInstalledCardWithLevel = "getInstalledCardWithLevel"
    const val partlyUpdateWidget = "partlyUpdateWidget"
    const val newPartlyUpdate = "newPartlyUpdate"
    const val clearLiveDemoData = "clearLiveDemoData"
    const val midnightAlarm = "midnightAlarm"
    const val getGroupWidgetViewInfoByCardId = "getGroupWidgetViewInfoByCardId"
    const val isThemeColorModeEnabled = "isThemeColorModeEnabled"

    private val apiLevelMap = mapOf(
        getInstalledCardWithLevel to 1,
        partlyUpdateWidget to 2,
        newPartlyUpdate to 3,
        clearLiveDemoData to 4,
        midnightAlarm to 5,
        getGroupWidgetViewInfoByCardId to 6,
        isThemeColorModeEnabled to 6,
    )

    fun isServiceSupport(apiName: String, serviceApiLevel: Int): Boolean {
        // Unmapped names count as level 0, so any non-negative level supports them. For example,
        // partlyUpdateWidget needs 2, so a service at level 1 gets false.
        val level = apiLevelMap[apiName] ?: 0
        return level <= serviceApiLevel
    }
}
