/*
 * Groups the general, easter-egg and last dialog infos parsed by Gson; isUpdate is true when the
 * local copy is null or any one group reports an update.
 */
package com.taltato.news_service.network.skipdialog

import com.google.gson.annotations.SerializedName

data class DialogCategory(
    @SerializedName("general") val general: DialogsInfo,
    @SerializedName("easter_egg") val easterEgg: DialogsInfo,
    @SerializedName("last") val last: DialogsInfo
) {
    fun isUpdate(local: DialogCategory?) =
        local == null || general.isUpdate(local.general) || easterEgg.isUpdate(local.easterEgg) || last.isUpdate(
            local.last
        )
}
