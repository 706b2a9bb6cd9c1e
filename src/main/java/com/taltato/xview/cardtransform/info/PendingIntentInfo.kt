/*
 * Describes a pending intent from a request code, an embedded IntentInfo, flags and an optional
 * BundleInfo, tagged with the pending intent item type. getActivity builds one from the same
 * arguments.
 */
package com.taltato.xview.cardtransform.info

import com.taltato.xservice.transform.key.PendingIntentKey
import com.taltato.xservice.transform.type.InfoType

class PendingIntentInfo(requestCode: Int, intent: IntentInfo, flag: Int, bundleInfo: BundleInfo? = null) :
    AbsJsonInfo() {
    init {
        jsonInfo.put(PendingIntentKey.ITEM_TYPE, InfoType.TYPE_PENDING_INTENT)
        jsonInfo.put("requestCode", requestCode)
        jsonInfo.put("intent", intent)
        jsonInfo.put("flags", flag)
        // The "bundle" key is omitted when no bundle is passed.
        bundleInfo?.let { jsonInfo.put("bundle", it) }
    }

    companion object {
        fun getActivity(requestCode: Int,intent: IntentInfo,flag: Int, bundleInfo: BundleInfo? = null): PendingIntentInfo {
            return PendingIntentInfo(
                requestCode,
                intent,
                flag,
                bundleInfo
            )
        }
    }
}
