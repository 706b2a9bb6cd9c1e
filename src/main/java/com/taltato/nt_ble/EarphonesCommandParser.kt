/*
 * Plugs the shared ear description maps into the base parser's two description hooks, turning a
 * found description into a ",desc=" suffix.
 */
package com.taltato.nt_ble

import com.taltato.link.bluetooth.sdk.connect.tranform.XDefaultParser

class EarphonesCommandParser : XDefaultParser() {
    override fun getCommandDescribe(command: String): String {
        var desc = CommandDescribe.earDescribeMap[command]
        if (desc == null) {
            desc = ""
        }
        // A missing key and an empty description both return "", so no bare ",desc=" appears; "ab"
        // mapped to "reset" gives ",desc=reset".
        if (desc.isNotEmpty()) {
            return ",desc=$desc"
        }
        return ""
    }

    override fun getOTACommandDescribe(command: String): String {
        // Same rule, but read only from earOtaDescribeMap.
        var desc = CommandDescribe.earOtaDescribeMap[command]
        if (desc == null) {
            desc = ""
        }
        if (desc.isNotEmpty()) {
            return ",desc=$desc"
        }
        return ""
    }
}
