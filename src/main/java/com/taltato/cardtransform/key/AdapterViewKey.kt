/*
 * Adds adapter-view keys to BaseKey as default getters, so anything implementing this interface
 * gets every key without overriding one.
 */
package com.taltato.cardtransform.key

interface AdapterViewKey : BaseKey {

    val POSITION: String
        get() = "position"
    val CHANGE_DATA: String
        get() = "changeData"
    val ITEM_RANGE_CHANGE: String
        get() = "itemRangeChange"
    val POSITION_START: String
        get() = "positionStart"
    val SET_ITEM_CHANGED: String
        get() = "setItemChanged"

}
