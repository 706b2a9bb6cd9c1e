/*
 * Version, start index and count of one dialog group; an update is due when the local copy is
 * null, has a lower version, or differs in count or start index.
 */
package com.taltato.news_service.network.skipdialog

import com.google.gson.annotations.SerializedName

data class DialogsInfo(
    @SerializedName("version") val version: Int,
    @SerializedName("start_index") val startIndex: Int,
    @SerializedName("count") val count: Int
) {
    fun isUpdate(local: DialogsInfo?) =
        local == null || (version > local.version || count != local.count
                || startIndex != local.startIndex)
}
