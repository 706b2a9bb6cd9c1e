/*
 * Writes the layout id, theme id, package name and authority once in the constructor, together
 * with the config item type. The class has no setters, so the values stay as constructed.
 */
package com.taltato.xview.cardtransform.info

import com.taltato.xservice.transform.key.ConfigKey
import com.taltato.xservice.transform.type.InfoType

class ConfigInfo(
    private val layoutId: Int,
    private val packageName: String,
    private val authority: String,
    private val themId: Int
) : AbsJsonInfo() {

    init {
        jsonInfo.put("layout_id", layoutId)
        jsonInfo.put("theme_id", themId)
        jsonInfo.put("package_name", packageName)
        jsonInfo.put("authority", authority)
        jsonInfo.put(ConfigKey.ITEM_TYPE, InfoType.TYPE_CONFIG)
    }

}
