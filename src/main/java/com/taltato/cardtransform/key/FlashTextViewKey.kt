package com.taltato.cardtransform.key

class FlashTextViewKey {
    /**
     * Unlike the other key holders, this companion does not implement BaseKey.
     */
    companion object{
        const val SET_FLASH_DARK_ALPHA = "setFlashDarkAlpha"
    }
}
