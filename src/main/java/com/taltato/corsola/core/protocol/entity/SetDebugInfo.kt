/*
 * Treats a null payload or any nonzero value as success, so only 0 fails.
 */
package com.taltato.corsola.core.protocol.entity

import com.taltato.base.util.ext.toInt

class SetDebugInfo(byteArray: ByteArray?) {
    var result = byteArray?.toInt()
    var isSuccess = (result == null || result != 0)
}
