/*
 * Holds two snake_case keys, invoke_method and invoke_params, in a BaseKey companion.
 */
package com.taltato.xservice.transform.key

class InvokeKey {
    companion object : BaseKey {
        const val INVOKE_METHOD = "invoke_method"

        const val INVOKE_PARAMS = "invoke_params"
    }
}
