/*
 * Treats a null reply or any nonzero value as success; only 0 means failure.
 */
package com.taltato.gligar.core.protocol.entity

import com.taltato.base.util.ext.toInt

class SetDebugInfo(byteArray: ByteArray?) {
    var result: Int? = byteArray?.toInt()
    var isSuccess: Boolean = (result == null || result != 0)
}
