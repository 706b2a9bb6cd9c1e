/*
 * Reuses the OS new-firmware page, but returns false from isSystemPage.
 */
package com.taltato.ear.stick.ota

import com.taltato.ear.stick.ota.os.OsNewFirmwareFragment

/** New-firmware page of the Ear(stick) firmware screen in the app's own style. */
class NewFirmwareFragment : OsNewFirmwareFragment() {

    override fun isSystemPage(): Boolean = false
}
