/*
 * Records the layout id, package name, authority and item type of a config entry in jsonInfo.
 */
package com.taltato.cardtransform.info

import com.taltato.cardtransform.key.ConfigKey
import com.taltato.cardtransform.type.InfoType

/**
 * config type info class
 *
 * @param layoutId layout id
 */
class ConfigInfo(
    private val layoutId: Int,
    private val packageName: String,
    private val authority: String
) : AbsJsonInfo() {
    init {
        jsonInfo.put("layout_id", layoutId)
        jsonInfo.put("package_name", packageName)
        jsonInfo.put("authority", authority)
        jsonInfo.put(ConfigKey.ITEM_TYPE, InfoType.TYPE_CONFIG)
        // Derived from the package name: package "a.b" gives
        // "a.b.ntwidget.filepermissionprovider".
        jsonInfo.put("grant_authority", "$packageName.ntwidget.filepermissionprovider")
    }
}
