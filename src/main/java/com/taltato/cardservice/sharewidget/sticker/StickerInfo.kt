/*
 * Describes a sticker's image source by nullable resource id, URI or name, plus offsets and an
 * edging flag.
 */
package com.taltato.cardservice.sharewidget.sticker

data class StickerInfo(
        val drawableResId: Int? = null,
        val drawableUri: String? = null,
        val drawableStickerName: String? = null,
        val marginStart: Float = 0f,
        val marginTop: Float = 0f,
        val edgingVisible: Boolean = false
)
