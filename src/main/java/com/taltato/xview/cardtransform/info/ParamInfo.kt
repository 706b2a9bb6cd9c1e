/*
 * Holds one typed parameter, with a ParamType code under "param_type" and its value under
 * "param_value", tagged with the param item type.
 */
package com.taltato.xview.cardtransform.info

import com.taltato.xservice.transform.key.ParamKey
import com.taltato.xservice.transform.type.InfoType

class ParamInfo():AbsJsonInfo() {
    init {
        jsonInfo.put(ParamKey.ITEM_TYPE, InfoType.TYPE_PARAM)
    }

    /**
     * The init block runs before this body, so the item type is set on every construction path.
     */
    constructor(type:Int, value:Any):this() {
        jsonInfo.put("param_type", type)
        jsonInfo.put("param_value", value)
    }

    fun setParam(value:Any) {
        jsonInfo.put("param_value", value)
    }

    fun setParamType(type:Int) {
        jsonInfo.put("param_type", type)
    }
}
