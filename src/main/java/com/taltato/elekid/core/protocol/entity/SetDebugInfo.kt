/*
 * Success unless the reply decodes to zero. A null reply counts as success.
 */
package com.taltato.elekid.core.protocol.entity

import com.taltato.base.util.ext.toInt

class SetDebugInfo(byteArray: ByteArray?) {
    var result: Int? = byteArray?.toInt()
    var isSuccess: Boolean = result == null || result != 0
}
