/*
 * Reuses the OS check-for-update page, but answers false to isSystemPage so it runs as an in-app
 * page.
 */
package com.taltato.ear.flaffy.ota

import com.taltato.ear.flaffy.ota.os.OsCheckUpdateFragment

/** Check-for-update page of the Flaffy firmware screen in the app's own style. */
class CheckUpdateFragment : OsCheckUpdateFragment() {

    override fun isSystemPage(): Boolean = false
}
