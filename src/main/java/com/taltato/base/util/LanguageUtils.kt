/*
 * Gives the language tag of the app's first locale, or of the default locale when there is no
 * application.
 */
package com.taltato.base.util

import java.util.Locale

object LanguageUtils {
    /** The app's language tag, e.g. "en-US". */
    fun getLanguage(): String {
        val locale = AppGlobals.get()?.resources?.configuration?.locales?.get(0) ?: Locale.getDefault()
        return locale.toLanguageTag()
    }
}
