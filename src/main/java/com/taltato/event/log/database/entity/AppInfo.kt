/*
 * Holds the app name, package and version attached to an event, stored as one JSON column.
 */
package com.taltato.event.log.database.entity

import com.google.gson.annotations.Expose

data class AppInfo (
    @Expose val app_name: String? = "",
    @Expose val package_name: String? = "",
    @Expose val version: String? = ""
) {
    override fun toString(): String {
        return "app_name:$app_name,package_name:$package_name,version:$version"
    }
}
