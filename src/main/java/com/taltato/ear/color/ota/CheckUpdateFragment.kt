/*
 * Reuses OsCheckUpdateFragment unchanged, except that isSystemPage reports false, so any logic
 * that checks that flag takes the non-system path.
 */
package com.taltato.ear.color.ota

import com.taltato.ear.color.ota.os.OsCheckUpdateFragment

/** Check-for-update page of the Ear(color) firmware screen in the app's own style. */
class CheckUpdateFragment : OsCheckUpdateFragment() {

    override fun isSystemPage(): Boolean = false
}
