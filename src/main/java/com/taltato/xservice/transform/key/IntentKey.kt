/*
 * Six lowercase single-word string keys in a BaseKey companion; BUNDLE has the same "bundle" value
 * as ExtraKey.INFO_EXTRA.
 */
package com.taltato.xservice.transform.key

class IntentKey {
    companion object : BaseKey {
        const val PACKAGE = "package"

        const val URI = "uri"

        const val CATEGORY = "category"

        const val ACTION = "action"

        const val FLAG = "flag"

        const val BUNDLE = "bundle"
    }


}
