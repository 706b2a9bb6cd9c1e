/*
 * Sharing and preview settings bound through Gson. Every field has a default, so Kotlin generates
 * a no-argument constructor, and keys missing from the JSON keep these values.
 */
package com.taltato.cardservice.bean

import com.google.gson.annotations.SerializedName

data class MetaInfoExt3(
    // 预览文本
    @SerializedName("previewDesc") var previewDesc: Int = 0,
    // 多图预览文本
    @SerializedName("multiPreviewDesc") var multiPreviewDesc: Int = 0,
    @SerializedName("sharable") var sharable: Int = 0,
    // 默认2
    @SerializedName("sharaType") var sharaType: Int = 2,
    @SerializedName("shortCuts") var shortCuts: String? = null,
    // 默认0
    @SerializedName("shareApiLevel") var shareApiLevel: Int = 0
)
