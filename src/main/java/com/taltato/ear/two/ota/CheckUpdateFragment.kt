/*
 * Reuses the OS check-for-update page, but runs it as an in-app page.
 */
package com.taltato.ear.two.ota

import com.taltato.ear.two.ota.os.OsCheckUpdateFragment

/** Check-for-update page of the Ear(2) firmware screen in the app's own style. */
class CheckUpdateFragment : OsCheckUpdateFragment() {

    override fun isSystemPage(): Boolean = false
}
