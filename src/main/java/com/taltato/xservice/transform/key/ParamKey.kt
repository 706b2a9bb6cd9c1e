/*
 * String keys naming a parameter's type field and its value field.
 */
package com.taltato.xservice.transform.key

class ParamKey {
    companion object: BaseKey {
        const val PARAM_TYPE = "param_type"
        const val PARAM_VALUE = "param_value"
    }
}
