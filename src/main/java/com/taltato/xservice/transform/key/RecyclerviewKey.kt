/*
 * Values spell RecyclerView method names: first setup calls, then two scrolling calls; each
 * constant name equals its value.
 */
package com.taltato.xservice.transform.key

class RecyclerviewKey {
    companion object: BaseKey {
        const val setAdapter = "setAdapter"
        const val setHasFixedSize = "setHasFixedSize"
        const val setLayoutManager = "setLayoutManager"

        const val scrollToPosition = "scrollToPosition"
        const val smoothScrollToPosition = "smoothScrollToPosition"
    }
}
