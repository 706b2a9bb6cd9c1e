package com.taltato.cardtransform.key

/**
 * Supplies shared key strings as default getters, so each implementing companion inherits them
 * without overriding.
 */
interface BaseKey {

    val PARAMS: String
        get() = "params"
    val ITEM_TYPE: String
        get() = "item_type"
    val CALLBACK_RESULT: String
        get() = "callback_result"
    val VIEW_ID: String
        get() = "view_id"

}
