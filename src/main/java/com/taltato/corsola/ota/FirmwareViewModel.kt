/*
 * Inherits all firmware update behaviour unchanged from BaseFirmwareViewModel.
 */
package com.taltato.corsola.ota

import android.app.Application
import com.taltato.earbase.ota.BaseFirmwareViewModel

class FirmwareViewModel(application: Application) : BaseFirmwareViewModel(application) {

}
