/*
 * Defines snake_case configuration keys for the layout, package, authority and card type, plus
 * BaseKey's shared keys through the companion.
 */
package com.taltato.cardtransform.key

class ConfigKey {
    companion object : BaseKey {
        const val LAYOUT_ID = "layout_id"
        const val PACKAGE_NAME = "package_name"
        const val AUTHORITY = "authority"
        const val CARD_TYPE = "card_type"
        const val GRANT_AUTHORITY = "grant_authority"
    }
}
