/*
 * Gives shared key strings as default property getters. Each companion that implements it gets
 * PARAMS, VIEW_ID, CALLBACK_RESULT and ITEM_TYPE.
 */
package com.taltato.xservice.transform.key

interface BaseKey {
    val PARAMS: String
        get() = "params"

    val VIEW_ID: String
        get() = "view_id"

    val CALLBACK_RESULT: String
        get() = "callback_result"

    val ITEM_TYPE: String
        get() = "item_type"
}
