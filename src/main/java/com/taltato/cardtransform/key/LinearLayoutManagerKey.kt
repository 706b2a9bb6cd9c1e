package com.taltato.cardtransform.key

class LinearLayoutManagerKey {


    companion object : BaseKey {
        /**
         * The constants are in camelCase and match their values exactly.
         */
        const val setOrientation = "setOrientation"
        const val setInitialPrefetchItemCount = "setInitialPrefetchItemCount"
        const val setSmoothScrollbarEnabled = "setSmoothScrollbarEnabled"
        const val setStackFromEnd = "setStackFromEnd"
        const val setReverseLayout = "setReverseLayout"
        /**
         * The value is the name of the LayoutManager setter itself.
         */
        const val setRecycleChildrenOnDetach="setRecycleChildrenOnDetach"
    }
}
