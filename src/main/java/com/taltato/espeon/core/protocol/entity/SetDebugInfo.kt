/*
 * Treats the reply as success unless it decodes to zero; null also counts as success.
 */
package com.taltato.espeon.core.protocol.entity

import com.taltato.base.util.ext.toInt

class SetDebugInfo(byteArray: ByteArray?) {
    var result = byteArray?.toInt()
    var isSuccess = result == null || result != 0
}
