/*
 * All three entry points end in logEvent, which passes only the key on. From the bundle only a
 * "login" string is read, and only for a "login" event, where that string goes to reportLogin.
 */
package common.app.base

import android.os.Bundle
import com.taltato.event.log.BuryingPointManager

/** The user centre's event log: hands events to the app's [BuryingPointManager]. */
class Analytics private constructor() {
    fun logEvent(key: String, params: Bundle?) {
        val source = params?.getString("login")
        if (key == "login" && source != null) BuryingPointManager.instance.reportLogin(source)
        else BuryingPointManager.instance.report(key)
    }

    fun trackEvent(key: String, params: Bundle?) = logEvent(key, params)

    fun report(key: String, params: Bundle?) = logEvent(key, params)

    companion object {
        val instance = Analytics()
    }
}
