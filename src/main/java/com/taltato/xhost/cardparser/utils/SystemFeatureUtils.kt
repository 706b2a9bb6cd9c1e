/*
 * Checks whether a language code and a font family name appear in fixed lists for the ndot fonts.
 */
package com.taltato.xhost.cardparser.utils

import java.util.Locale

object SystemFeatureUtils {
    private val NDOT_FONT_SUPPORT_LANGUAGES = listOf(
        Locale.ENGLISH.language, Locale.FRANCE.language,
        Locale.GERMAN.language, Locale.ITALIAN.language,
        "af", "da", "es", "et", "fi", "tl", "nb", "sv", "nl",
    )

    private val NDOT_FONT_FAMILY = listOf(
        "ndot", "ndot57", "ndot57-align", "ndot57-aligned",
    )

    /**
     * Only the language code is compared, for example "fr" from Locale.FRANCE, so the region is
     * ignored.
     */
    fun isNDotFontSupportLanguage(language: String = Locale.getDefault().language): Boolean {
        return language in NDOT_FONT_SUPPORT_LANGUAGES
    }

    fun isNDotFontFamily(familyName: String): Boolean {
        // The name is trimmed and lowercased first, so " NDot57 " matches.
        return familyName.trim().lowercase() in NDOT_FONT_FAMILY
    }
}
