/*
 * Reports whether a date format pattern contains a given letter outside single-quoted text,
 * exposed for the seconds letter s; null gives false.
 */
package com.taltato.cardwidget.utils

object DateFormatUtils {
    private const val QUOTE = '\''

    /**
     * 是否包含秒
     * @param inFormat format
     * @return boolean
     */
    fun hasSeconds(inFormat: CharSequence?):Boolean {
        return hasDesignator(inFormat, 's')
    }

    private fun hasDesignator(inFormat: CharSequence?, designator: Char): Boolean{
        if (inFormat == null) return false
        val length = inFormat.length
        var inLiteral = false

        for (i in 0 until length) {
            val ch = inFormat[i]
            // Example: in HH 'sec' mm the s lies between quotes and is skipped, so hasSeconds
            // returns false, while mm:ss returns true.
            if (ch == QUOTE) {  // 以单引号包起来的字符串不被解析
                inLiteral = !inLiteral
                continue
            }
            if (!inLiteral && ch == designator) {
                return true
            }
        }
        return false
    }
}
