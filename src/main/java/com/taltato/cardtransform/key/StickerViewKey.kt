/*
 * Sticker keys for the sticker itself, its visibility, and the x and y percent values; set_sticker
 * is snake_case while setStickerVisible is lowerCamel.
 */
package com.taltato.cardtransform.key

class StickerViewKey {
    companion object : BaseKey {
        const val SET_STICKER: String = "set_sticker"// StickerInfo "{"sticker_name":"xxxx", "sticker_url":"http://xxxx" }"
        const val SET_STICKER_VISIBLE: String = "setStickerVisible"// StickerInfo "{"sticker_name":"xxxx", "visibility":true/false }"
        const val PERCENT_X = "percent_x"
        const val PERCENT_Y = "percent_y"
    }
}
