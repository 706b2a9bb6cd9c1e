/*
 * Defines the string keys for listener actions such as clicks, long clicks, checked changes, list
 * item clicks and page changes. The companion also inherits BaseKey's shared keys.
 */
package com.taltato.xservice.transform.key

class ActionKey {
    companion object : BaseKey {
        const val registerOnPageChangeCallback = "registerOnPageChangeCallback"
        const val ON_CHECKED_CHANGED = "on_checked_changed"
        const val ON_CLICK = "on_click"
        const val ON_LONG_CLICK = "on_long_click"
        const val ON_LIST_ITEM_CLICK = "on_list_item_click"
        const val ON_LIST_ITEM_LONG_CLICK = "on_list_item_long_click"
    }
}
