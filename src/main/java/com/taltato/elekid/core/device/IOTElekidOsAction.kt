package com.taltato.elekid.core.device

import com.taltato.earbase.os.IOTScreenOsAction
import com.taltato.elekid.control.os.ElekidControlActivity
import com.taltato.elekid.equalizer.os.ElekidEqualizerActivity
import com.taltato.elekid.ota.os.OsFirmwareActivity

/** The phone-settings screens of the product, by order code. */
class IOTElekidOsAction : IOTScreenOsAction(
    660 to ElekidControlActivity::class.java,
    620 to ElekidEqualizerActivity::class.java,
    1310 to OsFirmwareActivity::class.java
)
