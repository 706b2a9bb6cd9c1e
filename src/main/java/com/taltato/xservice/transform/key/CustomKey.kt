/*
 * Holds two snake_case string keys, callback_method and call_method, in a BaseKey companion.
 */
package com.taltato.xservice.transform.key

class CustomKey {
    companion object : BaseKey {
        const val CALLBACK_METHOD = "callback_method"

        const val CALL_METHOD = "call_method"
    }

}
