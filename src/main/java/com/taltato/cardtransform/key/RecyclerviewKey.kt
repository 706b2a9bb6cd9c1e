/*
 * Keys for a recycler view: adapter data, scrolling, cycle play, fixed size and layout manager.
 */
package com.taltato.cardtransform.key

class RecyclerviewKey {
    /**
     * This companion is an AdapterViewKey, not declared as a BaseKey directly.
     */
    companion object : AdapterViewKey {
        /**
         * adapter_data is the one snake_case value here; the others are lowerCamel.
         */
        const val ADAPTER_DATA: String = "adapter_data"
        const val scrollToPosition: String = "scrollToPosition"
        const val smoothScrollToPosition = "smoothScrollToPosition"
        const val isCyclePlay = "isCyclePlay"
        const val setHasFixedSize = "setHasFixedSize"
        const val setLayoutManager = "setLayoutManager"
    }
}
