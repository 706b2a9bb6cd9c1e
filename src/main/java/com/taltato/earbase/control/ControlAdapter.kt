/*
 * Maps each row's view type to the layout that inflates it, using the table the builder filled.
 */
package com.taltato.earbase.control

import android.content.Context
import com.taltato.base.adapter.CommonBindingMoreAdapter

/**
 * Adapter of the control screens: rows keep small view types (1 gesture, 2 not customisable,
 * 4 title, 5 empty bottom) and each type is inflated from the layout the builder maps it to with
 * addLayoutView.
 */
class ControlAdapter(builder: Builder, context: Context) : CommonBindingMoreAdapter(builder, context) {

    /**
     * A type with no mapped layout is used as the layout id itself; type 1, mapped to
     * itemLayoutId, returns itemLayoutId.
     */
    override fun getLayoutId(viewTypeLayoutId: Int): Int {
        return builder.viewLayoutMap[viewTypeLayoutId] ?: viewTypeLayoutId
    }
}
