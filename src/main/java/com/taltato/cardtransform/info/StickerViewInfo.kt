/*
 * Extends the ViewInfo JSON with sticker entries: the sticker's string form and a visibility flag.
 */
package com.taltato.cardtransform.info

import com.taltato.cardservice.ShareStickerInfo

/**
 * 用于生成StickerView
 */
class StickerViewInfo(viewId : Int, viewType: String = "sticker_view") : ViewInfo(viewId, viewType) {
    
    
    /**
     * 配置sticker贴纸信息
     */
    fun setStickerInfo(
        stickerInfo: ShareStickerInfo
    ){
        // Stores the info's jsonStr text, not a nested object.
        jsonInfo.put("set_sticker", stickerInfo.jsonStr)
    }

    fun setStickerVisible(
        visible: Boolean
    ) {
        jsonInfo.put("setStickerVisible", visible)
    }
}
