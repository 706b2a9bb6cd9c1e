/*
 * Parses a set-debug reply; null input or any nonzero result counts as success.
 */
package com.taltato.ear.one.core.protocol.entity

import com.taltato.base.util.ext.toInt

class SetDebugInfo(byteArray: ByteArray?) {

    var result: Int? = byteArray?.toInt()

    var isSuccess = result == null || result != 0
}
