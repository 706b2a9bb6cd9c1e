/*
 * Two keys on a BaseKey companion, for a parameter's type and value.
 */
package com.taltato.cardtransform.key

class ParamKey {
    companion object : BaseKey {
        const val PARAM_TYPE: String = "param_type"
        const val PARAM_VALUE: String = "param_value"
    }
}
