/*
 * The language is a plain settable field, and the context is fetched again on every read.
 */
package common.app.base

import android.content.Context
import com.taltato.common.ext.getAppContext

/** The app's chosen UI language (a language tag; empty means the system's) and its running context. */
object AppConfig {
    var language: String = ""

    val context: Context?
        get() = getAppContext()
}
