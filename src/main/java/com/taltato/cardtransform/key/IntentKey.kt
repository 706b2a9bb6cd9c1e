package com.taltato.cardtransform.key

class IntentKey {


    companion object : BaseKey {

        const val ACTION = "action"
        const val PACKAGE = "package"
        const val FLAG = "flag"
        const val CLASS_NAME = "className"
        /**
         * Same value as ExtraKey.INFO_EXTRA, so both holders share the key "bundle".
         */
        const val BUNDLE = "bundle"
        const val URI = "uri"
        const val CATEGORY = "category"
    }
}
