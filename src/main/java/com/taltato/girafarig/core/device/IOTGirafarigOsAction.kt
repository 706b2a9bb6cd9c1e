package com.taltato.girafarig.core.device

import com.taltato.earbase.os.IOTScreenOsAction
import com.taltato.girafarig.control.os.GirafarigControlActivity
import com.taltato.girafarig.ota.os.OsFirmwareActivity

/** The phone-settings screens of the product, by order code. */
class IOTGirafarigOsAction : IOTScreenOsAction(
    660 to GirafarigControlActivity::class.java,
    1310 to OsFirmwareActivity::class.java
)
