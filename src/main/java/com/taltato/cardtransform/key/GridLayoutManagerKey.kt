package com.taltato.cardtransform.key

class GridLayoutManagerKey {


    companion object : BaseKey {

        /**
         * The constant is named in camelCase, the same as its value.
         */
        const val setSpanCount = "setSpanCount"
    }
}
