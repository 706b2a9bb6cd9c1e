/*
 * Reuses the OS check-for-update page, but returns false from isSystemPage.
 */
package com.taltato.ear.stick.ota

import com.taltato.ear.stick.ota.os.OsCheckUpdateFragment

/** Check-for-update page of the Ear(stick) firmware screen in the app's own style. */
class CheckUpdateFragment : OsCheckUpdateFragment() {

    override fun isSystemPage(): Boolean = false
}
