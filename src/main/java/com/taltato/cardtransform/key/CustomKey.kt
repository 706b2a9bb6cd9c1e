package com.taltato.cardtransform.key

class CustomKey {

    companion object : BaseKey {

        /**
         * Key for a method to call; it is snake_case, unlike the setter-style keys.
         */
        const val CALL_METHOD = "call_method"
        const val CALLBACK_METHOD="callback_method"
    }
}
