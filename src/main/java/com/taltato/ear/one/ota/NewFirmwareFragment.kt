/*
 * Reuses the OS new-firmware page, but runs it as an in-app page.
 */
package com.taltato.ear.one.ota

import com.taltato.ear.one.ota.os.OsNewFirmwareFragment

/** New-firmware page of the Ear(1) firmware screen in the app's own style. */
class NewFirmwareFragment : OsNewFirmwareFragment() {

    override fun isSystemPage(): Boolean = false
}
