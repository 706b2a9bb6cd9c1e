/*
 * Adds nothing to BaseFirmwareViewModel; it is the concrete class the firmware screens request.
 */
package com.taltato.crobat.ota

import android.app.Application
import com.taltato.earbase.ota.BaseFirmwareViewModel

class FirmwareViewModel(application: Application): BaseFirmwareViewModel(application) {

}
