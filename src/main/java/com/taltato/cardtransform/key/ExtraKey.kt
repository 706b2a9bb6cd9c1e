package com.taltato.cardtransform.key

class ExtraKey {


    companion object : BaseKey {
        /**
         * The value "bundle" is the same as IntentKey.BUNDLE.
         */
        const val INFO_EXTRA = "bundle"
        const val INFO_STATUS = "info_status"
        const val INFO_LABEL = "info_label"
    }
}
