/*
 * Reuses the OS check-for-update page as an in-app page.
 */
package com.taltato.ear.twos.ota

import com.taltato.ear.twos.ota.os.OsCheckUpdateFragment

/** Check-for-update page of the Ear(2s) firmware screen in the app's own style. */
class CheckUpdateFragment : OsCheckUpdateFragment() {

    override fun isSystemPage(): Boolean = false
}
