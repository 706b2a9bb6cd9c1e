/*
 * Holds one key, spelled like GridLayoutManager's setSpanCount, in a BaseKey companion.
 */
package com.taltato.xservice.transform.key

class GridLayoutManagerKey {

    companion object : BaseKey {
        const val setSpanCount = "setSpanCount"
    }
}
