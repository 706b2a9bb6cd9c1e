/*
 * Null input or any nonzero toInt result counts as success.
 */
package com.taltato.girafarig.core.protocol.entity

import com.taltato.base.util.ext.toInt

class SetDebugInfo(byteArray: ByteArray?) {
    var result = byteArray?.toInt()
    var isSuccess = result == null || result != 0
}
