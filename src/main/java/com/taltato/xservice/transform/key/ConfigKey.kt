/*
 * Defines the configuration keys: package name, authority, layout id, theme id and card type, plus
 * the shared BaseKey keys.
 */
package com.taltato.xservice.transform.key

class ConfigKey {
    companion object : BaseKey {
        const val PACKAGE_NAME = "package_name"
        const val AUTHORITY = "authority"
        const val LAYOUT_ID = "layout_id"
        const val THEME_ID = "theme_id"

        /*卡片类型*/
        const val CARD_TYPE = "card_type"
    }
}
