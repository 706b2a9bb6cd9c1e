/*
 * Activity-scoped view model that adds nothing to its base.
 */
package com.taltato.donphan.ota

import android.app.Application
import com.taltato.earbase.ota.BaseFirmwareViewModel

class FirmwareViewModel(application: Application): BaseFirmwareViewModel(application)
