/*
 * Supplies each row's view type, which the multi-type adapter maps to a layout and bindings.
 */
package com.taltato.base.adapter

interface CommonBindingMoreType {
    val itemViewType:Int
}
