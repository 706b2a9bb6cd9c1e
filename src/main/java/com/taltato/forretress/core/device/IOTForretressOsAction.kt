package com.taltato.forretress.core.device

import com.taltato.earbase.os.IOTScreenOsAction
import com.taltato.elekid.control.os.ElekidControlActivity
import com.taltato.elekid.ota.os.OsFirmwareActivity
import com.taltato.forretress.core.equalizer.os.ForretressEqualizerActivity

/** The phone-settings screens of the product, by order code. */
class IOTForretressOsAction : IOTScreenOsAction(
    660 to ElekidControlActivity::class.java,
    620 to ForretressEqualizerActivity::class.java,
    1310 to OsFirmwareActivity::class.java
)
