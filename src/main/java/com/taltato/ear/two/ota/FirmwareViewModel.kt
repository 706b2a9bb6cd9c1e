/*
 * Gives the base firmware view model its own class and adds no behavior.
 */
package com.taltato.ear.two.ota

import android.app.Application
import com.taltato.earbase.ota.BaseFirmwareViewModel

class FirmwareViewModel(application: Application) : BaseFirmwareViewModel(application)
