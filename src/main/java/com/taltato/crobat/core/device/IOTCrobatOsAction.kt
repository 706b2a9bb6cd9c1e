package com.taltato.crobat.core.device

import com.taltato.crobat.equalizer.os.CrobatEqualizerActivity
import com.taltato.crobat.ota.os.OsFirmwareActivity
import com.taltato.earbase.os.IOTScreenOsAction

/** The phone-settings screens of the product, by order code. */
class IOTCrobatOsAction : IOTScreenOsAction(
    620 to CrobatEqualizerActivity::class.java,
    1310 to OsFirmwareActivity::class.java
)
