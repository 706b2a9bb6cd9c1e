/*
 * Wraps an IntentInfo under the intent key so a service can receive it.
 */
package com.taltato.cardtransform.info

/**
 * 用于服务传递`Intent`数据
 */
class ServiceIntentInfo(
    intent: IntentInfo
) : AbsJsonInfo() {

    init {
        jsonInfo.put("intent", intent)
    }

}
