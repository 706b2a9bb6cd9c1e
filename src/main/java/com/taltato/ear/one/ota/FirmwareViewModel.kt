package com.taltato.ear.one.ota

import android.app.Application
import com.taltato.earbase.ota.BaseFirmwareViewModel

/**
 * Left open so subclasses can extend it; it adds nothing to BaseFirmwareViewModel.
 */
open class FirmwareViewModel(application: Application): BaseFirmwareViewModel(application) {

}
