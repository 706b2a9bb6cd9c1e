/*
 * Preview settings bound through Gson. Every field has a default, so missing keys keep zero or
 * empty.
 */
package com.taltato.cardservice.bean

import com.google.gson.annotations.SerializedName

data class Ext3Bean(
    @SerializedName("previewDesc")
    var previewDesc: Int = 0,
    @SerializedName("multiPreviewDesc")
    var multiPreviewDesc: Int = 0,
    @SerializedName("originSourceExt3")
    var originSourceExt3: String = ""
)
