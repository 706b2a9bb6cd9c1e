/*
 * Names string keys for custom event parameters, and its companion also exposes BaseKey's shared
 * keys such as PARAMS.
 */
package com.taltato.cardtransform.key

/**
 * 自定义事件时的传参key
 */
class ActionKey {

    companion object : BaseKey {

        const val ON_CHECKED_CHANGED = "on_checked_changed"
        const val ON_LIST_ITEM_CLICK = "on_list_item_click"
        const val ON_LIST_ITEM_LONG_CLICK = "on_list_item_long_click"
        const val ON_LONG_CLICK = "on_long_click"
        const val ON_CLICK = "on_click"
        /**
         * This value is camelCase, unlike the snake_case values above it.
         */
        const val registerOnPageChangeCallback = "registerOnPageChangeCallback"

    }

}
