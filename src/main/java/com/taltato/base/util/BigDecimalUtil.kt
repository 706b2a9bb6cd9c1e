/*
 * Adds or subtracts floats through BigDecimals made from their decimal strings, then rounds once
 * back to Float.
 */
package com.taltato.base.util

import java.math.BigDecimal

/** Exact decimal sums of float values (no binary rounding drift). */
object BigDecimalUtil {
    /**
     * For example, 1.1f and 2.2f become "1.1" and "2.2", which sum exactly to 3.3 and round to
     * 3.3f.
     */
    fun add(value1: Float, value2: Float): Float =
        BigDecimal(value1.toString()).add(BigDecimal(value2.toString())).toFloat()

    fun sub(value1: Float, value2: Float): Float =
        BigDecimal(value1.toString()).subtract(BigDecimal(value2.toString())).toFloat()
}
