package com.taltato.cardtransform.info

import com.taltato.cardtransform.key.ParamKey
import com.taltato.cardtransform.type.InfoType

/**
 * Desc: A param info, when we call a method, we need to pass the param which is a basic type
 * like int, long, double, float, boolean, byte, short and char, use this
 */
class ParamInfo() : AbsJsonInfo() {

    /**
     * Start to create a param data
     */
    constructor(type: Int, value: Any) :  this() {
        // Keys "param_type" and "param_value" are written here and again by setParamType and
        // setParam, so a later call overwrites the value given at construction.
        jsonInfo.put("param_type", type)
        jsonInfo.put("param_value", value)
    }

    init {
        // Runs before the secondary constructor body, so the item type is set on every instance
        // however it is built.
        jsonInfo.put(ParamKey.ITEM_TYPE, InfoType.TYPE_PARAM)
    }

    fun setParam(value: Any) {
        jsonInfo.put("param_value", value)
    }

    fun setParamType(type: Int) {
        jsonInfo.put("param_type", type)
    }

}
