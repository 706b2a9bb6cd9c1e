/*
 * Reuses the OS check-for-update page as an in-app page by answering false to isSystemPage.
 */
package com.taltato.ear.one.ota

import com.taltato.ear.one.ota.os.OsCheckUpdateFragment

/** Check-for-update page of the Ear(1) firmware screen in the app's own style. */
class CheckUpdateFragment : OsCheckUpdateFragment() {

    override fun isSystemPage(): Boolean = false
}
