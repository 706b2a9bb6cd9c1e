/*
 * Parses a debug-info reply into an integer result; success means there is no result or it is
 * nonzero.
 */
package com.taltato.ear.stick.core.protocol.entity

import com.taltato.base.util.ext.toInt

class SetDebugInfo(responseData: ByteArray?) {
    var result: Int? = responseData?.toInt()
    var isSuccess: Boolean =  (result == null || result != 0)
}
