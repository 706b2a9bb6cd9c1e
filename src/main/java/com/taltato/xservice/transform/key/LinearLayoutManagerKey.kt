/*
 * Six keys spelled like LinearLayoutManager setters, held in a BaseKey companion. Each constant
 * name is written in the same camelCase text as its value, so name and value always read the same.
 */
package com.taltato.xservice.transform.key

class LinearLayoutManagerKey {

    companion object : BaseKey {
        const val setInitialPrefetchItemCount = "setInitialPrefetchItemCount"
        const val setOrientation = "setOrientation"
        const val setRecycleChildrenOnDetach = "setRecycleChildrenOnDetach"
        const val setReverseLayout = "setReverseLayout"
        const val setStackFromEnd = "setStackFromEnd"
        const val setSmoothScrollbarEnabled = "setSmoothScrollbarEnabled"

    }


}
